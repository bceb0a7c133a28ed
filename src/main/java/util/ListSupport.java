package util;

import collections.EmptyLists;

/**
 * The shared empty lists (see collections.EmptyLists).
 */
public final class ListSupport {
    public static final ListSupport INSTANCE = new ListSupport();

    public final EmptyLists lists = EmptyLists.instance;

    private ListSupport() {
    }
}
