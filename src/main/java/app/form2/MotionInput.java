/*
 * Turns the owner screen's input into triggerAction calls. processInput first lets
 * processMotionInput handle the newest gesture, then scans the queued key events for id 42, clears
 * them, and reports whether anything arrived. The owner is cast to GameScreen in both paths, so it
 * must be one.
 */
package app.form2;

import app.demo.GameScreen;
import app.angle.AngleNormalizer;
import geometry.Bounds;
import app.events.KeyEvent;
import app.render.RenderState;
import app.timing.Stopwatch;
import collections.ObjectList;
import gesture.GestureEvent;
import logging.Logger;
import processor.ProcessorScreen;
import touch.GestureType;

public final class MotionInput extends ListenerInput {
    
    
    
    public final AngleNormalizer zoneBounds = AngleNormalizer.altInstance;
    
    public final Stopwatch motionHistory = new Stopwatch(120);
    
    public Bounds calibration;
    
    
    public MotionInput(ObjectList state, ProcessorScreen owner, Bounds calibration) {
        super(state, owner);
        this.calibration = calibration;
    }
    
    
    @Override
    public final int processInput() {
        
        try {
            int signal = processMotionInput();
            
            final ObjectList events = this.events;
            int input = events.size;
            for (int i = 0; i < input; ++i) {
                KeyEvent event = (KeyEvent)events.items[i];
                
                // Null entries are skipped, and only the first key event with id 42 triggers the
                // action, so a tap and that key together can trigger it twice in one call.
                if (event != null && (event.keyId == 42)) {
                    ((GameScreen)owner).triggerAction();
                    break;
                }
            }
            
            // Only the clear is locked; the scan above reads the list without the lock.
            synchronized (this) {
                
                this.events.clear();
            }
            
            // Example: no key events and no gestures gives signal -1 and input 0, so -1; a single
            // gesture and no keys gives signal 0, so 1.
            return (input > 0 || signal >= 0) ? 1 : -1;
            
        } catch (Exception e) {
            
            // After an exception the result is -1, and events queued before the failure stay in
            // the list if the clear was not reached.
            Logger.log(new RenderState("Exception", this, "processInput", e));
        }
        
        return -1;
    }

    
    /**
     * Handles only the most recent gesture: a tap inside the calibration bounds (widened by 20 on the right)
     * triggers the action at most once per stopwatch period. All pending gestures are then dropped.
     * 
     * @return the index of the handled gesture, or -1 if there was none
     */
    public final int processMotionInput() {
        final ObjectList gestures = this.gestures;
        // An empty list gives -1, which is returned unchanged.
        int last = gestures.size - 1;
        
        if (last >= 0) {
            
            GestureEvent event = (GestureEvent)gestures.items[last];
            
            if (event == null) {
                
                Logger.log(new RenderState("Exception: Bug", this, "processMotionInput"));
                
            } else if (event.motion == GestureType.TAP.code) {
                
                Bounds location = event.current;
                
                Bounds current = calibration.min;
                
                int x0 = current.getX();
                int y0 = current.getY();
                // The test is strict and the right edge is widened by 20: with min x 100 and right
                // 200, x from 101 to 219 is accepted.
                int x1 = calibration.getRight() + 20;
                int y1 = calibration.getBottom();
                
                int x  = location.getX();
                int y  = location.getY();
                
                // pollExpired is reached only when the tap lies inside the area, because && stops
                // at the first false test.
                if (x < x1 && y < y1 && x > x0 && y > y0 && motionHistory.pollExpired())
                    ((GameScreen)owner).triggerAction();
                    
            }
        }
        
        // Gestures that are null, are not taps, or are older than the last one are dropped too.
        gestures.clear();
        
        return last;
    }
}
