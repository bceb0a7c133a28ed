/*
 * Places the dialog at the screen centre, raised 20 pixels; a 240x320 screen and a 200x100 dialog
 * give (20, 90).
 */
package app.race;

public final
class CenteredDialog
extends dialogs.Dialog
{
	public CenteredDialog(ui.Title title,
		final int width, final int height,
		final app.demo.GameScreen screen)
	{
		super(title, width, height);
		setLocation(screen.getWidth() / 2 - width / 2,
			screen.getHeight() / 2 - height / 2 - 20);
	}
}
