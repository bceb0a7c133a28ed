/*
 * Paints one of three kinds of layer, chosen by kind, from an untyped payload. Kind 0 marks the
 * unvisited checkpoints of the checkpoint group with the fewest left. Kind 1 paints an array of
 * Paintables, and any other kind paints an array of Rect2 nodes, both from the last element to the
 * first. The payload is cast without a check, so its type must match kind.
 */
package app.race;

public final
class DrawCommand
extends painting.PaintLayer
{
	public final
	int kind;

	public DrawCommand(int kind, Object payload) {
		super();
		this.kind = kind;
		this.payload = payload;
	}

	@Override
	public final void paint(final logging.Logger g)
	{
		int i;
		switch (kind)
		{
			case 0:
			{
				final GameWorld gameWorld =
					(GameWorld) payload;
				final SceneLayer track =
					gameWorld.host.screen;
				final app.map.CellPool[] cells =
					gameWorld.checkpointGroups;
				final int length =
					cells.length;
				int dist, nextDist, playerId;
				dist = Integer.MAX_VALUE;
				nextDist = playerId = 0;
				// pick the group with the fewest unvisited checkpoints
				for (i = 0; i < length; ++i) {
					final app.map.CellPool cell = cells[i];
					// Strict less-than keeps the lowest index on ties; remaining counts 3, 1, 1
					// pick group 1.
					if ((nextDist = cell.checkpoints.size -
						cell.hits) < dist)
					{
						playerId = i;
						dist = nextDist;
					}
				}
				final app.map.CellPool cell = cells[playerId];
				final app.map.GeoMap player =
				track.mapLayers[0];
				try
				{
					g.setColor(cell.color);
					final collections.ObjectList visitCells = cell.visited;
					i = visitCells.size;
					// Indices come from the size of visited and are also used on checkpoints, so
					// each flag pairs with the checkpoint at the same index.
					while (--i >= 0) {
					final app.map.GridCell checkpoint = (app.map.GridCell)cell.checkpoints
						.elementAt(i);
					if (!(Boolean)visitCells.elementAt(i)) {
					final scene.entity.Rect2 origin = player.node;
					final geometry.Bounds point = checkpoint.position;
					// half the width of the label, measured once
					if (cell.markerOffsetX == 0)
						cell.markerOffsetX = g.getFont().stringWidth("Missed") >> 1;
					// Screen position is the checkpoint's map position minus the map node's
					// offset, moved right by the cached half label width and down by
					// markerOffsetY.
					final int x = point.x - origin.x
						+ cell.markerOffsetX;
					final int y = point.y - origin.y;
					cell.marker.paint(g,
						x, y + cell.markerOffsetY);
					}}
				}
				catch (final Exception e)
				{
					// A failure while painting is logged with the group, and no further markers
					// are drawn this frame.
					logging.Logger.log(
					new app.render.RenderState("Exception",
						cell, "paintNotVisited", e));
				}
				break;
			}
			case 1:
			{
				final painting.Paintable[] layers = (painting.Paintable[]) payload;
				for (i = layers.length - 1; i >= 0; --i)
					layers[i].paint(g);
				break;
			}
			default:
			{
				scene.entity.Rect2[] views = (scene.entity.Rect2[])payload;
				for (i = views.length - 1; i >= 0; --i)
				 views[i].paint(g);
				break;
			}
		}
	}

	@Override
	public void paintOverlay(final logging.Logger g)
	{
		int i;
		// Only kinds 1 and 2 have an overlay; kind 0 and any other kind paint nothing here, unlike
		// paint, whose default branch covers every kind but 0 and 1.
		switch (kind)
		{
			case 1:
			{
				final painting.Paintable[] layers = (painting.Paintable[]) payload;
				for (i = layers.length - 1; i >= 0; --i)
				 layers[i].paintOverlay(g);
				break;
			}
			case 2:
			{
				scene.entity.Rect2[] views
				 = (scene.entity.Rect2[])payload;
				for (i = views.length - 1; i >= 0; --i)
				 ((painting.Paintable) views[i]).paintOverlay(g);
				break;
			}
		}
	}

	public
	final Object payload;
}
