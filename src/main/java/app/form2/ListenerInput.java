/*
 * Key handler that also collects gestures for a subclass to drain, holding the component that owns
 * it; processInput here returns -1, meaning no input.
 */
package app.form2;

import collections.ObjectList;
import components.Component;
import gesture.GestureEvent;
import gesture.GestureListener;
import input.GameKeyHandler;

public abstract class ListenerInput extends GameKeyHandler 
    implements GestureListener {
    
    
    
    public final ObjectList gestures = new ObjectList();
    
    public final Component owner;
    
    
    public ListenerInput(ObjectList state, Component owner) {
        super(state, -1);
        this.owner = owner;
    }

    public int processInput() {
        return -1;
    }
    
    @Override
    public void onGesture(final GestureEvent gesture) {
        gestures.add(gesture);
    }
}
