/*
 * Runs the demo screen: a menu form drawn over a background game that plays itself on its own
 * thread, while the display cycles through phases 0, 1 and 2. The constructor sets frame timing
 * and starts loading. run() on the demo thread then builds the menu and title sprite and loops
 * updateFrame() and runLoop(), either handing over to the Engine or, on one path, ending in
 * endDemo(). updateFrame() shows a loading scene and runs busyFlag on a new thread when there is
 * no game yet, restarts a playing game on a new random level in phase 0, and advances the phase
 * whenever phaseTimer expires while the game runs. busyFlag is the lock and flag shared with that
 * loading thread, and backgroundGameThread is the thread stopGameThread() joins. Key codes are
 * mapped to game keys and dispatched, and menuInput is added to and removed from the listener
 * registries as the screen opens and closes.
 */
package app.demo;

import java.util.Hashtable;

import animation.FrameCounter;
import boot.Bootstrap;
import canvas.BotStats;
import app.core.Flags;
import app.core.GameLoop;
import collections.CircularIndex;
import collections.ObjectList;
import graphics.color.Color;
import graphics.color.ColorSingleton;
import color.ColorTarget;
import graphics.color.Colors;
import commands.MenuCommands;
import config.ConfigHolder;
import config.Range;
import app.pool.Resource;
import display.Metrics;
import app.drawing.ShapeDrawer;
import effects.Effects;
import app.state.App;
import app.state.AppState;
import engine.Dispatch;
import app.engine.Engine;
import app.events.Dispatcher;
import events.EventHub;
import app.events.KeyEvent;
import app.events.KeyTable;
import events.ListenerRegistry;
import features.Access;
import features.FeatureSet;
import features.InputOptions;
import features.LaunchOptions;
import features.LoadFeatures;
import app.form.BaseForm;
import app.form.FormDefaults;
import app.form.FormType;
import app.form.FormTypes;
import app.form.FormDrawable;
import app.graphics2.Activity2;
import app.form2.BaseState;
import app.form2.BusyFlagRunner;
import game.FormCommands;
import processor.ProcessorScreen;
import game.GameStates;
import game.KeyInput;
import app.form2.ListenerInput;
import game.Listeners;
import app.form2.PersistentState;
import app.form2.ResourceHolder;
import app.form2.ScrollSelectionForm;
import game.TickTask;
import app.form2.WorkerTask;
import gesture.GestureDispatcher;
import app.logging.Debug;
import logging.Logger;
import app.handler.HandlerDispatcher;
import app.handler.HandlerEvent;
import app.handler.HandlerListener;
import handlers.StartupHandlers;
import input.Event;
import input.GameKey;
import input.InputMappingProvider;
import input.Keys;
import geometry.Bounds;
import app.geo.Geo;
import app.screen.Viewport;
import layout.Sync;
import app.license.LicenseInfo;
import loading.LoadListener;
import loading.LoadRunner;
import logging.Reporter;
import menu.EmptySlot;
import menu.Loader;
import menu.MoveQueue;
import menu.Selector;
import menu.Slot;
import menu.ViewCommands;
import app.scene2.AbstractMover;
import backdrop.Backdrop;
import backdrop.Backdrops;
import platform.Platform;
import progress.WakeLock;
import progress.WakeLocks;
import race.SceneGroup;
import app.race.SceneLayer;
import random.Rng;
import app.render.RenderState;
import sprite.Sprite;
import sprite.SpriteFactory;
import app.image.ImageLoader;
import app.util.Texts;
import scene.HudDefaults;
import scene.NullOverlay;
import scene.Overlay;
import screens.ScreenBase;
import sound.ActivityTable;
import sound.Music;
import sound.Sound;
import startup.GroupSet;
import startup.Groups;
import startup.StartupTask;
import tasks.TaskQueue;
import text.TextMetrics;
import threads.Runnables;
import threads.Tag;
import app.timing.IntegerCache;
import app.timing.Stopwatch;
import core.GameController;
import core.Command;
import core.CommandListener;
import ui.Notice;
import keymap.KeyMapping;
import text.TextBuilder;
import view.Mode;
import view.ModeTable;
import view.ViewConfig;
import ui.widget.ProgressBar;
import app.label.TextLabel;

/**
 * Implements PersistentState only by logging, KeyInput by forwarding mapped keys to event
 * dispatchers, and HandlerListener by laying the menu out again on display events.
 */
public final class DemoCanvas extends GameLoop implements PersistentState, KeyInput, HandlerListener {

