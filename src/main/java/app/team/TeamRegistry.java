package app.team;

import collections.ObjectList;

/**
 * The teams of the current race (Team objects), and how many of them are in play; the race
 * screen fills it again before each race.
 */
public final class TeamRegistry {
    public static final TeamRegistry INSTANCE = new TeamRegistry();

    public final ObjectList teams = new ObjectList();
    public int count;

    private TeamRegistry() {
    }
}
