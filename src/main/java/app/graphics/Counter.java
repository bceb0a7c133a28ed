/*
 * A singleton holding one shared Factory built with arguments 9 and false.
 */
package app.graphics;

import gesture.Factory;

public final class Counter
{
    public static final Counter

            INSTANCE

            =

            new Counter()

            ;

    public final Factory lock

            = new Factory ( 9, false )

            ;

}
