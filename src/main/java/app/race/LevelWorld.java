package app.race;

import keys.InputBuffer;
import keys.KeyListener;

public final
class LevelWorld
extends GameWorld
implements KeyListener, keyboard.KeyboardClient
{

	public LevelWorld(final int w, final int h, final drawing.Canvas b,
			final app.AppWindow c, final data.GameData s,
			final themes.Theme m, final screens.ScreenManager a)
	{
		super(w, h, b, c, s, m, a);
		listener = new MainScreen(this);
		// Animation length, set once after the superclass is built.
		animation.setDuration(730);
		soundController = new InputBuffer(inputSource, 0);
	}

	@Override
	public final void processInput(final scene.InputState c)
	{
		try
		{
			super.processInput(c);
			final boolean blocked =
				inputBlocked;
			final InputBuffer soundController = this.soundController;
			// While input is blocked, queued input is dropped under the buffer's lock; otherwise
			// it is flushed.
			if (blocked)
				synchronized (soundController)
				{
					soundController.queue.clear();
				}
			else
			{
				soundController.flush();
			}
		}
		catch (final Exception e)
		{
			gfx.Painter.log(new core.LogEvent("Exception", this,
				"processInput"));
		}
	}

	@Override
	public final void processTick(final scene.InputState a)
	{
		super.processTick(a);
		// Once the countdown reaches zero and the game is unpaused, the clock is restarted with
		// the level limit times 100 on every tick.
		if (countdown.remaining <= 0 && !paused)
			clock.GameClock.instance.start(100 *
				levels.LevelConfig.instance.current.timeLimit.intValue());
	}

	@Override
	public final void raceEnded()
	{
		super.raceEnded();
		final core.Player soundChannel =
			game.ResultSound.player;
		// Only first place plays the victory jingle.
		if (rank == 1) soundChannel.play(
			game.Jingle.victory);
		else soundChannel.play(
			game.Jingle.defeat);
	}

	@Override
	public final void bindKeys()
	{
		final collections.ObjectList d =
			keyboard.Keyboard.instance.clients;
		// Registers with the keyboard once, even when called again.
		if (!d.contains(this))
			d.add(this);
		final keys.KeyHandler[]
		v = this.keyHandlers;
		// Both schemes bind the same six slots; only the action codes differ.
		if (prefs.Controls.instance.alternate)
		{
			v[1] = new controls.KeyAction(this, 7);
			v[6] = new controls.KeyAction(this, 2);
			v[5] = new controls.KeyAction(this, 5);
			v[2] = new controls.KeyAction(this, 3);
			v[48] = new controls.KeyAction(this, 4);
			v[53] = new controls.KeyAction(this, 6);
		}
		else
		{
			v[1] =   new controls.KeyAction(this, 12);
			v[6] =   new controls.KeyAction(this, 8);
			v[5] =   new controls.KeyAction(this, 11);
			v[2] =   new controls.KeyAction(this, 10);
			v[48] =  new controls.KeyAction(this, 0);
			v[53] =  new controls.KeyAction(this, 1);
		}
	}

	public final InputBuffer soundController;
}
