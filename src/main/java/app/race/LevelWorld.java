package app.race;

import input.GameKeyHandler;
import app.events.KeyListener;
import app.model.ModelEventRouter;

public final
class LevelWorld
extends GameWorld
implements KeyListener
{

	public LevelWorld(final int w, final int h, final sprite.SpriteFactory b,
			final app.demo.GameScreen c, final app.geo.DualBuffer s,
			final graphics.color.Color m, final app.scene2.Pair a)
	{
		super(w, h, b, c, s, m, a);
		listener = new MainScreen(this);
		// Like the AI cars, the player's car picks up drops, is hit by weapons and bumps.
		state = new app.scene2.CollisionHandler(this);
		// Respawn spin length, set once after the superclass is built.
		pauseTimer.threshold = 730;
		soundController = new GameKeyHandler(pressedKeys, 0);
	}

	/** Keys the player presses go to the key buffer. */
	@Override
	public final void onKey(final app.events.KeyEvent event)
	{
		final GameKeyHandler soundController = this.soundController;
		if (soundController != null)
			soundController.onKey(event);
	}

	@Override
	public final void onResume(final scene.entity.ManagedNode c)
	{
		try
		{
			super.onResume(c);
			final boolean blocked =
				suspended;
			final GameKeyHandler soundController = this.soundController;
			// While input is blocked, queued input is dropped under the buffer's lock; otherwise
			// it is flushed.
			if (blocked)
				synchronized (soundController)
				{
					soundController.released.clear();
				}
			else
			{
				soundController.clearPending();
			}
		}
		catch (final Exception e)
		{
			logging.Logger.log(new app.render.RenderState("Exception", this,
				"processInput", e));
		}
	}

	@Override
	public final void onPause(final scene.entity.ManagedNode a)
	{
		super.onPause(a);
		// Once the countdown reaches zero and the game is unpaused, the clock is restarted with
		// the level limit times 100 on every tick.
		if (clock.GameClock.instance.remaining() <= 0 && !paused)
			clock.GameClock.instance.start(100 *
				levels.LevelConfig.instance.current.timeLimit.intValue());
	}

	@Override
	public final void finishRace()
	{
		super.finishRace();
		final app.audio.SoundPlayer soundChannel =
			app.audio.SoundPlayer.INSTANCE;
		// A place that qualifies (finished, set by GameWorld) plays the victory jingle.
		if (finished) soundChannel.play(
			app.audio.Music.FIRST);
		else soundChannel.play(
			app.audio.Music.SECOND);
	}

	@Override
	public final void registerHandlers()
	{
		final collections.ObjectList d =
			app.demo.InGameInputs.INSTANCE.inputs;
		// Registers with the keyboard once, even when called again.
		if (!d.contains(this))
			d.add(this);
		final input.Event[]
		v = this.handlers;
		// Both schemes bind the same six slots; only the action codes differ. The alternate
		// (analog) scheme is used while an analog controller drives the car.
		if (prefs.Controls.instance.alternate)
		{
			v[1] = new ModelEventRouter(this, 7);
			v[6] = new ModelEventRouter(this, 2);
			v[5] = new ModelEventRouter(this, 5);
			v[2] = new ModelEventRouter(this, 3);
			v[48] = new ModelEventRouter(this, 4);
			v[53] = new ModelEventRouter(this, 6);
		}
		else
		{
			v[1] =   new ModelEventRouter(this, 12);
			v[6] =   new ModelEventRouter(this, 8);
			v[5] =   new ModelEventRouter(this, 11);
			v[2] =   new ModelEventRouter(this, 10);
			v[48] =  new ModelEventRouter(this, 0);
			v[53] =  new ModelEventRouter(this, 1);
		}
	}

	/** Race music and the time-limit clock; started when the race starts. */
	public final MainScreen listener;

	public final GameKeyHandler soundController;
}
