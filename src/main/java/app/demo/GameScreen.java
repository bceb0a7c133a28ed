package app.demo;

import app.font.TextStyle;

import app.render.Registries;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;

import app.form2.RaceState;

import processor.ProcessorScreen;

import input.GameKeyHandler;
import app.events.KeyListener;

import input2.TouchScreenInfo;
import input2.TouchScreenTypes;
import input2.ModeListProvider;

import app.gamestate.GameState;
import app.gamestate.GameStateBase;
import app.gamestate.IntermissionStates;
import app.geometry.PointDelta;
import app.license.LicenseInfo;
import app.map.CellPool;
import app.map.GeoMap;
import app.map.GridCell;
import app.map.MapSettings;
import app.map.Observer;
import app.race.DisplayListeners;
import app.form2.BaseScreen;
import app.race.DrawCommand;
import app.race.GameWorld;
import app.race.LevelWorld;
import app.race.RaceScreen;
import app.race.SceneLayer;
import app.racetrack.PathFinder;
import app.racetrack.RaceTrackMap;
import app.racetrack.TrackMode;
import app.render.RenderState;
import app.scene2.AbstractGrid;
import app.scene2.AbstractMover;
import app.scene2.Pair;
import app.scene2.TileMap;
import app.startup.StartupTasks;
import app.text.TextLine;
import app.timing.IntegerCache;
import app.timing.Stopwatch;
import app.tracker.Tracker;
import app.tracking.TrackingPool;
import app.util.ExceptionFormatter;
import app.game.BaseScene;
import app.game.GameScene;
import app.game2.MissileScreen;
import app.game2.ScreenBase;
import collections.CircularIndex;
import collections.ObjectList;
import core.CommandListener;
import core.GameController;
import display.Metrics;
import game.pickup.MineBlastFactory;
import game.pickup.PickupDrop;
import game.pickup.ProjectileTypes;
import game.scene.RenderNode;
import game.scene.ZeptoRacerScene;
import gesture.Factory;
import graphics.color.Color;
import graphics.color.ColorHolder;
import graphics.color.ColorSingleton;
import graphics.color.Colors;
import hud.NotificationScreen;
import hud.OrdinalFormat;
import logging.Logger;
import app.logging.Debug;
import painting.PaintLayer;
import painting.NoLayer;
import pool.ObjectQueue;
import scene.entity.DataStore;
import scene.entity.ManagedNode;
import scene.entity.NullNode;
import scene.entity.Rect2;
import scene.entity.RenderableNode;
import store.RecordFile;
import text.TextBuilder;
import text.TextMetrics;
import util.Triple;
import xmlrpc.XmlRpcPool;
import score.ScoreEntry;
import app.team.Team;
import app.storage.PlayerNameStore;
import app.form2.PlayerInputState;
import app.effect.EffectNode;
import game.pickup.PickupPool;
import minimaps.MiniMapView;
import input2.TouchGroups;
import app.team.TeamNames;
import app.team.TeamRegistry;
import progress.WakeLock;
import progress.WakeLocks;
import app.modes.ModeSet;
import app.device.Device;
import app.handler.HandlerEvent;
import app.handler.HandlerDispatcher;
import app.handler.HandlerListener;
import links.ChildLink;
import features.FeatureSet;
import app.form2.MotionInput;
import app.storage.SavedRecords;
import commands.MenuCommands;
import geometry.Bounds;
import gesture.GestureDispatcher;
import scores.ScoresListener;
import scores.TrackScores;

/**
 * Race screen. It runs the start, yellow-light and red-light states plus the intermission states,
 * and setGameState installs a handler for each.
 */
public final class GameScreen extends ProcessorScreen {
   public static final GameState startGameState = GameStateBase.createState("START_GAME_STATE");
   public static final GameState yellowLightState = GameStateBase.createState("YELLOW_LIGHT_GAME_STATE");
   public static final GameState redLightState = GameStateBase.createState("RED_LIGHT_GAME_STATE");
   public RaceScreen[] players;
   public GameWorld track;
   public TextLine resultsPanel;
   public PaintLayer menuLayer;
   public RaceStatus raceMenu;
   public int activePlayerCount;
   /** Players driven by a person and still racing; when the last one finishes, the AI may be finished for it. */
   public int remainingPlayers;
   public int laps;
   public String goalLabel;
   public GameStateBase hudOverlay = NoOverlay.INSTANCE;
   public final int trackLength;
   public PaintLayer cameraLayer;
   public PaintLayer viewLayer;
   public int frameDelay;

   public String trackLabel;
   public String[] playerResults;
   public app.form2.GameState resultsHandler;
   public app.form2.GameState startHandler;
   public app.form2.GameState yellowHandler;
   public app.form2.GameState redHandler;
   public final NotificationScreen notifications;
   public final InGameInputs ingameInput;
   public final IntermissionCamera cameraController;
   public final ColorHolder colorChange;
   public int backgroundColor;
   public final int highlightColor;
   public final ObjectList objectList;
   public final Factory randomSource;
   public final StringBuilder labelBuilder;
   public final LicenseInfo context;
   /** The most times a track's high-score table keeps. */
   public static final int HIGH_SCORES = 10;
   /** Goes on from the results (triggerAction) by the star key or a tap; taken in by loadSavedGame. */
   public final MotionInput continueInput = new MotionInput(new ObjectList(), this, new Bounds());

