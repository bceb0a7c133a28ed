package target;

import app.pool.Visitor;

/**
 * Something drawn into: a listener of the render bus, told about each render request through the
 * message bus.
 */
public interface RenderTarget extends Visitor {
}
