/*
 * Handles queued key events in one of three ways, fixed by which constructor ran: each constructor
 * sets mode, listener and target together, and the private handlers cast listener and target back
 * to the types that constructor stored. clearPending picks the handler by mode. In mode 2, each
 * click, touch or key first goes through the superclass handler and is then handled at once
 * through clearPending. Other modes keep the superclass behaviour and act only when clearPending
 * is called later. All handlers synchronize on this instance, so queueing and draining do not
 * interleave.
 */
package app.form2;

import app.demo.GameScreen;
import app.events.KeyEvent;
import app.highscore.HighScoresCanvas;
import app.render.RenderState;
import collections.ObjectList;
import display.Metrics;
import core.ListProcessor;
import logging.Logger;
import input.GameKeyHandler;
import input.Keys;
import view.ViewConfig;
import processor.ProcessorScreen;
import app.race.SceneLayer;

/**
 * Key input whose behaviour depends on {@link #mode}: 0 handles the level cheat keys of a game screen,
 * 1 hands the pending events to a {@link ListProcessor}, 2 changes the level shown on a {@link HighScoresCanvas}.
 */
public final class IntermissionInput extends GameKeyHandler {
    
    
    /**
     * Their types depend on mode, so only the private handler of the matching mode may cast them.
     */
    public final Object listener, target;
    
    public final int mode;
    
    
    /**
     * Mode 1: the processor receives the events, and target is a fixed label that only toString
     * reads.
     */
    public IntermissionInput(ListProcessor game) {
        super(new ObjectList(), -1);
        this.mode = 1;
        this.target = "Intermission Input";
        this.listener = game;
    }
    
    /**
     * Mode 0: Keys.INSTANCE supplies the cheat key codes; processGame casts target to GameScreen,
     * so the screen passed here must be one.
     */
    public IntermissionInput(ProcessorScreen game) {
        super(new ObjectList(), -1);
        this.mode = 0;
        this.listener = Keys.INSTANCE;
        this.target = game;
    }


    /**
     * Mode 2: the canvas is the target whose levelConfig the key ids change.
     */
    public IntermissionInput(HighScoresCanvas game) {
        super(new ObjectList(), -1);
        this.mode = 2;
        this.target = game;
        this.listener = Metrics.DEFAULT;
    }

    
    @Override
    public final void clearPending() {
        // Any mode other than 0 or 1 falls through to the score input; the constructors set only 2
        // there.
        switch (mode) {
        case 0:
            processGame();
            break;
        case 1:
            processList();
            break;
        default:
            updateScoreInput();
        }
    }

    
    @Override
    public void onClick(KeyEvent event) {
        // Only mode 2 reacts to the event at once; the other modes just use the superclass
        // handling.
        switch (mode) {
            case 2:
                processClick(event);
                break;
            default:
                super.onClick(event);
        }
    }
    

    @Override
    public void onTouch(KeyEvent event) {
        switch (mode) {
            case 2:
                processTouch(event);
                break;
            default:
                super.onTouch(event);
        }
    }

    
    @Override
    public void onKey(KeyEvent event) {
        switch (mode) {
        case 2:
            processKey(event);
            break;
        default:
            super.onKey(event);
        }
    }
    
    
    private final synchronized void processList() {
        
        // A failure in the processor is logged and not rethrown; the events list is not cleared in
        // this method.
        try {
            ((ListProcessor)listener).process(events);
        } catch (Exception e) {
            Logger.log(new RenderState("Exception", this, "Update", e));
        }
    }
    
    
    private final synchronized void processGame() {
        
        try {
            GameScreen screen = (GameScreen)target;
            SceneLayer world = screen.screen;
            
            final ObjectList pending = events;
            
            // Only the first cheat key found counts: both branches break, and every event after it
            // is dropped by the clear below.
            for (int i = 0, length = pending.size; i < length; ++i) {
                KeyEvent event = (KeyEvent)pending.items[i];
                
                if (event.keyId == ((Keys)listener).levelDown.code) {
                    ViewConfig config = world.motion;
                    int level = config.level;
                    
                    // The level never drops below 1: level 3 becomes 2, while level 1 stays 1, yet
                    // the log line and reload still happen.
                    if (level > 1)
                        config.level = level - 1;
                    
                    Logger.log(new RenderState("Down Level Cheat: " + (world.motion.level), this, "processGame"));
                    screen.reloadLevel(true);
                    break;
                }
                
                else if (event.keyId == ((Keys)listener).levelUp.code) {
                    ViewConfig config = world.motion;
                    config.increase();
                    
                    Logger.log(new RenderState("Up Level Cheat: " + (world.motion.level), this, "processGame"));
                    screen.reloadLevel(true);
                    break;
                }
            }

            pending.clear();
        } catch (Exception e) {
            Logger.log(new RenderState("Exception", this, "Update", e));
        }
    }
    
    
    private final synchronized void updateScoreInput() {
        
        int i = 0;
        
        final ObjectList events = this.events;
        final int endIndex = events.size;
        
        // Key id 5 raises the level through increase and key id 2 lowers it with the same floor of
        // 1; the canvas repaints once per event, whatever its id.
        for (; i < endIndex; ++i) {
            KeyEvent event = (KeyEvent)events.items[i];
            int modifiers = event.keyId;
            
            if (modifiers == 5) {
                HighScoresCanvas screen = ((HighScoresCanvas)target);
                screen.levelConfig.increase();
            } else if (modifiers == 2) {
                ViewConfig level = ((HighScoresCanvas)target).levelConfig;
                int value = level.level;
                
                if (value > 1)
                    level.level = value - 1;
            }
            
            ((HighScoresCanvas)target).repaint();
        }
        
        // Clearing after the loop ensures each queued event is handled only once.
        events.clear();
    }
    
    
    /**
     * The event is queued by the superclass and drained straight away in the same locked call.
     */
    private final synchronized void processKey(KeyEvent event) {
        super.onKey(event);
        
        clearPending();
    }
    
    
    private final synchronized void processTouch(KeyEvent event) {
        super.onTouch(event);
        
        clearPending();
    }
    
    private final synchronized void processClick(KeyEvent event) {
        super.onClick(event);
        
        clearPending();
    }
    
    @Override
    public String toString() {
        
        // Only mode 1 stores a String in target, so only that mode appends it.
        switch (mode) {
        case 1:
            return super.toString() + " GameInputProcessorInterface: " + (String) this.target;
        default:
            return super.toString();
        }
    }
}
