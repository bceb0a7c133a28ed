/*
 * Visitor that HandlerDispatcher calls with each HandlerEvent it dispatches.
 */
package app.handler;

import app.pool.Visitor;

public interface HandlerListener extends Visitor {
    void onHandlerEvent(HandlerEvent event);
}
