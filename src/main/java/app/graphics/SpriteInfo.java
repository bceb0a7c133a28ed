/*
 * Holds one sprite's name, path, texture image and four edge coordinates; loaded starts false and
 * texture stays null until assigned.
 */
package app.graphics;

import core.Image;

public final class SpriteInfo

{

    // ##################################################
    // ## Public Property API section
    // ##################################################

    public SpriteInfo( String name, String path )
    {
        this.name   = name;
        this.path   = path;
        this.loaded = false;
    }

    public final String name;
    public final String path;

    public boolean loaded;
    public Image texture;
    public float left;
    public float top;
    public float right;
    public float bottom;

}
