/*
 * A single shared GameState whose hooks move the screen's input handlers into and out of the
 * dispatchers. Its other hooks set focus and transitions from the screen's keys, open the
 * high-score name entry scene, and drive the frame loop. buildGame adds each handler in
 * screen.objectList to the Dispatcher listeners and to the KeyDispatcher and TouchDispatcher lists
 * of its group. removeAllGameKeyInputListeners removes the same handlers from screen.ingameInput.
 * enter, prepareTransition and runLoop hand a ScreenLoad to TaskRunner when the app state is in
 * the device's primary set; runLoop otherwise runs the frame loop on the calling thread.
 */
package app.form2;

import app.state.App;
import app.Sampler;
import tasks.TaskRunner;
import app.demo.GameScreen;
import app.events.Dispatcher;
import app.events.KeyDispatcher;
import app.events.TouchDispatcher;
import app.highscore.HighScoreNameEntryCanvas;
import app.render.RenderState;
import app.text2.Clock;
import focus.Focus;
import logging.Logger;
import app.logging.Debug;
import input.GameKeyHandler;
import app.device.Device;
import scenes.SceneType;
import score.ScoreEntry;
import screens.Transition;
import app.race.SceneLayer;
import app.license.LicenseInfo;

/**
 * <p>
 * Screen state that registers the player's game inputs with the input dispatchers, removes them again and runs
 * the game loop.
 * </p>
 *
 */
public final class PlayerInputState extends GameState {

    public static final PlayerInputState INSTANCE = new PlayerInputState();

    @Override
    public final void enter(GameScreen screen) {
        
        // enter schedules a ScreenLoad with 0 and prepareTransition one with 1, both only when the
        // current state is in the primary set.
        if (Device.INSTANCE.primary.contains(App.context.state)) {
            TaskRunner.INSTANCE.next = new ScreenLoad(screen, 0);
            TaskRunner.INSTANCE.start();
        }
    }


    @Override
    public final void buildGame(GameScreen screen) {
        Debug.debug("Enabling PlayerGameInputs: " + screen.objectList.size, screen, "buildGame");
        
        // Handlers are visited from last to first; input.group indexes both dispatcher group
        // arrays, so it must be a valid index in each.
        for (int i = screen.objectList.size - 1; i >= 0; i--) {
            GameKeyHandler input = (GameKeyHandler) screen.objectList.get(i);
            Debug.debug("Enabling PlayerGameInput: " + input.toString(), screen, "buildGame");
            input.removeReleased();
            
            Dispatcher dispatcher = Dispatcher.INSTANCE;
            Logger.log(new RenderState(input.toString(), dispatcher, "addListener"));
            dispatcher.listeners.add(input);
            KeyDispatcher.groups[input.group].add(input);
            TouchDispatcher.groups[input.group].add(input);
        }
    }
    
    @Override
    public final void load(GameScreen screen) {
    }

    @Override
    public final void finish(GameScreen screen) {
        
        // Focus is kept only for the primary or secondary layout; any other layout gets
        // Focus.NONE.
        screen.focus = ((screen.layout != GameScreen.PRIMARY_LAYOUT) && (screen.layout != GameScreen.SECONDARY_LAYOUT))
            ? Focus.NONE : screen.defaultFocus;
    }
    
    @Override
    public final void update(GameScreen screen) {

        // Example: if checkTransition recorded transitionLevel 3 and the level is now 4, the
        // transition goes back to IDLE; at level 5 it stays.
        if (Device.INSTANCE.secondary.contains(screen.keys.key)
                && screen.screen.motion.level - screen.transitionLevel == 1)
            screen.transition = Transition.IDLE;
    }
    
    @Override
    public final void checkTransition(GameScreen screen) {

        // When the key is in the secondary set, the level is recorded as well, for update to
        // compare; when the name is, only the transition is set; otherwise it is IDLE.
        if (Device.INSTANCE.secondary.contains(screen.keys.key)) {
            screen.transition = screen.nextTransition;
            screen.transitionLevel = screen.screen.motion.level;

        } else if (Device.INSTANCE.secondary.contains(screen.keys.name))
            screen.transition = screen.nextTransition;
        else {
            Device.INSTANCE.secondary.contains(screen.keys.alternate);
            screen.transition = Transition.IDLE;
        }
    }
    
    @Override
    public final void showHighScore(LicenseInfo licenseInfo, GameScreen screen, String name, long playerScore) {
        // The new canvas reuses the scene's motion config and its start and end, and is shown
        // under the high-score scene id.
        ScoreEntry entry = screen.createScoreEntry(playerScore);
        SceneLayer world = screen.screen;
        
        HighScoreNameEntryCanvas highScores = new HighScoreNameEntryCanvas(screen.scoreTable,
            screen.listProcessor, licenseInfo, world.motion,
            screen.sceneManager, name, entry, world.start, world.end);
        
        screen.sceneManager.show(SceneType.HIGH_SCORES.id, highScores);
    }
    
    @Override
    public final void removeAllGameKeyInputListeners(GameScreen screen) {
        
        Logger.log(new RenderState("Remove PlayerInput Listeners", screen, "removeAllGameKeyInputListeners"));
        
        // Same last-to-first order as buildGame; each handler is removed from screen.ingameInput
        // and then has removeReleased called.
        for (int i = screen.objectList.size - 1; i >= 0; i--) {
            GameKeyHandler input = (GameKeyHandler) screen.objectList.get(i);
            screen.ingameInput.remove(input);
            input.removeReleased();
        }
    }
    
    @Override
    public final void prepareTransition(GameScreen screen) {
        
        if (Device.INSTANCE.primary.contains(App.context.state)) {
            TaskRunner.INSTANCE.next = new ScreenLoad(screen, 1);
            TaskRunner.INSTANCE.start();
        }
    }
    
    @Override
    public final void runLoop(GameScreen screen) throws InterruptedException {

        // If state or mode is in the primary set, the work goes to TaskRunner and the method
        // returns, skipping gameLoop and finishRun.
        if (Device.INSTANCE.primary.contains(App.context.state)
                || Device.INSTANCE.primary.contains(App.context.mode)) {
            
            if (Device.INSTANCE.primary.contains(App.context.state)) {
                
                Logger.log(new RenderState(App.context.state.name, screen, "run"));
            }
            
            if (Device.INSTANCE.primary.contains(App.context.mode)) {
                
                Logger.log(new RenderState(App.context.mode.name, screen, "run"));
            }
            
            TaskRunner.INSTANCE.next = new ScreenLoad(screen, 1);
            TaskRunner.INSTANCE.start();
            Sampler.INSTANCE.start();
            return;
        }
        
        // The loop runs on the calling thread here, and the sampler starts only when the default
        // state is in the primary set.
        if (Device.INSTANCE.primary.contains(App.context.defaultState)) {
            
            Logger.log(new RenderState(App.context.defaultState.name, screen, "run"));
            
            Sampler.INSTANCE.start();
            
        } else {
            
            Logger.log(new RenderState("this thread", screen, "run"));
        }
        
        gameLoop(screen);
        
        // Reached only after isRunning turns false and gameLoop returns.
        screen.finishRun();
    }
    
    private void gameLoop(GameScreen screen) throws InterruptedException {

        while (screen.isRunning()) {
            
            // One timestamp per frame goes to both Clock and the stopwatch before processFrame, so
            // the two read the same time.
            screen.stopwatch.lastTimestamp = Clock.INSTANCE.now = System.currentTimeMillis();
            screen.processFrame();
            screen.repaint();
        }
    }
}