    public final LicenseInfo context;
    /**
     * Built by initMenu() and null until then, which onHandlerEvent checks for.
     */
    public BaseForm menuScreen;
    public final Colors colors;
    public final Metrics displayInfo;
    public Sprite currentSprite;
    public Sprite titleSprite;

    public final Overlay hud;
    public final Flags flags;
    public final Effects effects;
    public final Overlay idleState;
    /**
     * NullOverlay until initTitleSprite() wraps the menu form in a MenuOverlay; refreshed on every
     * phase change.
     */
    public Overlay overlay;
    /**
     * Backdrop painted behind everything unless the background game runs; starts as a black
     * placeholder, and updateFrame() replaces it with a SceneGroup holding the loading wake lock.
     */
    public ScreenBase activeScene;
    public ScreenBase mainState;
    /**
     * Layer for the current phase: idleState in phase 0 and selector in phase 2, while phase 1
     * keeps whatever phase 0 set.
     */
    public ScreenBase activeState;
    public final MoveQueue moveQueue;
    public final Selector selector;

    /**
     * GameStates.NO_GAME marks "no game yet" until startNewDemo() assigns a GameScreen; several
     * methods compare against it by identity.
     */
    public ProcessorScreen game;

    public final KeyMapping keyMap;
    public final KeyTable keyTable;

    /**
     * Run first on every frame; starts as BaseState.IDLE_TICK.
     */
    public TickTask tickTask;

    /**
     * Set by startGameThread() and joined by stopGameThread(); null before the first start.
     */
    public Thread backgroundGameThread;
    public final Loader loader;

    /**
     * Display phase 0, 1 or 2; only updateFrame() changes it, and applyState() applies it.
     */
    public int phase;
    public final boolean demoKeysEnabled;
    /**
     * Built with 6000 and polled each frame; when it has expired while the game runs, the phase
     * moves on.
     */
    public final Stopwatch phaseTimer;

    /**
     * Listeners.NONE until initMenu() builds a ScrollSelectionForm; the same object is passed to
     * both add and remove, so replace it only after close().
     */
    public ListenerInput menuInput;
    public final BotStats botStats;
    public final Event keyEventLog;
    /**
     * Compared by identity with keyMap.find results; a match means the key code has no game key.
     */
    public final GameKey unmappedKey;
    /**
     * Lock and flag for the background loading thread; running is read inside synchronized
     * (busyFlag) blocks.
     */
    public final BusyFlagRunner busyFlag;
    /**
     * Starts at 172 for the constructor's frame timing, then is replaced at the end of the
     * constructor by a value from the config range, which startGameThread() applies once.
     */
    public int baseSpeed;

    {
        colors = Colors.INSTANCE;
        displayInfo = Metrics.INSTANCE;
        effects = Effects.INSTANCE;
        keyEventLog = Event.INSTANCE;
        idleState = Overlay.NONE;
        overlay = NullOverlay.INSTANCE;
        titleSprite = currentSprite = FrameCounter.NONE;
        flags = Flags.INSTANCE;
        game = GameStates.NO_GAME;
        moveQueue = new MoveQueue();
        selector = new Selector();
        activeState = idleState;
        phase = 0;
        phaseTimer = new Stopwatch(6000);
        menuInput = Listeners.NONE;
        baseSpeed = 172;
        keyMap = InputMappingProvider.INSTANCE.getMapping().keyMap;
        tickTask = BaseState.IDLE_TICK;
        demoKeysEnabled = Access.base.gate.isEnabled(InputOptions.INSTANCE.demoKeys);
        unmappedKey = Keys.INSTANCE.none;
        keyTable = KeyTable.INSTANCE;
        botStats = BotStats.INSTANCE;
    }

    @Override
    public final int getIndex() {
        return 0;
    }

