package ui.widget;

import app.constants.BoolConstants;

import core.Command;

import display.Metrics;

import focus.FocusState;

import ui.Panel;

/**
 * Accepts an element when the screen is large, when the element's type is 1,
 * or when it is one of the two focused elements.
 */
public final class KeyFilter extends Panel {

    public final boolean largeScreen;

    public KeyFilter() {
        super(false);
        final Metrics metrics = Metrics.current;
        // Large means size[1] above 320 in portrait or above 240 otherwise. It is computed once
        // here, so a later orientation change does not update it.
        final boolean largeScreen = metrics.isPortrait() && metrics.size[1] > 320
                || !metrics.isPortrait() && metrics.size[1] > 240;

        this.largeScreen = largeScreen;
    }

    /**
     * Returns TRUE when the element passes the filter.
     *
     * @param v the element to check
     * @return BoolConstants.TRUE when the element passes the filter, else FALSE
     */
    @Override
    public final Object evaluate(final Object v) {
        final Command p;
        final BoolConstants bc;
        // v must be an Element, or this throws ClassCastException.
        p = (Command) v;
        bc = BoolConstants.instance;
        if (largeScreen || p.type == 1 || p == FocusState.current.first || p == FocusState.current.second) {
            return bc.TRUE;
        }
        return bc.FALSE;
    }

}
