package app.mode;

import app.device.Devices;
import app.device.Settings;
import app.flags.Flags;
import app.racetrack.PathFinder;

public final class ModeSelector 
{
   public static final ModeSelector INSTANCE = new ModeSelector();
   
   public final PathFinder selector;
   
   public ModeSelector()
   {
      // Depth-checking overlap only when virtual is set and the current entry is unregistered;
      // otherwise 2D.
      selector = ( ( (Flags.INSTANCE.virtual) && !Devices.DEFAULT.registry.contains(Settings.CURRENT.entry)) ? new OverlapChecker(1) : new OverlapChecker(0));
   }
}
