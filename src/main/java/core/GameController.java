/*
 * Holds two untyped slots, data and context, whose contents depend on which constructor built the
 * instance, and the methods cast them to the types they expect, so a method only works on an
 * instance from the matching constructor. The SceneLayer constructor picks a tile count, and
 * buildTracks then turns the current level into a track map, walks its grid, resolves the level's
 * paths once into a shared cache, places four racers on a two-by-two start grid and sets their
 * speed limits. An instance whose data is the game's MIDlet drives startGame and release, which
 * start or shut down the game screen around its queued events. The Panel constructor feeds
 * collectCandidates, and a RenderState pair feeds the touch and redraw hooks.
 */
package core;

import java.security.AccessController;
import java.util.Vector;

import access.AccessState;
import app.event.CellPositionEvent;
import app.event.CellPositionEventSource;
import assets.ResourceCache;
import sprite.SpriteFactory;
import app.ai.SkillProfiles;
import app.util.Texts;
import app.timing.IntegerCache;
import content.ContentSource;
import device.DeviceInfo;
import device.DeviceInfoProvider;
import difficulty.DifficultySettings;
import difficulty.IntRange;
import drivers.MotionPresets;
import app.ai.AiRaceStage;
import app.ai.AiRacer;
import app.gamestate.GameState;
import app.geo.GridPosition;
import geometry.Bounds;
import geom.PointPool;
import gfx.Region;
import gfx.Surface;
import input.GameKey;
import layers.Layer;
import layers.LayerGroup;
import loader.TrackLoader;
import logging.Logger;
import app.logging.Debug;
import app.map.GridCell;
import app.map.CellGrid;
import app.map.CellPool;
import app.map.GeoMap;
import ui.widget.ViewWrapper;
import midlet.GameScreen;
import midp.MidletAccessor;
import app.scene2.Pair;
import app.track.TrackInfo;
import view.Mode;
import modes.GameTypes;
import options.SpeedMode;
import options.Unlock;
import options.UnlockCatalog;
import app.drawing.ShapeDrawer;
import ui.Panel;
import app.geo.MapPathNode;
import path.PathFactory;
import path.PathRegistry;
import app.geo.DualBuffer;
import app.physics2.Limiter;
import midlet.MidletBase;
import app.race.LevelWorld;
import graphics.color.Color;
import app.state2.SharedGameState;
import app.race.SceneLayer;
import app.render.RenderState;
import components.Component;
import app.race.RaceScreen;
import app.compat.SdkVersion;
import security.SecurityHolder;
import settings.Diagnostics;
import settings.Settings;
import app.racetrack.MapVisitor;
import skins.SkinSet;
import collections.CircularIndex;
import store.Catalog;
import store.Inventory;
import app.scene2.AbstractGrid;
import app.racetrack.GridTileFactory;
import app.racetrack.RaceTrack;
import app.racetrack.SharedState;
import app.racetrack.RaceTrackMap;
import util.ListSupport;
import collections.ObjectList;
import vehicles.FastRivalStyle;
import vehicles.FirstRivalStyle;
import vehicles.PlayerStyle;
import vehicles.SecondRivalStyle;
import vehicles.SlowRivalStyle;
import vehicles.VehicleStyle;
import viewport.ScreenSize;
import world.World;

public class GameController {
    /**
     * Which types these slots hold is fixed by the constructor, and a method that casts them fails
     * on an instance built by a different constructor.
     */
    public Object data;
    public Object context;
    /** The MIDlet, in the MIDlet's controller. */
    public Object midlet;
    /** The racer's cell event and the source it is fired from, in a racer's controller. */
    public CellPositionEvent cellEvent;
    public CellPositionEventSource eventSource;

