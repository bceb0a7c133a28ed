/*
 * Binds each MIDlet instance to a per-thread context and tears that binding down again.
 * Construction calls registerContext, which reuses or creates the calling thread's MidletContext,
 * points it at this object's controller and records it in a weak registry keyed by the MIDlet.
 * destroy looks up the calling thread's context, falling back to the default one. It then hands
 * that context's pending tasks to a background cleanup thread, logs and drops its leftover
 * resources, wakes threads waiting on the shared monitor and removes the registry entry.
 */
package midlet;

import app.render.RenderState;
import bridge.MidletContext;
import bridge.MidletContexts;
import cleanup.CleanupThread;
import cleanup.PendingTasks;
import cleanup.ResourceRegistry;
import core.GameController;
import game.GameMidlet;
import sync.ContextMonitor;
import trace.Trace;
import util.log.Logger;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class MidletBase {
    /**
     * Field initializers run before the constructor body, so this controller already exists when
     * registerContext reads it; the cast means every subclass must be a GameMidlet, or
     * construction throws ClassCastException.
     */
    public final GameController contextHolder = new GameController((GameMidlet) this);

    public MidletBase() {
        registerContext();
    }

    public final void destroy() {
        Logger.write(new RenderState("Start", this, "notifyDestroyed"));
        Logger.write(new RenderState("Start", "MidletBridge", "notifyDestroyed"));
        // Context of the calling thread; when none was set there, the one stored under the default
        // key is used, and if both are absent all cleanup below is skipped.
        MidletContext context = (MidletContext) MidletContexts.current.get();
        if (context == null) {
            context = MidletContexts.contextFor(MidletContexts.defaultKey);
        }
        ContextMonitor monitor = MidletContexts.monitor;
        Trace.log(1, "notifyDestroyed", null);
        Logger.write(new RenderState("Start", monitor, "notifyDestroyed"));
        MidletContexts contexts = MidletContexts.instance;
        Logger.write(new RenderState("Start", contexts, "destroyMIDletContext()"));
        if (context != null) {
            ContextMonitor contextMonitor = MidletContexts.monitor;
            Trace.log(1, "destroyMIDletContext", null);
            // Removing the entry rather than reading it hands these tasks to a cleanup thread only
            // once; an absent or empty map starts no thread.
            Map tasks = (Map) PendingTasks.byContext.remove(context);
            if (tasks != null && tasks.size() != 0) {
                new CleanupThread(tasks).start();
            }
            WeakHashMap resources = ResourceRegistry.byContext;
            Map leftovers = (Map) resources.get(context);
            if (leftovers != null) {
                for (Object leftover : leftovers.keySet()) {
                    if (leftover == null) {
                        continue;
                    }
                    Trace.log(1, "unrecognized Object [" + leftover.getClass().getName() + "]", null);
                }
                resources.remove(context);
            }
            // notifyAll must run while holding the lock, otherwise it throws
            // IllegalMonitorStateException.
            synchronized (contextMonitor.lock) {
                contextMonitor.lock.notifyAll();
            }
            // drop the registration of the first MIDlet bound to this context
            WeakHashMap registered = MidletContexts.contexts;
            if (registered.containsValue(context)) {
                Iterator iterator = registered.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (entry.getValue() == context) {
                        // Returning straight after the removal stops the iterator from advancing
                        // over a map changed behind it, which would throw
                        // ConcurrentModificationException.
                        MidletContexts.contexts.remove(entry.getKey());
                        return;
                    }
                }
            }
        }
    }


    public final void registerContext() {
        ThreadLocal current = MidletContexts.current;
        MidletContext context = (MidletContext) current.get();
        if (context == null) {
            context = new MidletContext();
            current.set(context);
        }
        context.controller = contextHolder;
        StringBuilder builder = new StringBuilder();
        builder.append(" MIDlet: ");
        GameController controller = context.controller;
        builder.append(controller == null ? null : (MidletBase) controller.midlet);
        builder.append(" MIDlet: ");
        GameController controllerForName = context.controller;
        builder.append((controllerForName == null ? null : (MidletBase) controllerForName.midlet).getClass().getName());
        String message = builder.toString();
        MidletContexts contexts;
        Logger.write(new RenderState(message, contexts = MidletContexts.instance, "registerMIDletContext()"));
        WeakHashMap registered = MidletContexts.contexts;
        GameController controllerForKey = context.controller;
        // Keys are weak, so the registry does not keep a MIDlet reachable; registering the same
        // MIDlet again replaces its context.
        registered.put(controllerForKey != null ? (MidletBase) controllerForKey.midlet : null, context);
        builder.delete(0, builder.length());
        String summary = builder.append("MIDletContexts: ").append(registered).toString();
        Logger.write(new RenderState(summary, contexts, "registerMIDletContext()"));
    }
}
