package node;

/**
 * The sensor task base under the name the tilt tasks extend (see core.Debug).
 */
public abstract class Node extends core.Debug {
}