    /**
     * Kind 6 leaves both slots null; kind 8 gives an empty data string and a fresh ObjectList as
     * context; any other kind gives empty strings for both.
     */
    public GameController(int kind) {
        switch (kind) {
            case 6:
                return;
            case 8: {
                Settings settings = Settings.INSTANCE;
                data = "";
                context = new ObjectList();
                return;
            }
            default: {
                Settings settings = Settings.INSTANCE;
                data = "";
                context = "";
                return;
            }
        }
    }

    /**
     * context is the shared CellPositionEventSource instance and data a new event for this racer;
     * the typed fields alias the same two objects so callers need no casts.
     */
    public GameController(RaceScreen racer) {
        context = CellPositionEventSource.INSTANCE;
        data = new CellPositionEvent(racer);
        this.eventSource = (CellPositionEventSource) context;
        this.cellEvent = (CellPositionEvent) data;
    }

    /** The MIDlet's controller: the MIDlet is its data and its context. */
    public GameController(game.GameMidlet midlet) {
        this.context = midlet;
        this.data = midlet;
        this.midlet = midlet;
    }

    /**
     * DisplayHolder builds its controller through this, with itself in both slots.
     */
    public GameController(Object context, Object data) {
        this.context = context;
        this.data = data;
    }

    public GameController(String name, GameKey key) {
        data = name;
        context = key;
    }

    /**
     * Only data is set; context stays null.
     */
    public GameController(ContentSource source) {
        data = source;
    }

    /**
     * This is the shape collectCandidates needs: data is the list it reuses on each call and
     * context the panel that decides which waypoints pass.
     */
    public GameController(Panel gameScreen) {
        data = new ObjectList();
        context = gameScreen;
    }

    /**
     * data holds one int per pool, all starting at zero, with the same length as context.
     */
    public GameController(CellPool[] pools) {
        context = pools;
        data = new int[pools.length];
    }

    /**
     * Chooses the first argument for GridTileFactory. Without either unlock it is 3 on phones and
     * 4 on tablets. With one, above SDK 21 it is 5 on phones and 6 on tablets, at SDK 7 or below
     * the plain default, and from 8 to 21 it is 5 on tablets while phones keep the initial 4. For
     * example, a phone on SDK 19 gets 4 with the unlock and 3 without.
     */
    public GameController(SceneLayer layer) {
        data = layer;
        DeviceInfo deviceInfo = DeviceInfoProvider.INSTANCE.current();
        boolean tablet = deviceInfo.isTablet();
        int playerCount = 4;
        int defaultCount = tablet ? 4 : 3;
        Inventory inventory = Inventory.INSTANCE;
        UnlockCatalog unlocks = UnlockCatalog.INSTANCE;
        Unlock firstUnlock = unlocks.firstUnlock;
        if (inventory.owned.contains(firstUnlock) || inventory.owned.contains(unlocks.secondUnlock)) {
            int sdkVersion = SdkVersion.instance.sdkVersion;
            if (sdkVersion > 21) {
                playerCount = deviceInfo.isTablet() ? 6 : 5;
            } else if (sdkVersion <= 7) {
                playerCount = defaultCount;
            } else if (deviceInfo.isTablet()) {
                playerCount = 5;
            }
        } else {
            playerCount = defaultCount;
        }

        context = new TileCatalog(14, new GridTileFactory(playerCount, 1));
    }


