package common;

import app.pool.Resource;
import app.pool.Visitor;

/**
 * The listener of nodes that nobody listens to: it ignores every event.
 */
public final class NullListener implements Visitor {

    public static final NullListener instance = new NullListener();

    private NullListener() {
    }

    @Override
    public void visit(Resource resource) {
    }
}
