/*
 * Parses one face of a mesh from raw text into zero-based position, texture-coordinate and normal
 * index arrays, one entry per vertex. The constructor splits the text into tokens with the
 * context's tokenizer, then splits each vertex token into slash-separated parts with the context's
 * splitter. The part count of the first vertex decides which arrays exist and how each vertex is
 * read. The context's two lists are cleared and refilled on each construction, so their earlier
 * contents are lost.
 */
package app.graphics;

import collections.ObjectList;

public final class MeshParser
{

    // ##################################################
    // ## Public Property API section
    // ##################################################

    public int count;
    public String name;
    public boolean hasTexCoords;
    public boolean hasNormals;
    public int[] normalIndices;
    public int[]

            positions,
            texCoordIndices
    ;

    public MeshParser(

           ParserContext context, String raw, String name, int count

    ){
        {
            this.name  = name;
            this.count = count;
        }

        String
                text = raw
        ;
        // "//" means v//vn. After replacing it with "/", two parts remain per vertex, and
        // noTexCoords marks the second part as a normal.
        boolean
            noTexCoords
                = text.indexOf ( "//" ) > -1
        ;

        // "//" marks faces without texture coordinates
        if(noTexCoords) {
            // For example "3//5" becomes "3/5", which splits into two parts.
            text
                    =
                text.replace( "//", "/" )
            ;
        }

        ObjectList
                lines = context.lineTokens;

        // Token 0 is skipped: the first vertex is read from token 1 and the later ones from token
        // 2 onward, so the text needs count + 1 tokens.
        lines.clear ();
        context.tokenizer.split( text, lines );

        ObjectList
                faces = context.faceTokens
        ;

        faces.clear ();
        context.splitter
                .split

                     (

                     (String) lines.get( 1 ), faces

                );

        // nextToken is the token of the next vertex after the first; pos is the offset of the
        // current part within faces.
        int
         nextToken = 2, pos = 0
        ;

        // partCount comes only from the first vertex, so every vertex is read with that same
        // layout; dataSize is the vertex count passed in.
        final int
                partCount
                        = faces.size
                ,
                dataSize
                        = count

        ;

        // Three parts without "//" give both flags; two parts give texture coordinates, or normals
        // when "//" was seen; one part gives positions only. For example "4/2" sets hasTexCoords
        // true and hasNormals false.
        final boolean
                hasTexCoords
                = partCount >= 2 && !noTexCoords
                ,
                hasNormals
                = partCount == 3 || partCount == 2 && noTexCoords
                ;

        this.hasTexCoords = hasTexCoords;
        this.hasNormals   = hasNormals;

        {
            // Arrays for absent parts stay null, while positions always gets count entries; a
            // negative count throws NegativeArraySizeException here.
            this.positions
                    = new int[dataSize];

            if ( hasTexCoords )
                this.texCoordIndices
                        = new int[dataSize];

            if ( hasNormals )
                this.normalIndices
                        = new int[dataSize];
        }

        // i runs from 1 to count; vertex = i - 1 is the array slot, and token i holds that vertex.
        for (
            int i = 1
            ;
            i < dataSize + 1
            ;
            i++
                ) {
            // The first vertex was split before the loop; each later one is split here and read
            // from part 0 again.
            if (( i > 1 ))
                {

                    faces.clear();
                    context.splitter
                            .split

                                    (

                                            (String) lines.get( nextToken++ ), faces

                                    );

                    pos = 0;
                }
            int vertex = i - 1;

            short positionIndex;

            short texCoordIndex;

            short normalIndex;

            // Indices in the text are one-based, so each is parsed as a short and stored minus
            // one: "5/2/7" stores 4, 1 and 6. Text that is not a number or lies outside the short
            // range makes Short.valueOf throw NumberFormatException.
            if( hasTexCoords && hasNormals)
            {
                positionIndex

                        = Short.valueOf( (String) faces.get( pos    ))
                ;

                this.positions[ vertex ]
                    = (

                             (short)

                             (positionIndex - 1)
                  )

                ;

                texCoordIndex = Short.valueOf
                            ((String) faces.get( pos + 1 ))
                ;

                this.texCoordIndices[ vertex ]
                     = (

                             (short)

                             (texCoordIndex - 1)

                  );

                normalIndex = Short.valueOf
                            ((String) faces.get( pos + 2 ))
                ;

                this.normalIndices[ vertex ]
                     = (

                             (short)

                             (normalIndex - 1)

                  );

                // Steps past the parts just read; pos is set back to 0 before the next vertex is
                // read.
                pos += 3;
        }

            else if( hasTexCoords ) {
                positionIndex

                        = Short.valueOf( (String) faces.get( pos    ))
                ;

                this.positions[ vertex ]
                    = (

                             (short)

                             (positionIndex - 1)

                  );

                texCoordIndex = Short.valueOf
                            ((String) faces.get( pos + 1 ))
                ;

                this.texCoordIndices[ vertex ]
                     = (

                             (short)

                             (texCoordIndex - 1)

                  );

                pos += 2;
            }
            else if( hasNormals ) {

                        positionIndex

                                = Short.valueOf( (String) faces.get( pos    ))
                        ;

                this.positions[ vertex ]
                    = (

                             (short)

                             (positionIndex - 1)

                  );

                        normalIndex = Short.valueOf
                                ((String) faces.get( pos + 1 ))
                        ;

                this.normalIndices[ vertex ]
                     = (

                             (short)

                             (normalIndex - 1)

                  );

                        pos += 2;
                    }
           else
           {
                // Position only: each vertex has a single part.
                positionIndex

                        = Short.valueOf( (String) faces.get( pos++ ))
                ;

               this.positions[ vertex ]
                    = (

                             (short)

                             (positionIndex - 1)

                  );

            }
        }

    }

}
