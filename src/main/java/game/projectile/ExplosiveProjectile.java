/*
 * Base for pooled projectiles that move, age and end either at once or after an explosion
 * animation. launch resets all per-flight state and starts the motion. Each onPause tick checks
 * age against lifetime, then moves the projectile and adds the config speed to age. A contact
 * through the ContactTrigger adds the square of the other model's level to age and marks the
 * projectile triggered, so once its time runs out a hit projectile plays its explosion frames
 * before finishing. Finishing queues it on the BufferFlusher pending list.
 */
package game.projectile;

import app.base.BaseImageLoader;
import app.config.ProjectileConfig;
import geom.Region;
import app.geometry.PointDelta;
import sprite.Sprite;
import app.image.ImageLoader;
import sprite.SpriteFactory;
import logging.Logger;
import layout.Untouchable;
import app.shading.Shading;
import app.shading.ShadingDefaults;
import shape.ShapeRegistry;
import app.text2.EmptyArray;
import app.timing.Stopwatch;
import collections.ObjectList;
import scene.entity.ManagedNode;
import scene.entity.RenderableNode;
import app.dispatch.BufferFlusher;
import javax.microedition.khronos.opengles.GL;

public abstract class ExplosiveProjectile extends BaseImageLoader {

    public final ProjectileMotion motion;
    public ProjectileConfig speed;
    public final Sprite normalImage;
    public final Sprite explosionImage;
    public Sprite currentImage;
    public int lifetime, age;
    public final ContactTrigger trigger;
    /**
     * Starts true, so a new projectile counts as finished until launch.
     */
    public boolean finished = true;
    /** Set while the explosion frames play, after a triggered projectile has run out. */
    public boolean exploding;
    public RenderableNode target;
    public Shading renderState = ShadingDefaults.NONE;

    public ExplosiveProjectile(ProjectileMotion motion, Sprite image,
                               Region bounds, PointDelta pos) {
        super(ShapeRegistry.defaults.shapes, bounds, pos);
        ImageLoader core = ImageLoader.INSTANCE;
        Sprite explosionImage = ((SpriteFactory) core.load("/explosion_sprite_15_by_15.png")).create();
        EmptyArray list = EmptyArray.instance;
        this.normalImage = image;
        this.currentImage = image;
        this.explosionImage = explosionImage;
        this.motion = motion;
        // The same trigger serves as the model state and as the field that launch resets.
        ContactTrigger trigger = new ContactTrigger(this);
        this.state = trigger;
        this.trigger = trigger;
    }

    @Override
    public final int getType() {
        return 0;
    }

    @Override
    public final boolean isRenderable() {
        return true;
    }

    @Override
    public void onPause(ManagedNode node) {
        ProjectileMotion motion = this.motion;
        // A negative age also counts as done.
        boolean complete = age > lifetime || age < 0;
        if (complete && !finished) {
            // Plays one explosion frame per tick and finishes on the last one: with 4 frames it
            // goes 0 to 1 to 2 to 3 over three ticks, and the fourth tick finishes it.
            if (exploding) {
                Sprite animation = currentImage;
                if (animation.getFrame() < animation.getFrameCount() - 1) animation.advance();
                else setFinished(true);
            } else {
                // When time runs out, a triggered projectile switches to the explosion and stops
                // moving, while an untriggered one finishes at once.
                if (((ContactTrigger) state).triggered) {
                    currentImage = explosionImage;
                    motion.stop();
                    exploding = true;
                }
                else setFinished(true);
            }
        }
        // Motion and aging run on every tick, including ticks after finishing.
        motion.update(this);
        age += speed.speed;
    }

    @Override
    public void onUpdate(int delta) {
        // ContactTrigger passes the other model's getLevel here, so a hit from one with 100 left
        // adds 10000 to age.
        age += delta * delta;
    }

    @Override
    public int getLevel() {
        // Remaining lifetime, or 0 once done: lifetime 8000 and age 3000 give 5000.
        if (age > lifetime || age < 0) return 0;
        renderState.getClass();
        return lifetime - age;
    }

    public void launch(RenderableNode target, short heading, ProjectileConfig speed,
                       Shading renderState) {
        this.speed = speed;
        exploding = false;
        currentImage = normalImage;
        // A reused projectile plays its explosion from the first frame again.
        explosionImage.setFrame(0);
        this.target = target;
        trigger.triggered = false;
        trigger.sensor.value = target;
        ShapeRegistry shapeDefaults = ShapeRegistry.defaults;
        // When the target's first shape is the registry's empty shape, the fallback shapes are
        // used instead. ContactTrigger rejects any model whose first part matches this one's.
        if (target.getShapes()[0] == shapeDefaults.emptyShape) parts = shapeDefaults.fallbackShapes;
        else parts = this.target.getShapes();
        // A null renderState keeps the current one, which setFinished resets to NONE.
        if (renderState != null) this.renderState = renderState;
        age = 0;
        lifetime = speed.lifetime;
        // Passing false only stores the flag and queues nothing.
        setFinished(false);
        Stopwatch timer = speed.timer;
        motion.start(timer, heading);
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
        // Finishing resets the render state and queues the projectile once; repeated calls add no
        // duplicate.
        if (!finished) return;
        renderState = ShadingDefaults.NONE;
        ObjectList list = BufferFlusher.instance.pending;
        if (list.contains(this)) return;
        list.add(this);
    }

    @Override
    public final void uploadTexture(GL gl) {
        // Only the normal image is uploaded here.
        normalImage.uploadTexture(gl);
    }

    @Override
    public void draw(Logger canvas) {
        Untouchable pos = owner;
        currentImage.draw(canvas, pos.getX() - offsetX, pos.getY() - offsetY);
    }

    @Override
    public void paintThreed(Logger canvas) {
        Untouchable pos = owner;
        currentImage.drawAt3d(pos.getX() - offsetX, pos.getY() - offsetY,
                pos.getZ(), canvas);
    }

    public abstract void placeAt(int x, int y, int z);
}
