package core;

import collections.ObjectList;

/**
 * Takes a list of queued input events and acts on them.
 */
public interface ListProcessor {
    void process(ObjectList events);
}
