package app.form2;

import app.demo.GameScreen;
import app.render.RenderState;
import logging.Logger;
import level.Dialog;
import processor.ProcessorScreen;
import screens.Transition;
import app.license.LicenseInfo;

/**
 * <p>
 * Base screen state. Its hooks do nothing except {@link #reset}, {@link #checkTransition} and {@link #runLoop};
 * subclasses override the hooks they need.
 * </p>
 *
 */
public class GameState {
    
    
    /**
     * Default game state
     * 
     */
    public static final GameState DEFAULT = new GameState();
    
    /**
     * Alternate game state
     * 
     */
    public static final GameState ALTERNATE = new GameState();
    
    
    
    public GameState() { }
    
    
    /**
     * @param screen the game application
     */
    public void buildGame(GameScreen screen) { }
    
    
    /**
     * @param screen the game application
     */
    public void enter(GameScreen screen) { }
    
    
    /**
     * @param screen the game application
     */
    public void process(ProcessorScreen screen) { }
    
    
    /**
     * No-op by default; states that register listeners override it.
     */
    public void removeAllGameKeyInputListeners(GameScreen screen) { }
    
    
    /**
     * @param screen the game application
     */
    public void reset(GameScreen screen) {
        // Subclasses that override reset without calling super keep their pending transition.
        screen.pendingTransition = Transition.IDLE;
    }
    
    
    /**
     * @param screen the game application
     */
    public void load(GameScreen screen) { }
    
    
    /**
     * @param screen the game application
     */
    public void finish(GameScreen screen) { }
    
    
    /**
     * @param screen the game application
     */
    public void update(GameScreen screen) { }
    
    
    /**
     * @param screen the game application
     */
    public void checkTransition(GameScreen screen) {
        // States that do not override this never leave IDLE.
        screen.transition = Transition.IDLE;
    }
    
    public void showHighScore(LicenseInfo licenseInfo, GameScreen screen, String name, long playerScore) { }

    
    /**
     * @param screen the game screen
     */
    public void pause(GameScreen screen) { }
    
    
    /**
     * @param screen the game screen
     */
    public void resume(GameScreen screen) { }


    /**
     * @param screen the game screen
     */
    public void prepareTransition(GameScreen screen) { }

    
    public void onTick(GameScreen screen) { }
    
    /**
     * The base loop only logs and returns; Dialog.INSTANCE.current must be non-null here.
     */
    public void runLoop(GameScreen screen) throws InterruptedException {
        
        Logger.log(new RenderState(Dialog.INSTANCE.current.text, this, "run"));
    }
    
    public void draw(GameScreen screen) { };


}