    /**
     * Needs data to be an ObjectList and context a Panel, as from the Panel constructor. The list
     * is cleared first, so it holds only this call's waypoints, and they are copied into a new
     * array that later calls leave alone.
     */
    public ShapeDrawer[] collectCandidates(Vector path, Color baseSkin, Color topSurface) {
        int pathSize = path.size();
        ObjectList list = (ObjectList) data;
        list.clear();

        ScreenSize screenSize = ScreenSize.INSTANCE;
        boolean landscape = screenSize.isLandscape();
        int[] dimensions = screenSize.dimensions;
        int maxAllowed;
        // Small screens cap the depth below 3: in landscape when dimensions[1] is under 800, in
        // portrait when dimensions[0] is. Paths of three or fewer waypoints keep the cap of 7 even
        // there, as do larger screens. For example, a portrait screen with dimensions[0] of 720
        // and a five-waypoint path keeps only waypoints whose depth is under 3.
        if ((!landscape || dimensions[1] < 800) && (screenSize.isLandscape() || dimensions[0] < 800)) {
            maxAllowed = 3;
            if (pathSize <= 3)
                maxAllowed = 7;
        } else {
            maxAllowed = 7;
        }
        for (int i = 0; i < pathSize; i++) {
            Waypoint cell = (Waypoint) path.elementAt(i);
            // Each waypoint must also be a Command for the wrapper cast, and evaluate must return
            // a Boolean, since a null result fails on unboxing.
            if (cell.depth < maxAllowed && (Boolean) ((Panel) context).evaluate(cell)) {
                Settings settings = Settings.INSTANCE;
                list.add(new ViewWrapper((Command) cell, baseSkin, topSurface));
            }

        }
        // Copies only the first size items of the backing array.
        int count = list.size;
        ShapeDrawer[] result = new ShapeDrawer[count];
        for (int i = 0; i < count; i++) {
            result[i] = (ShapeDrawer) list.items[i];
        }
        return result;
    }

    /**
     * Needs data to be a SceneLayer and context the TileCatalog from the SceneLayer constructor.
     * The steps run in a fixed order (map, grid visit, path cache, start points, racers) because
     * the start points read the first entry of the path set that is cleared just before the grid
     * visit, and the racers take those points. Any failure, checked or not, leaves as the original
     * throwable, and the scene keeps whatever was set before it.
     */
    public void buildTracks(app.demo.GameScreen raceScreen) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("Build Info: GeographicMapCellHistory Size: ");
            CellPool history = SharedState.cellHistory;
            builder.append(history.candidates.size);
            builder.append(" PathFactory Size: ");
            builder.append(PathFactory.INSTANCE.cache.size());
            Logger.log(new RenderState(builder.toString(), this, "build"));
            SceneLayer scene = (SceneLayer) data;
            // Both counters restart at zero so a rebuild counts racers from scratch.
            scene.racerCount = 0;
            scene.cursorY = 0;

            TrackLoader trackLoader = TrackLoader.INSTANCE;
            Integer trackNum = IntegerCache.INSTANCE.valueOf(scene.motion.level);
            Logger.log(new RenderState("Creating Track: " + trackNum, trackLoader, "getInstance"));
            TileCatalog factory = (TileCatalog) context;
            RaceTrackMap map;
            // Levels 1 to 9 each map to a RaceTrack whose third argument is a different value from
            // 0 to 8; any other level throws before the map layers are set.
            if (trackNum == 1) {
                map = new RaceTrack(trackNum, factory, 1);
            } else if (trackNum == 2) {
                map = new RaceTrack(trackNum, factory, 7);
            } else if (trackNum == 3) {
                map = new RaceTrack(trackNum, factory, 4);
            } else if (trackNum == 4) {
                map = new RaceTrack(trackNum, factory, 2);
            } else if (trackNum == 5) {
                map = new RaceTrack(trackNum, factory, 8);
            } else if (trackNum == 6) {
                map = new RaceTrack(trackNum, factory, 5);
            } else if (trackNum == 7) {
                map = new RaceTrack(trackNum, factory, 0);
            } else if (trackNum == 8) {
                map = new RaceTrack(trackNum, factory, 6);
            } else if (trackNum == 9) {
                map = new RaceTrack(trackNum, factory, 3);
            } else {
                throw new Exception("Error Getting Race Track Map: " + trackNum);
            }
            GeoMap[] maps = new GeoMap[]{map};
            scene.mapLayers = maps;
            RaceTrack selectedTrack = (RaceTrack) maps[0];
            TrackInfo layer = selectedTrack.trackInfo;
            World.currentLayer = layer;
            SharedGameState startManager = SharedGameState.INSTANCE;
            int[][] tiles = layer.layout;
            startManager.getClass();
            Debug.enter("Start", startManager, "getInstance");
            // The path set, history lists and hit counter are emptied before the visitor, which
            // receives the path set, runs, so nothing from an earlier build is left in them.
            DualBuffer pathSet = startManager.holderState;
            pathSet.paths.clear();
            pathSet.nodes.clear();
            history.candidates.clear();
            history.visited.clear();
            history.hits = 0;
            MapVisitor visitor = new MapVisitor(startManager, selectedTrack, tiles, pathSet);
            CellGrid grid = selectedTrack.cellGrid;
            AbstractGrid gridLayer = grid.layout;
            int x = 0;
            GridCell[][] cells;
            // Visits cells column by column, indexing cells[y][x] as row then column, and rereads
            // the grid size on every pass.
            while (true) {
                cells = grid.cells;
                int columns = grid.columns;
                if (x >= columns) {
                    break;
                }
                int y = 0;
                while (true) {
                    int rows = grid.rows;
                    if (y >= rows) {
                        break;
                    }
                    try {
                        visitor.visit(gridLayer, cells[y][x]);
                        ++y;
                    } catch (Exception e) {
                        Logger.log(new RenderState("[" + rows + "][" + columns + "]", grid, "visit", e));
                        throw e;
                    }
                }
                ++x;
            }