   /**
    * Fields start as empty placeholders. The level itself is built later by buildLevel.
    */
   public GameScreen(LicenseInfo context, CommandListener parent, SceneLayer world) {
      super(parent, world, new SceneGenerator(context), new StartupTasks());
      difficulty.IntRange range = difficulty.DifficultySettings.INSTANCE.speedRange;
      // Example: with max = 12 and min = 2, the length is (12 - 2) * 19 = 190.
      this.trackLength = (range.max.intValue() - range.min.intValue()) * 19;
      this.menuLayer = this.viewLayer = this.cameraLayer = NoLayer.instance;
      this.frameDelay = 50;
      TeamNames names = TeamNames.INSTANCE;
      this.trackLabel = "";
      this.goalLabel = "";
      app.form2.GameState noHandler = app.form2.GameState.DEFAULT;
      this.resultsHandler = noHandler;
      this.startHandler = noHandler;
      this.yellowHandler = noHandler;
      this.redHandler = noHandler;
      Colors palette = Colors.INSTANCE;
      this.notifications = new NotificationScreen(palette.red);
      this.ingameInput = InGameInputs.INSTANCE;
      this.cameraController = new IntermissionCamera(this);
      this.colorChange = new ColorHolder(this);
      this.backgroundColor = screen.end.value;
      this.highlightColor = palette.red.value;
      this.objectList = new ObjectList();
      this.randomSource = new Factory(4, false);
      this.labelBuilder = new StringBuilder();
      this.context = context;
   }

   @Override
   public final ScoreEntry scoreEntry(long time) {
      return new ScoreEntry(0, "NONE", screen.motion, time);
   }

   /**
    * Ends the race: reads the saved name (the high-score entry at the game's end starts with it),
    * takes in the continue input for the results, then may call gameOver.
    */
   public final void loadSavedGame() {
      AbstractMover world = screen;
      long raceTime = this.track.stopwatch.elapsed;
      this.setGameState(IntermissionStates.INSTANCE.ended);
      view.ViewConfig level = world.motion;
      PlayerNameStore storage = PlayerNameStore.INSTANCE;
      LicenseInfo ctx = this.context;
      storage.getClass();

      try {
         String savedName = storage.name;
         TeamNames names = TeamNames.INSTANCE;
         // This is a reference comparison, so records are read only when storage.a is the same
         // instance as the empty literal.
         if(savedName == "") {
            RecordFile recordStore = RecordFile.open(PlayerNameStore.storeName(ctx));
            XmlRpcPool records = recordStore.enumerate();
            IntegerCache converter = IntegerCache.INSTANCE;

            while(records.hasMore()) {
               int recordId = records.nextInt();
               TextBuilder message = new TextBuilder();
               message.append("Loading id: ");
               message.append(recordId);
               String text = message.toString();
               Logger.log(new RenderState(text, storage, "load"));
               byte[] data = recordStore.read(recordId);
               ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
               DataInputStream dataStream = new DataInputStream(byteStream);

               // Each string read overwrites storage.a, so after both loops it holds the last
               // string of the last record.
               while(dataStream.available() > 0) {
                  storage.name = dataStream.readUTF();
               }

               storage.ids.add(converter.getBoxed(recordId));
            }

            recordStore.close();
         }
      } catch (Exception e) {
         storage.save(ctx, storage.name);
         TextBuilder message = new TextBuilder();
         message.append("Exception: ");
         ExceptionFormatter formatter = ExceptionFormatter.INSTANCE;
         formatter.getClass();
         message.append(ExceptionFormatter.formatStackTrace(e));
         String text = message.toString();
         Logger.log(new RenderState(text, storage, "load"));
      }

      // The results show until the continue input (the star key or a tap on the screen) goes on:
      // triggerAction, read once a frame by updateHud.
      int[] screenSize = Metrics.INSTANCE.size;
      this.continueInput.calibration = new Bounds(0, 0, screenSize[0], screenSize[1]);
      app.events.Dispatcher.INSTANCE.add(this.continueInput);
      GestureDispatcher.INSTANCE.add(this.continueInput);
      // gameOver runs when the track has reached the last one, and again, separately, when the
      // track's rank exceeds the first track's required rank. Both can run on one load.
      if(level.level >= level.lastLevel) {
         this.gameOver();
      }

      if(this.track.raceId > ((RaceTrackMap)((SceneLayer)world).mapLayers[0]).trackInfo.requiredRank) {
         this.gameOver();
      }

   }

   /**
    * Changes state at most once per second after the last state change, and notifies RaceEvents when
    * the level mode is not the demo mode.
    */
   public final void changeStateDelayed(GameState state) {
      Stopwatch stateTimer = this.stateTimer;
      // Requests within 1000 ms of the last state change are dropped, not deferred.
      if(System.currentTimeMillis() - stateTimer.startTime > 1000L) {
         this.setGameState(state);
         if(screen.motion.mode != modeInfo.demo) {
            RaceEvents.INSTANCE.post(RaceEvents.STATE_CHANGED);
         }
      }
   }

