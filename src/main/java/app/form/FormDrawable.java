/*
 * Wraps a BaseForm as a screen whose paint simply hands the graphics to the form.
 */
package app.form;

import screens.ScreenBase;

import logging.Logger;

public final class FormDrawable extends ScreenBase {
    public final BaseForm form;

    @Override
    public final void paint(final Logger g) {
        form.paint(g);
    }

    public FormDrawable(final BaseForm form) {
        super();
        this.form = form;
    }
}
