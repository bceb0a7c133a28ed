package dialogs;

/**
 * A kind of dialog the game shows, with its title.
 */
public final class DialogType {
    public static final DialogType NOTICE = new DialogType(0, "Notice");

    public final int id;
    public final String title;

    public DialogType(int id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public String toString() {
        return this.title;
    }
}
