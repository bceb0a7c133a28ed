package nodes;

/**
 * The sensor task base under the name app.input3.SimpleNode extends (see core.Debug).
 */
public abstract class Node extends core.Debug {
}
