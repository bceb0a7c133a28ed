/*
 * Presents a sprite animation as a layer with one optional color per frame. flush and retreat move
 * the animation's frame index forward and back, and seek jumps to a given frame. render draws at
 * an offset, and getColor looks up the color of the current frame. The constructor requires a
 * non-empty color array to have exactly one entry per frame.
 */
package app.scene;

import graphics.color.Color;
import graphics.color.Colors;
import graphics.color.HasColor;
import layer.BaseLayer;
import layer.LayerKind;
import app.util.Texts;
import logging.Logger;
import sprite.SpriteAnimation;
import text.TextBuilder;

public class SceneLayer extends BaseLayer implements HasColor {
    public final SpriteAnimation animation;
    public final Color[] colors;

    public SceneLayer(SpriteAnimation animation, Color[] colors) {
        super(LayerKind.DEFAULT);
        this.animation = animation;
        this.colors = colors;
        // An empty array is allowed, and it makes getColor return white for every frame.
        if(colors.length != 0) {
            int frameCount = animation.frameCount;
            if(frameCount != colors.length) {
                // For 4 frames and 3 colors the message reads "Total: 4!=3".
                TextBuilder message = Texts.builder("Total: ");
                message.appendInt(frameCount);
                message.append("!=");
                message.appendInt(colors.length);
                // the checked exception leaves the constructor without being declared
                throw SceneLayer.<RuntimeException>sneakyThrow(new Exception(message.toString()));
            }
        }
    }

    @Override
    public final void flush() {
        this.animation.advance();
    }

    @Override
    public void render(Logger g, int offsetX, int offsetY) {
        SpriteAnimation animation = this.animation;
        animation.setOffset(offsetX, offsetY);
        animation.draw(g);
    }

    @Override
    public final void finalize() {
    }

    @Override
    public final int getCapacity() {
        // Capacity and size both report the frame count.
        return this.animation.frameCount;
    }

    @Override
    public final int getCursor() {
        return this.animation.frameIndex;
    }

    @Override
    public final int getSize() {
        return this.animation.frameCount;
    }

    @Override
    public final void retreat() {
        SpriteAnimation animation = this.animation;
        int index = animation.frameIndex;
        // With 5 frames, index 0 wraps to 4, and any other index just drops by one.
        if(index == 0) {
            index = animation.frameCount;
        }

        animation.frameIndex = index - 1;
    }

    @Override
    public final Color getColor() {
        Color[] colors = this.colors;
        int index = this.animation.frameIndex;
        // A frame index past the end of the color array falls back to white.
        return index < colors.length ? colors[index] : Colors.INSTANCE.white;
    }

    @Override
    public final void seek(int frame) {
        this.animation.setFrame(frame);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
