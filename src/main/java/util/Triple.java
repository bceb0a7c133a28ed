package util;

import app.font.TextStyle;
import collections.ObjectList;

/**
 * Three parallel lists, kept the same length: entry i is first[i], second[i] and third[i] (for
 * example a notification's text, its seconds and its colour). As a style cache, first holds the
 * text measures looked up and second the style made for each.
 */
public final class Triple {
    public final int kind;
    public final ObjectList first = new ObjectList();
    public final ObjectList second = new ObjectList();
    public final ObjectList third = new ObjectList();

    public Triple(int kind) {
        this.kind = kind;
    }

    /** Adds one entry to the three lists. */
    public void add(Object a, Object b, Object c) {
        this.first.add(a);
        this.second.add(b);
        this.third.add(c);
    }

    /** The style for a text measure; one is made, plain, the first time a measure is asked for. */
    public synchronized TextStyle lookup(Object measure) {
        int index = this.first.indexOf(measure);
        if (index < 0) {
            this.add(measure, new TextStyle("plain"), null);
            index = this.first.size - 1;
        }
        return (TextStyle) this.second.get(index);
    }
}