    /**
     * Order matters: frame timing takes the initial baseSpeed, loading is started, and baseSpeed
     * is recomputed only at the end. Throws if the loading group is active but neither loading
     * feature is enabled.
     */
    public DemoCanvas(final LicenseInfo context, final CommandListener listener, final boolean recordStore) throws Exception {
        super(listener, true);
        final DemoLoader demoLoader = new DemoLoader(context);
        final Backdrop placeholder = Backdrops.create(colors.black, true);
        final LoadListener loadListener = new LoadListener();

        this.context = context;
        // With baseSpeed 172 this gives threshold 172 and sleepMillis 516.
        frameTimer.threshold = baseSpeed;
        sleepMillis = baseSpeed * 3;

        final LoadFeatures loadFeatures = LoadFeatures.INSTANCE;
        final GroupSet groups = Groups.ACTIVE;
        // Loading is started and a task queued only when the loading group is active.
        if (groups.contains(loadFeatures.group)) {
            final LoadRunner loadRunner = LoadListener.DEFAULT;
            final Bootstrap bootstrap = Bootstrap.INSTANCE;
            final StartupTask task = bootstrap.task;
            if (Access.base.gate.isEnabled(loadFeatures.bootstrapLoading)) {
                bootstrap.start(context, this, loadListener);
            } else {
                if (!Access.base.gate.isEnabled(loadFeatures.startupLoading)) {
                    throw new Exception("No Loading Feature Available");
                }
                // Startup-handler path: the runner starts with the handler's loader, and the
                // bootstrap task is given that handler and its loader before being queued.
                final StartupHandlers handlers = StartupHandlers.INSTANCE;
                loadRunner.start(context, handlers.handler.loader);
                task.loader = (task.handler = handlers.handler).loader;
            }
            // Queued on both loading paths.
            TaskQueue.INSTANCE.add(task);
        }
        // waits until no other thread holds the shared lock
        synchronized (Sync.LOCK) {
        }

        hud = HudDefaults.NONE;
        loader = demoLoader;
        mainState = placeholder;
        activeScene = placeholder;
        if (recordStore) {
            addCommand(MenuCommands.INSTANCE.START);
        }
        if (groups.contains(LaunchOptions.INSTANCE.launcher)) {
            Activity2.activate(ActivityTable.LAUNCHER);
        }

        busyFlag = new BusyFlagRunner(this);
        // Registers for display events handled by onHandlerEvent(); endDemo() removes it.
        HandlerDispatcher.INSTANCE.add(this);
        final Range range = ConfigHolder.INSTANCE.range;
        // Half of the range span times 57: low 2 and high 6 give 4 * 57 = 228, shifted right once
        // to 114.
        baseSpeed = (range.high - range.low) * 57 >> 1;
    }

    /**
     * Resets state, then adds commands in menu order. With the root option the list is fixed;
     * otherwise OPTIONS, CONTROLS and back are added only on devices without a keypad, and
     * SETTINGS is appended last. Storing listener in screen is what the cast in updateFrame()
     * relies on.
     */
    @Override
    public final void initCommands(final CommandListener listener) {
        resetState();
        final Access access = Access.base;
        final MenuCommands commands = MenuCommands.INSTANCE;
        final Command back = FormCommands.BACK;
        Command[] cmds;
        if (access.options.contains(FeatureSet.INSTANCE.root)) {
            cmds = new Command[]{
                    commands.PLAY,
                    ViewCommands.INSTANCE.home,
                    back,
                    commands.EXIT
            };
        } else {
            final ObjectList array = new ObjectList();

            array.add(commands.PLAY);
            array.add(ViewCommands.INSTANCE.home);

            // A failing platform lookup is swallowed, which leaves out the three touch commands
            // but keeps EXIT.
            try {
                // touch devices get extra commands
                if (!Platform.INSTANCE.current().hasKeypad()) {
                    array.add(commands.OPTIONS);
                    array.add(commands.CONTROLS);
                    array.add(back);
                }
            } catch (Exception ignored) {
            }

            array.add(commands.EXIT);
            cmds = (Command[]) array.toArray(new Command[array.size]);
        }
        for (Command c : cmds) {
            addCommand(c);
        }
        final MenuCommands menuCommands = MenuCommands.INSTANCE;
        if (!Access.base.options.contains(FeatureSet.INSTANCE.root)) {
            addCommand(menuCommands.SETTINGS);
        }
        this.commandListener = listener;
        this.screen = listener;
    }

