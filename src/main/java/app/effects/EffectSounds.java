package app.effects;

/**
 * The sounds of the pickup effects, under the names the sound registry uses: the mine and the
 * explosion of sound.SoundEffect.
 */
public final class EffectSounds {
    public static final sound.SoundEffect MINE = sound.SoundEffect.MINE;
    public static final sound.SoundEffect EXPLOSION = sound.SoundEffect.EXPLOSION;

    private EffectSounds() {
    }
}
