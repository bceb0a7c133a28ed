package app.form;

import app.ui.ScreenBase;

import app.log.Logger;

public final class FormDrawable extends ScreenBase {
    public final BaseForm form;

    @Override
    public final void paint(final Logger layer) {
        // All painting is handed to the wrapped form.
        form.paint(layer);
    }

    public FormDrawable(final BaseForm form) {
        super();
        this.form = form;
    }
}
