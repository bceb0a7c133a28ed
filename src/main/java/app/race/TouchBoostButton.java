/*
 * Shared touch button built when the class initializes, from the boost icon and its hint image.
 */
package app.race;

public final
class TouchBoostButton
extends touch.TouchButton
{
	static
	{
		instance = new TouchBoostButton();
	}

	public TouchBoostButton()
	{
		super("/touch_button_boost_64_by_64.png",
			"/touch_button_boost_hint_64_by_64.png");
	}

	public static
	final TouchBoostButton instance;
}
