package system.os;

/**
 * The operating system the game runs on when it is named; its limits are the defaults.
 */
public final class GenericOperatingSystem extends OperatingSystem {
    public GenericOperatingSystem() {
    }
}