    /**
     * Builds the menu form from the cache's candidates, lays it out, wraps it in a
     * scroll-selection input and registers that input. Must run before initTitleSprite(), which
     * wraps menuScreen.
     */
    public final void initMenu() {
        // Detaches the current listener before menuInput may be replaced, so the old one does not
        // stay registered.
        close();
        final GameController cache = ResourceHolder.INSTANCE.cache;
        final ShapeDrawer[] candidates = cache.collectCandidates(stack, colors.black, colors.white);
        final FormTypes formTypes = FormTypes.INSTANCE;
        final FormType type = formTypes.currentType();
        final Metrics metrics = Metrics.INSTANCE;
        final Bounds bounds = Geo.boundsOf(30, 10);
        // The viewport is a 30 by 10 box placed 30 left of and 35 above the display anchor, so an
        // anchor of (120, 160) gives (90, 125).
        final int x = metrics.anchor[0] - 30;
        final int y = metrics.anchor[1] - 35;
        final Viewport viewport = new Viewport(bounds, x, y);

        final TextBuilder builder = new TextBuilder();
        builder.append("Start: ");
        builder.append(displayInfo.toString());
        Debug.print(builder.toString(), this, "initMenu");
        menuScreen = Activity2.createForm(candidates, viewport, type, 15, true, colors.black, colors.white);

        // lay the form out again with a freshly computed position
        final FormType layoutType = formTypes.currentType();
        final Bounds layoutBounds = Geo.boundsOf(30, 10);
        final int layoutX = metrics.anchor[0] - 30;
        final int layoutY = metrics.anchor[1] - 35;
        final Viewport layoutViewport = new Viewport(layoutBounds, layoutX, layoutY);
        menuScreen.applyLayout(layoutViewport, layoutType);

        // With the default form, menuInput keeps its previous value, and attachListeners()
        // registers that one again.
        if (menuScreen != FormDefaults.DEFAULT_FORM) {
            menuInput = new ScrollSelectionForm(new ObjectList(), this, menuScreen);
        }
        attachListeners();
    }

    /**
     * Needs menuScreen from initMenu(). Loads the title sprite with no frame delay and registers
     * it and the selector with the color singleton; the cast to ColorTarget throws
     * ClassCastException if the sprite is not one.
     */
    public final void initTitleSprite() {
        overlay = new MenuOverlay(new FormDrawable(menuScreen));
        final SpriteFactory spriteFactory = (SpriteFactory) ImageLoader.INSTANCE.load("/title_sprite_100_by_100.png");
        final Sprite sprite = spriteFactory.create();
        sprite.setDelay(0);
        titleSprite = sprite;
        final ColorSingleton singleton = ColorSingleton.getInstance();
        singleton.add((ColorTarget) titleSprite);
        singleton.add(selector);
    }

    @Override
    public final void paint(final Logger g) {
        // Drawn back to front, so the overlay and the hud end up on top. A running demo race is
        // the scene behind the menu (paintOverlay), so the backdrop is left out then.
        if (!isGameRunning()) {
            activeScene.paint(g);
        }
        currentSprite.paint(g, 0, 0);
        activeState.paint(g);
        overlay.paint(g);
        hud.paint(g);
    }

    @Override
    public final void paintOverlay(final Logger g) {
        // The demo race is the scene behind the menu.
        game.paintOverlay(g);
        activeScene.paintOverlay(g);
        currentSprite.paint(0, 0, 0, g);
    }

    /**
     * True only when the loading thread is not running and the current game has started; reading
     * busyFlag under its own lock makes the loading thread's write visible here.
     */
    public final boolean isGameRunning() {
        boolean isRunning;
        synchronized (busyFlag) {
            isRunning = busyFlag.running;
        }
        return !isRunning && game.started;
    }

