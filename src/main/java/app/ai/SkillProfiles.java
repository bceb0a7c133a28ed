/*
 * Holds four fixed skill presets, each a Pair of a braking scale and a path skill, taken from the
 * shared IntegerCache. Through AiDriver, a path skill in 0 to 10 picks path index
 * count*(10-skill)/10. With 5 paths, lowSkill's 10 gives path 0 and highSkill's 1 gives 4.
 * midSkill's 11 is out of range, so it gets a random path. The extra getBoxed calls only fetch
 * values and their results are not kept.
 */
package app.ai;

import app.scene2.Pair;
import app.timing.IntegerCache;

/**
 * Read the way AiDriver reads a preset pair: first scales skillFactor, and a second value
 * outside 0 to 10 means a random path.
 */
public final class SkillProfiles {
    public static final SkillProfiles INSTANCE = new SkillProfiles();

    public final Pair startProfile;
    public final Pair lowSkill;
    public final Pair midSkill;
    public final Pair highSkill;

    public SkillProfiles() {
        IntegerCache factory = IntegerCache.INSTANCE;

        Integer startBrakingScale  = factory.getBoxed(4);
        Integer startPathSkill = factory.getBoxed(6);
        factory.getBoxed(5);
        factory.getBoxed(5);
        factory.getBoxed(5);
        // With 5 paths, path skill 6 gives index 5*4/10 = 2.
        this.startProfile         = new Pair(startBrakingScale, startPathSkill);

        Integer lowBrakingScale = factory.getBoxed(4);
        Integer lowPathSkill = factory.getBoxed(10);
        factory.getBoxed(5);
        factory.getBoxed(5);
        factory.getBoxed(5);
        this.lowSkill             = new Pair(lowBrakingScale, lowPathSkill);

        Integer midBrakingScale = factory.getBoxed(6);
        Integer midPathSkill = factory.getBoxed(11);
        factory.getBoxed(10);
        factory.getBoxed(10);
        factory.getBoxed(10);
        this.midSkill             = new Pair(midBrakingScale, midPathSkill);

        Integer highBrakingScale  = factory.getBoxed(6);
        Integer highPathSkill  = factory.getBoxed(1);
        factory.getBoxed(1);
        factory.getBoxed(1);
        factory.getBoxed(1);
        this.highSkill            = new Pair(highBrakingScale, highPathSkill);

        return;
    }
}
