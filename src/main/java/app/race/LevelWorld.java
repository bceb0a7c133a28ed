package app.race;

import input.GameKeyHandler;
import app.events.KeyListener;
import app.model.ModelEventRouter;

public final
class LevelWorld
extends GameWorld
implements KeyListener
{

	public LevelWorld(final int centerX, final int centerY, final sprite.SpriteFactory spriteFactory,
			final app.demo.GameScreen gameScreen, final app.geo.DualBuffer pathSet,
			final graphics.color.Color color, final app.scene2.Pair motion)
	{
		super(centerX, centerY, spriteFactory, gameScreen, pathSet, color, motion);
		listener = new MainScreen(this);
		// Like the AI cars, the player's car picks up drops, is hit by weapons and bumps.
		state = new app.scene2.CollisionHandler(this);
		// Respawn spin length, set once after the superclass is built.
		respawnTimer.threshold = 730;
		keyBuffer = new GameKeyHandler(pressedKeys, 0);
	}

	/** Keys the player presses go to the key buffer. */
	@Override
	public final void onKey(final app.events.KeyEvent event)
	{
		final GameKeyHandler keyBuffer = this.keyBuffer;
		if (keyBuffer != null)
			keyBuffer.onKey(event);
	}

	@Override
	public final void onResume(final scene.entity.ManagedNode node)
	{
		try
		{
			super.onResume(node);
			final boolean blocked =
				suspended;
			final GameKeyHandler keyBuffer = this.keyBuffer;
			// While input is blocked, queued input is dropped under the buffer's lock; otherwise
			// it is flushed.
			if (blocked)
				synchronized (keyBuffer)
				{
					keyBuffer.released.clear();
				}
			else
			{
				keyBuffer.clearPending();
			}
		}
		catch (final Exception e)
		{
			logging.Logger.log(new app.render.RenderState("Exception", this,
				"processInput", e));
		}
	}

	@Override
	public final void onPause(final scene.entity.ManagedNode node)
	{
		super.onPause(node);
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
		final collections.ObjectList inputs =
			app.demo.InGameInputs.INSTANCE.inputs;
		// Registers with the keyboard once, even when called again.
		if (!inputs.contains(this))
			inputs.add(this);
		final input.Event[]
		keyHandlers = this.handlers;
		// Both schemes bind the same six slots; only the action codes differ. The alternate
		// (analog) scheme is used while an analog controller drives the car.
		if (prefs.Controls.instance.alternate)
		{
			keyHandlers[1] = new ModelEventRouter(this, 7);
			keyHandlers[6] = new ModelEventRouter(this, 2);
			keyHandlers[5] = new ModelEventRouter(this, 5);
			keyHandlers[2] = new ModelEventRouter(this, 3);
			keyHandlers[48] = new ModelEventRouter(this, 4);
			keyHandlers[53] = new ModelEventRouter(this, 6);
		}
		else
		{
			keyHandlers[1] =   new ModelEventRouter(this, 12);
			keyHandlers[6] =   new ModelEventRouter(this, 8);
			keyHandlers[5] =   new ModelEventRouter(this, 11);
			keyHandlers[2] =   new ModelEventRouter(this, 10);
			keyHandlers[48] =  new ModelEventRouter(this, 0);
			keyHandlers[53] =  new ModelEventRouter(this, 1);
		}
	}

	/** Race music and the time-limit clock; started when the race starts. */
	public final MainScreen listener;

	public final GameKeyHandler keyBuffer;
}