    /**
     * Called once per frame from run(). Normally handles input, sound, hud and the phase-0 game
     * handling; when phaseTimer has expired while the game runs, it instead advances the phase and
     * applies it.
     */
    public final void updateFrame() throws InterruptedException {
        tickTask.run();

        // The title animation advances only while the game runs and until it reports done; this
        // inlines the check from isGameRunning().
        if (!titleSprite.isDone()) {
            boolean isRunning;
            synchronized (busyFlag) {
                isRunning = busyFlag.running;
            }
            if (!isRunning && game.started) {
                titleSprite.advance();
            }
        }

        final Stopwatch timer = phaseTimer;
        // The current phase is kept if the timer has not expired or if no game is running yet.
        if (!timer.pollExpired() || !isGameRunning()) {
            menuInput.processInput();
            final ProcessorScreen current = game;
            // music is only refreshed when the sound did not refresh
            if ((!current.started || current.info.name == "No Background Game") && !Sound.INSTANCE.refresh()) {
                Music.INSTANCE.refresh();
            }
            hud.refresh();

            if (phase == 0) {
                // Without title frames the timer is restarted, which holds phase 0 until the
                // sprite has frames.
                if (titleSprite.getFrameCount() < 1) {
                    timer.restart();
                }

                // Throws ClassCastException unless the screen set in initCommands is a CommandListener.
                final CommandListener owner = (CommandListener) screen;
                // A playing game is restarted on a new level: stop and join its thread, set the
                // level, deactivate it and start a new thread. If nextInt(9) gives 0 to 8, track
                // is 1 to 9.
                if (this.game != GameStates.NO_GAME && this.game.isPlaying()) {
                    stopGameThread();

                    final Rng rng = Rng.INSTANCE;
                    final int randomIndex = Math.abs(rng.nextInt(9));
                    int track = randomIndex + 1;// + 1 because we never want 0
                    this.game.mover.motion.setLevel(track);
                    this.game.setActive(false);
                    startGameThread();
                } else if (this.game == GameStates.NO_GAME) {
                    if (!busyFlag.isRunning()) {
                        final WakeLock wakeLock = WakeLocks.DEFAULT;
                        Logger.log(new RenderState("Start", wakeLock, "startBackground"));
                        wakeLock.waiting = false;
                        wakeLock.reset();
                        final int value = TextMetrics.INSTANCE.lineHeight + 2;
                        final ProgressBar progressBar = wakeLock.progressBar;
                        progressBar.setProgress(value);
                        ((TextLabel) progressBar.label).setText("Background AI Game Loading...");
                        wakeLock.current = wakeLock.initial;
                        wakeLock.show();

                        // Wake lock first, then the previous mainState; activeScene and mainState
                        // both end up pointing to the group.
                        final ScreenBase[] scenes = new ScreenBase[]{wakeLock, mainState};
                        activeScene = mainState = new SceneGroup(1, scenes);
                        // Set before the thread starts, so the next frame does not start a second
                        // loader.
                        busyFlag.setRunning(true);
                        Runnables.INSTANCE.newThread(busyFlag).start();
                    }
                }
            }
        } else {
            // phase 2 needs a selectable slot, otherwise the cycle starts over at 0
            int nextPhase = 0;
            // Phase cycle: 0 goes to 1, 1 goes to 2 only when a slot gets selected, and 2 goes
            // back to 0 because candidate 3 exceeds 2.
            final int candidate = phase + 1;
            if (candidate <= 2) {
                if (candidate == 2) {
                    final MoveQueue moveQueue = this.moveQueue;
                    boolean hasClasses = false;
                    // Checks whether any slot has a positive entry count; the loop has no early
                    // exit.
                    if (((Slot[]) moveQueue.slots).length >= 1) {
                        for (int i = ((Slot[]) moveQueue.slots).length - 1; i >= 0; i--) {
                            if (((Slot[]) moveQueue.slots)[i].entry.count > 0) {
                                hasClasses = true;
                            }
                        }
                    }
                    if (hasClasses) {
                        // Moves the cursor past slots with no entries and past the slot picked
                        // last time, stopping after slots.length steps. Example, if next() steps
                        // one slot forward: counts 0, 2, 1, cursor 0, lastPicked 1 skips slot 0
                        // (empty) and slot 1 (last picked) and stops at slot 2, which becomes
                        // lastPicked.
                        final CircularIndex cursor = moveQueue.cursor;
                        Slot selected = ((Slot[]) moveQueue.slots)[cursor.index];
                        for (int maxAttempts = 0; ((selected.entry.count < 1) || (moveQueue.lastPicked == cursor.index)) && maxAttempts < ((Slot[]) moveQueue.slots).length; maxAttempts++) {
                            cursor.next();
                            selected = ((Slot[]) moveQueue.slots)[cursor.index];
                        }
                        moveQueue.lastPicked = cursor.index;
                        // An EmptySlot result leaves nextPhase at 0, so the cycle starts over
                        // instead of showing the selector.
                        if (selected != EmptySlot.INSTANCE) {
                            selector.target = selected;
                            nextPhase = candidate;
                        }
                    }
                } else {
                    nextPhase = candidate;
                }
            }

            phase = nextPhase;
            // Applied right after the change, so overlay, sprite and active layer match the new
            // phase.
            applyState();
        }
    }

    /**
     * Logs the phase, refreshes the overlay and switches layers: phase 0 shows idleState and the
     * title sprite, starting the sprite if the game runs; phase 1 hides the sprite; phase 2 shows
     * the selector. Any other value only logs and refreshes.
     */
    public final void applyState() {
        final int current = phase;
        // Falls back to a new Integer when the cache has none for this value.
        final Integer cached = IntegerCache.INSTANCE.valueOf(current);
        Debug.print((cached == null ? new Integer(current) : cached).toString(), this, "setState");
        overlay.refresh();

        if (phase == 0) {
            activeState = idleState;
            currentSprite = titleSprite;
            {
                boolean isRunning;
                synchronized (busyFlag) {
                    isRunning = busyFlag.running;
                }
                if (!isRunning && game.started) {
                    titleSprite.start();
                }
            }
        } else if (phase == 1) {
            currentSprite = FrameCounter.NONE;
        } else if (phase == 2) {
            activeState = selector;
        }
    }