   /**
    * Builds the level for the current track. It returns early when hasWorld() is false. Any exception is
    * only logged, which can leave the level partly built.
    */
   @Override
   public final void buildLevel(boolean rebuild) {
      ModeSet mode = this.modeInfo;
      ObjectList pending = keyHandlers;

      try {
         WakeLock progress = WakeLocks.INSTANCE;
         if(!this.hasWorld()) {
            return;
         }

         AbstractMover world = screen;
         view.ViewConfig level = world.motion;
         int trackNumber = level.level;
         TrackEvent event = TrackEvent.EVENT;
         event.track = trackNumber;
         event.type = TrackEvent.BUILD;
         event.post();
         // After a rebuild with a progress display, the delay drops to 10. It stays there for
         // later progress steps and for completeBuild.
         if(rebuild && progress != null) {
            progress.prepare();
            progress.show();
            this.frameDelay = 10;
         }

         // Resets both views so that paintGame and paintThreed draw the empty layer until the new
         // views are assigned below.
         this.cameraLayer = this.viewLayer = NoLayer.instance;
         this.cleanupGame();
         progress.setProgress(this.frameDelay, "Building Game Level");
         Metrics metrics = Metrics.INSTANCE;
         SceneLayer levelWorld = (SceneLayer)world;
         GameController builder = new GameController(levelWorld);
         int[] screenSize = metrics.size;
         int screenWidth = screenSize[0];
         int screenHeight = screenSize[1];
         builder.buildTracks(this);
         progress.setProgress(this.frameDelay, "Finalizing Game Level");
         Observer levelSource;
         Observer activeLevel = levelSource = (Observer)world;
         GeoMap[] participants = ((SceneLayer)levelSource).mapLayers;
         GeoMap firstParticipant = participants[0];
         PointDelta.origin = firstParticipant.layout;
         Pair.EMPTY.first = activeLevel;
         Color participantColor = world.start = firstParticipant.heightConfig;
         RaceColors colorScheme = RaceColors.INSTANCE;
         colorScheme.foreground = participantColor.value;
         this.backgroundColor = colorScheme.background = (world.end = firstParticipant.widthConfig).value;
         this.track = (GameWorld)(this.players = levelWorld.racers)[0];
         boolean renderMode = Device.instance.enabled.contains(FeatureSet.instance.threeD);
         if(renderMode) {
            progress.setProgress(this.frameDelay, "Building 3D Game Level");
            ZeptoRacerScene.INSTANCE.buildScene(world);
            progress.setProgress(this.frameDelay, "Finalizing 3D Game Level");
         }

         // Pending items go to the key dispatch from last to first before the list is cleared.
         for(int index = pending.size - 1; index >= 0; --index) {
            GameKeyHandler item = (GameKeyHandler)pending.get(index);
            app.events.Dispatcher.INSTANCE.removeListener(item);
         }

         pending.clear();
         // The player car's key buffer is added only outside the demo mode.
         if(level.mode != mode.demo) {
            pending.add(((LevelWorld)(KeyListener)this.track).keyBuffer);
         }

         this.laps = levelWorld.laps;
         RaceTrackMap trackInfo = (RaceTrackMap)firstParticipant;
         this.trackLabel = "Track " + level.level;
         this.goalLabel = "Get " + OrdinalFormat.formatOrdinal(trackInfo.trackInfo.requiredRank) + " Or Better To Continue";
         GeoMap hudSource = trackInfo.miniMap;
         Device features = Device.instance;
         Object pickupsFeature = FeatureSet.instance.pickups;
         if(features.enabled.contains(pickupsFeature)) {
            PickupSpawner overlay = PickupSpawner.INSTANCE;
            this.hudOverlay = overlay;
            overlay.reset(world, trackInfo);
         } else {
            this.hudOverlay = NoOverlay.INSTANCE;
         }

         // Slot 0 holds the HUD view. The 3D branch puts the empty node in slot 1 and leaves the
         // remaining slots null.
         Rect2[] views = new Rect2[participants.length + 1];
         TrackMode hudFeature = TrackMode.MINI_MAP;
         if(features.enabled.contains(hudFeature)) {
            views[0] = new MiniMapView(hudSource, new PointDelta(0, 20, 0));
         } else {
            views[0] = NullNode.NONE;
         }

         DrawCommand viewGroup;
         if(renderMode) {
            views[1] = NullNode.NONE;
            AbstractGrid camera = firstParticipant.layout;
            TileMap followCamera = (TileMap)camera;
            RaceScreen target = this.track;
            followCamera.getClass();
            Logger.log(new RenderState("Start", followCamera, "setTarget"));
            followCamera.tag = target;
            followCamera.clip = (GridCell)target.cellCursor.current;
            // Only slot 0 is filled; the other slots stay null.
            Rect2[] cameraViews = new Rect2[participants.length];
            cameraViews[0] = camera;
            this.cameraLayer = new DrawCommand(2, cameraViews);
            viewGroup = new DrawCommand(2, views);
         } else {
            int participantIndex = participants.length + 1;
            int viewIndex = 0;

            while(--participantIndex >= 1) {
               views[participantIndex] = participants[participantIndex - 1].layout;
               ++viewIndex;
            }

            viewGroup = new DrawCommand(2, views);
         }

         this.viewLayer = viewGroup;
         progress.setProgress(this.frameDelay, "Finishing...");
         this.activePlayerCount = levelWorld.racerCount;
         this.remainingPlayers = 0;
         for(int index = this.players.length - 1; index >= 0; --index) {
            if(this.players[index] instanceof LevelWorld) {
               ++this.remainingPlayers;
            }
         }

         String message = "Total Players: " + this.activePlayerCount;
         Logger.log(new RenderState(message, this, "buildGame"));
         levelBuilt.setEnabled(true);
         intermissionStarted.setEnabled(false);
         this.completeBuild(this.frameDelay);
         this.setGameState(redLightState);
         // The race menu takes over primary input only outside the demo mode. Its cursor is reset
         // to 0 first.
         if(screen.motion.mode != mode.demo) {
            this.raceMenu.cursor.setIndex(0);
            this.menuLayer = this.raceMenu;
         }

      } catch (Exception e) {
         Logger.w(new RenderState("Exception", this, "buildGame", e));
      }
   }

