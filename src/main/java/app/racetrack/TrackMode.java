/*
 * Two named track options, mini map and auto-finish AI, each one shared instance whose name is
 * passed to ModeBase.
 */
package app.racetrack;

import app.modes.ModeBase;

/**
 * Named track options.
 */
public final class TrackMode extends ModeBase
{
    public static final TrackMode
        MINI_MAP        = new TrackMode ( "Mini Map"        )
        ;
    public static final TrackMode
        AUTO_FINISH     = new TrackMode ( "Auto Finish AI"  )
        ;

    public TrackMode ( String name  )
    {
        super ( name )
        ;

    }
}
