package game.projectile;

import app.device.Device;
import app.mode.ExcludeFilter;
import app.mode.Splitter;
import app.mode.Triggers;
import app.model.BaseModel;
import app.model.ModelEntry;
import core.Filter;
import features.FeatureSet;

public final class ContactTrigger extends ModelEntry {

    public final Filter sensor;
    public boolean triggered;

    public ContactTrigger(BaseModel model) {
        super(model);
        enabled = true;
        sensor = Device.INSTANCE.capabilities.supports(FeatureSet.INSTANCE.platformMode)
                ? new Filter(4) : new ExcludeFilter();
    }

    @Override
    public final void apply(BaseModel other) {
        int delta = other.getLevel();
        model.onUpdate(delta);
        // ExplosiveProjectile.tick reads this flag once the projectile expires, to choose between
        // exploding and simply finishing.
        triggered = true;
    }

    @Override
    public final Splitter getMode() {
        return Triggers.INSTANCE.collision;
    }

    @Override
    public final boolean accepts(BaseModel other) {
        // Rejects models the sensor does not contain, and any whose first part is the same object
        // as this model's first part, before the base check runs.
        if (!sensor.contains(other) || model.parts[0] == other.parts[0]) return false;
        // A drop only reports the pickup mode for the racers that collect it, and nothing of it
        // takes a hit, so a projectile passes over it.
        if (other.state.getMode() == Triggers.INSTANCE.pickup) return false;
        return super.accepts(other);
    }
}