   @Override
   public final void paintGame(Logger graphics) {
      this.viewLayer.paint(graphics);
      DataStore entities = screen;
      // Entities are drawn under the entity lock, from last to first. Null slots and invisible
      // entities are skipped.
      synchronized(entities.lock) {
         int index = entities.cache.size;

         while(--index >= 0) {
            Rect2 entity = (Rect2)entities.cache.items[index];
            if(entity != null && entity.visible) {
               entity.paint(graphics);
            }
         }
      }

      graphics.setColor(this.backgroundColor);
      gameOverlay.paint(graphics);
      this.menuLayer.paint(graphics);
      touchOverlay.paint(graphics);
      NotificationScreen ticker = this.notifications;
      String text = ticker.notificationText;
      graphics.setColor(ticker.textColor.value);
      int textY = ticker.displayHeight;
      int textX = ticker.displayWidth;
      graphics.drawString(textX, textY, text);
   }

   @Override
   public final synchronized void init(LicenseInfo ctx) {
      try {
         WakeLock progress = WakeLocks.INSTANCE;
         // The body runs only while the configurable flag is set. It is cleared at the end, so
         // later calls just report the skip until the flag is set again.
         if(!Configurable.INSTANCE.pending) {
            progress.setProgress(9, "Skipping Configurable");
            return;
         }

         super.init(ctx);
         progress.setProgress(this.frameDelay, "Tracking Events");
         TrackingPool.INSTANCE.refill();
         progress.setProgress(this.frameDelay, "Group Manager");
         GroupManager groups = GroupManager.INSTANCE;

         while(true) {
            ObjectList groupList = groups.groups;
            // Grows the group list until it holds at least twelve groups. Groups already present
            // are kept.
            if(groupList.size > 11) {
               break;
            }

            groupList.add(new ObjectList());
         }

         Device features = Device.instance;
         Object pickupsFeature = FeatureSet.instance.pickups;
         if(features.enabled.contains(pickupsFeature)) {
            progress.setProgress(this.frameDelay, "Pickup Ups");
            Registries.INSTANCE = new Registries(1);
            progress.setProgress(this.frameDelay, "Boost Enhancement");
            Factory boostRandom = new Factory(2, false);
            PickupDrop.mineDrop = new PickupDrop(0);
            ObjectQueue boostPool = ProjectileTypes.pool;
            MineBlastFactory boostFactory = new MineBlastFactory(boostRandom);
            // Each pool's cursor size matches its array length, so change both together.
            boostPool.cursor = new CircularIndex(20);
            boostPool.buffer = new RenderableNode[20];

            for(int i = 0; i < 20; ++i) {
               ((Object[])boostPool.buffer)[i] = boostFactory.createBlast();
            }

            progress.setProgress(this.frameDelay, "Missile Projectile");
            PickupDrop.nitrousDrop = new PickupDrop(2);
            ObjectQueue missilePool = ScreenBase.pool;
            missilePool.cursor = new CircularIndex(20);
            missilePool.buffer = new RenderableNode[20];

            for(int i = 0; i < 20; ++i) {
               ((Object[])missilePool.buffer)[i] = new MissileScreen(new PointDelta());
            }

            progress.setProgress(this.frameDelay, "Mine Weapon");
            PickupDrop.bonusDrop = new PickupDrop(1);
            ObjectQueue minePool = BaseScene.pool;
            minePool.cursor = new CircularIndex(20);
            minePool.buffer = new RenderableNode[20];

            for(int i = 0; i < 20; ++i) {
               ((Object[])minePool.buffer)[i] = new GameScene(new PointDelta());
            }

            progress.setProgress(this.frameDelay, "Add Pickups");
            ObjectQueue pickupPool = PickupPool.pool;
            pickupPool.cursor = new CircularIndex(30);
            pickupPool.buffer = new RenderableNode[30];

            for(int i = 0; i < 30; ++i) {
               ((Object[])pickupPool.buffer)[i] = new EffectNode();
            }

            progress.setProgress(this.frameDelay, "Adding Drops");
            PickupSpawner.addDrops();
         }

         RaceEvents.INSTANCE.reset();
         ProcessorScreen.initProcessors(this.frameDelay);
         Configurable config = Configurable.INSTANCE;
         config.pending = false;
         config.items.clear();
      } catch (Exception e) {
         Logger.w(new RenderState("Exception", this, "init", e));
      }
   }

   @Override
   public final void setUpScreen() {
      super.setUpScreen();
      startLights = new StartLightsSprite(this);
      String[] results = this.playerResults = new String[4];
      TeamNames names = TeamNames.INSTANCE;
      int index = results.length - 1;

      while(index >= 0) {
         this.playerResults[index] = "";
         --index;
      }

   }

   @Override
   public final void notifyEnd() {
      this.removeContinueInput();
      RaceEvents.INSTANCE.post(RaceEvents.GAME_ENDED);
   }

   @Override
   public final void paintPrompt(Logger graphics) {
      GameState state = G;
      String prompt;
      if(state == END_GAME_STATE) {
         boolean ready = this.track.finished;
         GameController prompts = endPrompts;
         if(ready) {
            prompt = (String)prompts.data;
         } else {
            prompt = (String)prompts.context;
         }
      } else if(state == OVERLAY_GAME_STATE) {
         Color color = screen.end;
         resultsOverlay.payload = color;
         endOverlay.paint(graphics);
         if(TouchGroups.instance.items.size >= 4) {
            return;
         }

         boolean ready = this.track.finished;
         GameController prompts = endPrompts;
         if(ready) {
            prompt = (String)prompts.data;
         } else {
            prompt = (String)prompts.context;
         }
      } else {
         return;
      }

      this.resultsPanel.drawLine(graphics, prompt, 1);
   }