            PathRegistry pathRegistry = PathRegistry.INSTANCE;
            CellPool sharedHistory = SharedState.cellHistory;
            pathRegistry.getClass();
            try {
                PathFactory pathFactory = PathFactory.INSTANCE;
                Integer pathId = layer.pathId;
                // Each level's paths are resolved once. The raw lists of grid positions sit under
                // the path id plus 400 (for example, id 12 under key 412). They are turned into
                // cells of the grid just visited, stored under the id itself, and the raw entry is
                // removed, so later builds find the resolved list.
                ObjectList paths = (ObjectList) pathFactory.cache.get(pathId);
                if (paths == null) {
                    paths = new ObjectList();
                    IntegerCache integers = IntegerCache.INSTANCE;
                    int sourceId = pathId.intValue() + 400;
                    Integer sourceKey = integers.valueOf(sourceId);
                    ObjectList source = (ObjectList) pathFactory.cache.get(sourceKey);
                    int sourceCount = source.size;
                    for (int i = 0; i < sourceCount; i++) {
                        ObjectList sourcePath = (ObjectList) source.get(i);
                        ObjectList resolved = new ObjectList();
                        int refCount = sourcePath.size;
                        for (int j = 0; j < refCount; j++) {
                            GridPosition ref = (GridPosition) sourcePath.get(j);
                            int column = ref.column;
                            resolved.add(cells[ref.row][column]);
                        }
                        paths.add(resolved);
                    }
                    pathFactory.cache.put(pathId, paths);
                    Integer staleKey = integers.valueOf(sourceId);
                    pathFactory.cache.remove(staleKey);
                }
                Logger.log(new RenderState("Using Cached Path(s): " + paths, pathRegistry, "getInstance"));
            } catch (Exception e) {
                Logger.log(new RenderState("Exception", pathRegistry, "getInstance", e));
                ListSupport listSupport = ListSupport.INSTANCE;
            }

            // The subtraction binds before the shift: a layer 240 wide gives (240 - 25) >> 1 =
            // 107.
            int centerX = layer.getWidth() - 25 >> 1;
            Bounds firstOrigin = ((MapPathNode) pathSet.paths.get(0)).position.pixelPosition;
            PointPool pointPool = PointPool.INSTANCE;
            int originX = firstOrigin.x;
            // The start origin is the first path node's pixel position, moved down by the layer's
            // offsetY.
            int originY = firstOrigin.y + layer.offsetY;
            pointPool.getClass();
            Bounds startOffset = PointPool.obtain(originX, originY);
            int startX = startOffset.x + centerX;
            // startY sits two thirds down the layer from the origin: width 240, height 300 and an
            // origin of (10, 5) give a start of (117, 205).
            int startY = layer.getHeight() * 2 / 3 + startOffset.y;
            // The builder from the opening log is emptied and reused.
            builder.delete(0, builder.length());
            String startMessage = builder.append("Start Points ").append("x: ").append(startX).append(" ").append("y: ").append(startY).toString();
            Logger.log(new RenderState(startMessage, this, "build"));

