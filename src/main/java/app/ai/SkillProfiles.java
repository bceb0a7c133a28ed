package app.ai;

import app.scene2.Pair;
import app.timing.IntegerCache;

/**
 * Read the way AiDriver reads a position pair: first scales skillFactor, and a second value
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

        Integer findProfileFirst  = factory.getBoxed(4);
        Integer reverseProfileSecond = factory.getBoxed(6);
        factory.getBoxed(5);
        factory.getBoxed(5);
        factory.getBoxed(5);
        this.startProfile         = new Pair(findProfileFirst, reverseProfileSecond);

        Integer findProfileFindShortestFirst = factory.getBoxed(4);
        Integer reverseProfileSecond2 = factory.getBoxed(10);
        factory.getBoxed(5);
        factory.getBoxed(5);
        factory.getBoxed(5);
        this.lowSkill             = new Pair(findProfileFindShortestFirst, reverseProfileSecond2);

        Integer findProfileFindShortestFirst3 = factory.getBoxed(6);
        Integer reverseProfileSecond3 = factory.getBoxed(11);
        factory.getBoxed(10);
        factory.getBoxed(10);
        factory.getBoxed(10);
        this.midSkill             = new Pair(findProfileFindShortestFirst3, reverseProfileSecond3);

        Integer findProfileFindShortestFirst4  = factory.getBoxed(6);
        // A second value of 1 gives count - 1 in AiDriver, the same index as 10.
        Integer reverseProfileSecond4  = factory.getBoxed(1);
        factory.getBoxed(1);
        factory.getBoxed(1);
        factory.getBoxed(1);
        this.highSkill            = new Pair(findProfileFindShortestFirst4, reverseProfileSecond4);

        return;
    }
}
