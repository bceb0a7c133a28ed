/*
 * Lists the shared sounds: the indexed effects, the effect sounds and two music tracks. Each call
 * returns a new array whose last entry is null.
 */
package app.sound;

import app.audio.Music;
import app.audio.Sound;
import app.audio.Sounds;
import app.effects.EffectSounds;

public class SoundRegistry extends Sounds
{
   //Main registry for shared sounds
   @Override
   public final Sound[] getSounds() 
   {
      return new Sound[]
      {
        SoundEffect.BEEP,
        SoundEffect.LOW,
        SoundEffect.MEDIUM,
        SoundEffect.HIGH,
         
        SoundEffect.RACE,
        EffectSounds.MINE,
         
        SoundEffect.BOOST,     
        EffectSounds.EXPLOSION,
        
        Music.FIRST,
        Music.SECOND,
        null
      };
   }
}
