package app.scene2;

import app.listeners.ListenerCallback;
import app.pool.Resource;
import app.racetrack.PathFinder;
import app.text2.Clock;
import collections.ObjectList;
import display.Metrics;
import geom.Region;
import graphics.color.Color;
import graphics.color.Colors;
import layout.Untouchable;
import logging.Logger;
import scene.entity.ManagedNode;
import scene.entity.RenderableNode;

public abstract class AbstractSprite extends RenderableNode implements ListenerCallback
{
    public final Clock anchor = Clock.INSTANCE;
    public final ObjectList spatialIndex;
    /** Half the sprite's size: the sprite is drawn this far left of and above its position. */
    public final int offsetX;
    public final int offsetY;
    /** Offset along the track; an effect drawn over a racer copies the racer's (MineBlast). */
    public int trackOffset;

    public AbstractSprite(Region parent, Untouchable config)
    {
        super(parent, config);
        Color color = Colors.INSTANCE.red;
        this.spatialIndex = new ObjectList();
        this.offsetX = this.halfWidth;
        this.offsetY = this.halfHeight;
    }

    @Override
    public final void reset()
    {
        Metrics metrics = Metrics.current;
        Untouchable owner = this.owner;

        int ownerX = owner.getX();
        int ownerY = owner.getY();
        int rightEdge = owner.getX() + owner.size.width;
        int bottomEdge = owner.getY() + owner.size.height;

        int[] bounds = metrics.screenSize;
        int boundW = bounds[0];
        int boundH = bounds[1];

        // The owner counts as inside only when strictly within the screen. An owner at x 0, or
        // whose right edge equals the screen width, is hidden.
        boolean inside = ownerX > 0 && rightEdge < boundW && ownerY > 0 && bottomEdge < boundH;
        this.visible = inside;
    }

    public void onResume(ManagedNode node)
    {
        try
        {
            // Both callbacks always end in an exception here; Camera supplies its own onPause.
            anchor.getClass();
            throw new Exception("Not Implemented");
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    public void onPause(ManagedNode node)
    {
        try
        {
            anchor.getClass();
            throw new Exception("Not Implemented");
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Draws the sprite in the 3-D scene; a sprite with no 3-D form draws nothing.
     */
    public void paintThreed(Logger graphics)
    {
    }

    /** paintThreed under the name the views and screens draw their 3-D pass by. */
    @Override
    public void paintOverlay(Logger graphics)
    {
        paintThreed(graphics);
    }

    @Override
    public final void visit(Resource resource)
    {
        // Resource visits are only logged and change no state.
        PathFinder.logException(this, "Use Custom onEvent Methods for needed optimization");
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // T is inferred at the call site, so the cast is unchecked and the original throwable
        // propagates unchanged. The return type exists only so callers can write throw.
        throw (T) thrown;
    }
}
