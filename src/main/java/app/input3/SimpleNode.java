/*
 * Debug node that stores its mode. Mode 1 logs a start entry during construction, and any other
 * mode logs nothing. tick, reset and release have empty bodies.
 */
package app.input3;

import app.render.RenderState;

import logging.Logger;

import core.Debug;

public final class SimpleNode extends Debug {

	public final int mode;

	public SimpleNode(final int mode) {
		this.mode = mode;
		switch(mode) {
			case 1:
				Logger.log(new RenderState("Start", this, "Constructor"));
			break;
		}
	}

	private final void reset() {
	}

	private final void release() {
	}

	@Override
	public final void tick() {
	}
}
