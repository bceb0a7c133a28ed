package core;

import logging.Logger;

/**
 * Takes a measurement each time it is asked to report, for example once per drawn frame.
 */
public abstract class Profiler {
    public abstract void report(Logger log);
}
