/*
 * Marker interface that adds no members to Visitor.
 */
package graphics.color;

import app.pool.Visitor;

public interface ColorSource extends Visitor {
}
