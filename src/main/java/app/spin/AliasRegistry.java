/*
 * Shared map that SpinnableObject consults to swap an object name for an alias before binding.
 */
package app.spin;

import java.util.Hashtable;

public final class AliasRegistry {

	public static final AliasRegistry INSTANCE = new AliasRegistry();

	public final Hashtable aliases;

	public AliasRegistry() {
		aliases = new Hashtable();
	}
}