            Bounds topLeft = PointPool.obtain(startX, startY);
            int rightX = startX + 25;
            Bounds topRight = PointPool.obtain(rightX, startY);
            int lowerY = startY + 40;
            // Four slots, 25 pixels apart across and 40 down, in the order top left, top right,
            // bottom right, bottom left: from (117, 205) the others are (142, 205), (142, 245) and
            // (117, 245). Slot 0 takes the player and slots 1 to 3 the rivals.
            Bounds[] points = new Bounds[]{topLeft, topRight, PointPool.obtain(rightX, lowerY), PointPool.obtain(startX, lowerY)};
            RaceScreen[] players = new RaceScreen[4];

            ResourceCache resources = ResourceCache.INSTANCE;
            Mode gameType = scene.motion.mode;
            Bounds firstPoint = points[0];
            int firstX = firstPoint.getX();
            int firstY = firstPoint.getY();
            GameTypes gameTypes = GameTypes.INSTANCE;
            VehicleStyle playerStyle = PlayerStyle.STYLE;
            SpeedMode speedMode = SpeedMode.INSTANCE;
            int speedModeFactor;
            // Speed mode multiplies the player's limits by 200.
            if (speedMode.enabled) {
                speedModeFactor = 200;
            } else {
                speedModeFactor = 1;
            }
            Mode primaryType = gameTypes.primary;
            RaceScreen player;
            // Outside the primary mode the player is a LevelWorld whose limits grow with the size
            // of the speed range; both limits read speedRange. A range of 1 to 3 gives 3 × 2800 =
            // 8400 and 3 × 2500 = 7500 without speed mode.
            if (gameType != primaryType) {
                DifficultySettings difficulty = DifficultySettings.INSTANCE;
                IntRange speedRange = difficulty.speedRange;
                int maxSpeed = (speedRange.max.intValue() - speedRange.min.intValue() + 1) * 2800 * speedModeFactor;
                IntRange accelerationRange = difficulty.speedRange;
                int acceleration = (accelerationRange.max.intValue() - accelerationRange.min.intValue() + 1) * 2500 * speedModeFactor;
                Pair motion = new Pair(new Limiter(maxSpeed, acceleration), new CircularIndex(1, (byte) 0));
                Color skin = SkinSet.INSTANCE.player;
                SpriteFactory sprite = (SpriteFactory) resources.get(playerStyle.spriteKey);
                player = new LevelWorld(firstX, firstY, sprite, raceScreen, pathSet, skin, motion);
            } else {
                // unreachable here
                if (gameType != primaryType) {
                    throw new Exception("Unknown Game Type: " + gameType);
                }
                // In the primary mode the player is an AiRaceStage, and the limits also scale with
                // the lowest level plus one, doubled: a speed range of 1 to 3 and a lowest level
                // of 0 give 1 × 2 × 1710 = 3420 and 1 × 2 × 1560 = 3120.
                Color skin = SkinSet.INSTANCE.player;
                Pair preset = MotionPresets.INSTANCE.player;
                DifficultySettings difficulty = DifficultySettings.INSTANCE;
                IntRange speedRange = difficulty.speedRange;
                int speedBase = (speedRange.max.intValue() - speedRange.min.intValue() + 1) * 570;
                IntRange levelRange = difficulty.levelRange;
                int maxSpeed = (levelRange.min.intValue() + 1) * 2 * speedBase * speedModeFactor;
                IntRange accelerationRange = difficulty.speedRange;
                int accelerationBase = (accelerationRange.max.intValue() - accelerationRange.min.intValue() + 1) * 520;
                int acceleration = (levelRange.min.intValue() + 1) * 2 * accelerationBase * speedModeFactor;
                Pair motion = new Pair(new Limiter(maxSpeed, acceleration), new CircularIndex(1, (byte) 0));
                SpriteFactory sprite = (SpriteFactory) resources.get(playerStyle.spriteKey);
                player = new AiRaceStage(skin, preset, motion, raceScreen, sprite, pathSet, firstX, firstY);
            }
            // Since cursorY was reset above, it ends at 1 outside the primary mode and at 0 in it.
            if (scene.motion.mode != gameTypes.primary) {
                scene.cursorY++;
            } else {
                scene.cursorY = 0;
            }
            players[0] = player;
            // racerCount rises once per added racer and ends at 4.
            scene.racerCount++;
            scene.addPlayer(player);

