/*
 * Holds one shared Factory, built once with the arguments 24 and false.
 */
package app.session;

import gesture.Factory;

public abstract class Defaults {
    public static final Factory settings = new Factory(24, false);
}
