/*
 * Concrete LicenseInfo whose single shared instance is built while the class loads; create passes
 * any IOException on through sneakyThrow's unchecked generic cast instead of wrapping it.
 */
package app.license;

import java.io.IOException;

public final class DefaultLicenseInfo extends LicenseInfo {
    public static final DefaultLicenseInfo instance;

    static {
        instance = create();
    }

    public DefaultLicenseInfo() throws IOException {
        super();
    }

    private static DefaultLicenseInfo create() {
        try {
            return new DefaultLicenseInfo();
        } catch (IOException ex) {
            // sneakyThrow never returns; the throw keyword only marks this branch as ending here.
            throw DefaultLicenseInfo.<RuntimeException>sneakyThrow(ex);
        }
    }

    // Rethrows the original exception unchanged from the static initializer.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
