/*
 * Runs the game's startup in stages, each one driven by the event code passed to handle. A ready
 * or start code first builds the key table, registers the game keys, queues the motion layers and
 * starts tasks[0], and a ready code then fills the integer cache and starts tasks[1]. While the
 * config key or the orientation feature is flagged, a start code clears the theme, images and
 * event queue and starts tasks[2], and a ready code starts tasks[2] and tasks[3]. The boolean
 * fields remember finished stages across calls, and the options lists are built on the very first
 * call.
 */
package app.startup;

import app.services.AppServices;

import app.caches.Caches;

import app.angle.AngleTable;

import app.feature.ConfigDefaults;
import app.feature.ConfigHolder;
import app.feature.ConfigKey;
import app.feature.DefaultFeatureHandler;
import app.feature.GameFeatureHandler;
import app.feature.GameKeysFeature;
import app.feature.InputFeatures;
import app.feature.OptionsStore;
import app.feature.OrientationFeature;
import app.feature.GraphicsOptions;

import app.geo.ShapeTable;

import app.events.KeyTable;
import app.events.KeyEvent;

import app.gesture.GestureEvents;

import app.input4.KeyBindings;

import app.license.LicenseInfo;

import app.gl2.ImageLoader;
import app.gl2.ImageLoaderHolder;

import app.physics.Theme;
import app.physics.ThemeHolder;

import app.racetrack.TrackMode;

import app.render.RenderState;

import app.timing.IntegerCache;

import keymap.KeyMapping;

import app.input.GameKeyInput;

import app.input.InputLimits;

import input.InputMappingProvider;

import logging.Logger;

import progress.WakeLock;
import progress.WakeLocks;

import app.queue.RequestQueue;
import app.queue.Settings;

import render.ShadowLayer;
import render.BackgroundLayer;
import render.TrackLayer;
import render.CarLayer;
import render.DashLayer;
import render.ParticleLayer;
import render.OverlayLayer;
import render.SkyLayer;
import render.GridLayer;

import app.racetrack.MotionGestures;

import app.events.GameEvents;

import app.geo.Geo;

import collections.ObjectList;

public final class GameInitializer {

    /**
     * Progress value shown for the path generator step, fixed at 15 by the constructor.
     */
    public final int pathGeneratorProgress;

    /**
     * Started by index 0 to 3 in handle, so it needs at least four entries; with the array from
     * StartupTasks, index 0 holds task id 2, index 1 holds 3, index 2 holds 0 and index 3 holds 1.
     */
    public final ResourceLoadTask[] tasks;

    /**
     * Set on the first call to handle, whatever its code, so the options lists are built once.
     */
    public boolean optionsLoaded = false;

    public boolean integersLoaded = false;

    /**
     * Each stage flag is set before its stage runs, so a stage that throws partway is not run
     * again.
     */
    public boolean gameKeysLoaded = false;

    /**
     * Set once a flagged ready pass has started tasks[3]; the next flagged ready pass that finds
     * it set resets the theme, images and event queue first, while a flagged start pass does that
     * reset itself and clears the flag.
     */
    public boolean motionLayersActive = false;

    public GameInitializer(final ResourceLoadTask[] tasks) {
        this.tasks = tasks;
        this.pathGeneratorProgress = 15;
    }

