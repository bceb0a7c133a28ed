package app.race;

public final class MainScreen
extends screens.ScreenHandler
{
	public MainScreen(LevelWorld w) {
		super(w);
		app.audio.SoundPlayer h = app.audio.SoundPlayer.INSTANCE;
		// With sound off the race is silent.
		audio = !h.enabled ?
			null : app.sound.SoundEffect.RACE;
		timer = clock.GameClock.instance;
		// The level time limit times 100; for example, a limit of 90 gives 9000 clock units.
		timeLimit = 100 * levels.LevelConfig.instance.current.timeLimit.intValue();
	}

	@Override
	public final void activate(Object c) {
		// The clock starts before the superclass activates, and the audio starts last.
		timer.start(timeLimit);
		super.activate(c);
		app.audio.SoundPlayer.INSTANCE.play(audio);
	}

	public final int timeLimit;
	public final app.audio.Sound audio;
	public final clock.GameClock timer;
}
