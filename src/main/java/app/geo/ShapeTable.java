/*
 * Builds a fixed set of closed outlines on the shared 32 by 32 grid and stores them in the shared
 * SharedTable map under the keys 401, 402 and 403. Keys 401 and 402 get two variants each, and key
 * 403 gets one. Each outline is an ObjectList filled by consecutive Texts.link calls, and each
 * call pairs one grid cell with a neighbouring coordinate. INSTANCE is created during class
 * initialization, so the first use of ShapeTable runs the constructor, resizes the shared Grid and
 * fills the map. As a PathFinder it does no per-frame work and allows every move.
 */
package app.geo;

import app.grid.Grid;
import app.racetrack.PathFinder;
import app.timing.IntegerCache;
import app.util.Texts;
import collections.ObjectList;
import scene.entity.RenderableNode;

public final class ShapeTable extends PathFinder
{
	/**
	 * Created while the class initializes, so the three entries are in SharedTable as soon as
	 * anything refers to ShapeTable, and Grid.INSTANCE is resized as a side effect of that first
	 * reference.
	 */
	public static final ShapeTable INSTANCE = new ShapeTable();
	/**
	 * A second name bound to the same object as INSTANCE, so both names share one table and no
	 * extra constructor run happens here.
	 */
	public static final ShapeTable instance = INSTANCE;