   @Override
   public final void paintIntermission(Logger graphics) {
      GameState state = G;
      IntermissionStates intermission = IntermissionStates.INSTANCE;
      // The results state and END_GAME_STATE draw the results list. The continue state draws only the prompt.
      if(state != intermission.results && state != END_GAME_STATE) {
         if(state != intermission.continuing) {
            return;
         }

         Color color = screen.end;
         resultsOverlay.payload = color;
         endOverlay.paint(graphics);
         if(TouchGroups.instance.items.size >= 4 || !this.track.finished) {
            return;
         }

         view.ViewConfig level = screen.motion;
         // The continue prompt appears only when the track qualified and is not the last one.
         if(level.level >= level.lastLevel) {
            return;
         }

         this.resultsPanel.drawLine(graphics, "Generate Game Input", 3);
      } else {
         TextLine panel = this.resultsPanel;
         panel.drawLine(graphics, "Results", 0);

         for(int index = 0; index < this.playerResults.length; ++index) {
            // Highlights the row of this.track's rank, so rank 1 is row 0. Result rows go at
            // offsets -1, -2 and so on.
            graphics.setColor(this.track.raceId - 1 == index?this.highlightColor:this.backgroundColor);
            this.resultsPanel.drawLine(graphics, this.playerResults[index], -index - 1);
         }

         graphics.setColor(this.backgroundColor);
         if(!this.track.finished) {
            return;
         }

         view.ViewConfig level = screen.motion;
         if(level.level >= level.lastLevel) {
            return;
         }

         this.resultsPanel.drawLine(graphics, "Generate Game Input", 3);
      }

      this.resultsPanel.drawLine(graphics, "To Continue", 2);
   }

   @Override
   public final void processIntermission() {
      TextStyle intermissionFlag = intermissionStarted;
      if(!intermissionFlag.parsed) {
         // The flag limits this block to the first call of an intermission.
         Logger.log(new RenderState("Intermission Started", this, "processIntermissionGameState"));
         intermissionFlag.setEnabled(true);
         this.setGameState(IntermissionStates.INSTANCE.results);
      }

      Stopwatch stateTimer = this.stateTimer;
      // Once more than 4000 ms have passed since the last state change, each call switches
      // between the results state and the continue state and swaps the overlay along with it.
      if(System.currentTimeMillis() - stateTimer.startTime > 4000L) {
         GameState current = G;
         IntermissionStates intermission = IntermissionStates.INSTANCE;
         GameState resultsState = intermission.results;
         GameState continueState = intermission.continuing;
         PaintLayer overlay;
         if(current == resultsState) {
            this.setGameState(continueState);
            overlay = resultsOverlay;
            endOverlay = overlay;
         } else if(current == continueState) {
            this.setGameState(resultsState);
            overlay = NoLayer.instance;
            endOverlay = overlay;
         }
      }

      if(cameraMoving) {
         this.cameraController.l();
      }

   }

   @Override
   public final void updateNotifications() {
      NotificationScreen ticker = this.notifications;
      long now = ticker.defaultState.lastTimestamp;
      Stopwatch delay = ticker.notificationCache;
      if(delay.pollExpiredAt(now)) {
         RaceEvents.INSTANCE.getClass();
         Triple queued = ticker.normalQueue;
         ObjectList queuedTexts = queued.first;
         if(queuedTexts.size > 0) {
            String text = ticker.notificationText = (String)queuedTexts.removeAt(0);
            // The shift applies after the subtraction, which centres the text: a screen width of
            // 240 and a text width of 100 give x = 70.
            int textX = ticker.displayWidth = Metrics.INSTANCE.size[0] - TextMetrics.SHARED.font.width(text) >> 1;
            geometry.Lock position = ticker.pendingFrame;
            position.x = textX;
            position.y = ticker.displayHeight;
            int duration = ((Integer)queued.second.removeAt(0)).intValue() * 1000;
            // Queued durations are in seconds, and zero becomes a 500 ms display. Entries are
            // taken from index 0 of the a, b and c lists together, so those three lists must stay
            // the same length.
            delay.threshold = duration == 0 ? 500 : duration;
            ticker.textColor = (Color)queued.third.removeAt(0);
         } else {
            Triple cycled = ticker.permanentQueue;
            ObjectList cycledTexts = cycled.first;
            if(cycledTexts.size > 0) {
               CircularIndex cursor = ticker.permanentSlots;
               int index = cursor.index;
               String text = ticker.notificationText = (String)cycledTexts.items[index];
               int textX = ticker.displayWidth = Metrics.INSTANCE.size[0] - TextMetrics.SHARED.font.width(text) >> 1;
               geometry.Lock position = ticker.pendingFrame;
               position.x = textX;
               position.y = ticker.displayHeight;
               // Unlike queued entries, there is no 500 ms fallback for a zero duration here. The
               // cursor moves on only after its slot has been read.
               delay.threshold = ((Integer)cycled.second.items[index]).intValue() * 1000;
               ticker.textColor = (Color)cycled.third.items[index];
               cursor.next();
            } else {
               // With both lists empty, the default label is shown.
               ticker.notificationText = ticker.label;
            }
         }
      }

      super.updateNotifications();
   }

   @Override
   public final void updateHud() {
      this.hudOverlay.handleUpdate((SceneLayer)screen);
      this.continueInput.processInput();
      super.updateHud();
   }

