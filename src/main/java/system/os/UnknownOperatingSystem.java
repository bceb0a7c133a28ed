/*
 * Concrete OperatingSystem that keeps every default from the base class.
 */
package system.os;

public final class UnknownOperatingSystem extends OperatingSystem {
    public UnknownOperatingSystem() {
    }
}
