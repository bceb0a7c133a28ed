/*
 * Two sound constants backed by bundled wav files; kind 1 picks the explosion file, and any other
 * kind picks the mine file.
 */
package sound;

import app.audio.Sound;

public final class SoundEffect extends Sound
{
	public static final SoundEffect MINE = new SoundEffect(0);
	
	public static final SoundEffect EXPLOSION = new SoundEffect(1);

	public SoundEffect(int kind)
	{
		super(kind == 1 ? "resource:/wav/explosion.wav" : "resource:/wav/mine.wav");
	}
}