    /**
     * One call can run several stages in order: keys, integers, the start-code reset, the
     * ready-code load, then options. For example, the first ready code runs the key stage with a
     * wait of 40, then the integer stage, then the ready-code load if the config is flagged, and
     * then the options.
     */
    public final void handle(final LicenseInfo licenseInfo, final int eventCode) {
        final GameEvents gameEvents = GameEvents.INSTANCE;

        if (!gameKeysLoaded) {
            // Because || short-circuits, started is assigned only when the ready test fails: a
            // ready code gives a wait of 40, a start code 8.
            boolean started = false;
            if ((eventCode == gameEvents.ready.code)
                    || (started = (eventCode == gameEvents.start.code))) {

                final int waitTime;
                if (started) {
                    waitTime = 8;
                } else {
                    waitTime = 40;
                }

                gameKeysLoaded = true;

                final WakeLock wakeLock = WakeLocks.main;
                wakeLock.setProgress(50, "Game Keys");

                final GameFeatureHandler featureHandler = DefaultFeatureHandler.INSTANCE;
                final GameKeysFeature gameKeysFeature = GameKeysFeature.INSTANCE;

                if (featureHandler.isChanged(gameKeysFeature.key)) {
                    InputMappingProvider.instance.getMapping().load(licenseInfo);
                    wakeLock.setProgress(50, "Game Keys");
                    featureHandler.markChanged(gameKeysFeature.key);
                }

                final KeyTable keyTable = KeyTable.INSTANCE;

                // One key combination for each of the 4 rows and every key code
                final int maxKeys = InputLimits.INSTANCE.maxKeys;
                int row = 4;
                while (--row >= 0) {
                    int column = maxKeys;
                    while (--column >= 0) {
                        // Rows count down from 3 and columns from maxKeys-1 to 0, so combos needs
                        // 4 rows of at least maxKeys entries each; a maxKeys of 0 creates no
                        // events.
                        keyTable.combos[row][column] = new KeyEvent(row, column);
                    }
                }

                final WakeLock inputWakeLock = WakeLocks.main;
                inputWakeLock.setProgress(waitTime, "Game Key Events");

                final GameKeyInput gameKeyInput = GameKeyInput.INSTANCE;

                final KeyMapping keyMap = InputMappingProvider.instance.getMapping().keyMapping;
                // The registered flag is tested and set under the lock on gameKeyInput, so the key
                // list is filled and bound once even if handle runs on two threads at the same
                // time.
                synchronized (gameKeyInput) {
                    if (!gameKeyInput.registered) {
                        gameKeyInput.registered = true;

                        gameKeyInput.keys.add(gameKeyInput.keyLeft);
                        gameKeyInput.keys.add(gameKeyInput.keyRight);

                        gameKeyInput.keys.add(gameKeyInput.keyUp);
                        gameKeyInput.keys.add(gameKeyInput.keyDown);

                        gameKeyInput.keys.add(gameKeyInput.keyFire);
                        gameKeyInput.keys.add(gameKeyInput.keyBoost);
                        gameKeyInput.keys.add(gameKeyInput.keyMine);
                        gameKeyInput.keys.add(gameKeyInput.keyMissile);

                        gameKeyInput.keys.add(gameKeyInput.keyBrake);
                        gameKeyInput.keys.add(gameKeyInput.keyNitro);
                        gameKeyInput.keys.add(gameKeyInput.keyNitro);

                        gameKeyInput.keys.add(gameKeyInput.keyStart);
                        gameKeyInput.keys.add(gameKeyInput.keyPause);

                        gameKeyInput.bindAll(gameKeyInput.keys, keyMap);
                        final KeyBindings keyBindings = KeyBindings.INSTANCE;
                    }
                }

                inputWakeLock.setProgress(waitTime, "Touch Input");

                // Any exception while queuing the layers is only logged, and the stage then goes
                // on to the image cache step and tasks[0].
                try {
                    app.logging.Debug.trace("Compound Motion Gestures", GestureEvents.compound, "init");

                    final RequestQueue requestQueue = Settings.requestQueue;
                    final MotionGestures motionGestures = MotionGestures.instance;

                    // Each layer gets its own one-element list holding the matching MotionGestures
                    // member, and that list is queued with the layer's singleton.
                    final ObjectList shadowLayer = new ObjectList();
                    shadowLayer.add(motionGestures.shadow);
                    requestQueue.enqueue(shadowLayer, ShadowLayer.INSTANCE);

                    final ObjectList backgroundLayer = new ObjectList();
                    backgroundLayer.add(motionGestures.background);
                    requestQueue.enqueue(backgroundLayer, BackgroundLayer.INSTANCE);

                    final ObjectList trackLayer = new ObjectList();
                    trackLayer.add(motionGestures.track);
                    requestQueue.enqueue(trackLayer, TrackLayer.INSTANCE);

                    final ObjectList carLayer = new ObjectList();
                    carLayer.add(motionGestures.car);
                    requestQueue.enqueue(carLayer, CarLayer.INSTANCE);

                    final ObjectList particleLayer = new ObjectList();
                    particleLayer.add(motionGestures.particle);
                    requestQueue.enqueue(particleLayer, ParticleLayer.INSTANCE);

                    final ObjectList skyLayer = new ObjectList();
                    skyLayer.add(motionGestures.sky);
                    requestQueue.enqueue(skyLayer, SkyLayer.INSTANCE);

                    final ObjectList dashLayer = new ObjectList();
                    dashLayer.add(motionGestures.dash);
                    requestQueue.enqueue(dashLayer, DashLayer.INSTANCE);

                    final ObjectList gridLayer = new ObjectList();
                    gridLayer.add(motionGestures.grid);
                    requestQueue.enqueue(gridLayer, GridLayer.INSTANCE);

                    final ObjectList overlayLayer = new ObjectList();
                    overlayLayer.add(motionGestures.overlay);
                    requestQueue.enqueue(overlayLayer, OverlayLayer.INSTANCE);
                } catch (Exception e) {
                    Logger.warn(new RenderState("Exception", "CompleteMotionGestureInputToGameMotionGestureInput", "init", e));
                }

                inputWakeLock.setProgress(waitTime, "Motion Input");

                final Theme theme = ThemeHolder.instance;

                final ImageLoader imageLoader = ImageLoaderHolder.instance;

                inputWakeLock.setProgress(waitTime, "Image Cache");

                // With the StartupTasks array, this runs task id 2, which registers the icon and
                // the select and error sounds.
                tasks[0].start();
            }
        }

        if (!integersLoaded) {
            if (eventCode == gameEvents.ready.code) {
                integersLoaded = true;

                final WakeLock wakeLock = WakeLocks.main;

                final IntegerCache integerCache = IntegerCache.INSTANCE;
                // Positive values 0..720 are stored from index 500 on
                if (integerCache.cacheUpper < 721 || integerCache.cacheLowerBound < 500) {
                    final Integer[] integers = integerCache.cache;
                    // For example, a cacheUpper of 700 fills the values 720 down to 700 at indices
                    // 1220 down to 1200, so the array must hold at least 1221 entries.
                    for (int value = 720; value >= integerCache.cacheUpper; value--) {
                        integers[value + 500] = new Integer(value);
                    }
                    // Each index from 499 down to cacheLowerBound receives the negation of that
                    // index, for example index 499 holds -499; when cacheLowerBound is 500 or
                    // more, this loop does nothing.
                    for (int index = 499; index >= integerCache.cacheLowerBound; index--) {
                        integers[index] = new Integer(-index);
                    }
                    // With these values the test above is false, so checking again leaves the
                    // cache alone.
                    integerCache.cacheUpper = 721;
                    integerCache.cacheLowerBound = 500;
                }

                wakeLock.setProgress(50, "Integers");

                final Geo geo = Geo.instance;
                wakeLock.setProgress(50, "Points");

                final AngleTable angleTable = AngleTable.instance;

                wakeLock.setProgress(50, "Angles");

                final WakeLock deploymentWakeLock = WakeLocks.main;

                final ShapeTable shapeTable = ShapeTable.instance;

                deploymentWakeLock.setProgress(pathGeneratorProgress, "Creating Path Generator");

                // With the StartupTasks array, this runs task id 3, which falls through to the
                // default branch of ResourceLoadTask.start.
                tasks[1].start();
            }
        }

        final GameFeatureHandler featureHandler = DefaultFeatureHandler.INSTANCE;
        final ConfigHolder configHolder = ConfigHolder.INSTANCE;

        final ConfigKey configKey = configHolder.configKey;

        final boolean configChanged
                = featureHandler.features.contains(configKey)
                || featureHandler.isChanged(OrientationFeature.INSTANCE.key);

        if (configChanged) {
            // The start-code path resets without checking motionLayersActive and then leaves it
            // false, so the next flagged ready pass skips its own reset.
            if (eventCode == gameEvents.start.code) {
                motionLayersActive = false;
                final Theme theme = ThemeHolder.instance;
                theme.reset();

                final ImageLoader imageLoader = ImageLoaderHolder.instance;
                imageLoader.reset();

                AppServices.eventBus.queue.clear();

                final Caches caches = Caches.INSTANCE;
                caches.images.clear();

                // With the StartupTasks array, this is task id 0, which posts the model loader and
                // two loading screens.
                tasks[2].start();
            }
        }

        // Read again after the start-code branch, rather than reusing configChanged.
        final ConfigKey configKeyNow = configHolder.configKey;

        final OrientationFeature orientationFeature = OrientationFeature.INSTANCE;
        final boolean configChangedNow
                = featureHandler.features.contains(configKeyNow)
                || featureHandler.isChanged(orientationFeature.key);

        if (configChangedNow
                && (eventCode == gameEvents.ready.code)) {

            // Only a second flagged ready pass, with no flagged start pass in between, finds this
            // flag set and resets first.
            if (motionLayersActive) {
                motionLayersActive = false;
                final Theme theme = ThemeHolder.instance;
                theme.reset();

                final ImageLoader imageLoader = ImageLoaderHolder.instance;
                imageLoader.reset();

                AppServices.eventBus.queue.clear();

                final Caches caches = Caches.INSTANCE;
                caches.images.clear();
            }

            // tasks[2] starts only when the event bus queue is empty, which holds right after the
            // reset above has cleared it; tasks[3] starts on every pass that reaches this point.
            if (AppServices.eventBus.queue.count == 0) {
                tasks[2].start();
            }
            tasks[3].start();
            motionLayersActive = true;
        }

        if (!optionsLoaded) {
            optionsLoaded = true;
            final ConfigDefaults configDefaults = ConfigDefaults.INSTANCE;

            final ObjectList orientationInputOptions = new ObjectList();

            final InputFeatures inputFeatures = InputFeatures.INSTANCE;
            orientationInputOptions.add(inputFeatures.orientationInput);
            orientationInputOptions.add(inputFeatures.sensorInput);

            final ObjectList graphicsOptions = new ObjectList();
            final GraphicsOptions graphics = GraphicsOptions.INSTANCE;
            graphicsOptions.add(graphics.shadows);
            graphicsOptions.add(graphics.effects);
            graphicsOptions.add(graphics.vsync);
            graphicsOptions.add(TrackMode.MINI_MAP);
            final OptionsStore optionsStore = OptionsStore.current;
            // Only the current store is cleared; the graphics list goes into the defaults store
            // and the orientation list into the current store, each under its own label key.
            optionsStore.values.clear();

            final OptionsStore defaultsStore = OptionsStore.defaults;
            defaultsStore.values.put("Graphics Options", graphicsOptions);

            optionsStore.values.put("Orientation Sensor Input", orientationInputOptions);

            final WakeLock wakeLock = WakeLocks.main;

            wakeLock.setProgress(50, "Game Options");
        }
    }
}
