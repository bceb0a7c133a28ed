package app.race;

public final class MainScreen
extends screens.ScreenHandler
{
	public MainScreen(controls.Controllable w) {
		super(w);
		settings.Settings h = settings.Settings.instance;
		settings.SettingKey q = settings.SettingKeys.instance.sound;
		audio = h.flags.isSet(q) ?
			playback.SilentAudio.instance : new playback.MusicAudio();
		timer = clock.GameClock.instance;
		// The level time limit times 100; for example, a limit of 90 gives 9000 clock units.
		timeLimit = 100 * levels.LevelConfig.instance.current.timeLimit.intValue();
	}

	@Override
	public final void activate(controls.Controllable c) {
		// The clock starts before the superclass activates, and the audio starts last.
		timer.start(timeLimit);
		super.activate(c);
		audio.start();
	}

	public final int timeLimit;
	public final sound.Audio audio;
	public final timing.Timer timer;
}
