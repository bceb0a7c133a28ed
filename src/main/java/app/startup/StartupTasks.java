/*
 * Builds the shared GameInitializer once, when the class initializes, with task ids 2, 3, 0 and 1
 * at indices 0 to 3.
 */
package app.startup;

public final class StartupTasks {

    public static final GameInitializer initializer;

    static {
        final ResourceLoadTask[] tasks = {
                new ResourceLoadTask(2),
                new ResourceLoadTask(3),
                new ResourceLoadTask(0),
                new ResourceLoadTask(1)
        };

        initializer = new GameInitializer(tasks);
    }
}
