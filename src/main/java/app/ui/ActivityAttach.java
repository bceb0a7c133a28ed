/*
 * Shared Activity2 instance whose onAttach ignores the activity it is given.
 */
package app.ui;

import android.app.Activity;

import app.graphics2.Activity2;

public final class ActivityAttach extends Activity2 {
	public static final ActivityAttach INSTANCE = new ActivityAttach();

	@Override
	public final void onAttach(final Activity game) {
	}
}
