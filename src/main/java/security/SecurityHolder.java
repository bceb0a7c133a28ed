package security;

import access.AccessState;

/**
 * The security state of the running MIDlet. Every MIDlet runs under DEFAULT_POLICY, the policy of
 * the application it is part of.
 */
public final class SecurityHolder {
    public static final Object DEFAULT_POLICY = "application";

    public final AccessState accessState = new AccessState();
}
