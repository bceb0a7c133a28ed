/*
 * Paces a game thread one frame at a time. Each waitForFrame call first invokes the handler. While
 * the object is suspended on a matching thread, it sleeps in steps until the pause ends; otherwise
 * it sleeps out the rest of the frame threshold. In both cases it then stamps the shared clock.
 * captureThread stores the current thread in renderThread, and setRunning(false) clears
 * gameThread. Both setRunning(false) and onShow wake a waiter with notify.
 */
package app.core;

import app.render.RenderState;

import app.text2.Clock;

import app.timing.Stopwatch;

import callbacks.Callback;

import components.Component;

import core.CommandListener;

import hooks.Hook;

import hooks.Tag;

import logging.Logger;

import text.TextBuilder;

import app.util.Texts;

/**
 * The thread loop to run the game.
 */
public abstract class GameLoop extends Component implements Hook {
	
	public final Stopwatch frameTimer = new Stopwatch(240);

	public final Clock clock;

	public final Tag tag = Tag.INSTANCE;

	public final Callback handler;

	public Thread renderThread;

	public Thread gameThread;

	public int sleepMillis = 0;

	public boolean running;

	public GameLoop() {
		this(null, false);
	}

	/**
	 * initCommands runs inside this constructor, before subclass field initialisers have run. When
	 * no listener is given and checkForNull is true, the missing listener is logged instead.
	 */
	public GameLoop(CommandListener commandListener, boolean checkForNull) {
		super();

		clock = Clock.INSTANCE;
		handler = new Callback(2, this);
		if (commandListener != null) {
			initCommands(commandListener);
		}
		else if (checkForNull) {
			Logger.log(new RenderState("commandListener was null",
					this, "initCommands"));
		}
	}

	@Override
	public final void onShow() {
		try {
			// notify needs the object's monitor, so it sits in this block. handleShow also runs
			// under the same lock.
			synchronized (this) {
				this.notify();
				handleShow();
			}
		}
		catch (Exception e) {
			Logger.log(new RenderState("Exception", this, "showNotify", e));
		}
	}

	public abstract void initCommands(CommandListener commandListener);

	public boolean isPaused() {
		return false;
	}

	public boolean shouldStop() {
		return false;
	}

	public synchronized boolean isRunningThread() {
		// If both thread fields are equal, including both null, the running flag decides.
		// Otherwise the mismatch is logged and false is returned.
		if(gameThread == renderThread) {
			return running;
		}
		TextBuilder builder = new TextBuilder();
		builder.append("Thread: ");
		final Thread game = gameThread;
		if(game != null){
			builder.append(game.toString());
		}
		builder.append(" != ");
		final Thread render = renderThread;
		if(render != null) {
			builder.appendObject(render);
		}
		final String msg = builder.toString();
		Logger.log(new RenderState(msg, this, "isRunning"));
		return false;
	}

	/** waitForFrame under the name the demo canvas uses. */
	public final void runLoop() throws InterruptedException {
		waitForFrame();
	}

	public final void waitForFrame() throws InterruptedException {
		handler.invoke();

		if (isSuspended() && isRunningThread() && !shouldStop()){
			TextBuilder builder = Texts.builder("start pause - game thread sleep: ");
			final long pauseStart = System.currentTimeMillis();
			builder.appendLong(pauseStart);
			final String msg = builder.toString();
			Logger.log(new RenderState(msg, this, "run"));
			// Keep sleeping while suspended
			while (isSuspended() && isRunningThread() && !shouldStop()){
				sleepFrame();
				if (!isPaused()){
					builder.setLength(builder.offset);
					builder.append("end pause - game thread sleep: ");
					final long pauseEnd = System.currentTimeMillis();
					builder.appendLong(pauseEnd);
					final String endMsg = builder.toString();
					Logger.log(new RenderState(endMsg, this, "run"));
					// Stamping the clock before the early return makes the first frame after a
					// pause start at the resume time. The normal frame sleep below is skipped.
					clock.set(System.currentTimeMillis());
					return;
				}
			}
		}
		// Go to sleep till the next frame
		final long elapsed = (System.currentTimeMillis() - frameTimer.startTime);
		final long threshold = frameTimer.threshold;
		if (elapsed <= threshold) {
			Thread.sleep(threshold - elapsed);
		}
		// The next frame starts now: its timers read this time stamp.
		clock.set(System.currentTimeMillis());
	}

	/**
	 * sleepMillis starts at 0, so the suspend loop rechecks at once unless it is set higher.
	 */
	public void sleepFrame() throws InterruptedException {
		Thread.sleep(sleepMillis);
	}

	public void captureThread() {
		this.renderThread = Thread.currentThread();
	}

	@Override
	public void setRunning(boolean isRunning) {
		this.running = isRunning;
		// Stopping nulls gameThread, so isRunningThread later sees a mismatch and returns false.
		// notify wakes one thread waiting on this object.
		if (!isRunning) {
			this.gameThread = null;
			synchronized (this) {
				this.notify();
			}
		}
		TextBuilder builder = Texts.builder("isRunning");
		builder.appendBoolean(this.running);
		final String msg = builder.toString();
		Logger.log(new RenderState(msg, this, "setRunning"));
	}

	@Override
	public void run() {
		captureThread();
	}
}
