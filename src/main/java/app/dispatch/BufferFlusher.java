package app.dispatch;

import app.event.EventQueue;

import app.event.EventPool;

import app.event.PendingEvent;

import app.race.SceneLayer;

import collections.ObjectList;

import events.EventBus;

import scene.entity.RenderableNode;

public final class BufferFlusher extends EventBus {
	public static BufferFlusher instance;

	@Override
	public final void flush(SceneLayer layer) {
		// The nodes that are done (finished projectiles, collected pickups) leave the world first,
		// so a pooled one posted again in the same frame is added back below.
		final ObjectList done = pending;
		for (int i = 0; i < done.size; i++) {
			layer.unregister((RenderableNode) done.elements[i]);
		}
		done.clear();
		final ObjectList buffer = items;
		// The count is read once before the loop, and the buffer is cleared only after every
		// non-null node has been added and its event enqueued.
		final int count = buffer.size;
		EventQueue queue = EventQueue.instance();
		EventPool pool = EventPool.instance;

		for (int i = 0; i < count; i++) {
			RenderableNode node = (RenderableNode) buffer.elements[i];
			if (node != null) {
				layer.addNode(node);
				// Each node added gets one pooled event, with its target set before it is queued.
				PendingEvent event = (PendingEvent) pool.cache.obtain();
				event.target = node;
				queue.enqueue(event);
			}
		}
		buffer.clear();
	}

	public BufferFlusher() {
		super(1);
	}
}
