/*
 * Single shared instance holding a list of entries, empty when created.
 */
package app.license;

import collections.ObjectList;

public final class LicenseRegistry {
    public static final LicenseRegistry instance = new LicenseRegistry();
    public final ObjectList entries = new ObjectList();
}