            int trackNumber = scene.motion.level;
            DifficultySettings difficulty = DifficultySettings.INSTANCE;
            // The rivals race at the highest level plus one per track: a highest level of 30 on
            // track 4 gives 34, which keeps them near the player's pace on every track. Owning the
            // speed boost multiplies it by 5, and speed mode by 800 on top of that.
            int speedAdditive = difficulty.levelRange.max.intValue() + trackNumber;
            Inventory inventory = Inventory.INSTANCE;
            if (inventory.owned.contains(Catalog.INSTANCE.speedBoost)) {
                speedAdditive *= 5;
            }
            if (speedMode.enabled) {
                speedAdditive *= 800;
            }
            // heightBase is the second Limiter argument for all three rivals; the first argument
            // adds 50, 60, and then 70 or 80 to heightAdditive before multiplying by
            // speedAdditive. With a speed range of 1 to 3 and speedAdditive 34, heightBase is 3 ×
            // 72 × 34 = 7344 and heightAdditive 255, so the first rival gets 305 × 34 = 10370 and
            // the second 315 × 34 = 10710.
            IntRange speedRange = difficulty.speedRange;
            int rangeSize = speedRange.max.intValue() - speedRange.min.intValue() + 1;
            int heightBase = rangeSize * 72 * speedAdditive;
            int heightAdditive = rangeSize * 85;
            Logger.log(new RenderState("Speed Additive: " + speedAdditive, this, "build"));

            SkinSet skins = SkinSet.INSTANCE;
            VehicleStyle firstStyle = FirstRivalStyle.STYLE;
            // Rival names are their 1-based start positions taken from racerCount, so the first rival
            // is "2" once the player is added.
            String firstName = Integer.toString(scene.racerCount + 1);
            Color firstSkin = skins.firstRival;
            MotionPresets presets = MotionPresets.INSTANCE;
            Pair firstPreset = presets.firstRival;
            Pair firstMotion = new Pair(new Limiter((heightAdditive + 50) * speedAdditive, heightBase), new CircularIndex(1, (byte) 0));
            SpriteFactory firstSprite = (SpriteFactory) resources.get(firstStyle.spriteKey);
            SpriteFactory firstSheet = (SpriteFactory) resources.get(firstStyle.sheetKey);
            AiRacer firstRival = new AiRacer(firstName, firstSkin, firstPreset, firstMotion, firstSprite, raceScreen, pathSet, points[1].getX(), points[1].getY());
            players[1] = firstRival;
            scene.racerCount++;
            scene.addPlayer(firstRival);

