package app.graphics;

import java.util.Comparator;

/**
 * Orders sprites by bitmap height, tallest first.
 */
public final class BitmapHeightComparator
        implements Comparator
{

    @Override
    public final int compare (
            Object o1, Object o2 )
    {
        SpriteInfo s1 = (SpriteInfo) o1;

        SpriteInfo s2 = (SpriteInfo) o2;

        int h1 =
                s1.texture.bitmap.getHeight();

        int h2 =

                s2.texture.bitmap.getHeight();

        // The order is reversed, so the taller sprite sorts first.
        if( h1 < h2 )
        {
            return 1;
        }
        else if( h1 == h2 )
        {
            return 0;
        }
        else
        {
            return -1;
        }
    }
}
