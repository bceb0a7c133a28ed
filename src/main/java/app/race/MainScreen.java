/*
 * Screen handler for a LevelWorld race. On activation it starts the game clock with the level's
 * time limit and then plays the race sound, or passes null when sound is off. The limit is 100
 * times the level's timeLimit, read once at construction.
 */
package app.race;

public final class MainScreen
extends screens.ScreenHandler
{
	public MainScreen(LevelWorld car) {
		super(car);
		app.audio.SoundPlayer player = app.audio.SoundPlayer.INSTANCE;
		// With sound off the race is silent.
		audio = !player.enabled ?
			null : app.sound.SoundEffect.RACE;
		timer = clock.GameClock.instance;
		timeLimit = 100 * levels.LevelConfig.instance.current.timeLimit.intValue();
	}

	@Override
	public final void activate(Object owner) {
		timer.start(timeLimit);
		super.activate(owner);
		app.audio.SoundPlayer.INSTANCE.play(audio);
	}

	public final int timeLimit;
	public final app.audio.Sound audio;
	public final clock.GameClock timer;
}
