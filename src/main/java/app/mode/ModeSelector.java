/*
 * Picks the overlap test once for the whole program. It uses the depth-checking kind when the
 * device enables the virtual feature but lacks the entry capability, and the flat 2D kind
 * otherwise.
 */
package app.mode;

import app.device.Device;
import features.FeatureSet;
import app.racetrack.PathFinder;

public final class ModeSelector 
{
   public static final ModeSelector INSTANCE = new ModeSelector();
   
   public final PathFinder selector;
   
   public ModeSelector()
   {
      selector = ( ( (Device.INSTANCE.enabled.contains(FeatureSet.INSTANCE.virtual)) && !Device.INSTANCE.capabilities.contains(FeatureSet.INSTANCE.entry)) ? new OverlapChecker(1) : new OverlapChecker(0));
   }
}
