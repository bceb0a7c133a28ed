package app.events;

/**
 * The press buses of the game keys, one per player group (the same buses as GroupOne.ALL).
 */
public final class TouchDispatcher {
	public static final GroupBase[] groups = GroupOne.ALL;

	private TouchDispatcher() {
	}
}
