/*
 * Builds an OperatingSystem from the os.name property; both branches of the Linux comparison
 * produce a GenericOperatingSystem. If anything throws, such as compareTo on a null os.name, it
 * logs a warning and returns an UnknownOperatingSystem.
 */
package system.os;

import logging.Logger;

import app.render.RenderState;

public final class OperatingSystemProvider {
    public static final OperatingSystemProvider INSTANCE = new OperatingSystemProvider();

    public OperatingSystemProvider() {
    }

    public OperatingSystem getOperatingSystem() {
        try {
            return System.getProperty("os.name").compareTo("Linux") == 0 ? new GenericOperatingSystem() : new GenericOperatingSystem();
        } catch (Exception e) {
            Logger.w(new RenderState("Failed to get OperatingSystem returning NoOperatingSystem", this, "getInstance", e));
            return new UnknownOperatingSystem();
        }
    }
}
