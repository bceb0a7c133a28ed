package scene.entity;

import app.ai.AiRaceStage;

import app.listeners.ListenerEvent;

import app.race.RaceScreen;

import javax.microedition.khronos.opengles.GL;

import app.device.Device;
import features.FeatureSet;

import layout.Untouchable;

import geometry.Bounds;

import geom.Region;

import logging.Logger;

import shape.Shape;

import shape.ShapeRegistry;

import text.TextBuilder;

import painting.Paintable;

/**
 * Positioned node whose constructor links itself into its owner.
 */
public abstract class RenderableNode extends Rect2 implements Paintable {

    public final ListenerEvent tracker = new ListenerEvent(this);
    public final String className = this.getClass().getName();

    public final int halfWidth;
    public final int halfHeight;

    /** Owner of this node; it gets a back reference to the node. */
    public Untouchable owner;

    /**
     * spec and parent must not be null. parent.node is overwritten, so the owner keeps only the
     * most recently built node.
     */
    public RenderableNode(final Region spec, final Untouchable parent) {
        super(spec.width, spec.height);
        final Bounds bounds = spec.position;
        setPosition(bounds.x(), bounds.y(), bounds.z());
        // Uses a shift, so width 7 gives 3. The halves are fixed here and do not follow later size
        // changes.
        halfWidth = width >> 1;
        halfHeight = height >> 1;
        owner = parent;
        parent.attach(this);
    }

    /**
     * Returns the default shapes.
     */
    public Shape[] getShapes() {
        return ShapeRegistry.defaults.shapes;
    }

    public String getName() {
        return className;
    }

    public int getType() {
        return -1;
    }

    public boolean isEnabled() {
        return Device.INSTANCE.enabled.contains(FeatureSet.INSTANCE.nodeResources);
    }

    /**
     * This is a type test, not a flag. Only AiRaceStage instances report true.
     */
    public boolean isTimed() {
        return this instanceof AiRaceStage;
    }

    public boolean isSolid() {
        return false;
    }

    public boolean isFixed() {
        return false;
    }

    /**
     * Only RaceScreen instances report true.
     */
    public boolean isRenderable() {
        return this instanceof RaceScreen;
    }


    public void reset() {
    }



    /**
     * Example output: "Name:Type: -1 x: 0 y: 0 z: 3 Width: 10 Height: 4". There is no space
     * between the colon and "Type".
     */
    public void describe(final TextBuilder b) {
        b.append(getName());
        b.append(":");
        b.append("Type: ");
        b.appendInt(getType());
        b.append(" ");
        b.append("x: ");
        b.appendInt(x);
        b.append(" ");
        b.append("y: ");
        b.appendInt(y);
        b.append(" ");
        b.append("z: ");
        b.appendInt(z);
        b.append(" ");
        b.append("Width: ");
        b.appendInt(width);
        b.append(" ");
        b.append("Height: ");
        b.appendInt(height);
    }

    /** A node draws nothing unless it has a look of its own; paint (Rect2's) calls this. */
    @Override
    public void draw(final Logger g) {
    }

    /** Same as paint. */
    public void render(final Logger g) {
        paint(g);
    }

    /** Gives the node the GL context for its textures; a node without any does nothing. */
    public void draw(final GL gl) {
    }

    /** Sets the node's state; the base node keeps none. */
    public void setState(final int state) {
    }

    public int getState() {
        return 0;
    }

    @Override
    public String toString() {
        TextBuilder b = new TextBuilder();
        describe(b);
        return b.toString();
    }

}