    /**
     * Body of the demo thread. With the loading option it loops frames until a started game
     * exists, then hands a WorkerTask to the Engine. Without the loading or root option it loops
     * while this is the running thread and then ends the demo; otherwise it hands a WorkerTask to
     * the Engine. Exceptions are logged and end the method.
     */
    @Override
    public final void run() {
        Logger.log(new RenderState("Start Runnable", this, "run"));
        try {
            final WakeLock wakeLock = WakeLocks.DEFAULT;
            final Access variant = Access.base;
            final FeatureSet featureSet = FeatureSet.INSTANCE;
            final App appStates = App.INSTANCE;
            wakeLock.startThread(50, "Demo Thread");
            captureThread();
            // The demo loop runs on this thread: isRunningThread holds while the two match.
            gameThread = renderThread;
            setRunning(true);
            if (variant.gate.isEnabled(LoadFeatures.INSTANCE.startupLoading)) {
                wakeLock.prepare();
            } else {
                wakeLock.startThread(50, "Demo Thread Running");
            }

            // This order is needed: initTitleSprite() wraps menuScreen from initMenu(), and
            // applyState() shows titleSprite.
            initMenu();
            initTitleSprite();
            applyState();

            final AppState loadingState = appStates.loadingState;
            final ObjectList options = variant.options;
            final boolean loading = options.contains(loadingState);
            final Stopwatch stopwatch = frameTimer;
            if (loading) {
                // run the demo until a game has started, then hand over
                while (true) {
                    final ProcessorScreen current = game;
                    if (current != GameStates.NO_GAME && current.started) {
                        final WorkerTask runner = new WorkerTask(this, 0);
                        final Engine engine = Engine.INSTANCE;
                        engine.pending = runner;
                        engine.begin();
                        Dispatch.INSTANCE.dispatch();
                        break;
                    }
                    stopwatch.restart();
                    updateFrame();
                    runLoop();
                }
            }

            // Also reached after the loading loop; since the loading option still holds then, the
            // else branch hands over a second WorkerTask.
            if (!options.contains(appStates.loadingState) && !options.contains(featureSet.root)) {
                // endDemo() follows only on this path, once isRunningThread() no longer holds.
                while (isRunningThread()) {
                    stopwatch.restart();
                    updateFrame();
                    runLoop();
                }
                endDemo();
            } else {
                final WorkerTask task = new WorkerTask(this, 0);
                final Engine engine = Engine.INSTANCE;
                engine.pending = task;
                engine.begin();
            }

        } catch (Exception e) {
            Logger.log(new RenderState("Exception", this, "run", e));
        }
        Logger.log(new RenderState("End Runnable", this, "run"));
    }

    /**
     * Runs game on a new thread, recorded in both backgroundGameThread and game.thread. The 172
     * check applies the recomputed baseSpeed only while the timer has its initial threshold: with
     * baseSpeed 114 the first call sets threshold 114 and sleepMillis 342, and later calls change
     * nothing.
     */
    public final void startGameThread() {
        Debug.print("Game Thread in DemoCanvas", this, "Start");
        final Thread thread = Runnables.INSTANCE.newThread(game);
        backgroundGameThread = thread;
        game.thread = thread;
        thread.start();
        final Stopwatch timer = frameTimer;
        if (timer.threshold == 172) {
            sleepMillis = (timer.threshold = baseSpeed) * 3;
        }
    }

    /**
     * Stops the running demo game and waits for its thread to end.
     */
    public final void stopGameThread() throws InterruptedException {
        // The NO_GAME marker is never told to stop.
        if (this.game != GameStates.NO_GAME) {
            Logger.log(new RenderState("Set Running False", this, "stopGameDemo"));
            this.game.setRunning(false);
        }
        final Runnables joinOwner = Runnables.DEFAULT;
        final Thread thread = backgroundGameThread;
        // join() blocks the calling thread until the game thread ends.
        if (thread != null && thread.isAlive()) {
            Logger.log(new RenderState("Waiting for Thread To Join/End", joinOwner, "join"));
            thread.join();
        }
    }

