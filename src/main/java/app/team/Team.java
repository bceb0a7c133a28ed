package app.team;

/**
 * A team of a race: its name and its id (ids 3 to 12 are the race screen's ten teams).
 */
public final class Team {
    public final String name;
    public final short id;

    public Team(String name, short id) {
        this.name = name;
        this.id = id;
    }

    public String toString() {
        return "Team: " + this.name + " Id: " + this.id;
    }
}
