package app.demo;

import collections.ObjectList;

/**
 * The race's object groups (one ObjectList each; the race screen keeps at least twelve and empties
 * them before each race).
 */
public final class GroupManager {
    public static final GroupManager INSTANCE = new GroupManager();

    public final ObjectList groups = new ObjectList();

    private GroupManager() {
    }
}
