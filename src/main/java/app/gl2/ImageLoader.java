/*
 * Theme that makes GL-backed images: each created or decoded image comes from
 * ThemeHolder.renderer, is wrapped into a GlBitmapTexture by ContextHolder's shared factory, and
 * is added to resultCache before being returned.
 */
package app.gl2;

import core.Image;

import app.physics.Theme;
import app.physics.ThemeHolder;

import gesture.Factory;

import settings.PixelFormat;

import collections.ObjectList;

import java.io.InputStream;

public final class ImageLoader extends Theme {

    /**
     * This class only appends to the list, one entry per image it returns.
     */
    public final ObjectList resultCache = new ObjectList();

    @Override
    public final Image createImage(int width, int height, String name) {
        Factory factory = ContextHolder.INSTANCE.textureFactory;
        // Takes the larger side, e.g. 30x50 gives 50, which the loop below raises to 52.
        int dim = height;
        if (dim <= width) dim = width;

        // Round the square size up to a multiple of 4
        while (dim % 4 != 0) dim++;

        Image bitmap = ThemeHolder.renderer.obtainImage(dim, dim, name);
        GlBitmapTexture container = factory.create(bitmap, PixelFormat.DEFAULT);
        resultCache.add(container);
        return container;
    }

    @Override
    public final Image loadImage(Object path, InputStream stream) {
        Factory factory = ContextHolder.INSTANCE.textureFactory;
        Image bitmap = ThemeHolder.renderer.decodeImage(path);
        GlBitmapTexture container = factory.create(bitmap, PixelFormat.DEFAULT);
        resultCache.add(container);
        return container;
    }
}
