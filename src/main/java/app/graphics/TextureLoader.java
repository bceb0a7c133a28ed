package app.graphics;

import app.holder.AppHolder;
import app.resources.ResourceHolder;

/**
 * Where the sprite texture registry finds its images: the Android resources of the application.
 */
public final class TextureLoader {

    public static final TextureLoader INSTANCE = new TextureLoader();

    public final ResourceHolder holder = ResourceHolder.instance;
    public final AppHolder assets = AppHolder.INSTANCE;
}
