package app.racetrack;

/**
 * Marks a map that is a race track, as opposed to a plain map such as a track's mini map.
 */
public interface TrackListener
{
}