   public final void initHandlers() {
      stateHandler = app.form2.GameState.DEFAULT;
      playingHandler = new RaceState(this, 2);
      this.resultsHandler = new RaceState(this, 1);
      this.startHandler = new StartLightsState(this, 1);
      this.yellowHandler = new StartLightsState(this, 2);
      this.redHandler = new StartLightsState(this, 0);
   }

   @Override
   public final void setGameState(GameState state) {
      super.setGameState(state);
      GameState current = G;
      app.form2.GameState handler;
      // Maps the new state to its handler. Unlisted states get the empty handler.
      if(current == GameState.PLAYING_GAME_STATE) {
         handler = playingHandler;
      } else if(current == startGameState) {
         handler = this.startHandler;
      } else if(current == yellowLightState) {
         handler = this.yellowHandler;
      } else if(current == redLightState) {
         handler = this.redHandler;
      } else {
         IntermissionStates intermission = IntermissionStates.INSTANCE;
         if(current != intermission.ended && current != intermission.results && current != intermission.continuing) {
            handler = app.form2.GameState.DEFAULT;
         } else {
            // Runs on every switch into an intermission state, including each toggle between
            // results and continue.
            this.cameraController.start();
            handler = this.resultsHandler;
         }
      }

      stateHandler = handler;
      if(screen.motion.mode != modeInfo.demo) {
         RaceEvents notifier = RaceEvents.INSTANCE;
         GameState latest = G;
         notifier.getClass();
      }
   }

   /**
    * Each call lowers activePlayerCount by one and writes "rank Player title time" into the row for the
    * player's rank.
    */
   public final void recordPlayerResult(RaceScreen player) {
      --this.activePlayerCount;
      int raceResult = player.raceId;
      // The builder is shared, so it is emptied before each label.
      this.labelBuilder.delete(0, this.labelBuilder.length());
      String raceStatus = this.labelBuilder.append(OrdinalFormat.formatOrdinal(raceResult)).append(" ").append("Player ").append(player.title).append(" ").append(player.stopwatch.text).toString();
      // The slot is rank minus one, so with four slots R must be 1 to 4; any other rank throws
      // ArrayIndexOutOfBoundsException.
      this.playerResults[raceResult - 1] = raceStatus;
   }

   @Override
   public final void onDisplayChangeEvent(HandlerEvent event) {
      try {
         super.onDisplayChangeEvent(event);
      } catch (Exception e) {
         Logger.log(new RenderState("Exception", this, "onDisplayChangeEvent", e));
      }

   }

   @Override
   public final void paint3d(Logger graphics) {
      this.cameraLayer.paint(graphics);
   }

   /** The 3-D pass: the track (paint3d), then the 3-D form of each visible entity. */
   @Override
   public final void paintOverlay(Logger graphics) {
      this.paint3d(graphics);
      synchronized(screen.lock) {
         for(int index = screen.cache.size; --index >= 0;) {
            RenderableNode entity = (RenderableNode)screen.cache.items[index];
            if(entity != null && entity.visible) {
               entity.paintOverlay(graphics);
            }
         }
      }
   }

   @Override
   public final void setUpGame() {
      ObjectQueue eventPool = DestroyEvents.INSTANCE.pool;
      ((CircularIndex)eventPool.cursor).setIndex(0);
      int poolSize = ((CircularIndex)eventPool.cursor).size;

      for(int i = 0; i < poolSize; ++i) {
         ((Object[])eventPool.buffer)[i] = new DestroyEvents.Event(this);
      }

      WakeLock progress = WakeLocks.INSTANCE;
      progress.setProgress(50, "Destroy Events");
      // init and initHandlers must run before buildLevel, because buildLevel ends in setGameState(redLightState), which
      // installs the handler that initHandlers builds.
      this.init(this.context);
      this.initHandlers();
      AbstractMover world = screen;
      RaceInput inputManager = RaceInput.INSTANCE;
      inputManager.setWorld(world);
      inputManager.setScene(screen);
      TrackEvent event = TrackEvent.EVENT;
      event.track = (event.type = TrackEvent.LOAD).length();
      event.post();
      TouchControls touchInput = TouchControls.INSTANCE;
      touchInput.show(false, touchInput.shown = touchInput.controls);
      this.layoutTouchInput();
      Color color = screen.end;
      touchOverlay = new TouchOverlay(color);
      PlayerInputState.INSTANCE.buildGame(this);
      if(!initialized) {
         // Assigns trackLength to trackSpan and three times that to tripleTrackSpan. A length of 190 gives 570.
         tripleTrackSpan = (this.trackSpan = this.trackLength) * 3;
         Logger.w(new RenderState("Start", this, "loadState"));
         TextBuilder message = new TextBuilder();
         message.append("Start: ");
         message.append(savedValues);
         String text = message.toString();
         Logger.log(new RenderState(text, this, "getLoadStateHashtable"));
         Hashtable savedState = savedValues;
         if(savedState != null && savedState.size() > 0) {
            // A missing or non-numeric LEVEL throws NumberFormatException, which this method does
            // not catch.
            Integer levelNumber = Integer.valueOf((String)savedState.get("LEVEL"));
            screen.motion.setLevel(levelNumber);
         }

         ObjectList layers = new ObjectList();
         layers.add(new ChildLink(2));
         layers.add(new ChildLink(3));
         layers.add(new ChildLink(1));
         layers.add(new ChildLink(0));
         ManagedNode entities = screen;
         int layerCount = layers.size;
         ChildLink[] layerArray = new ChildLink[layerCount];

         for(int i = 0; i < layerCount; ++i) {
            layerArray[i] = (ChildLink)layers.items[i];
         }

         entities.children = layerArray;
         Metrics metrics = Metrics.INSTANCE;
         int[] panelSize;
         this.resultsPanel = new TextLine((panelSize = metrics.center)[0], panelSize[1]);
         progress.setProgress(10, "Main ZeptoRacer Processors");
         this.raceMenu = new RaceStatus(this);
         this.menuLayer = NoLayer.instance;
      }

      this.buildLevel(false);
   }

