/*
 * Abstract base for path-finding game components: subclasses supply update, render, movement
 * checks, reset and disposal, while static helpers log errors through Debug.
 */
package app.racetrack;

import app.component.GameComponent;
import app.logging.Debug;
import scene.entity.RenderableNode;

/**
 * Base class for path finding components.
 */

public abstract class PathFinder implements GameComponent {

    public static int level = 1;

    /**
     * Does no work; unlike the int constructor, it writes no trace.
     */
    public PathFinder( byte unused ) {
    }

    public static void logException( Object source, String msg ) {

        // Throwing and catching gives the exception a stack trace from this point, which
        // Debug.error receives along with the message.
        try{ throw new Exception(msg); }catch(Exception e){

            Debug.error("Exception", source, "log", e );

        }
    }

    public PathFinder( int mode ) {

        // Mode 5 traces "Start"; any other mode traces static path finding.
        switch( mode ) {
            case 5:
                Debug.trace( "Start", this, "Constructor" );
                break;
            default:
                Debug.trace( "Using Static Path Finding", this, "Constructor" );
        }

    }

    public abstract void update ();

    public abstract void render ();

    public abstract boolean canMove( RenderableNode source, RenderableNode target );

    public abstract void reset () ;

    public abstract void dispose() ;


    /** logException under the racers' name. */
    public static void warn( Object source, String msg ) {
        logException( source, msg );
    }
}
