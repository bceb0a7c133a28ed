package core;

/**
 * Ties the key editor to the field it edits.
 */
public final class EditBinding {
    public final Object target;

    public EditBinding(TextField target) {
        this.target = target;
    }
}