   @Override
   public final void updateColors() {
      MapSettings defaults = MapSettings.DEFAULT;
      defaults.getClass();
      GeoMap participant = ((SceneLayer)screen).mapLayers[0];
      Color color;
      if(participant != null) {
         color = participant.widthConfig;
      } else {
         color = defaults.color;
      }

      ColorHolder handler = this.colorChange;
      handler.color = color;
      ColorSingleton.getInstance().fireEvent(handler);
   }

   @Override
   public final void layoutTouchInput() {
      if(screen.motion.mode != modeInfo.demo) {
         RaceInput inputManager = RaceInput.INSTANCE;
         Object inputSource = inputManager.source();
         Object touchSource = TouchScreenTypes.instance.finger;
         ModeListProvider factory;
         if(inputSource == touchSource) {
            if(TouchScreenInfo.instance.multiTouch) {
               factory = new ModeListProvider(0);
            } else {
               factory = new ModeListProvider(0);
            }
         } else {
            factory = new ModeListProvider(3);
         }

         TouchScreenInfo inputSettings = TouchScreenInfo.instance;
         Device features = Device.instance;
         Object inputFeature = FeatureSet.instance.touchLayout;
         // && binds tighter than ||. The first group needs both the feature and at least one level
         // past the start level. The second group alone is enough when there is no touch screen
         // and its type is No Touch.
         if(features.enabled.contains(inputFeature) && screen.motion.level - this.startLevel >= 1 || !inputSettings.touchScreen && inputSettings.touchScreenType == TouchScreenTypes.instance.noTouch) {
            if(inputManager.source() == touchSource) {
               if(inputSettings.multiTouch) {
                  factory = new ModeListProvider(1);
               } else {
                  factory = new ModeListProvider(1);
               }
            } else {
               factory = new ModeListProvider(2);
            }
         }

         if(factory != this.touchLayout) {
            this.touchLayout = factory;
            Debug.log(factory.toString(), this, "updateCurrentTouchInputFactory");
            boolean enabled = this.acceptsInput();
            ObjectList controls = this.touchLayout.getList();
            TouchControls.INSTANCE.show(enabled, controls);
         }
      }

   }

   /**
    * The continue action: in the intermission a qualified player goes on to the next track, which
    * is saved as the level a continued game begins on; otherwise, and once the game is over, the
    * game ends.
    */
   @Override
   public final void triggerAction() {
      super.triggerAction();
      GameState state = G;
      IntermissionStates intermission = IntermissionStates.INSTANCE;
      if(state == intermission.results || state == intermission.continuing) {
         view.ViewConfig level = screen.motion;
         if(this.track.finished && level.level < level.lastLevel) {
            level.setLevel(level.level + 1);
            SavedRecords.INSTANCE.saveLevel(this.context, level.level);
            this.buildLevel(true);
         } else {
            this.gameOver();
            this.endGame();
         }
      } else if(state == END_GAME_STATE) {
         this.endGame();
      }
   }

   /**
    * The game's end: the high-score name entry follows when the last race time is a high score,
    * the main menu otherwise.
    */
   public final void endGame() {
      this.removeContinueInput();
      long raceTime = this.track.stopwatch.elapsed;
      if(this.isHighScore(raceTime)) {
         PlayerInputState.INSTANCE.showHighScore(this.context, this, PlayerNameStore.INSTANCE.name, raceTime);
      } else {
         this.commands.commandAction(MenuCommands.INSTANCE.home, this);
      }
   }

   /**
    * Whether the race time is a high score on the track reached: its table on the score server
    * holds fewer than HIGH_SCORES times or a longer one among its first HIGH_SCORES. When the
    * tables cannot be fetched it counts as one, and the name entry keeps the name.
    */
   public final boolean isHighScore(long time) {
      final TrackScores[][] fetched = new TrackScores[1][];
      try {
         this.scoreTable.requestScores(screen.motion, new ScoresListener() {
            public void setHighScoresArray(TrackScores[] scores) {
               fetched[0] = scores;
            }
         });
         TrackScores table = fetched[0][screen.motion.level - 1];
         return table.length < HIGH_SCORES || time < table.scores[HIGH_SCORES - 1];
      } catch (Exception e) {
         Logger.log(new RenderState("Exception", this, "isHighScore", e));
         return true;
      }
   }

   /** Takes the continue input off the key and gesture dispatch. */
   public final void removeContinueInput() {
      app.events.Dispatcher.INSTANCE.remove(this.continueInput);
      GestureDispatcher.INSTANCE.remove(this.continueInput);
   }

   /** calculateAiPlayers under the racers' name: the AI racers are finished for the player. */
   public final void endPlayerRace() {
      this.calculateAiPlayers();
   }

   /**
    * Ends a demo race: the next race runs on a track picked at random from 1 to the last, as the
    * demo canvas picks the first one.
    */
   public final void advanceRound() {
      view.ViewConfig level = screen.motion;
      level.setLevel(Math.abs(random.Rng.INSTANCE.nextInt(level.lastLevel)) + 1);
      Logger.log(new RenderState("Next Track: " + level.level, this, "advanceRound"));
      this.buildLevel(true);
   }

