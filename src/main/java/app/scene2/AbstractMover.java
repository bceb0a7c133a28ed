/*
 * Base node that keeps start and end colors and a ViewConfig. The constructor also writes both
 * colors' values into the shared ValueRange instance, so the most recently built mover sets that
 * range.
 */
package app.scene2;

import app.timing.IntegerCache;
import view.ViewConfig;
import geom.ValueRange;
import graphics.color.Color;
import scene.entity.ManagedNode;

public abstract class AbstractMover extends ManagedNode
{
    static
    {
        IntegerCache.INSTANCE.getBoxed(22);
    }

    public Color start;
    public Color end;
    public final ViewConfig motion;

    public AbstractMover(Color start, Color end, ViewConfig motion)
    {
        this.start = start;
        this.end = end;

        ValueRange coordinates = ValueRange.INSTANCE;
        // start and end must be non-null, or reading value throws NullPointerException.
        coordinates.start = start.value;
        coordinates.end = end.value;
        this.motion = motion;
    }

    /**
     * Adds the node to this scene (= register), as the 3-D scene adds its chase camera.
     */
    public final void add(scene.entity.RenderableNode node)
    {
        register(node);
    }
}
