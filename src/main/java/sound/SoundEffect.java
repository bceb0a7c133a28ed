package sound;

import app.audio.Sound;

public final class SoundEffect extends Sound
{
	public static final SoundEffect MINE = new SoundEffect(0);
	
	public static final SoundEffect EXPLOSION = new SoundEffect(1);

	public SoundEffect(int i)
	{
		// Only 1 selects the explosion sound; every other value loads the mine sound.
		super(i == 1 ? "resource:/wav/explosion.wav" : "resource:/wav/mine.wav");
	}
}
