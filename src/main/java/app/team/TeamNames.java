package app.team;

/**
 * Configured team names, by team index. None are configured, so every team is named by its
 * number ("Team 3").
 */
public final class TeamNames {
    public static final TeamNames INSTANCE = new TeamNames();

    public final String[] names = new String[0];

    private TeamNames() {
    }
}
