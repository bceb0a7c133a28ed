package app.events;

import app.pool.Resource;
import app.pool.Visitor;

import events.EventBus;

/**
 * Game-key event bus. The kind picks the listener call each event is handed to: kind 0 the press
 * (ClickListener.onClick), kind 2 the release (TouchListener.onTouch), and kind 1 the single key
 * hit (KeyListener.onKey).
 */
public class GroupBase extends EventBus {

	public GroupBase(int kind) {
		super(kind);
	}

	@Override
	public void dispatch(Resource event, Visitor listener) {
		switch (kind) {
			case 0:
				((ClickListener) listener).onClick((KeyEvent) event);
				break;
			case 2:
				((TouchListener) listener).onTouch((KeyEvent) event);
				break;
			default:
				((KeyListener) listener).onKey((KeyEvent) event);
		}
	}
}
