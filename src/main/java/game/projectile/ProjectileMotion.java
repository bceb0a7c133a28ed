package game.projectile;

import app.angle.AngleNormalizer;
import app.angle.TrigTable;
import app.timing.Stopwatch;
import scene.entity.RenderableNode;

/**
 * Moves a projectile. Kind 0 keeps it where it was launched (mines, the boost); other kinds fly it
 * straight along the launch heading at the launch speed. Speeds are fixed point: 1024 is one pixel
 * per tick; headings are degrees from +x with y growing downward.
 */
public final class ProjectileMotion {
    public final int kind;
    public long velocityX;
    public long velocityY;
    public long restX;
    public long restY;
    public boolean moving;

    public ProjectileMotion(int kind) {
        this.kind = kind;
    }

    /** Starts moving along heading at the speed held in speed's value. */
    public void start(Stopwatch speed, short heading) {
        final TrigTable trig = TrigTable.INSTANCE;
        final int degrees = AngleNormalizer.instance.normalize(heading);
        final long value = this.kind == 0 ? 0L : speed.startTime;
        this.velocityX = value * trig.cosines[degrees] / 10000L;
        this.velocityY = value * trig.sines[degrees] / 10000L;
        this.restX = 0L;
        this.restY = 0L;
        this.moving = true;
    }

    /** Stops moving, as when the projectile explodes. */
    public void stop() {
        this.moving = false;
    }

    /** One tick of movement; the fractions of a pixel are kept for the next tick. */
    public void update(RenderableNode node) {
        if (!this.moving) {
            return;
        }
        this.restX += this.velocityX;
        this.restY += this.velocityY;
        final int dx = (int) (this.restX >> 10);
        final int dy = (int) (this.restY >> 10);
        this.restX -= (long) dx << 10;
        this.restY -= (long) dy << 10;
        if (dx != 0 || dy != 0) {
            node.setPosition(node.x + dx, node.y + dy, node.z);
        }
    }
}
