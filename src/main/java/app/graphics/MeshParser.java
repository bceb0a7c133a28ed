package app.graphics;

import collections.ObjectList;

/**
 * Parses one face record into zero-based position, texture and normal index arrays of length
 * count.
 */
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
                hack = raw
        ;
        // "//" means v//vn. After replacing it with "/", two parts remain per vertex, and
        // hackRequired marks the second part as a normal.
        boolean
            hackRequired
                = hack.indexOf ( "//" ) > -1
        ;

        // "//" marks faces without texture coordinates
        if(hackRequired) {
            hack
                    =
                hack.replace( "//", "/" )
            ;
        }

        ObjectList
                lines = context.lineTokens;

        // The context's token lists are cleared first, so tokens from an earlier parse are
        // dropped.
        lines.clear ();
        context.tokenizer.split( hack, lines );

        ObjectList
                faces = context.faceTokens
        ;

        faces.clear ();
        // Token 1 holds the first vertex. Later vertices come from tokens 2, 3 and onward.
        context.splitter
                .split

                     (

                     (String) lines.get( 1 ), faces

                );

        int
         index2 = 2, pos = 0
        ;

        final int
                hackedSize
                        = faces.size
                ,
                dataSize
                        = count

        ;

        // The first vertex's part count sets the layout for all vertices. 3 parts give texture and
        // normals. 2 give texture, or normals when the input had "//". 1 gives positions only.
        final boolean
                hasTexCoords
                = hackedSize >= 2 && !hackRequired
                ,
                hasNormals
                = hackedSize == 3 || hackedSize == 2 && hackRequired
                ;

        this.hasTexCoords = hasTexCoords;
        this.hasNormals   = hasNormals;

        {
            this.positions
                    = new int[dataSize];

            if ( hasTexCoords )
                this.texCoordIndices
                        = new int[dataSize];

            if ( hasNormals )
                this.normalIndices
                        = new int[dataSize];
        }

        // i runs from 1 to count and needs tokens 1 to count. Each later vertex re-splits the next
        // token and resets pos.
        for (
            int i = 1
            ;
            i < dataSize + 1
            ;
            i++
                ) {
            if (( i > 1 ))
                {

                    faces.clear();
                    context.splitter
                            .split

                                    (

                                            (String) lines.get( index2++ ), faces

                                    );

                    pos = 0;
                }
            int i1 = i - 1;

            short vpi;

            short vti;

            short vni;

            if( hasTexCoords && hasNormals)
            {
                vpi

                        = Short.valueOf( (String) faces.get( pos    ))
                ;

                // Input indices start at 1, so "5/2/7" stores 4, 1 and 6. Short.valueOf throws on
                // text that is not a number or that exceeds the short range.
                this.positions[ i1 ]
                    = (

                             (short)

                             (vpi - 1)
                  )

                ;

                vti = Short.valueOf
                            ((String) faces.get( pos + 1 ))
                ;

                this.texCoordIndices[ i1 ]
                     = (

                             (short)

                             (vti - 1)

                  );

                vni = Short.valueOf
                            ((String) faces.get( pos + 2 ))
                ;

                this.normalIndices[ i1 ]
                     = (

                             (short)

                             (vni - 1)

                  );

                pos += 3;
        }

            else if( hasTexCoords ) {
                vpi

                        = Short.valueOf( (String) faces.get( pos    ))
                ;

                this.positions[ i1 ]
                    = (

                             (short)

                             (vpi - 1)

                  );

                vti = Short.valueOf
                            ((String) faces.get( pos + 1 ))
                ;

                this.texCoordIndices[ i1 ]
                     = (

                             (short)

                             (vti - 1)

                  );

                pos += 2;
            }
            else if( hasNormals ) {

                        vpi

                                = Short.valueOf( (String) faces.get( pos    ))
                        ;

                this.positions[ i1 ]
                    = (

                             (short)

                             (vpi - 1)

                  );

                        vni = Short.valueOf
                                ((String) faces.get( pos + 1 ))
                        ;

                this.normalIndices[ i1 ]
                     = (

                             (short)

                             (vni - 1)

                  );

                        pos += 2;
                    }
           else
           {
                vpi

                        = Short.valueOf( (String) faces.get( pos++ ))
                ;

               this.positions[ i1 ]
                    = (

                             (short)

                             (vpi - 1)

                  );

            }
        }

    }

}
