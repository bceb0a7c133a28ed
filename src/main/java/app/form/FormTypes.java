/*
 * Holds the shared layout-kind instances, which are told apart only by reference. currentType
 * picks grid or flow from the display metrics.
 */
package app.form;

import display.Metrics;

public final class FormTypes {
	public static final FormTypes INSTANCE = new FormTypes();

	public final FormType noneType = new FormType(1);
	public final FormType flowType = new FormType(1);
	public final FormType gridType = new FormType(1);

	public final FormType currentType() {
		return Metrics.instance.useGridLayout() ? gridType : flowType;
	}
}
