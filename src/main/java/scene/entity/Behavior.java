/*
 * Declares an abstract type that adds nothing to the ObjectQueue it extends.
 */
package scene.entity;

import pool.ObjectQueue;

public abstract class Behavior extends ObjectQueue {

}
