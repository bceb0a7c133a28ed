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
     * @param element the element to check
     * @return BoolConstants.TRUE when the element passes the filter, else FALSE
     */
    @Override
    public final Object evaluate(final Object element) {
        final Command command;
        final BoolConstants bools;
        // element must be a Command, or this throws ClassCastException.
        command = (Command) element;
        bools = BoolConstants.instance;
        if (largeScreen || command.type == 1 || command == FocusState.current.first || command == FocusState.current.second) {
            return bools.TRUE;
        }
        return bools.FALSE;
    }

}