    /**
     * Appends this run's bot statistics to the stats log and resets the counters, finishes the
     * wake lock when startup loading is on, unregisters the listeners and the handler, then stops
     * and joins the game thread.
     */
    public final void endDemo() throws InterruptedException {
        final WakeLock wakeLock = WakeLocks.DEFAULT;
        final Access access = Access.base;

        final TextBuilder sb = Texts.create("Bot Game Statistics: ");
        final BotStats stats = botStats;
        sb.append(stats.toString());
        sb.append("\n");
        final String txt = sb.toString();
        final TextBuilder builder = stats.builder;
        final int length = builder.length;
        // Past 12000 characters, the log is cut with truncate(length) and marked before the new
        // entry goes in.
        if (length > 12000) {
            builder.truncate(length);
            builder.append("Old Stats Cleared");
        }
        builder.append(txt);
        // Counters are reset after being printed, so the next entry starts from zero.
        stats.counter.reset();
        stats.startCount = 0L;
        stats.endCount = 0L;
        if (access.gate.isEnabled(LoadFeatures.INSTANCE.startupLoading)) {
            wakeLock.finish();
        }

        Logger.log(new RenderState("Demo End", this, "run"));
        close();
        HandlerDispatcher.INSTANCE.remove(this);
        stopGameThread();
    }

    /**
     * Demo state is never persisted: the table is ignored and only a log line is written.
     */
    @Override
    public final void saveState(final Hashtable hashtable) {
        Logger.log(new RenderState("Trying to continue a demo lol - only continue a game canvas not the demo", this,
                "setLoadStateHashtable"));
    }

    /**
     * Returns a new empty table each time, so nothing is restored from a demo.
     */
    @Override
    public final Hashtable loadState() {
        Logger.log(new RenderState("Trying to save the AI lol", this, "getCurrentStateHashtable"));
        return new Hashtable<>();
    }

    /**
     * Synchronized on this, like onClose(); registers menuInput again, clears hidden and forwards
     * to game, which may be the NO_GAME marker.
     */
    @Override
    public final synchronized void onOpen() {
        attachListeners();
        hidden = false;
        game.onOpen();
    }

    /**
     * Mirror of onOpen(): removes menuInput, sets hidden and forwards to game.
     */
    @Override
    public final synchronized void onClose() {
        close();
        hidden = true;
        game.onClose();
    }

    @Override
    public final void handleUnsupported(final Notice evt) {
        Reporter.report(this, "Not Implemented");
    }

    @Override
    public final void visit(final Resource inputResponse) {
        Reporter.report(this, "Use Custom onEvent Methods for needed optimization");
    }

    /**
     * Presses go to EventHub and releases to Dispatcher; action is ignored by all three key
     * handlers.
     */
    @Override
    public final void keyPressed(final int key, final int action) {
        addGameKeyEvent(key);
    }

    @Override
    public final void keyReleased(final int key) {
        removeGameKeyEvent(key, 0);
    }

    /**
     * Repeats count as presses only when the demo-keys option was enabled at construction.
     */
    @Override
    public final void keyRepeated(final int key, final int action) {
        if (demoKeysEnabled) {
            addGameKeyEvent(key);
        }
    }

    /**
     * Builds a {@link KeyEvent} for the game key mapped to the given key code and dispatches it.
     *
     * @param keyCode the device key code
     */
    public final void addGameKeyEvent(final int keyCode) {
        // Lookup and dispatch failures are logged and never rethrown, so a bad key does not reach
        // the caller.
        try {
            final GameKey gameKey = this.keyMap.find(keyCode);
            // Unmapped codes are logged with their value instead of dispatched.
            if (gameKey != unmappedKey) {
                final KeyEvent event = keyTable.lookup(this, gameKey);
                EventHub.INSTANCE.dispatch(event);
            } else {
                final TextBuilder builder = new TextBuilder();
                builder.append("Key Code Not Mapped For Game: ");
                builder.append(keyCode);
                final String msg = builder.toString();
                Logger.log(new RenderState(msg, this, "addGameKeyEvent"));
            }
        } catch (Exception e) {
            Logger.log(new RenderState("Key Event Error", this, "addGameKeyEvent", e));
        }
    }

    /**
     * Same lookup as addGameKeyEvent(), but the release event goes to Dispatcher rather than
     * EventHub; action is ignored and errors are logged.
     */
    @Override
    public final void removeGameKeyEvent(final int keyCode, final int action) {
        try {
            final GameKey gameKey = this.keyMap.find(keyCode);
            if (gameKey != unmappedKey) {
                final KeyEvent event = keyTable.lookup(this, gameKey);
                Dispatcher.INSTANCE.dispatch(event);
            } else {
                final TextBuilder builder = new TextBuilder();
                builder.append("Key Code Not Mapped For Game: ");
                builder.append(keyCode);
                final String msg = builder.toString();
                Logger.log(new RenderState(msg, this, "removeGameKeyEvent"));
            }
        } catch (Exception e) {
            Logger.log(new RenderState("Key Event Error", this, "removeGameKeyEvent", e));
        }
    }

