/*
 * Builds mine blasts, each with a fresh PointDelta and the one static 2200 stopwatch.
 */
package game.pickup;

import gesture.Factory;
import app.geometry.PointDelta;
import scene.entity.RenderableNode;
import app.timing.Stopwatch;

public final class MineBlastFactory {

    public final Factory context;
    /**
     * Shared by every blast made here, so all of them read the same start time.
     */
    public static final Stopwatch blastData = new Stopwatch(2200L);

    public MineBlastFactory(Factory context) {
        this.context = context;
    }

    public final RenderableNode createBlast() {
        // Throws NullPointerException when the factory was built with a null context.
        context.getClass();
        PointDelta pos = new PointDelta();
        Stopwatch data = blastData;
        return new MineBlast(pos, data);
    }
}
