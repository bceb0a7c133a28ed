/*
 * A GameKeyHandler with its own empty pending list and priority -1 that ignores touches and
 * clicks.
 */
package input;

import collections.ObjectList;
import app.events.KeyEvent;

public final class NoOpGameKeyHandler extends GameKeyHandler {

    public final static NoOpGameKeyHandler instance =
            new NoOpGameKeyHandler();

    public NoOpGameKeyHandler() {
        super(new ObjectList(), -1);
    }

    /**
     * Key events still reach the pending list, because onKey is inherited.
     */
    @Override
    public final synchronized void onTouch(KeyEvent event) {
    }

    @Override
    public final synchronized void onClick(KeyEvent event) {

    }
}
