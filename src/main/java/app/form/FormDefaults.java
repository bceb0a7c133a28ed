/*
 * Builds one shared empty form once, when the class is loaded. It has flow layout, padding 0 and
 * the default colours. With no items, the selected index is still 0, so itemAt(0) on this form
 * throws.
 */
package app.form;

import app.text2.EmptyArray;

import app.drawing.ShapeDrawer;

import app.screen.ViewportDefaults;

import app.screen.Viewport;

import graphics.color.Colors;

import graphics.color.Color;

public abstract class FormDefaults {
	public static final BaseForm DEFAULT_FORM;

	static {
		EmptyArray empty = EmptyArray.instance;
		ShapeDrawer[] items = new ShapeDrawer[0];
		Viewport drawArea = ViewportDefaults.DEFAULT;
		FormType type = FormTypes.INSTANCE.flowType;
		Colors colors = Colors.instance;
		Color foreColor = colors.defaultFore;
		Color backColor = colors.defaultBack;
		DEFAULT_FORM = new BaseForm(items, drawArea, type, 0, foreColor, backColor);
	}
}