    /**
     * Creates a GameScreen in demo mode on a random level from 1 to 9 and clears the active layer.
     * It colors the selector with the mover's start color, sets this canvas as the screen's
     * strand, and passes the mover's motion and moveQueue to the loader; phase 2 picks from those
     * queue slots.
     */
    public final void startNewDemo() {
        activeState = Overlay.NONE;
        final Rng rng = Rng.INSTANCE;
        final int randomIndex = Math.abs(rng.nextInt(9));
        int track = randomIndex + 1;// + 1 because we never want 0
        final String title = DemoCanvas.class.getName() + ": Starting New Demo: " + track;
        Logger.log(new RenderState(title, this, "process"));
        ViewConfig config;
        {
            final Mode mode = ModeTable.DEMO.mode;
            final Mode side = Mode.DEFAULT;
            config = new ViewConfig(mode, side, 9, track);
        }
        final SceneLayer layer = new SceneLayer(config);
        final ProcessorScreen screen = new GameScreen(context, null, layer);
        game = screen;
        final AbstractMover mover = screen.mover;

        final Color color = mover.start;
        selector.color = color;
        screen.strand = this;
        final ViewConfig motion = mover.motion;
        final MoveQueue moveQueue = this.moveQueue;
        loader.load(motion, moveQueue);
    }

    /**
     * Registers menuInput with both registries; close() removes the same object, so the two must
     * bracket any change to menuInput.
     */
    @Override
    public final void attachListeners() {
        GestureDispatcher.INSTANCE.add(menuInput);
        ListenerRegistry.INSTANCE.add(menuInput);
    }

    @Override
    public final void setPaused(final boolean paused) {

    }

    /**
     * Paused means the Engine state is the idle tick, which setRunning(false) sets in the
     * default-state and root variants; setPaused changes nothing.
     */
    @Override
    public final boolean isPaused() {
        return Engine.INSTANCE.state == BaseState.IDLE_TICK;
    }

    @Override
    public final void close() {
        GestureDispatcher.INSTANCE.remove(menuInput);
        ListenerRegistry.INSTANCE.remove(menuInput);
    }

    /**
     * Stopping under the default-state or root option also idles the Engine and ends the demo;
     * starting only reaches the superclass. Exceptions, including an interrupted join in
     * endDemo(), are logged.
     */
    @Override
    public final void setRunning(final boolean running) {
        super.setRunning(running);
        try {
            final Access access = Access.base;
            final FeatureSet featureSet = FeatureSet.INSTANCE;

            if ((access.options.contains(App.INSTANCE.defaultState) || access.options.contains(featureSet.root)) &&
                    !running) {

                final Engine engine = Engine.INSTANCE;
                final TextBuilder builder = new TextBuilder();
                builder.append("Runnable: ");
                builder.appendObject(Tag.CURRENT);
                Debug.print(builder.toString(), engine, "clearRunnable");
                engine.state = BaseState.IDLE_TICK;
                endDemo();
            }

        } catch (Exception e) {
            Logger.log(new RenderState("Exception", this, "setRunning", e));
        }

    }

    /**
     * Logs display and text metrics, then lays the menu out again with the same 30 by 10 box and
     * anchor offsets as initMenu(). The null check covers events that arrive before initMenu() has
     * run, since registration happens in the constructor.
     */
    @Override
    public final void onHandlerEvent(final HandlerEvent evt) {
        try {
            final TextBuilder builder = new TextBuilder();

            builder.append("Start: ");
            builder.append(displayInfo.toString());
            final TextMetrics metrics = TextMetrics.INSTANCE;
            final String local = metrics.toString();
            builder.append(local);
            Logger.log(new RenderState(builder.toString(), this, "onDisplayChangeEvent"));
            final BaseForm form = menuScreen;
            if (form != null) {
                final FormType type = FormTypes.INSTANCE.currentType();
                final Metrics displayMetrics = Metrics.INSTANCE;
                final Bounds bounds = Geo.boundsOf(30, 10);
                final int x = displayMetrics.anchor[0] - 30;
                final int y = displayMetrics.anchor[1] - 35;
                final Viewport viewport = new Viewport(bounds, x, y);
                form.applyLayout(viewport, type);
            }
        } catch (Exception e) {
            Logger.log(new RenderState("Exception", this, "onDisplayChangeEvent", e));
        }
    }

}
