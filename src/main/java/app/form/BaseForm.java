/*
 * Lays out and paints a titled column of drawable items inside a viewport. The constructor copies
 * and null-checks the items, selects the first one, then calls applyLayout, which subclasses
 * override to position their items. paint draws the header title line by line, then a separator,
 * then each item stacked below the one before. selectedIndex, formType and the viewport-derived
 * fields are shared state that subclasses read during layout and painting.
 */
package app.form;

import app.angle.AngleNormalizer;

import config.ConfigHolder;

import app.model2.Registry;

import app.drawing.ShapeDrawer;

import core.TextMeasure;

import logging.Logger;

import display.Metrics;

import graphics.color.Color;

import graphics.color.Colors;

import geometry.Bounds;

import app.screen.Viewport;

import app.render.RenderState;

import text.TextBuilder;

import components.Component;

import text.TextLayout;

public class BaseForm extends Component {
	public final AngleNormalizer font;

	/**
	 * The constructor replaces this 16-slot array with an exact-length copy, so itemCount always
	 * equals its length afterwards.
	 */
	public ShapeDrawer[] items = new ShapeDrawer[16];
	public int itemCount;

	public final int padding; // padding between items in pixels
	public final int halfPadding; // padding / 2

	public FormType formType; // layout type of the form
	public final FormType initialType;

	public int selectedIndex; // index of current item
	public Viewport bounds; // viewport of form
	public int contentWidth; // x of the viewport position
	public int contentHeight; // y of the viewport position
	public Color palette;

	public BaseForm(final ShapeDrawer[] items, final Viewport drawArea, final FormType type, final int pixels, final Color foreColor, final Color backColor) {
		super(foreColor, backColor);
		this.itemCount = 0;
		int textColor = Colors.instance.text.rgb;
		int screenHeight = Metrics.instance.screenSize[1];
		header.titleHeight();
		Registry registry = Registry.INSTANCE;
		ConfigHolder config = ConfigHolder.instance;

		setSelectedIndex(-1);

		int length = items.length;
		// Only the references are copied, so later writes to the caller's array do not change
		// which items the form holds.
		System.arraycopy(items, 0, this.items = new ShapeDrawer[length], 0, items.length);
		this.itemCount = length;

		// A null item is rejected before layout, so layout and paint can dereference every item
		// without checks.
		for (int i = 0; i < itemCount; ++i) {
			if (this.items[i] == null) {
				throw new NullPointerException("item is null");
			}
		}
		// Set default index
		setSelectedIndex(0);

		// And perform layout for first time
		try {
			// This runs before font, palette, padding and halfPadding are assigned, so an override
			// called here sees padding and halfPadding as 0 and palette as null. Exceptions are
			// logged rather than rethrown, so the form is still constructed.
			applyLayout(drawArea, type);
		} catch (Exception e) {
			Logger.log(new RenderState("Exception", this, "Constructor", e));
		}

		// Now set form state
		this.font = AngleNormalizer.instance;
		this.initialType = FormType.BASIC;
		this.palette = backColor;
		this.padding = pixels;
		// The shift rounds down: padding 5 gives halfPadding 2.
		halfPadding = (pixels >> 1);
	}

	public void applyLayout(final Viewport drawArea, final FormType type) {
		this.bounds = drawArea;
		Bounds rect = drawArea.position;
		contentWidth = rect.getX();
		contentHeight = rect.getY();

		formType = type;
	}

	/**
	 * Each change is logged together with the index; there is no range check, so -1 or an index
	 * past itemCount is stored as given.
	 */
	public final void setSelectedIndex(int index) {
		TextBuilder buffer = new TextBuilder();
		buffer.append("Start: ");
		buffer.append(" ");
		buffer.append("index: ");
		buffer.appendInt(index);
		String message = buffer.toString();
		Logger.log(new RenderState(message, this, "setSelectedIndex"));
		selectedIndex = index;
	}

	/**
	 * Valid indices run from 0 to itemCount - 1; for example, with 3 items only 0, 1 and 2 are
	 * accepted.
	 */
	public final ShapeDrawer itemAt(final int i) {
		if (i < 0 || i >= itemCount) {
			throw new IndexOutOfBoundsException("item number is outside range of Form");
		}
		return items[i];
	}

	@Override
	public void paint(final Logger g) {
		final TextLayout headerLayout = (TextLayout) header.lightIndices;
		final Color fg = headerLayout.fillColor;
		final Color bg = headerLayout.strokeColor;
		TextLayout buffer = (TextLayout) header.lightIndices;

		g.setColor(fg.rgb);
		g.fillRect(0, 0, bounds.width, Metrics.instance.screenSize[1]);
		g.setColor(bg.rgb);
		g.translate(0, 0);
		buffer.copyFrom(headerLayout);
		int offset = 0;
		String title = buffer.text;

		if (title != null) {

			// A lineCount of -1 means the title has not been wrapped yet; wrapTitle is expected to
			// fill in the break positions.
			if (buffer.lineCount == -1) {
				header.wrapTitle();
			}

			int lastChar = 0;
			int line = 0;
			// Each line fills a strip in one colour and draws the text up to breaks[line]. For
			// example, a 10-character title with breaks {4} draws characters 0 to 4 here, and the
			// remaining 4 to 10 as an extra line below.
			for (; line < buffer.lineCount; line++) {
				// inverted swaps which colour fills the strip and which draws the text.
				g.setColor(buffer.inverted ? fg.rgb : bg.rgb);
				g.fillRect(0, offset, buffer.maxWidth, ((TextMeasure) header.lights).lineHeight());
				g.setColor(buffer.inverted ? bg.rgb : fg.rgb);
				g.drawSubstring(buffer.text, lastChar, buffer.breaks[line] - lastChar, 0, offset);
				lastChar = buffer.breaks[line];
				offset += ((TextMeasure) header.lights).lineHeight();
			}
			// check to see if there are any remaining characters
			if (lastChar != buffer.text.length()) {
				g.setColor(buffer.inverted ? fg.rgb : bg.rgb);
				g.fillRect(0, offset, buffer.maxWidth, ((TextMeasure) header.lights).lineHeight());
				g.setColor(buffer.inverted ? bg.rgb : fg.rgb);

				g.drawSubstring(buffer.text, lastChar, buffer.text.length() - lastChar, 0, offset);
				offset += ((TextMeasure) header.lights).lineHeight();
			}
		}
		// The separator sits 4 px below the title height, and adding 5 to offset starts the items
		// just under it.
		g.drawLine(0, header.titleHeight() + 4, bounds.width, header.titleHeight() + 4);
		offset += 5;

		g.translate(0, offset);
		int spacing = 0;
		// Each item is drawn at the current origin, which then moves down by the item's height.
		// spacing adds up those heights, so items of height 10 and 12 give 22, and the two
		// translations after the loop restore the caller's origin.
		for (int i = 0; i < itemCount; ++i) {
			ShapeDrawer item = items[i];
			item.draw(g, 0, 0);
			int height = item.height();
			g.translate(0, height);
			spacing += height;
		}
		g.translate(0, -spacing);
		g.translate(0, -offset);
	}

	/**
	 * The base layout gives every item an offset of 0; FrameForm overrides this to centre items
	 * within the widest one.
	 */
	public int itemOffset(final ShapeDrawer item) {
		return 0;
	}

	/**
	 * Returns the viewport x position stored by applyLayout.
	 */
	public int getWidth() {
		return contentWidth;
	}

	public int getHeight() {
		return contentHeight;
	}
}
