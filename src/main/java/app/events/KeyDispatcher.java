package app.events;

/**
 * The release buses of the game keys, one per player group (the same buses as GroupThree.ALL).
 */
public final class KeyDispatcher {
	public static final GroupBase[] groups = GroupThree.ALL;

	private KeyDispatcher() {
	}
}