	/**
	 * The constructor is public, so calling it again reruns every step below: Grid.INSTANCE is set
	 * to 32 by 32 again and new lists are put under the same three keys of the shared map.
	 */
	public ShapeTable()
	{
		super(4);

		// Only the map field of this shared object is touched, and the three puts at the ends of
		// the key blocks are, besides the grid resize, the constructor's only output.
		final SharedTable modes = SharedTable.INSTANCE;

		final Grid grid = Grid.INSTANCE;
		// The size is set before any cellAt lookup below; every coordinate used lies between 1 and
		// 22 across and between 1 and 15 down, inside the 32 by 32 bounds.
		grid.setSize(32, 32);

		final IntegerCache integers = IntegerCache.INSTANCE;

		// Each id maps to a list of outline variants, each built from linked grid cells.
		{
			// Key 401 carries two variants that share their first twelve links, then part ways:
			// the first goes on to (9, 5) and the second to (10, 4).
			final Integer key = integers.getBoxed(401);
			// One list per key, whose elements are whole outlines rather than single links.
			final ObjectList field = new ObjectList();
			{
				// Twenty-five links. As a worked trace, the first pairs cell (7, 7) with (7, 6),
				// and the next starts one step on at (7, 5). The last pairs (7, 9) with (7, 8),
				// which sits next to the starting cell (7, 7), so the outline closes on itself.
				// The point (7, 4) ends two different links, so an outline can pass through a
				// point more than once.
				final ObjectList shape = new ObjectList();

				Texts.link(shape, grid.cellAt(7, 7), grid, 7, 6);
				Texts.link(shape, grid.cellAt(7, 5), grid, 7, 4);
				Texts.link(shape, grid.cellAt(7, 3), grid, 7, 2);
				Texts.link(shape, grid.cellAt(7, 1), grid, 6, 1);
				Texts.link(shape, grid.cellAt(5, 1), grid, 4, 1);
				Texts.link(shape, grid.cellAt(3, 1), grid, 2, 1);
				Texts.link(shape, grid.cellAt(1, 1), grid, 1, 2);
				Texts.link(shape, grid.cellAt(1, 3), grid, 1, 4);
				Texts.link(shape, grid.cellAt(2, 4), grid, 3, 4);
				Texts.link(shape, grid.cellAt(4, 4), grid, 5, 4);
				Texts.link(shape, grid.cellAt(6, 4), grid, 7, 4);
				Texts.link(shape, grid.cellAt(8, 4), grid, 9, 4);
				Texts.link(shape, grid.cellAt(9, 5), grid, 9, 6);
				Texts.link(shape, grid.cellAt(10, 6), grid, 11, 6);
				Texts.link(shape, grid.cellAt(12, 6), grid, 12, 7);
				Texts.link(shape, grid.cellAt(12, 8), grid, 11, 8);
				Texts.link(shape, grid.cellAt(10, 8), grid, 9, 8);
				Texts.link(shape, grid.cellAt(9, 9), grid, 9, 10);
				Texts.link(shape, grid.cellAt(10, 10), grid, 11, 10);
				Texts.link(shape, grid.cellAt(12, 10), grid, 12, 11);
				Texts.link(shape, grid.cellAt(12, 12), grid, 11, 12);
				Texts.link(shape, grid.cellAt(10, 12), grid, 9, 12);
				Texts.link(shape, grid.cellAt(8, 12), grid, 7, 12);
				Texts.link(shape, grid.cellAt(7, 11), grid, 7, 10);
				Texts.link(shape, grid.cellAt(7, 9), grid, 7, 8);

				field.add(shape);
			}
			{
				// Twenty-six links. This variant takes a wider path along column 14 before coming
				// back by (7, 13) and closing at (7, 8), next to the start (7, 7).
				final ObjectList shape = new ObjectList();

				Texts.link(shape, grid.cellAt(7, 7), grid, 7, 6);
				Texts.link(shape, grid.cellAt(7, 5), grid, 7, 4);
				Texts.link(shape, grid.cellAt(7, 3), grid, 7, 2);
				Texts.link(shape, grid.cellAt(7, 1), grid, 6, 1);
				Texts.link(shape, grid.cellAt(5, 1), grid, 4, 1);
				Texts.link(shape, grid.cellAt(3, 1), grid, 2, 1);
				Texts.link(shape, grid.cellAt(1, 1), grid, 1, 2);
				Texts.link(shape, grid.cellAt(1, 3), grid, 1, 4);
				Texts.link(shape, grid.cellAt(2, 4), grid, 3, 4);
				Texts.link(shape, grid.cellAt(4, 4), grid, 5, 4);
				Texts.link(shape, grid.cellAt(6, 4), grid, 7, 4);
				Texts.link(shape, grid.cellAt(8, 4), grid, 9, 4);
				Texts.link(shape, grid.cellAt(10, 4), grid, 11, 4);
				Texts.link(shape, grid.cellAt(12, 4), grid, 13, 4);
				Texts.link(shape, grid.cellAt(14, 4), grid, 14, 5);
				Texts.link(shape, grid.cellAt(14, 6), grid, 14, 7);
				Texts.link(shape, grid.cellAt(14, 8), grid, 14, 9);
				Texts.link(shape, grid.cellAt(14, 10), grid, 14, 11);
				Texts.link(shape, grid.cellAt(14, 12), grid, 14, 13);
				Texts.link(shape, grid.cellAt(14, 14), grid, 13, 14);
				Texts.link(shape, grid.cellAt(12, 14), grid, 11, 14);
				Texts.link(shape, grid.cellAt(10, 14), grid, 9, 14);
				Texts.link(shape, grid.cellAt(8, 14), grid, 7, 14);
				Texts.link(shape, grid.cellAt(7, 13), grid, 7, 12);
				Texts.link(shape, grid.cellAt(7, 11), grid, 7, 10);
				Texts.link(shape, grid.cellAt(7, 9), grid, 7, 8);

				field.add(shape);
			}

			// The list is put only after both variants are built, so the map never holds a partly
			// filled list for 401.
			modes.map.put(key, field);
		}
		{
			// Key 402 also holds two variants. They agree up to the link from (8, 10) to (8, 11),
			// differ from (8, 12), and agree again from (14, 12) onward.
			final Integer key = integers.getBoxed(402);
			final ObjectList field = new ObjectList();
			{
				// Fifty links, starting at cell (6, 10) and ending at (6, 11), one step from the
				// start, which closes the outline.
				final ObjectList shape = new ObjectList();

				Texts.link(shape, grid.cellAt(6, 10), grid, 6, 9);
				Texts.link(shape, grid.cellAt(6, 8), grid, 6, 7);
				Texts.link(shape, grid.cellAt(6, 6), grid, 6, 5);
				Texts.link(shape, grid.cellAt(7, 5), grid, 8, 5);
				Texts.link(shape, grid.cellAt(9, 5), grid, 10, 5);
				Texts.link(shape, grid.cellAt(10, 6), grid, 10, 7);
				Texts.link(shape, grid.cellAt(9, 7), grid, 8, 7);
				Texts.link(shape, grid.cellAt(7, 7), grid, 6, 7);
				Texts.link(shape, grid.cellAt(5, 7), grid, 4, 7);
				Texts.link(shape, grid.cellAt(4, 6), grid, 4, 5);
				Texts.link(shape, grid.cellAt(4, 4), grid, 4, 3);
				Texts.link(shape, grid.cellAt(5, 3), grid, 6, 3);
				Texts.link(shape, grid.cellAt(7, 3), grid, 8, 3);
				Texts.link(shape, grid.cellAt(9, 3), grid, 10, 3);
				Texts.link(shape, grid.cellAt(11, 3), grid, 12, 3);
				Texts.link(shape, grid.cellAt(12, 4), grid, 12, 5);
				Texts.link(shape, grid.cellAt(12, 6), grid, 12, 7);
				Texts.link(shape, grid.cellAt(12, 8), grid, 12, 9);
				Texts.link(shape, grid.cellAt(11, 9), grid, 10, 9);
				Texts.link(shape, grid.cellAt(9, 9), grid, 8, 9);
				Texts.link(shape, grid.cellAt(8, 10), grid, 8, 11);
				// Here the first variant steps across to (9, 12) and weaves through (10, 11) and
				// (12, 11) before it reaches column 14.
				Texts.link(shape, grid.cellAt(8, 12), grid, 9, 12);
				Texts.link(shape, grid.cellAt(10, 12), grid, 10, 11);
				Texts.link(shape, grid.cellAt(11, 11), grid, 12, 11);
				Texts.link(shape, grid.cellAt(12, 12), grid, 13, 12);
				Texts.link(shape, grid.cellAt(14, 12), grid, 14, 11);
				Texts.link(shape, grid.cellAt(14, 10), grid, 14, 9);
				Texts.link(shape, grid.cellAt(14, 8), grid, 14, 7);
				Texts.link(shape, grid.cellAt(14, 6), grid, 14, 5);
				Texts.link(shape, grid.cellAt(14, 4), grid, 14, 3);
				Texts.link(shape, grid.cellAt(14, 2), grid, 14, 1);
				Texts.link(shape, grid.cellAt(13, 1), grid, 12, 1);
				Texts.link(shape, grid.cellAt(11, 1), grid, 10, 1);
				Texts.link(shape, grid.cellAt(9, 1), grid, 8, 1);
				Texts.link(shape, grid.cellAt(7, 1), grid, 6, 1);
				Texts.link(shape, grid.cellAt(5, 1), grid, 4, 1);
				Texts.link(shape, grid.cellAt(3, 1), grid, 2, 1);
				Texts.link(shape, grid.cellAt(1, 1), grid, 1, 2);
				Texts.link(shape, grid.cellAt(1, 3), grid, 2, 3);
				Texts.link(shape, grid.cellAt(2, 4), grid, 2, 5);
				Texts.link(shape, grid.cellAt(1, 5), grid, 1, 6);
				Texts.link(shape, grid.cellAt(1, 7), grid, 2, 7);
				Texts.link(shape, grid.cellAt(2, 8), grid, 2, 9);
				Texts.link(shape, grid.cellAt(1, 9), grid, 1, 10);
				Texts.link(shape, grid.cellAt(1, 11), grid, 1, 12);
				Texts.link(shape, grid.cellAt(1, 13), grid, 1, 14);
				Texts.link(shape, grid.cellAt(2, 14), grid, 3, 14);
				Texts.link(shape, grid.cellAt(4, 14), grid, 5, 14);
				Texts.link(shape, grid.cellAt(6, 14), grid, 6, 13);
				Texts.link(shape, grid.cellAt(6, 12), grid, 6, 11);

				field.add(shape);
			}
			{
				// Fifty-one links, with the same start cell and closing point as the first variant
				// of this key.
				final ObjectList shape = new ObjectList();

				Texts.link(shape, grid.cellAt(6, 10), grid, 6, 9);
				Texts.link(shape, grid.cellAt(6, 8), grid, 6, 7);
				Texts.link(shape, grid.cellAt(6, 6), grid, 6, 5);
				Texts.link(shape, grid.cellAt(7, 5), grid, 8, 5);
				Texts.link(shape, grid.cellAt(9, 5), grid, 10, 5);
				Texts.link(shape, grid.cellAt(10, 6), grid, 10, 7);
				Texts.link(shape, grid.cellAt(9, 7), grid, 8, 7);
				Texts.link(shape, grid.cellAt(7, 7), grid, 6, 7);
				Texts.link(shape, grid.cellAt(5, 7), grid, 4, 7);
				Texts.link(shape, grid.cellAt(4, 6), grid, 4, 5);
				Texts.link(shape, grid.cellAt(4, 4), grid, 4, 3);
				Texts.link(shape, grid.cellAt(5, 3), grid, 6, 3);
				Texts.link(shape, grid.cellAt(7, 3), grid, 8, 3);
				Texts.link(shape, grid.cellAt(9, 3), grid, 10, 3);
				Texts.link(shape, grid.cellAt(11, 3), grid, 12, 3);
				Texts.link(shape, grid.cellAt(12, 4), grid, 12, 5);
				Texts.link(shape, grid.cellAt(12, 6), grid, 12, 7);
				Texts.link(shape, grid.cellAt(12, 8), grid, 12, 9);
				Texts.link(shape, grid.cellAt(11, 9), grid, 10, 9);
				Texts.link(shape, grid.cellAt(9, 9), grid, 8, 9);
				Texts.link(shape, grid.cellAt(8, 10), grid, 8, 11);
				// This variant instead keeps going down to row 14 and runs along it to (14, 14),
				// then meets the first variant's path again at (14, 12).
				Texts.link(shape, grid.cellAt(8, 12), grid, 8, 13);
				Texts.link(shape, grid.cellAt(8, 14), grid, 9, 14);
				Texts.link(shape, grid.cellAt(10, 14), grid, 11, 14);
				Texts.link(shape, grid.cellAt(12, 14), grid, 13, 14);
				Texts.link(shape, grid.cellAt(14, 14), grid, 14, 13);
				Texts.link(shape, grid.cellAt(14, 12), grid, 14, 11);
				Texts.link(shape, grid.cellAt(14, 10), grid, 14, 9);
				Texts.link(shape, grid.cellAt(14, 8), grid, 14, 7);
				Texts.link(shape, grid.cellAt(14, 6), grid, 14, 5);
				Texts.link(shape, grid.cellAt(14, 4), grid, 14, 3);
				Texts.link(shape, grid.cellAt(14, 2), grid, 14, 1);
				Texts.link(shape, grid.cellAt(13, 1), grid, 12, 1);
				Texts.link(shape, grid.cellAt(11, 1), grid, 10, 1);
				Texts.link(shape, grid.cellAt(9, 1), grid, 8, 1);
				Texts.link(shape, grid.cellAt(7, 1), grid, 6, 1);
				Texts.link(shape, grid.cellAt(5, 1), grid, 4, 1);
				Texts.link(shape, grid.cellAt(3, 1), grid, 2, 1);
				Texts.link(shape, grid.cellAt(1, 1), grid, 1, 2);
				Texts.link(shape, grid.cellAt(1, 3), grid, 2, 3);
				Texts.link(shape, grid.cellAt(2, 4), grid, 2, 5);
				Texts.link(shape, grid.cellAt(1, 5), grid, 1, 6);
				Texts.link(shape, grid.cellAt(1, 7), grid, 2, 7);
				Texts.link(shape, grid.cellAt(2, 8), grid, 2, 9);
				Texts.link(shape, grid.cellAt(1, 9), grid, 1, 10);
				Texts.link(shape, grid.cellAt(1, 11), grid, 1, 12);
				Texts.link(shape, grid.cellAt(1, 13), grid, 1, 14);
				Texts.link(shape, grid.cellAt(2, 14), grid, 3, 14);
				Texts.link(shape, grid.cellAt(4, 14), grid, 5, 14);
				Texts.link(shape, grid.cellAt(6, 14), grid, 6, 13);
				Texts.link(shape, grid.cellAt(6, 12), grid, 6, 11);

				field.add(shape);
			}

			// As for 401, the key is mapped only once its list holds both variants.
			modes.map.put(key, field);
		}
		{
			// Key 403 holds a single variant, the longest outline here and the only one that
			// reaches past column 14, out to column 22.
			final Integer key = integers.getBoxed(403);
			final ObjectList field = new ObjectList();
			{
				// Eighty-four links, from cell (13, 9) around to (13, 10), which is next to the
				// start and closes the loop.
				final ObjectList shape = new ObjectList();

				Texts.link(shape, grid.cellAt(13, 9), grid, 13, 8);
				Texts.link(shape, grid.cellAt(13, 7), grid, 13, 6);
				Texts.link(shape, grid.cellAt(12, 6), grid, 11, 6);
				Texts.link(shape, grid.cellAt(11, 5), grid, 11, 4);
				Texts.link(shape, grid.cellAt(12, 4), grid, 13, 4);
				Texts.link(shape, grid.cellAt(13, 3), grid, 13, 2);
				Texts.link(shape, grid.cellAt(13, 1), grid, 12, 1);
				Texts.link(shape, grid.cellAt(11, 1), grid, 10, 1);
				Texts.link(shape, grid.cellAt(9, 1), grid, 8, 1);
				Texts.link(shape, grid.cellAt(7, 1), grid, 7, 2);
				Texts.link(shape, grid.cellAt(7, 3), grid, 7, 4);
				Texts.link(shape, grid.cellAt(7, 5), grid, 7, 6);
				Texts.link(shape, grid.cellAt(6, 6), grid, 5, 6);
				Texts.link(shape, grid.cellAt(5, 5), grid, 5, 4);
				Texts.link(shape, grid.cellAt(6, 4), grid, 7, 4);
				Texts.link(shape, grid.cellAt(8, 4), grid, 9, 4);
				Texts.link(shape, grid.cellAt(9, 5), grid, 9, 6);
				Texts.link(shape, grid.cellAt(9, 7), grid, 9, 8);
				Texts.link(shape, grid.cellAt(8, 8), grid, 7, 8);
				Texts.link(shape, grid.cellAt(6, 8), grid, 5, 8);
				Texts.link(shape, grid.cellAt(4, 8), grid, 3, 8);
				Texts.link(shape, grid.cellAt(3, 7), grid, 3, 6);
				Texts.link(shape, grid.cellAt(3, 5), grid, 3, 4);
				Texts.link(shape, grid.cellAt(3, 3), grid, 3, 2);
				Texts.link(shape, grid.cellAt(3, 1), grid, 2, 1);
				Texts.link(shape, grid.cellAt(1, 1), grid, 1, 2);
				Texts.link(shape, grid.cellAt(1, 3), grid, 1, 4);
				Texts.link(shape, grid.cellAt(1, 5), grid, 1, 6);
				Texts.link(shape, grid.cellAt(1, 7), grid, 1, 8);
				Texts.link(shape, grid.cellAt(1, 9), grid, 1, 10);
				Texts.link(shape, grid.cellAt(2, 10), grid, 3, 10);
				Texts.link(shape, grid.cellAt(3, 11), grid, 4, 11);
				Texts.link(shape, grid.cellAt(5, 11), grid, 5, 10);
				Texts.link(shape, grid.cellAt(6, 10), grid, 7, 10);
				Texts.link(shape, grid.cellAt(7, 11), grid, 8, 11);
				Texts.link(shape, grid.cellAt(9, 11), grid, 9, 10);
				Texts.link(shape, grid.cellAt(10, 10), grid, 11, 10);
				Texts.link(shape, grid.cellAt(11, 11), grid, 11, 12);
				// Cell (11, 13) starts this link toward (11, 14) and starts another one further
				// down toward (12, 13), so a cell can begin more than one link within one outline.
				Texts.link(shape, grid.cellAt(11, 13), grid, 11, 14);
				Texts.link(shape, grid.cellAt(11, 15), grid, 10, 15);
				Texts.link(shape, grid.cellAt(9, 15), grid, 8, 15);
				Texts.link(shape, grid.cellAt(7, 15), grid, 6, 15);
				Texts.link(shape, grid.cellAt(5, 15), grid, 4, 15);
				Texts.link(shape, grid.cellAt(3, 15), grid, 2, 15);
				Texts.link(shape, grid.cellAt(1, 15), grid, 1, 14);
				Texts.link(shape, grid.cellAt(1, 13), grid, 2, 13);
				Texts.link(shape, grid.cellAt(3, 13), grid, 4, 13);
				Texts.link(shape, grid.cellAt(5, 13), grid, 6, 13);
				Texts.link(shape, grid.cellAt(7, 13), grid, 8, 13);
				Texts.link(shape, grid.cellAt(9, 13), grid, 10, 13);
				Texts.link(shape, grid.cellAt(11, 13), grid, 12, 13);
				Texts.link(shape, grid.cellAt(13, 13), grid, 13, 14);
				Texts.link(shape, grid.cellAt(13, 15), grid, 14, 15);
				Texts.link(shape, grid.cellAt(15, 15), grid, 16, 15);
				Texts.link(shape, grid.cellAt(17, 15), grid, 18, 15);
				Texts.link(shape, grid.cellAt(19, 15), grid, 20, 15);
				Texts.link(shape, grid.cellAt(21, 15), grid, 22, 15);
				Texts.link(shape, grid.cellAt(22, 14), grid, 22, 13);
				Texts.link(shape, grid.cellAt(21, 13), grid, 20, 13);
				Texts.link(shape, grid.cellAt(20, 12), grid, 20, 11);
				Texts.link(shape, grid.cellAt(21, 11), grid, 22, 11);
				Texts.link(shape, grid.cellAt(22, 10), grid, 22, 9);
				Texts.link(shape, grid.cellAt(21, 9), grid, 20, 9);
				Texts.link(shape, grid.cellAt(20, 8), grid, 20, 7);
				Texts.link(shape, grid.cellAt(21, 7), grid, 22, 7);
				Texts.link(shape, grid.cellAt(22, 6), grid, 22, 5);
				Texts.link(shape, grid.cellAt(21, 5), grid, 20, 5);
				// (20, 3) ends this link and also ends the link from (21, 3) a few calls on,
				// another point this outline passes twice.
				Texts.link(shape, grid.cellAt(20, 4), grid, 20, 3);
				Texts.link(shape, grid.cellAt(20, 2), grid, 20, 1);
				Texts.link(shape, grid.cellAt(21, 1), grid, 22, 1);
				Texts.link(shape, grid.cellAt(22, 2), grid, 22, 3);
				Texts.link(shape, grid.cellAt(21, 3), grid, 20, 3);
				Texts.link(shape, grid.cellAt(19, 3), grid, 18, 3);
				Texts.link(shape, grid.cellAt(17, 3), grid, 16, 3);
				Texts.link(shape, grid.cellAt(16, 4), grid, 16, 5);
				Texts.link(shape, grid.cellAt(16, 6), grid, 16, 7);
				Texts.link(shape, grid.cellAt(16, 8), grid, 16, 9);
				Texts.link(shape, grid.cellAt(17, 9), grid, 18, 9);
				Texts.link(shape, grid.cellAt(18, 10), grid, 18, 11);
				Texts.link(shape, grid.cellAt(18, 12), grid, 18, 13);
				Texts.link(shape, grid.cellAt(17, 13), grid, 16, 13);
				Texts.link(shape, grid.cellAt(15, 13), grid, 15, 12);
				Texts.link(shape, grid.cellAt(15, 11), grid, 14, 11);
				Texts.link(shape, grid.cellAt(13, 11), grid, 13, 10);

				field.add(shape);
			}

			modes.map.put(key, field);
		}
	}

	/**
	 * The lines are fixed data, so there is nothing to update, render, reset or dispose, and no
	 * move is ruled out.
	 */
	@Override
	public final void update()
	{
	}

	@Override
	public final void render()
	{
	}

	@Override
	public final boolean canMove(final RenderableNode source, final RenderableNode target)
	{
		// Neither argument is read, so the answer is true for every pair, including null or
		// identical nodes.
		return true;
	}

	/**
	 * The shared map entries and the grid size stay exactly as the constructor left them.
	 */
	@Override
	public final void reset()
	{
	}

	/**
	 * Nothing is released here, so the lists put into SharedTable remain in its map after dispose.
	 */
	@Override
	public final void dispose()
	{
	}
}
