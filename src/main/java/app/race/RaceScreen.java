/*
 * An abstract race car that moves over a track map. It keeps its key handlers, velocity, health,
 * laps and pickup slots. Each frame, onResume runs the pressed keys (or only the throttle once the
 * race is finished) and the analog sensors. It then applies track drag and friction, recomputes
 * the signed speed along the heading, marks newly entered cells in every sector, and counts laps
 * or finishes the race before calling the subclass hook onFrameEnd. updateCursorSector moves the
 * cell cursor, and onResume compares it with the previous cell. Every velocity change goes through
 * applyDelta, which splits a step along the car's heading and clamps the result.
 */
package app.race;

import app.sprite.Drawable;

import java.util.Hashtable;

import javax.microedition.khronos.opengles.GL;

import input.Event;
import input.Identifiable;
import input.KeyTable;

import app.update.Updatable;

import app.tick.Tickable;

import graphics.color.Color;
import graphics.color.HasColor;

import app.scene2.Pair;
import app.scene2.SceneListener;
import app.scene2.AbstractGrid;

import layout.Untouchable;

import app.model.BaseModel;
import app.model.ModelEventRouter;

import sprite.Sprite;
import sprite.SpriteFactory;

import app.mode.Splitter;

import app.effect.ObjectType;

import core.GameController;
import core.PickupHandler;

import app.timing.Stopwatch;
import app.timing.IntegerCache;

import app.input.ControllerConfig;

import obnevio.SensorBindings;

import app.config2.DefaultsHolder;

import app.angle.AngleTable;
import app.angle.Angle;
import app.angle.TrigTable;

import app.map.GeoMap;
import app.geo.MapPathNode;
import app.geo.DualBuffer;

import app.map.CellPool;
import app.map.GridCell;
import app.geo.SharedTable;

import app.racetrack.RaceTrackMap;
import app.racetrack.TrackBase;
import app.racetrack.GridTileFactory;
import app.racetrack.PathFinder;
import app.racetrack.TrackMode;

import app.cursor.CellCursor;
import app.audio.SoundPlayer;

import app.event.CellPositionEvent;
import app.event.CellPositionEventSource;

import app.constants.BoolConstants;


import app.render.RenderState;
import app.render.Registries;

import logging.Logger;

import app.demo.GameScreen;

import app.counter.Counter;

import collections.ObjectList;
import collections.CircularIndex;

import app.slots.SlotTable;
import app.slots.Slot;

import app.device.Device;
import features.FeatureSet;
import app.dispatch.BufferFlusher;

import app.physics2.Limiter;

import game.pickup.PickupDrop;

import app.model3.DirectionSet;

import app.tracker.Tracker;

import scene.entity.ManagedNode;

import shape.Shape;

import text.TextBuilder;

import app.events.KeyEvent;

import app.analog.AnalogRegistry;
import app.model2.Position;

import geometry.Lock;
import geometry.Bounds;
import geom.Region;

import app.text2.Clock;

import app.audio.AudioItem;

import app.modes.ModeSet;

