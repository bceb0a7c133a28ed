/*
 * One shared instance holding a fixed array of 100 Resource slots, each null until assigned.
 */
package app.pool2;

import app.pool.Resource;

public final class ObjectPool {

    public static final ObjectPool INSTANCE = new ObjectPool();

    public final Resource[] slots = new Resource[100];

}
