package access;

/**
 * The security policy the running MIDlet acts under and the access context it was started in.
 */
public final class AccessState {
    public Object policy;
    public Object accessContext;
}
