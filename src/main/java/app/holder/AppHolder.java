package app.holder;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import java.io.InputStream;
import java.util.Hashtable;

import app.render.RenderState;
import app.resources.ResourceHolder;
import logging.Logger;

/**
 * Holds the running Activity, its context and resources, and the table of resource paths the game
 * asks for mapped to the Android resource ids they are packaged under.
 */
public final class AppHolder {
    public static final AppHolder INSTANCE = new AppHolder();
    public static final AppHolder instance = INSTANCE;
    /** The same holder, under the names other callers use. */
    public static final AppHolder state = INSTANCE;
    public static final AppHolder assets = INSTANCE;

    public Activity activity;
    public Context context;

    /** Resource path to Integer resource id, filled by register. */
    public final Hashtable resourceIds = new Hashtable();

    private AppHolder() {
    }

    /**
     * Keeps the resources of the activity set just before, and the activity as the context, and
     * hands the resources to ResourceHolder for texture decoding.
     */
    public void attachResources(Resources resources) {
        if (this.activity != null) {
            this.context = this.activity;
        }
        ResourceHolder.instance.resources = resources;
    }

    /** Maps a resource path to the Android resource id it is packaged under. */
    public void register(String path, int resourceId) {
        this.resourceIds.put(path, Integer.valueOf(resourceId));
    }

    /** The same as openResource. */
    public InputStream open(String path) {
        return this.openResource(path);
    }

    /**
     * Opens a resource by path: a registered path opens its raw resource, any other path opens the
     * asset of that name (without a leading slash). Null when it cannot be opened.
     */
    public InputStream openResource(String path) {
        try {
            final Integer id = (Integer) this.resourceIds.get(path);
            if (id != null) {
                return ResourceHolder.instance.resources.openRawResource(id.intValue());
            }
            final String name = path.startsWith("/") ? path.substring(1) : path;
            return this.context.getAssets().open(name);
        } catch (Exception e) {
            Logger.warn(new RenderState("Exception: " + path, this, "openResource", e));
            return null;
        }
    }
}
