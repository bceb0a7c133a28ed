package app.trace;

import app.render.RenderState;
import logging.Logger;

/**
 * The shared trace log. Its instance is created (and the creation logged) the first time a
 * reader asks for it.
 */
public final class TraceLog {
	public static final TraceLog INSTANCE = new TraceLog();

	private TraceLog() {
		Logger.log(new RenderState("Start", this, "TraceLog"));
	}
}
