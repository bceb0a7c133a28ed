package view;

/**
 * A game mode (which kind of race a level is played as), or a side for the player.
 */
public final class Mode {
    public static final Mode DEFAULT = new Mode(0, "Default");
    public static final Mode DEMO = new Mode(1, "Demo");

    public final int id;
    public final String name;

    public Mode(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
