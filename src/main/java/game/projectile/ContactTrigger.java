package game.projectile;

import app.device.Device;
import app.device.Platform;
import app.mode.ExcludeFilter;
import app.mode.Splitter;
import app.mode.Triggers;
import app.model.BaseModel;
import app.model.ModelEntry;
import core.CollisionSet;

public final class ContactTrigger extends ModelEntry {

    public final CollisionSet sensor;
    public boolean triggered;

    public ContactTrigger(BaseModel model) {
        super(model);
        enabled = true;
        sensor = Device.INSTANCE.supported.supports(Platform.INSTANCE.mode)
                ? new CollisionSet(4) : new ExcludeFilter();
    }

    @Override
    public final void onTrigger(BaseModel other) {
        int delta = other.getLevel();
        model.onUpdate(delta);
        // ExplosiveProjectile.tick reads this flag once the projectile expires, to choose between
        // exploding and simply finishing.
        triggered = true;
    }

    @Override
    public final Splitter getSplitter() {
        return Triggers.INSTANCE.collision;
    }

    @Override
    public final boolean accepts(BaseModel other) {
        // Rejects models the sensor does not contain, and any whose first part is the same object
        // as this model's first part, before the base check runs.
        if (!sensor.contains(other) || model.parts[0] == other.parts[0]) return false;
        return super.accepts(other);
    }
}
