/*
 * Scroll selection form that adds nothing; its constructor passes items, screen and form up
 * unchanged.
 */
package app.form2;

import app.demo.GameScreen;
import collections.ObjectList;
import app.form.BaseForm;

public final class SimpleState extends ScrollSelectionForm {
    
    
    public SimpleState(ObjectList items, GameScreen screen, BaseForm form) {
        super(items, screen, form);
    }
}
