/*
 * Eagerly built EventBus singleton; the synchronized getInstance only returns the existing
 * INSTANCE and never creates another.
 */
package graphics.color;

import events.EventBus;

public final class ColorSingleton extends EventBus {
    public static final ColorSingleton INSTANCE = new ColorSingleton();

    public ColorSingleton() {
        super(0);
    }

    public static synchronized ColorSingleton getInstance() {
        return INSTANCE;
    }
}
