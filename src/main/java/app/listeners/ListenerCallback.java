/*
 * Marker visitor type that ListenerDispatcher.dispatch expects its listeners to implement.
 */
package app.listeners;

import app.pool.Visitor;

public interface ListenerCallback extends Visitor {
}