   /**
    * Ranks the unfinished players by time and records their results as if they had finished.
    */
   public final void calculateAiPlayers() {
      ObjectList ranking = this.objectList;
      ranking.clear();

      // Order the unfinished players by time, inserting each before the first slower one.
      for(int playerIndex = this.players.length - 1; playerIndex >= 0; --playerIndex) {
         RaceScreen player = this.players[playerIndex];
         if(!player.paused) {
            CellPool[] progress = player.sectors;
            // The product is computed in int, so it stays in range only while the difference is at
            // most 1193, and a zero top speed throws ArithmeticException. Example: a difference of
            // 10 and a top speed of 600 give 10 * 1800000 / 600 = 30000.
            int extraTime = (progress[0].candidates.size - progress[0].hits) * 1800000 / player.velocity.limit1;
            Tracker timer = player.stopwatch;
            timer.added += (long)extraTime;
            // The clock stops with the projected rest in it, so the order below is by the time shown.
            timer.stop();
            int insertAt = ranking.size;

            // Strict < places a player after every equal time, so on ties the player inserted
            // earlier ranks first. Players are visited from the last index down.
            for(int position = 0; position < insertAt; ++position) {
               RaceScreen other = (RaceScreen)ranking.get(position);
               if(timer.elapsed < other.stopwatch.elapsed) {
                  insertAt = position;
                  break;
               }
            }

            ranking.insert(insertAt, player);
         }
      }

      int count = ranking.size;
      // A count mismatch is only logged. The ranked players are still marked finished and given
      // ranks below.
      if(count != this.activePlayerCount) {
         try {
            throw new Exception("Incorrect Number Of Players for Fake Finish: " + count + " != " + this.activePlayerCount);
         } catch (Exception e) {
            Logger.w(new RenderState("Exception", this, "calculateAIPlayers", e));
         }
      }

      for(int position = 0; position < count; ++position) {
         RaceScreen player = (RaceScreen)ranking.get(position);
         player.paused = true;
         player.stopwatch.stop();
         int rank;
         synchronized(PathFinder.class) {
            // Ranks come from a shared counter taken under the class lock. cleanupGame sets it
            // back to 1, so the first finisher gets rank 1 and slot 0.
            rank = PathFinder.level++;
         }

         player.raceId = rank;
         this.recordPlayerResult(player);
      }

   }

   /**
    * Empties the shared lists, listeners and groups, and resets the teams and the rank counter. buildLevel
    * calls this before each build.
    */
   public final void cleanupGame() {
      Logger.w(new RenderState("Start", this, "cleanupGame"));
      this.removeContinueInput();
      WakeLocks.INSTANCE.setProgress(10, "Cleaning Up");
      BaseScreen.pendingNodes().clear();
      app.listeners.ListenerDispatcher.instance.listeners.clear();
      DisplayListeners listeners = DisplayListeners.instance;
      HandlerDispatcher dispatcher = HandlerDispatcher.instance;
      ObjectList listenerList = listeners.listeners;
      int index = listenerList.size;

      // Each listener is removed from the dispatcher before the list is emptied, so none stays
      // registered.
      while(--index >= 0) {
         dispatcher.removeListener((HandlerListener)listenerList.items[index]);
      }

      listenerList.clear();
      index = ProcessorScreen.processors.length;

      while(--index >= 0) {
         ProcessorScreen.processors[index].items.clear();
      }

      ObjectList groupList = GroupManager.INSTANCE.groups;

      for(index = groupList.size - 1; index >= 0; --index) {
         ((ObjectList)groupList.items[index]).clear();
      }

      GroupManager groups = GroupManager.INSTANCE;
      TextBuilder message = new TextBuilder();
      ObjectList allGroups = groups.groups;

      for(index = allGroups.size - 1; index >= 0; --index) {
         ObjectList group = (ObjectList)allGroups.items[index];
         message.append("Group: ");
         message.append(index);
         message.append(" ");
         message.append("Total: ");
         message.append(group.size);
         message.append(" ");
      }

      String text = message.toString();
      Logger.log(new RenderState(text, groups, "log"));
      DestroyEvents.getInstance().clear();
      screen.flush();
      TeamRegistry teamRegistry = TeamRegistry.INSTANCE;
      String[] teamNames = TeamNames.INSTANCE.names;
      ObjectList teams = teamRegistry.teams;
      // Emptying teams first means the loop below always adds ten teams, with ids 3 to 12.
      teams.clear();
      teamRegistry.count = 0;

      // Fill up to ten teams, naming any without a configured name by number.
      for(int teamIndex = teams.size; teamIndex < 10; ++teamIndex) {
         String teamName;
         if(teamIndex < teamNames.length) {
            teamName = teamNames[teamIndex];
         } else {
            TextBuilder nameBuilder = new TextBuilder();
            nameBuilder.append("Team ");
            nameBuilder.append(teamIndex);
            teamName = nameBuilder.toString();
         }

         teams.add(new Team(teamName, (short)(teamIndex + 3)));
      }

      app.tracking.TrackingLayer.INSTANCE.clear();
      this.ingameInput.clear();
      synchronized(PathFinder.class) {
         // Ranks restart at 1, matching the playerResults slot raceId - 1 used in
         // recordPlayerResult.
         PathFinder.level = 1;
      }

      if(Device.instance.enabled.contains(FeatureSet.instance.threeD)) {
         ((RenderNode)ZeptoRacerScene.INSTANCE.cursor).children.clear();
      }
   }
}
