package drivers;

import app.ai.SkillProfiles;
import app.scene2.Pair;

/**
 * The driving presets of the racers, by start position (see app.ai.SkillProfiles).
 */
public final class MotionPresets {
    public static final MotionPresets INSTANCE = new MotionPresets();

    public final Pair player = SkillProfiles.INSTANCE.startProfile;
    public final Pair firstRival = SkillProfiles.INSTANCE.lowSkill;
    public final Pair secondRival = SkillProfiles.INSTANCE.midSkill;
    public final Pair lastRival = SkillProfiles.INSTANCE.highSkill;

    private MotionPresets() {
    }
}
