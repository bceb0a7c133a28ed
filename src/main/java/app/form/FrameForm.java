package app.form;

import graphics.color.Color;

import graphics.color.Colors;

import text.TextMetrics;

import logging.Logger;

import app.render.RenderState;

import app.drawing.ShapeDrawer;

import app.screen.Viewport;

import app.brush.Brush;

import app.brush.Brushes;

import app.brush.BrushSlot;

import app.shape.Swatch;

/**
 * Lays items out as none, flow or grid and draws a frame behind each one, with a highlighted frame
 * for the selected index.
 */
public final class FrameForm extends BaseForm {
	public final boolean centered;
	public int startY;
	public final BrushSlot[] selectedFrames;
	public final BrushSlot[] plainFrames;
	public int startX;
	public int maxItemWidth;

	public FrameForm(final ShapeDrawer[] items, final Viewport drawArea, final FormType type, final int pixels, final boolean center, final Color foreColor, final Color backColor) {
		// The super constructor already ran layoutItems, with centered false and padding 0; the
		// call below repeats it with those fields set.
		super(items, drawArea, type, pixels, foreColor, backColor);
		maxItemWidth = 0;

		// Now set form state
		this.centered = center;

		layoutItems();

		// Now populate our cache of frames
		selectedFrames = new BrushSlot[Math.max(16, items.length)];
		plainFrames = new BrushSlot[Math.max(16, items.length)];

		Brushes brushes = Brushes.instance;
		Brush spot = brushes.empty;
		Brush none = brushes.empty;
		for (int i = selectedFrames.length; --i >= 0;) {
			selectedFrames[i] = spot;
		}
		for (int i = plainFrames.length; --i >= 0;) {
			plainFrames[i] = none;
		}

		// Now build frames for each item
		int len = items.length;

		// The frames are padded by pixels, and the selected one is 1 px larger. For example,
		// pixels 4, width 30 and lineHeight 12 give 33x15 and 32x14, both offset by -3.
		for (int i = len; --i >= 0;) {
			ShapeDrawer item = items[i];
			int spotWidth = pixels + item.width, spotHeight = pixels + TextMetrics.instance.lineHeight;
			Colors colors = Colors.instance;
			int offsetY = -(halfPadding + 1);
			selectedFrames[i] = new Swatch(spotWidth - 1, spotHeight - 1, offsetY, offsetY, colors.frameSelected);
			plainFrames[i] = new Swatch(spotWidth - 2, spotHeight - 2, offsetY, offsetY, colors.framePlain);
		}
	}

	@Override
	public final void applyLayout(final Viewport drawArea, final FormType type) {
		// The base sets bounds and the content position first, and layoutItems reads both.
		super.applyLayout(drawArea, type);
		layoutItems();
	}

	public final void layoutItems() {
		FormTypes types = FormTypes.INSTANCE;
		FormType noneType = types.noneType;

		if (formType == noneType) {
			// For example, content x 0 and width 240 give startX 90.
			startX = (contentWidth - 30) + (bounds.width >> 1);
			startY = contentHeight;
			return;
		} else if (formType == types.flowType) {
			// Flow centres the whole row. For example, widths 40 and 60 with pad 10 give a sum of
			// 120, so a width of 240 gives startX 60.
			int sumWidth = 0;
			final boolean cen = this.centered;
			final int pad = this.padding;

			int len = itemCount;
			for (int i = 0; i < len; ++i) {
				ShapeDrawer item = itemAt(i);
				int spot_width = item.width + pad;
				sumWidth += spot_width;
			}
			startX = contentWidth + (bounds.width >> 1) - (sumWidth >> 1);
			startY = contentHeight + (bounds.height >> 1);

			// Only a centered form is clamped to a startY of at least 175.
			if (cen && startY < 175) {
				startY = 175;
			}
			return;
		}
		// An unknown type is logged and leaves the start position unchanged.
		if (formType != types.gridType) {
			Logger.log(new RenderState("Unknown FormType", this, "init"));
			return;
		}

		// cell grid layout
		final int pad = this.padding;

		int height = 0;
		final int itemCount = this.itemCount;
		for (int i = 0; i < itemCount; ++i) {
			ShapeDrawer item = itemAt(i);
			// maxItemWidth only ever grows; a later layout keeps the widest width seen so far.
			if (maxItemWidth < item.width) {
				maxItemWidth = item.width;
			}
			// Each row is lineHeight plus pad, whatever the item's height.
			height += TextMetrics.instance.lineHeight + pad;
		}
		// set starting position
		startX = contentWidth + (bounds.width - maxItemWidth) / 2;

		if (itemCount > 0) {
			startY = contentHeight + (bounds.height - height) / 2;
			if (this.centered && startY < 175) {
				startY = 175;
			}
		} else {
			startY = contentHeight;
		}
	}

