/*
 * Builds the image paths for a missile of one color, and keeps one instance per color in a static
 * cache that is filled with red and blue when the class loads. forColor finds an entry by
 * reference equality and throws when there is none. MissileScreen uses the blue entry's
 * resourcePath.
 */
package app.game2;

import collections.ObjectList;

import text.TextBuilder;

import graphics.color.Color;

import graphics.color.Colors;

import app.log.LogConfig;

import app.render.RenderState;

import logging.Logger;

public final class MissileWeaponResources {

    public static final ObjectList cache = new ObjectList();
	/**
	 * Field initializers run before the constructor body, so the constructor reads these "_"
	 * suffixes and then replaces them with full paths.
	 */
	public String resourcePath = "/missile";
	public String fireImagePath = "_" + Colors.INSTANCE.red.name;
	public String smokeImagePath = "_" + Colors.INSTANCE.yellow.name;
    public String dropIconImagePath = "_" + "drop_icon";
    public String dropImagePath = "_" + "drop";
	public Color color;

    static {
        cache.add(new MissileWeaponResources(Colors.INSTANCE.red));
        cache.add(new MissileWeaponResources(Colors.INSTANCE.blue));
    }

    public MissileWeaponResources(final Color color) {
        try {
            this.color = color;
            final String separator = LogConfig.INSTANCE.separator;
            final TextBuilder sb = new TextBuilder();
            // The builder is reset to its start before each path, so no text carries over from the
            // path before.
            sb.setLength(sb.start);
            sb.append("/missile");
            sb.append("_");
            sb.append(color.name);
            final String basePath = sb.toString();
            this.resourcePath = basePath;
            sb.setLength(sb.start);
            sb.append(basePath);
            // If the color's name is c and red's name is r, this path becomes "/missile_c_r", then
            // the separator, then "_20_by_20.png".
            sb.append(this.fireImagePath);
            sb.append(separator);
            sb.append("_20_by_20.png");
            this.fireImagePath = sb.toString();
            sb.setLength(sb.start);
            sb.append(basePath);
            sb.append(this.smokeImagePath);
            sb.append(separator);
            sb.append("_20_by_20.png");
            this.smokeImagePath = sb.toString();
            sb.setLength(sb.start);
            sb.append(basePath);
            // The drop paths get no separator, unlike the fire and smoke paths.
            sb.append(this.dropImagePath);
            sb.append("_20_by_20.png");
            this.dropImagePath = sb.toString();
            sb.setLength(sb.start);
            sb.append(basePath);
            sb.append(this.dropIconImagePath);
            sb.append("_20_by_20.png");
            this.dropIconImagePath = sb.toString();
        } catch (Exception e) {
            // A failure is logged rather than thrown, and the instance keeps any fields already
            // assigned.
            Logger.warn(new RenderState("Exception", this, "Constructor", e));
        }
   	}

    public static MissileWeaponResources forColor(final Color color) {
        try {
            // The scan runs from the newest entry down and compares by identity, so a distinct but
            // equal Color does not match.
            for (int i = cache.count - 1; i >= 0; --i) {
                final MissileWeaponResources missileWeaponResources = (MissileWeaponResources) cache.get(i);
                if (color == missileWeaponResources.color) {
                    return missileWeaponResources;
                }
            }
            // This is caught at once below and rethrown unchanged, which lets callers receive a
            // checked Exception without a throws clause.
            throw new Exception("No Such MissileWeaponResources With Color: " + color);
        } catch (final Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
	}

    // rethrows the original exception unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(final Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the throwable leaves as it is; the
        // RuntimeException return type lets callers write "throw".
        throw (T) thrown;
    }
}
