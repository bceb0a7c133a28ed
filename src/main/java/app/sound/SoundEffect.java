/*
 * Six shared sounds, each identified by an index that picks both its resource path and how it is
 * prepared. Indexes outside 1 to 5 fall back to the beep path.
 */
package app.sound;

import app.audio.Clip;
import app.audio.Sound;
import app.graphics2.Activity2;

final public class SoundEffect extends Sound
{
   public static final SoundEffect BEEP = new SoundEffect(0);
   
   public static final SoundEffect RACE = new SoundEffect(1);
   public static final SoundEffect BOOST = new SoundEffect(2);
   
   public static final SoundEffect HIGH = new SoundEffect(3);
   public static final SoundEffect LOW = new SoundEffect(4);
   public static final SoundEffect MEDIUM = new SoundEffect(5);
   
   public final int index;
   
   public SoundEffect(int value)
   {
      super(pathFor(value));
      index = value;
   }
   
   /**
    * Maps an index to a wav resource; 0 and any unlisted value, such as 9, give the beep file.
    */
   private static String pathFor(int value) 
   {
      switch(value)
      {
         case 1:
            return "resource:/wav/race.wav";
         case 2:
            return "resource:/wav/boost.wav";
         case 3:
            return "resource:/wav/high.wav";
         case 4:
            return "resource:/wav/low.wav";
         case 5:
            return "resource:/wav/medium.wav";
      }
      
      return "resource:/wav/beep.wav";
   }

   /**
    * Indexes 2 to 5 build their clip directly from the loaded path with a per-index number: 300
    * for 2 and 250 for 3 to 5. Index 0, index 1 and any other index use the base preparation.
    */
   @Override
   public void prepare()
   {
      switch(index)
      {
         case 2:
            clip = new Clip(Activity2.load(path),300);
            break;
            
         case 3:
            clip = new Clip(Activity2.load(path),250);
            break;
            
         case 4:
            clip = new Clip(Activity2.load(path),250);
            break;
            
         case 5:
            clip = new Clip(Activity2.load(path),250);
            break;
            
         default:
            super.prepare();
            break;
      }
   }
}
