package midp;

import bridge.MidletContext;
import bridge.MidletContexts;
import midlet.MidletBase;
import security.SecurityHolder;

/**
 * Reaches the running MIDlet: the one started last, its security state and the context of any
 * MIDlet.
 */
public final class MidletAccessor {
    public static MidletBase currentMidlet;
    /** Names the accessor as the source of its log records. */
    public static final Object tracer = "MIDletAccessor";
    public static final SecurityHolder securityHolder = new SecurityHolder();

    private MidletAccessor() {
    }

    /** The context of the MIDlet; it was registered when the MIDlet was made. */
    public static MidletContext contextOf(MidletBase midlet) {
        return MidletContexts.contextFor(midlet);
    }
}
