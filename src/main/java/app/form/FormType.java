/*
 * A layout kind compared only by identity, since the constructor keeps nothing.
 */
package app.form;

public final class FormType {
	public static final FormType BASIC = new FormType(0);

	public FormType(int kind) {
		switch (kind) {
			case 1:
				return;
			default:
				return;
		}
	}
}