            VehicleStyle secondStyle = SecondRivalStyle.STYLE;
            String secondName = Integer.toString(scene.racerCount + 1);
            Pair secondPreset = presets.secondRival;
            Pair secondMotion = new Pair(new Limiter((heightAdditive + 60) * speedAdditive, heightBase), new CircularIndex(1, (byte) 0));
            SpriteFactory secondSprite = (SpriteFactory) resources.get(secondStyle.spriteKey);
            SpriteFactory secondSheet = (SpriteFactory) resources.get(secondStyle.sheetKey);
            int secondX = points[2].getX();
            int secondY = points[2].getY();
            AiRacer secondRival = new AiRacer(secondName, skins.secondRival, secondPreset, secondMotion, secondSprite, raceScreen, pathSet, secondX, secondY);
            players[2] = secondRival;
            scene.racerCount++;
            scene.addPlayer(secondRival);

            // Levels 7 to 9 put the fast rival in slot 3 with 80 added (for example 335 × 34 =
            // 11390); levels 1 to 6 put the slow rival there with 70 added, giving 325 × 34 =
            // 11050.
            if (scene.motion.level > 6) {
                VehicleStyle lastStyle = FastRivalStyle.STYLE;
                String lastName = Integer.toString(scene.racerCount + 1);
                heightAdditive += 80;
                Pair lastMotion = new Pair(new Limiter(heightAdditive * speedAdditive, heightBase), new CircularIndex(1, (byte) 0));
                SpriteFactory lastSprite = (SpriteFactory) resources.get(lastStyle.spriteKey);
                SpriteFactory lastSheet = (SpriteFactory) resources.get(lastStyle.sheetKey);
                int lastX = points[3].getX();
                int lastY = points[3].getY();
                AiRacer lastRival = new AiRacer(lastName, skins.fastRival, presets.lastRival, lastMotion, lastSprite, raceScreen, pathSet, lastX, lastY);
                players[3] = lastRival;
                scene.racerCount++;
                scene.addPlayer(lastRival);
            } else {
                VehicleStyle lastStyle = SlowRivalStyle.STYLE;
                String lastName = Integer.toString(scene.racerCount + 1);
                heightAdditive += 70;
                Pair lastMotion = new Pair(new Limiter(heightAdditive * speedAdditive, heightBase), new CircularIndex(1, (byte) 0));
                SpriteFactory lastSprite = (SpriteFactory) resources.get(lastStyle.spriteKey);
                SpriteFactory lastSheet = (SpriteFactory) resources.get(lastStyle.sheetKey);
                int lastX = points[3].getX();
                int lastY = points[3].getY();
                AiRacer lastRival = new AiRacer(lastName, skins.slowRival, presets.lastRival, lastMotion, lastSprite, raceScreen, pathSet, lastX, lastY);
                players[3] = lastRival;
                scene.racerCount++;
                scene.addPlayer(lastRival);
            }
            // Every build that gets this far fills all four slots.
            scene.racers = players;
        } catch (Throwable thrown) {
            // The original throwable leaves unchanged; throw only marks for the compiler that this
            // branch ends.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Needs data to be the MIDlet, which must also be a GameScreen. It records the MIDlet as
     * current and resets its access state to the default policy, with the caller's access control
     * context, before any queued event runs.
     */
    public void startGame() {
        Logger.log(new RenderState("Start", this, "MIDletAccessor::startApp"));
        MidletBase midlet = MidletAccessor.currentMidlet = (MidletBase) data;
        Logger.log(new RenderState(" MIDlet: " + MidletAccessor.currentMidlet, MidletAccessor.tracer, "setCurrentMIDlet()"));
        SecurityHolder securityHolder = MidletAccessor.securityHolder;
        AccessState accessState = securityHolder.accessState;
        accessState.policy = SecurityHolder.DEFAULT_POLICY;
        accessState.accessContext = AccessController.getContext();
        GameScreen screen = (GameScreen) midlet;
        Diagnostics diagnostics = screen.diagnostics;
        try {
            // Each event is removed before it runs, so one that throws is not run again, but the
            // rest stay queued and the screen is destroyed.
            ObjectList events = screen.engine.dispatcher.eventQueue.events;
            int last = events.size - 1;
            // Display events still pending from before the start are handled first, last first.
            for (; last >= 0; last--) {
                ((Runnable) events.removeAt(last)).run();
            }
            diagnostics.getClass();
            Logger.log(new RenderState("Start", screen, "startApp"));
            Component runnable = screen.canvasRunnable;
            // Without a canvas runnable the game starts fresh from the no-game state. With one,
            // the game resumes only when the runnable is the current screen of this MIDlet's
            // DisplayHolder. On first use forMidlet creates a holder whose current screen is null,
            // so nothing resumes and only a log line is written.
            if (runnable == null) {
                screen.stateMachine.enter(GameState.NO_GAME_STATE);
                screen.startFresh();
            } else {
                Logger.log(new RenderState("GameCanvasRunnableInterface is available", screen, "startApp"));
                if (runnable == DisplayHolder.forMidlet(screen).currentScreen) {
                    screen.resumeCanvas();
                } else {
                    Logger.log(new RenderState("GameCanvasRunnableInterface is not current displayable", screen, "startApp"));
                }
            }
        } catch (Exception e) {
            diagnostics.getClass();
            Logger.log(new RenderState("Exception", screen, "startApp", e));
            screen.destroy();
            screen.exit();
        }
        Logger.log(new RenderState("End", this, "MIDletAccessor::startApp"));
    }

    /**
     * Needs data to be the GameScreen. The queue is cleared after shutdown, so events queued
     * before or during shutdown are dropped without running.
     */
    public void release() {
        GameScreen screen = (GameScreen) data;
        screen.shutdown();
        screen.engine.dispatcher.eventQueue.clear();
    }

    /**
     * Touch router hook (RenderState kind 4): a pointer went down on touch. The press itself is
     * fired by the router; the single-pointer controller keeps no per-pointer state, and
     * applyToTracks handles the release.
     */
    public void onPress(Object touch, int pointerId) {
    }

    /**
     * Touch router hook (RenderState kind 4): the single pointer went up, so every other touchable
     * it still holds (it slid over them) is released too: its game key goes to the release bus and
     * the device's release bus, and it leaves the selection. The router releases latest itself.
     */
    public void releaseHeld(RenderState router, input2.Touchable latest, int device) {
        final ObjectList selected = ((input2.TouchSelection) router.lightEnabled).selected;
        final app.events.GroupThree release = (app.events.GroupThree) router.lights;
        // Goes from the end so removeIndex doesn't shift entries not yet visited: with [A, B, C]
        // selected and B as latest, C and then A are released and only B stays.
        for (int i = selected.size - 1; i >= 0; --i) {
            final input2.Touchable held = (input2.Touchable) selected.items[i];
            if (held != latest) {
                // Each held touchable leaves the selection before its event fires.
                selected.removeIndex(i);
                release.fireEvent(held.event);
                release.pick(device).fireEvent(held.event);
            }
        }
    }

    /**
     * context must be a RenderState. Kind 4 means a touch router, and value is passed on as the
     * device; any other kind invalidates layers.
     */
    public void applyToTracks(input2.Touchable latest, int value) {
        RenderState state = (RenderState) context;
        if (state.kind == 4) {
            this.releaseHeld(state, latest, value);
            return;
        }
        // Walks context's layers from last to first, invalidating each region on the target
        // surface and on its sublayer for value, and removes index i from data's layer group;
        // going backwards keeps the indices still to visit valid as entries are removed.
        for (int i = ((LayerGroup) state.layers).children.size - 1; i >= 0; --i) {
            Region region = ((Layer) ((LayerGroup) state.layers).children.items[i]).region;
            Surface surface = (Surface) state.target;
            surface.invalidate(region);
            surface.sublayer(value).invalidate(region);
            Layer removed = (Layer) ((LayerGroup) ((RenderState) data).layers).children.remove(i);
        }
    }

    // Lets checked exceptions pass through a method without a throws clause
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the throwable passes through unchanged, checked or
        // not; the RuntimeException return type is never produced.
        throw (T) thrown;
    }

}