public abstract class RaceScreen extends BaseModel
        implements Identifiable, HasColor, Tickable, Updatable, Drawable, SceneListener, app.shading.Shading {

    /**
     * Finishing order, taken from the shared PathFinder.level counter when finishRace runs.
     */
    public int raceId;

    public long fixedY;

    public long fixedX;

    /**
     * Key handlers indexed by key code, one per entry of KeyTable. After construction no entry is
     * null, because unset ones hold Event.EMPTY.
     */
    public final Event[] handlers;

    /**
     * Extra data passed to dropped items. Key 0 maps to this screen, and key 1 to the preset index
     * for the heading at the last item use.
     */
    public final Hashtable keyMap;

    /**
     * True when the device enables the up or down button feature. applyAssist does nothing without
     * it.
     */
    public final boolean autoShift;

    /**
     * Step sizes for applyDelta: +700 for throttle and -700 for braking and reverse assist.
     * nearDistance (1200) and farDistance (5000) are the thresholds given to CellPool.reached in
     * the lap check.
     */
    public final Stopwatch positiveStep;
    public final Stopwatch negativeStep;
    public final Stopwatch nearDistance;
    public final Stopwatch farDistance;

    public final Tracker stopwatch;

    public final int scaleUnit;

    public final IntegerCache keyFactory;
    public final ControllerConfig shiftAccumulator;
    public final SensorBindings sensorBindings;
    public final ControllerConfig shiftState;
    /**
     * Shifting right by 10 divides by 1024, so an input of fullInput (1024) yields the whole step.
     * For example, 700 * 1024 >> 10 gives 700, and 700 * 512 >> 10 gives 350.
     */
    public final int shiftBits;
    public final int fullInput;

    /**
     * Trig tables used to project velocity onto the heading when the speed is computed.
     */
    public final DefaultsHolder speedTable;
    /**
     * Object types searched for in the slots: onInput looks for any of these three kinds of
     * pickup.
     */
    public final Splitter[] pedalKeys;
    public final Splitter[] throttleKeys;

    public final AngleTable presetTable;

    /**
     * Health: onUpdate subtracts from it, and onPause starts a respawn when its value reaches zero
     * or below.
     */
    public final Counter healthCounter;

    public final String title;

    public final Color color;

    /**
     * first is the velocity Limiter, and second is the CircularIndex whose values act as friction
     * factors.
     */
    public final Pair inputSource;

    public final Limiter velocity;

    public final Sprite engine;

    /**
     * The same sprite as engine, cast to CompositeSprite wherever wheel and body sprites are
     * needed.
     */
    public final Sprite renderer;

    public final GameScreen host;

    public final RaceTrackMap trackMap;
    public final TrackBase trackBase;
    public final CellCursor cellCursor;
    public final GameController controller;

    /**
     * Signed speed along the car's heading, recomputed in each onResume. Positive is forward and
     * negative is reverse; onDamage, onStart, onStop, applyAssist and applyThrottle read it.
     */
    public final Stopwatch speedAccumulator;

    /**
     * Lap counter whose max is the track's lap count. finishRace runs once its value has reached
     * max.
     */
    public final Counter lapCounter;

    /**
     * One CellPool per racing line of this track layout. Each pool holds the line's distinct cells
     * with a parallel list of visited flags.
     */
    public final CellPool[] sectors;

    public final Stopwatch respawnTimer;
    public final Stopwatch itemTimer;

    /**
     * Set by finishRace. Afterwards onResume skips key handlers and lap counting and only applies
     * the throttle.
     */
    public boolean paused;

    /**
     * Path nodes whose cells count as on the track in isOnTrack.
     */
    public final DualBuffer pathSet;

    /** Where the car was placed on the start grid. */
    public int startX;
    public int startZ;

    /** Set while the car is exploded and respawning. */
    public boolean suspended;

    /** The keys held down this frame (KeyEvents): the player's key buffer or the AI driver fills it. */
    public final ObjectList pressedKeys = new ObjectList();

    /** The item rate limit and the pickup handler again, under the names the item action reads. */
    public final Stopwatch tickTimer;
    public final PickupHandler modelRef;

    /**
     * The same members again under the names the drivers and cars read: the respawn spin timer
     * (timer, animation), the pressed keys (eventQueue), the track (mapView), the placement
     * (delta), the race screen (trackHost), the cell cursor (positionTracker) and the speed
     * (speedTimer).
     */
    public final Stopwatch timer;
    public final Stopwatch animation;
    public final ObjectList eventQueue = pressedKeys;
    public final RaceTrackMap mapView;
    public final Untouchable delta;
    public final GameScreen trackHost;
    public final CellCursor positionTracker;
    public final Stopwatch speedTimer;

    public RaceScreen(String string, Color colorValue, Pair pair,
                      SpriteFactory factory, GameScreen host, DualBuffer buffers,
                      Region location, Untouchable viewport) {
        // a shape of its own, so its own projectiles can tell it apart
        super(new Shape[]{new Shape(0, string)},
                location, viewport);

        final KeyTable keyTable = KeyTable.instance;
        // Sized to the key table so any key code from it can index the array directly.
        this.handlers = new Event[keyTable.count];

        this.keyMap = new Hashtable();

        final Device device = Device.instance;
        final FeatureSet settings = FeatureSet.instance;

        final Object upButton = settings.upButton;
        // Either the up or the down button being enabled turns assisted shifting on.
        this.autoShift = device.enabled.contains(upButton) || device.enabled.contains(settings.downButton);

        this.positiveStep = new Stopwatch(700L);
        this.negativeStep = new Stopwatch(-700L);
        this.nearDistance = new Stopwatch(1200L);
        this.farDistance = new Stopwatch(5000L);
        this.stopwatch = new Tracker();

        this.scaleUnit = 1024;
        this.keyFactory = IntegerCache.instance;

        this.shiftAccumulator = new ControllerConfig();

        this.sensorBindings = new SensorBindings(this.handlers);

        this.shiftState = new ControllerConfig();
        this.shiftBits = 10;
        this.fullInput = 1024;

        this.speedTable = DefaultsHolder.instance;

        final ObjectType types = ObjectType.instance;
        this.pedalKeys = new Splitter[]{types.first, types.second, types.third};
        this.throttleKeys = new Splitter[]{types.fourth};

        this.presetTable = AngleTable.instance;

        // Runs before the fill loop so its entries are kept. The three assignments after it take
        // precedence for indices 55, 57 and 35.
        registerHandlers();

        this.handlers[55] = new ModelEventRouter(this, 9);
        this.handlers[57] = new UnitAction(this, 0);
        this.handlers[35] = new UnitAction(this, 1);

        final Event emptyEvent = Event.EMPTY;

        final int count = keyTable.count;

        // Fill every slot still empty with the shared no-op event, so dispatch by key code never
        // meets null.
        for (int i = 0; i < count; i++) {
            if (this.handlers[i] == null) {
                this.handlers[i] = emptyEvent;
            }
        }

        this.pickupHandler = new PickupHandler(7, this);

        this.healthCounter = new Counter();

        this.title = string;

        this.color = colorValue;
        this.inputSource = pair;

        // The velocity is whatever object the input pair carries first; the cast fails here if it
        // is not a Limiter.
        this.velocity = (Limiter) pair.first;

        this.engine = factory.create();
        this.renderer = this.engine;

        final CompositeSprite compositeSprite = (CompositeSprite) this.renderer;
        this.renderer.setMode(DirectionSet.instance.standard);

        this.host = host;

        // The first map layer of the host is taken to be the race track, and its base decides
        // which tiles are drivable.
        this.trackMap = (RaceTrackMap) host.screen.mapLayers[0];
        this.trackBase = (TrackBase) this.trackMap.base;
        this.cellCursor = new CellCursor(3);
        this.controller = new GameController(this);
        this.speedAccumulator = new Stopwatch(0L);
        // Start with the missed-checkpoint markers hidden; subclasses may override this hook.
        this.showMissedMarkers(false);

        this.lapCounter = new Counter(this.trackMap.info.laps);

        final SharedTable table = SharedTable.INSTANCE;

        // Sectors come from the shared table entry keyed by this layout's id, with one sub-list
        // per sector.
        final Integer track = trackMap.layout.id;

        final ObjectList subTable = (ObjectList) table.entries.get(track);
        final int sectorCount = subTable.size;

        this.sectors = new CellPool[sectorCount];
        this.checkpointGroups = this.sectors;

        // Each sector copies its cells without duplicates, with one cleared flag per kept cell.
        // Columns A, B, A, C give cells A, B, C and three flags.
        for (int i = 0; i < sectorCount; i++) {

            this.sectors[i] = new CellPool();
            ObjectList columns = (ObjectList) subTable.get(i);

            CellPool collectionList = this.sectors[i];

            final int cellCount = columns.size;
            collectionList.cells.ensureCapacity(cellCount);
            collectionList.visited.ensureCapacity(cellCount);
            for (int j = 0; j < cellCount; j++) {
                GridCell cell = (GridCell) columns.get(j);
                ObjectList cells = collectionList.cells;
                if (!cells.contains(cell)) {
                    cells.add(cell);
                    collectionList.visited.add(BoolConstants.instance.cleared);
                }
            }
            // Seed each sector with its first listed cell, the same way resetSector reseeds from a
            // start cell.
            collectionList.visit((GridCell) columns.get(0));
        }

        this.respawnTimer = new Stopwatch(1000);

        Bounds.validate(offsetX, offsetY);

        Slot[] slots;
        // The slot list is static and shared, so it is rebuilt and copied under the class lock.
        // This keeps two screens built at once from mixing their entries. The screen keeps its own
        // array copy.
        synchronized (SlotTable.class) {
            SlotTable.slots = new ObjectList();
            final ObjectList registered = Registries.INSTANCE.pickups;
            final int partCount = registered.size;
            // One slot per registered pickup drop, in registration order; emitKeyEvent searches
            // them in this order.
            for (int i = 0; i < partCount; i++) {
                PickupDrop drop = (PickupDrop) registered.data[i];
                SlotTable.slots.add(new Slot(drop));
            }
            final TextBuilder message = new TextBuilder();
            message.append("Total Parts: ");
            message.append(SlotTable.slots.size);
            message.append(" Counted: ");
            message.append(registered.size);
            // Logs the slot count against the registered count; both come from the same loop.
            Logger.error(new RenderState(message.toString(), SlotTable.instance, "getInstance"));
            final ObjectList allSlots = SlotTable.slots;
            slots = (Slot[]) allSlots.toArray(new Slot[allSlots.size]);
        }
        this.slots = slots;

        this.itemTimer = new Stopwatch(300);
        this.tickTimer = this.itemTimer;
        this.modelRef = this.pickupHandler;
        this.timer = this.respawnTimer;
        this.animation = this.respawnTimer;
        this.mapView = this.trackMap;
        this.delta = viewport;
        this.trackHost = this.host;
        this.positionTracker = this.cellCursor;
        this.speedTimer = this.speedAccumulator;
        // Key 0 of the key map always refers back to this screen for the items it drops.
        this.keyMap.put(this.keyFactory.getBoxed(0), this);

        this.paused = false;

        this.pathSet = buffers;
    }

    @Override
    public final String getName() {
        return this.title;
    }

    @Override
    public final boolean isFixed() {
        return true;
    }

    @Override
    public final boolean isSolid() {
        return true;
    }

    @Override
    public void onResume(ManagedNode node) {
        // While the car moves, the wheel and body sprites are brought back into line. Each pass
        // moves step one unit toward zero, turning the body and rear wheels one way and the front
        // wheels the other. The pass repeats until the front-left wheel shows the same frame as
        // the body.
        final long current = this.speedAccumulator.value;
        if ((current > 0L) || (current < 0L)) {
            // turn the wheel sprites step by step until they match the body
            final CompositeSprite compositeSprite = (CompositeSprite) this.engine;
            for (;;) {
                final Sprite frontLeft = compositeSprite.frontLeft;
                final int wheelFrame = frontLeft.frame();
                final Sprite bodySprite = compositeSprite.body;
                if (wheelFrame == bodySprite.frame()) {
                    break;
                }
                int steps = compositeSprite.step;
                final Sprite rearRight = compositeSprite.rearRight;
                final Sprite rearLeft = compositeSprite.rearLeft;
                final Sprite frontRight = compositeSprite.frontRight;
                if (steps > 0) {
                    steps--;
                    compositeSprite.step = steps;
                    bodySprite.rotateNext();
                    compositeSprite.updateOffsets();
                    frontLeft.rotatePrevious();
                    frontRight.rotatePrevious();
                    rearLeft.rotateNext();
                    rearRight.rotateNext();
                    continue;
                }
                if (steps < 0) {
                    steps++;
                    compositeSprite.step = steps;
                    bodySprite.rotatePrevious();
                    compositeSprite.updateOffsets();
                    frontLeft.rotateNext();
                    frontRight.rotateNext();
                    rearLeft.rotatePrevious();
                    rearRight.rotatePrevious();
                }
            }
        }

        // While suspended for a respawn, neither keys nor throttle are applied.
        if (!this.suspended) {
            // Once finished, key handlers are ignored and the car is only driven by applyThrottle.
            if (this.paused) {
                this.applyThrottle();
            } else {
                final ObjectList keys = this.pressedKeys;
                final int keyCount = keys.size;
                for (int i = 0; i < keyCount; i++) {
                    // Each held key fires the handler at its code. Codes without their own handler
                    // reach Event.EMPTY and do nothing.
                    final int keyNumber = ((KeyEvent) keys.get(i)).code;
                    this.handlers[keyNumber].fire(node);
                }
            }
        }

        final ObjectList eventsList = AnalogRegistry.instance.states;

        // Analog states are walked from last to first. A zero reading on an axis fires nothing;
        // only force and direction above zero fire. An exception in one state is logged and the
        // loop goes on with the next.
        for (int stateIndex = eventsList.size - 1; stateIndex >= 0; stateIndex--) {
            final Position event = (Position) eventsList.get(stateIndex);
            final SensorBindings sensorBindings = this.sensorBindings;
            try {
                final Lock axis = event.axis;
                final int axisX = axis.x;
                final int axisY = axis.y;
                final int force = event.offsetY;
                final int direction = event.offsetX;

                final Event[] keyBindings = sensorBindings.handlers;

                // The sign of each axis picks the binding: negative X gives primary and positive X
                // gives secondary, and Y likewise gives tertiary or quaternary. The raw reading is
                // passed as the amount.
                if (axisX < 0) {
                    final KeyEvent binding = sensorBindings.primary;
                    keyBindings[binding.code].fireAnalog(node, binding, axisX);
                } else if (axisX > 0) {
                    final KeyEvent binding = sensorBindings.secondary;
                    keyBindings[binding.code].fireAnalog(node, binding, axisX);
                }

                if (axisY < 0) {
                    final KeyEvent binding = sensorBindings.tertiary;
                    keyBindings[binding.code].fireAnalog(node, binding, axisY);
                } else if (axisY > 0) {
                    final KeyEvent binding = sensorBindings.quaternary;
                    keyBindings[binding.code].fireAnalog(node, binding, axisY);
                }

                if (force > 0) {
                    final KeyEvent binding = sensorBindings.quinary;
                    keyBindings[binding.code].fireAnalog(node, binding, force);
                }
                if (direction > 0) {
                    final KeyEvent binding = sensorBindings.senary;
                    keyBindings[binding.code].fireAnalog(node, binding, direction);
                }
            } catch (final Exception e) {
                Logger.error(new RenderState("Unable to process analog input", sensorBindings, "process", e));
            }
        }

        final RaceTrackMap trackMap = this.trackMap;
        final Counter trackDrag = trackMap.info.drag;
        final CellCursor cellCursor = this.cellCursor;
        final GridCell currentCell = (GridCell) cellCursor.current;
        // The tile type is cached on the cursor and looked up again only when the car has entered
        // a new cell.
        if (currentCell != (GridCell) cellCursor.previous) {
            cellCursor.type = trackMap.typeAt(currentCell);
        }
        final GridTileFactory cell = (GridTileFactory) cellCursor.type;
        final CircularIndex friction = (CircularIndex) this.inputSource.second;
        final TrackBase base = this.trackBase;
        final boolean drivable = base.isDrivable(cell);
        final Limiter velocity = this.velocity;
        int amount;
        // Drivable tiles apply the track's current drag. The start tile, when not drivable,
        // applies the drag maximum, and other tiles apply none.
        if (drivable) {
            amount = trackDrag.value;
            CircularIndex.scale(velocity, amount);
        } else if (cell == base.startTile) {
            amount = trackDrag.max;
            CircularIndex.scale(velocity, amount);
        }
        // Friction from the input pair is applied on every frame, whatever the tile.
        CircularIndex.scale(velocity, friction.lastIndex);

        // Speed is the velocity projected onto the heading: (x * xFactor) / 10 + (y * yFactor) /
        // 10 at the engine's degree index. For example, x = 50 with factor 8 gives 40.
        final DefaultsHolder table = this.speedTable;
        final long x = ((Stopwatch) velocity.velocityX).value;
        final long y = ((Stopwatch) velocity.velocityY).value;
        final short sx = this.engine.getAngle().degrees;

        try {
            final TrigTable scale = table.scale;
            final long px = (x * scale.xFactors[sx]) / 10L;
            final long py = (y * scale.yFactors[sx]) / 10L;
            final Stopwatch speed = this.speedAccumulator;
            speed.value = px + py;
            speed.normalize();

            final long speedValue = this.speedAccumulator.value;

            // Forward speed starts the wheel animations and reverse stops them; zero speed leaves
            // them as they are.
            if (speedValue > 0L) {
                final CompositeSprite car = (CompositeSprite) this.engine;

                car.frontLeft.start();
                car.frontRight.start();
                car.rearLeft.start();
                car.rearRight.start();
            } else if (speedValue < 0L) {
                final CompositeSprite car = (CompositeSprite) this.engine;

                car.frontLeft.stop();
                car.frontRight.stop();
                car.rearLeft.stop();
                car.rearRight.stop();
            }
        } catch (final Exception e) {
            final TextBuilder message = new TextBuilder();
            message.append("Exception");
            message.append(sx);
            Logger.error(new RenderState(message.toString(), this, "updateSpeed", e));
            // The failing heading index is logged before the exception is rethrown, so the rest of
            // this frame does not run.
            throw e;
        }

        // Every sector marks a newly entered cell when it is drivable. This step must come before
        // the lap step, which sets previous to current; after that the change could no longer be
        // seen this frame.
        try {
            final GridCell gridCell = (GridCell) cellCursor.current;
            if (gridCell != (GridCell) cellCursor.previous) {
                cellCursor.type = trackMap.typeAt(gridCell);
            }
            final GridTileFactory cellType = (GridTileFactory) cellCursor.type;
            if ((GridCell) cellCursor.current != (GridCell) cellCursor.previous && base.isDrivable(cellType)) {
                int sector = this.sectors.length;
                while (--sector >= 0) {
                    this.sectors[sector].visit((GridCell) cellCursor.current);
                }
            }
        } catch (final Exception e) {
            Logger.error(new RenderState("Exception", this, "visit", e));
        }

        // previous is updated here, so a cell change is handled once. Sectors are scanned in
        // order; the first that reaches the near distance ends the scan after counting a lap or
        // finishing.
        try {
            final GridCell gridCell = (GridCell) cellCursor.current;
            if (gridCell != (GridCell) cellCursor.previous) {
                cellCursor.previous = gridCell;
                if (this.isOnTrack() && !this.paused) {
                    final int sectorLength = this.sectors.length;
                    for (int sector = 0; sector < sectorLength; sector++) {
                        final CellPool cellPool = this.sectors[sector];
                        if (cellPool.reached(nearDistance)) {
                            showMissedMarkers(false);
                            final Counter laps = this.lapCounter;
                            // The counter holds the lap being driven, so the crossing that ends
                            // the last lap finishes the race; earlier crossings count a lap.
                            if (laps.value >= laps.max) {
                                this.finishRace();
                                break;
                            }
                            this.resetSector(cellPool);
                            break;
                        }
                        // A sector past the far distance shows the missed-checkpoint markers until
                        // a near crossing hides them again.
                        if (cellPool.reached(farDistance)) {
                            showMissedMarkers(true);
                        }
                    }
                }
            }
        } catch (final Exception e) {
            Logger.error(new RenderState("Exception", this, "lap", e));
        }
        // The subclass hook runs once at the end of every frame, after movement and lap handling.
        this.onFrameEnd();
    }

    @Override
    public void onPause(ManagedNode node) {
        // Nothing happens while health is above zero. Once it reaches zero or below, the first
        // call starts the respawn and later calls carry it out until the timer has elapsed.
        final Counter counter = this.healthCounter;
        try {
            if (counter.value > 0) {
                return;
            }
            final Stopwatch timer = this.respawnTimer;
            if (this.suspended) {
                // During the respawn wait, the engine sprite turns one frame per call, which gives
                // the spin.
                if (!timer.hasElapsed(Clock.instance.time)) {
                    this.engine.rotateNext();
                    return;
                }
                if (counter.value <= 0) {
                    final int maxColWidth = counter.max;

                    // Health is restored to its max, or to 0 if the max is negative, and the car
                    // is released.
                    if (maxColWidth < 0) {
                        counter.value = 0;
                    } else {
                        counter.value = maxColWidth;
                    }
                    this.suspended = false;
                }
                return;
            }
            // The start of the respawn stops the car, plays the sound and starts the 1000 timer
            // before setting the suspended flag.
            this.velocity.reset();
            SoundPlayer.instance.play(AudioItem.respawnSound);
            timer.start();
            this.suspended = true;
        } catch (final Exception e) {
            Logger.error(new RenderState("Exception", this, "processTick", e));
        }
    }

    @Override
    public final void onUpdate(final int heal) {
        final Counter counter = this.healthCounter;
        // The amount is subtracted from health, so a negative amount would raise it; such calls
        // only log a warning.
        if (heal < 0) {
            final TextBuilder sb = new TextBuilder();

            sb.append("******* Trying to heal when damaging. Damage: ");
            sb.append(heal);
            sb.append(" ");
            sb.append(counter.toString());
            PathFinder.warn(counter, sb.toString());
            return;
        }

        // The result is kept within 0..max. For example, value 50, max 100 and amount 70 give -20,
        // stored as 0. Value 50 and amount -0 keep 50, and a result above max stores max.
        final int health = counter.value;
        int result = health - heal;
        int max = counter.max;

        if (result <= max) {
            if (result >= 0) {
                counter.value = result;
                return;
            }
            max = 0;
        }
        counter.value = max;
    }

    @Override
    public final void onInit() {
        // Full input: brakes by the whole negativeStep of 700.
        this.onDamage(this.fullInput);
    }

    @Override
    public final void onDamage(final int damage) {
        final long elapsed = this.speedAccumulator.value;

        // The step is -(-(negativeStep * damage) >> 10), so the shift rounds the magnitude toward
        // zero. With damage 1024 it gives -700, and with damage 1 it gives 0 instead of -1.
        final int shiftRight = this.shiftBits;
        final Stopwatch negativeStep = this.negativeStep;

        // Each of the two checks applies the step on its own, so a call applies it zero, one or
        // two times.
        if (elapsed > 6400L) {
            applyDelta(-(-(negativeStep.value * damage) >> shiftRight));
        }
        if (!this.velocity.isOutOfBounds()) {
            applyDelta(-(-(negativeStep.value * damage) >> shiftRight));
        }
    }

    @Override
    public final void onInput(final ManagedNode entity) {
        final long startTime = Clock.instance.time;
        // Rate-limited by itemTimer. Key 1 of the key map gets the preset index for the current
        // heading, and key 0 already holds this screen.
        if (this.itemTimer.hasElapsed(startTime)) {
            final Angle angle = this.engine.getAngle();
            final Hashtable map = this.keyMap;
            final IntegerCache cache = this.keyFactory;
            final Integer key = cache.getBoxed(1);
            final short sx = angle.degrees;
            // The preset index for the current heading replaces any earlier value under key 1
            // before the item is created.
            map.put(key, cache.getBoxed(this.presetTable.lookup(sx).index));
            emitKeyEvent(entity, pedalKeys);
        }
    }

    @Override
    public final int getLevel() {
        return 0;
    }

    @Override
    public final void onStart() {
        // At 320 or more in either direction, the sprite turns one step and the assist adds a step
        // in the travel direction; slower cars do not turn.
        if (Math.abs(this.speedAccumulator.value) >= 320L) {
            engine.rotatePrevious();
            applyAssist();
        }
    }

    @Override
    public final void onResize(int amount) {
        final ControllerConfig acc = this.shiftState;
        // + binds tighter than >>, so the threshold is (offset + amount) >> shift. The turn
        // happens only when the increase gate reports it has expired.
        final int margin = acc.offset + amount >> acc.shift;
        final Stopwatch watch = acc.increaseGate;
        watch.threshold = margin;
        if (watch.pollExpired()) {
            onStart();
        }
    }

    @Override
    public final void onStop() {
        // Same rule as onStart with the opposite turn direction.
        if (Math.abs(this.speedAccumulator.value) >= 320L) {
            engine.rotateNext();
            applyAssist();
        }
    }

    @Override
    public final void onHit(final int distance) {
        final ControllerConfig acc = this.shiftState;
        // The threshold is (offset - distance) >> shift on the decrease gate, whose expiry
        // triggers onStop.
        final int margin = acc.offset - distance >> acc.shift;
        final Stopwatch watch = acc.decreaseGate;
        watch.threshold = margin;
        if (watch.pollExpired()) {
            onStop();
        }
    }

    @Override
    public final void onDestroy() {
        // Full reverse input: onSelect(-1024) gives 700 * 1024 >> 10 = 700, the whole forward
        // step.
        onSelect(-this.fullInput);
    }

    @Override
    public final void onSelect(final int keyCode) {
        if (!this.velocity.isOutOfBounds()) {
            // The sign is flipped, so negative codes accelerate forward: -512 gives 350 and +512
            // gives -350. Nothing is applied while the velocity is out of bounds.
            applyDelta(this.positiveStep.value * -keyCode >> this.shiftBits);
        }
    }

    /**
     * Splits delta along the heading using the velocity's own trig table. Each part is delta *
     * factor / 10, then divided by 1024, so parts under 1024 in magnitude add nothing. The Z part
     * uses the factor at index 0 whatever the heading. Afterwards the forward and then the reverse
     * bound are enforced.
     */
    public final void applyDelta(final long delta) {
        final short sx = ((CompositeSprite) this.engine).getAngle().degrees;

        final Limiter velocity = this.velocity;
        final DefaultsHolder deltas = velocity.defaults;

        final long px = (delta * deltas.scale.xFactors[sx]) / 10L;
        final Stopwatch counterB = (Stopwatch) velocity.velocityX;
        final long unit = 1024;
        final long stepX = px / unit;

        final TrigTable table = deltas.scale;
        final long py = (delta * table.yFactors[sx]) / 10L;
        final Stopwatch counterC = (Stopwatch) velocity.velocityY;
        final long stepY = py / unit;

        final long angleX = table.yFactors[0] * delta / 10L;
        final Stopwatch counterD = (Stopwatch) velocity.velocityZ;
        final long stepZ = angleX / unit;

        counterB.add(stepX);
        counterC.add(stepY);
        counterD.add(stepZ);
        velocity.clamp(velocity.forwardBound);
        velocity.clamp(velocity.reverseBound);
    }

    public final void applyAssist() {
        // Speed is read once before any step, so only one branch runs. At zero speed nothing is
        // added.
        if (this.autoShift) {
            final long startTime = this.speedAccumulator.value;
            final Limiter velocity = this.velocity;

            if (startTime > 0L) {
                this.applyDelta(this.positiveStep.value);
                velocity.clamp(velocity.forwardBound);
            }
            if (startTime < 0L) {
                this.applyDelta(this.negativeStep.value);
                velocity.clamp(velocity.reverseBound);
            }
        }
    }

    /**
     * Counts a lap and restarts every sector from the start cell of the given one.
     */
    public void resetSector(CellPool cellPool) {
        // The given pool's flags are cleared before its start cell is read. The same cell then
        // reseeds every sector, this one included.
        this.lapCounter.value++;

        final ObjectList visitedTable = cellPool.visited;
        final Boolean resetState = BoolConstants.instance.cleared;
        for (int index = visitedTable.size - 1; index >= 0; index--) {
            visitedTable.set(index, resetState);
        }
        cellPool.hits = 0;

        final GridCell startCell = cellPool.startCell();

        int sectorIndex = this.sectors.length;
        // Every sector loses all visited flags and its hit count, then visits the start cell, as
        // it did at construction.
        while (--sectorIndex >= 0) {
            final CellPool sector = this.sectors[sectorIndex];
            final ObjectList list = sector.visited;
            final Boolean cleared = BoolConstants.instance.cleared;
            for (int index = list.size - 1; index >= 0; index--) {
                list.set(index, cleared);
            }
            sector.hits = 0;
            sector.visit(startCell);
        }
    }

    @Override
    public final int getId() {
        return 0;
    }

    public void finishRace() {
        // Pausing first stops further lap counting and key handling for this car.
        this.paused = true;

        this.stopwatch.stop();
        int level;

        // The class lock gives each finishing car a distinct order number from the shared counter,
        // increased after each read.
        synchronized (PathFinder.class) {
            level = PathFinder.level++;
        }
        this.raceId = level;

        final GameScreen screen = this.host;
        try {
            screen.recordPlayerResult(this);
            final boolean autoFinish = Device.instance.enabled.contains(TrackMode.AUTO_FINISH);
            final ModeSet modes = screen.modeInfo;
            // Because of short-circuiting, remainingPlayers is decreased only with auto finish on,
            // outside practice, and for a LevelWorld. The player race ends when it reaches zero.
            if (autoFinish && screen.screen.motion.mode != modes.practice
                    && this instanceof LevelWorld && --screen.remainingPlayers == 0) {
                screen.endPlayerRace();
            }
            // With no active players left, a non-practice race loads the saved game and a practice
            // race advances to the next round.
            if (screen.activePlayerCount == 0) {
                if (screen.screen.motion.mode != modes.practice) {
                    screen.loadSavedGame();
                    return;
                }
                screen.advanceRound();
            }
        } catch (final Exception e) {
            Logger.error(new RenderState("Exception", screen, "finished", e));
        }
    }

    public final void applyThrottle() {
        // On the path the car keeps driving forward by the full step. Off it, a moving car slows
        // by the friction index and a stopped car stays still.
        if (this.isOnTrack()) {
            this.applyDelta(this.positiveStep.value);
        } else if (this.speedAccumulator.value != 0L) {
            final int rolling = ((CircularIndex) this.inputSource.second).index;
            CircularIndex.scale(this.velocity, rolling);
        }
    }

    @Override
    public final void uploadTexture(final GL gl) {
        this.engine.uploadTexture(gl);
    }

    public final boolean isOnTrack() {
        final ObjectList gridCellList = this.pathSet.nodes;
        // An empty node list means the car is never on track. Cells are compared by identity.
        int index = gridCellList.size;

        // true as soon as one path node lies on the current cell
        while (--index >= 0) {
            final GridCell cell = ((MapPathNode) gridCellList.get(index)).cell;
            if ((GridCell) this.cellCursor.current == cell) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void draw(Logger graphics) {
        try {
            Untouchable viewport = this.owner;
            this.renderer.paint(graphics, viewport.getX(), viewport.getY());
        } catch (final Exception e) {
            Logger.error(new RenderState("Exception", this, "paint", e));
        }
    }

    public void showMissedMarkers(boolean enabled) {
    }

    public final void emitKeyEvent(final ManagedNode entity, Splitter[] types) {
        try {
            // Slots are read from the pickup handler's owner model. The first slot with a count
            // above zero whose drop type matches any given type is used.
            final BaseModel model = (BaseModel) this.pickupHandler.owner;
            final int length = model.slots.length;
            int counter = 0;
            Slot slot;
            search:
            while (true) {
                if (counter >= length) {
                    slot = null;
                    break;
                }
                slot = model.slots[counter];
                final PickupDrop part = slot.drop;
                int type = types.length;
                // Types are tried from last to first. When none match, or the slot is empty, the
                // search moves to the next slot.
                do {
                    if (--type < 0) {
                        counter++;
                        continue search;
                    }
                } while (part.type != types[type] || slot.count <= 0);
                break;
            }
            if (slot != null) {
                int amount = slot.count;
                if (amount > 0) {
                    final Hashtable keyMap = this.keyMap;
                    final int posX = this.x;
                    final int posY = this.y;
                    final int posZ = this.z;
                    if (amount <= 0) {
                        throw new Exception("No more left. Could use a listener to automatically remove");
                    }
                    // One unit is taken from the slot before the drop is created at the car's
                    // position with the key map and posted to the entity.
                    amount--;
                    slot.setCount(amount);
                    entity.post(slot.drop.create(keyMap, posX, posY, posZ));
                    return;
                }
            }
            return;
        } catch (final Exception e) {
            Logger.error(new RenderState("Exception", this, "special", e));
        }
    }

    public void updateCursorSector() {
        final CellCursor cursor = this.cellCursor;
        final GameScreen host = this.host;
        if (host != null) {
            final GeoMap map = host.screen.mapLayers[0];
            // The car's centre is divided by the tile size to find the grid cell. The grid is
            // indexed by row (Y) and then column (X).
            final int xValue = x + halfWidth;
            final int yValue = y + halfHeight;
            final AbstractGrid layout = map.layout;
            final int xOffset = Math.abs(xValue / layout.getTileWidth());
            final int yOffset = Math.abs(yValue / layout.getTileHeight());

            final GridCell cell = map.grid.cells[yOffset][xOffset];
            // Only the current cell is updated here. previous is left for onResume, whose
            // comparison of the two detects the move; the cell event fires once per move.
            if (cell != (GridCell) cursor.current) {
                cursor.current = cell;

                final GameController controller = this.controller;

                final GridCell newCell = (GridCell) cursor.current;
                final CellPositionEvent gridCell = controller.cellEvent;
                gridCell.geoPosition = newCell;
                controller.eventSource.fire(gridCell);
            }
        }
    }

    /**
     * Binds key codes to router actions. It is called from the constructor before empty slots are
     * filled, so entries set here survive.
     */
    public void registerHandlers() {
        this.handlers[1] = new ModelEventRouter(this, 12);
        this.handlers[6] = new ModelEventRouter(this, 8);
        this.handlers[5] = new ModelEventRouter(this, 11);
        this.handlers[2] = new ModelEventRouter(this, 10);

        this.handlers[48] = new ModelEventRouter(this, 0);
        this.handlers[53] = new ModelEventRouter(this, 1);
    }

    @Override
    public final Color getColor() {
        return color;
    }

    @Override
    public void paintThreed(Logger graphics) {
        try {
            Untouchable viewport = this.owner;
            // Like draw, but also passes the viewport's Z for 3D painting.
            this.renderer.paint3d(viewport.getX(), viewport.getY(), viewport.getZ(), graphics);
        } catch (final Exception exception) {
            Logger.error(new RenderState("Exception", this, "paintThreed", exception));
        }
    }

    /**
     * Subclass hook called at the end of every onResume, after speed, sector visits and laps have
     * been updated.
     */
    public abstract void onFrameEnd();

    /** The sectors again, as the missed-checkpoint markers name them: one group per racing line. */
    public final CellPool[] checkpointGroups;
}