	@Override
	public final void paint(final Logger g) {
		int x = this.startX;
		int y = this.startY;

		int index = 0;

		int len = itemCount;
		FormTypes formTypes = FormTypes.INSTANCE;
		FormType noneType = formTypes.noneType;
		// Any exception is logged and ends painting, so the remaining items are not drawn.
		while (index < len) {
			try {
				ShapeDrawer item = itemAt(index);

				// Find offset of the current item, relative to start X and Y positions of entire form
				final FormType formType = this.formType;
				final int halfPadding = this.halfPadding;
				int offset;
				if (formType == formTypes.noneType) {
					offset = itemOffset(item);
				} else if (formType == formTypes.flowType) {
					offset = 0;
				} else if (formType == formTypes.gridType) {
					offset = halfPadding + itemOffset(item);
				} else {
					throw new Exception("Unknown FormType");
				}

				// Either draw spot around selected item or standard blip
				int next;
				// The selected item gets its frame, the item itself, and an outline enlarged by
				// padding; other items get a plain frame and their label 2 px in.
				if (index == selectedIndex) {
					int drawX = offset + x;

					selectedFrames[index].draw(g, drawX, y);
					final int itemWidth = item.width;
					final int rowHeight = TextMetrics.instance.lineHeight;

					item.draw(g, drawX, y);
					g.setColor(palette.rgb);
					g.drawRect(drawX - halfPadding, y - halfPadding, itemWidth + padding, rowHeight + padding);

					// Now update for next item - How it is updated depends on layout of form
					final FormType layoutType = this.formType;

					if (layoutType == formTypes.flowType) {
						// The rest of the current row starts after the width of this item plus padding
						next = drawX + itemWidth + padding;
					} else if (layoutType == formTypes.gridType) {
						// Next item starts at next grid level
						next = rowHeight + y + padding;
					} else if (layoutType != formTypes.noneType) {
						throw new Exception("Unknown FormType");
					} else {
						next = 0;
					}
				} else { // Draw normal frame for unselected item
					final int drawX = offset + x;

					plainFrames[index].draw(g, drawX, y);
					final int itemWidth = item.width;
					final int rowHeight = TextMetrics.instance.lineHeight;

					g.setColor(palette.rgb);
					g.drawString(drawX + 2, y, item.label());
					final FormType layoutType = this.formType;

					if (layoutType == formTypes.flowType) {
						next = drawX + itemWidth + padding;
					} else if (layoutType == formTypes.gridType) {
						next = rowHeight + y + padding;
					} else if (layoutType != formTypes.noneType) {
						throw new Exception("Unknown FormType");
					} else {
						next = 0;
					}
				}
				// End drawing either selected item or one of rest

				// Advance the drawing position along the layout
				final FormType current = this.formType;
				// Flow advances x and grid advances y; in none layout every item is drawn at the
				// start position.
				if (current != noneType) {
					if (current == formTypes.flowType) {
						x = next;
					} else if (current == formTypes.gridType) {
						y = next;
					} else {
						throw new Exception("Unknown FormType");
					}
				}
				++index;
			} catch (Exception e) {
				Logger.log(new RenderState("Exception", this, "paint", e));
				return;
			}
		}

	}

	@Override
	public final int itemOffset(final ShapeDrawer item) {
		// Centres the item in the widest column. For example, max 60 and width 40 give 10.
		return (maxItemWidth - item.width) >> 1;
	}

	@Override
	public final int getWidth() {
		return startX;
	}

	@Override
	public final int getHeight() {
		return startY;
	}
}
