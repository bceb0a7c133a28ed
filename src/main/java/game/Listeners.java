package game;

import app.form.FormDefaults;
import app.form2.ListenerInput;
import app.form2.ScrollSelectionForm;
import collections.ObjectList;

/**
 * The input listeners the canvases start with: NONE scrolls an empty form, so it changes nothing.
 */
public final class Listeners {
    public static final ListenerInput NONE = new ScrollSelectionForm(new ObjectList(), null, FormDefaults.DEFAULT_FORM);

    private Listeners() {
    }
}
