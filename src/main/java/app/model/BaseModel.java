/*
 * Base for renderable sprite models that share a shape array, a behavior state and lifecycle
 * hooks. The hooks are empty by default, and subclasses override the ones they need and must
 * supply onUpdate and getLevel. describe and toString build a text dump holding the state, the
 * shape names, any pickup handler, the explosion flag and the initial position.
 */
package app.model;

import app.ai.AiDriver;
import app.gl2.GlRenderable;
import app.mode.Behavior;
import app.mode.Behaviors;
import app.racetrack.PathFinder;
import app.scene2.AbstractSprite;
import app.text2.Clock;
import core.PickupHandler;
import geom.Region;
import layout.Untouchable;
import scene.entity.ManagedNode;
import shape.Shape;
import app.slots.Slot;
import text.TextBuilder;

public abstract class BaseModel extends AbstractSprite implements GlRenderable {
    public int initX;
    public int initZ;
    public PickupHandler pickupHandler;
    public boolean readyForExplosion;
    public Behavior state;
    public final Clock tag;
    public Slot[] slots;
    public Shape[] parts;

    /**
     * The given shape array is stored as is rather than copied. Every new model starts with
     * Behaviors.DISABLED as its state.
     */
    public BaseModel(Shape[] texturePool, Region parent, Untouchable lifecycle) {
        super(parent, lifecycle);
        this.state = Behaviors.DISABLED;
        this.tag = Clock.DEFAULT;
        this.parts = texturePool;
    }

    @Override
    public final Shape[] getShapes() {
        return this.parts;
    }

    @Override
    public boolean isSolid() {
        return true;
    }

    @Override
    public final void describe(TextBuilder out) {
        super.describe(out);
        out.append("\n");
        out.append(this.state.toString());
        out.append("\n");
        // Each shape name is followed by a comma, so the list ends with a trailing comma, and an
        // empty parts array adds nothing here.
        for(int index = 0; index < this.parts.length; ++index) {
            out.append(this.parts[index].name);
            out.append(",");
        }

        // The pickup handler line appears only when a handler is set.
        if(this.pickupHandler != null) {
            out.append("\n");
            out.append(this.pickupHandler.toString());
        }

        out.append("\n");
        out.append("ReadyForExplosion: ");
        out.appendBool(this.readyForExplosion);
        out.append("\n");
        this.tag.getClass();
        out.append("init");
        out.append(" ");
        out.append("x: ");
        out.appendInt(this.initX);
        out.append("y: ");
        out.appendInt(this.initX);
        out.append("z: ");
        out.appendInt(this.initZ);
    }

    /**
     * By default this logs a not-implemented message through PathFinder and returns null, so
     * callers get null unless a subclass overrides it.
     */
    public AiDriver getDriver() {
        PathFinder.logException(this, "Not Implemented");
        return null;
    }

    /**
     * These hooks do nothing by default; ModelEventRouter forwards events to them by kind.
     */
    public void onDamage(int damage) {
    }

    public void onDestroy() {
    }

    public void onHit(int x) {
    }

    public void onInit() {
    }

    public void onInput(ManagedNode viewState) {
    }

    public abstract void onUpdate(int time);

    public void onResize(int age) {
    }

    public void onSelect(int touchX) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Reuses describe, so the string and the dump always match.
     */
    @Override
    public final String toString() {
        TextBuilder builder = new TextBuilder();
        this.describe(builder);
        return builder.toString();
    }

    public abstract int getLevel();
}
