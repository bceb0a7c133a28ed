/*
 * Wraps a grid cell as a path node and exposes it under both position and cell. toString prints
 * the class name, the cell, then each cell along the parent chain.
 */
package app.geo;

import app.map.GridCell;
import text.TextBuilder;

public final class MapPathNode {
	public final MapPathNode parent = null;
	
	public final GridCell position;
	
	public MapPathNode(final GridCell position) {
		// A null cell raises a checked Exception through sneakyThrow, so the constructor needs no
		// throws clause.
		if (position == null) throw sneakyThrow(new Exception("No GeographicMapCellPosition"));
		
		this.position = position;
		this.cell = position;
	}
	
	public String toString() {
		TextBuilder text = new TextBuilder();
		text.append(MapPathNode.class.getName());
		text.append(": ");
		text.append(" Path: ");
		text.append(position.toString());
		
		MapPathNode step = parent;
		
		while (step != null) {
			text.append(step.position.toString());
			text.append(" ");
			step = step.parent;
		}
		
		return text.toString();
	}
	
	/** Throws a checked exception without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the throwable propagates unchanged, whatever its
		// type.
		throw (T) thrown;
	}

	/** The position again, under the name the racers read. */
	public final GridCell cell;
}
