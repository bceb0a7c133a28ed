/*
 * Builds a grouped sprite by asking each factory for one sprite, in array order, and wrapping the
 * results. Kind 0 gives an IndexedRenderer, whose cursor moves on update and advance. Any other
 * kind gives a SelectRenderer.
 */
package app.render.group;

import sprite.Sprite;
import app.ui.SpriteBuilder;
import sprite.SpriteFactory;

public final class RendererFactory implements SpriteFactory {
    public final int kind;
    public final SpriteFactory[] renderers;
    public final SpriteBuilder builder;

    public RendererFactory(final SpriteFactory[] renderers, final int kind) {
        this.kind = kind;
        SpriteBuilder builder = SpriteBuilder.DEFAULT;
        this.renderers = renderers;
        this.builder = builder;
    }

    @Override
    public final Sprite create() {
        SpriteFactory[] entries = this.renderers;
        int count = entries.length;
        Sprite[] array = newArray(count);
        int i = 0;
        // Sprite i comes from factory i, so the wrapper's cursor positions follow the order in
        // which the factories were passed.
        while (i < count) {
            Sprite renderer = entries[i].create();
            array[i] = renderer;
            i += 1;
        }
        return wrap(array);
    }

    /**
     * Both kinds get a plain Sprite array, the type the IndexedRenderer and SelectRenderer
     * constructors take.
     */
    public final Sprite[] newArray(final int length) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                return new Sprite[length];
            default:
                return new Sprite[length];
        }
    }

    public final Sprite wrap(final Sprite[] renderers) {
        int kind = this.kind;
        // Any kind other than 0, negative values included, gives a SelectRenderer.
        switch (kind) {
            case 0:
                return new IndexedRenderer(renderers);
            default:
                return new SelectRenderer(renderers);
        }
    }
}
