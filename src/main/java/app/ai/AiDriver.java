package app.ai;

import app.base.Base;
import text.TextBuilder;
import app.constants.BoolConstants;
import app.dimension.TrackSize;
import app.events.KeyTable;
import app.geo.SharedTable;
import geometry.Bounds;
import input.Identifiable;
import logging.Logger;
import app.map.CellPool;
import app.map.GeoMap;
import app.map.GridCell;
import app.race.CompositeSprite;
import app.race.RaceScreen;
import app.race.SceneLayer;
import app.racetrack.GridTileFactory;
import app.racetrack.RaceTrackMap;
import app.racetrack.TrackBase;
import app.random.Randomizer;
import app.render.RenderState;
import app.scene2.AbstractGrid;
import app.scene2.Locatable;
import app.scene2.Pair;
import app.session.Preferences;
import app.timing.Stopwatch;

import collections.ObjectList;

import core.GameController;

/**
 * Picks one path at construction. Each steer call then turns planner actions into key events on
 * the race's queue.
 */
public final class AiDriver implements Identifiable {
    public GameController group;
    public int counter;
    public final KeyTable keys;
    public final RaceScreen race;
    public final int skillFactor;
    public final ObjectList chosenPath;
    public final GeoMap map;
    public final TrackBase track;
    public final Base planner;
    public final Stopwatch history;

    public AiDriver(final RaceScreen raceScreen) {
        Randomizer dice = Randomizer.INSTANCE;
        this.keys = KeyTable.INSTANCE;

        this.race = raceScreen;
        SceneLayer scenes = raceScreen.trackHost.view;
        RaceTrackMap trackMap = (RaceTrackMap) scenes.mapLayers[0];
        ObjectList entries = (ObjectList) SharedTable.INSTANCE.entries.get(trackMap.info.key);

        Pair preset = ((Locatable)(raceScreen)).getSkillPreset();

        int size = ((TrackSize)(trackMap.config.size)).value;
        // Grows with the square of the track size. A first value of 4 on size 5 gives 4*25/15 = 6
        // after integer division.
        this.skillFactor = ((Integer)(preset.first)).intValue() * (size * size) / 15;

        int count = entries.count;
        int skill = (Integer)(preset.second);
        int pathIdx;
        // The higher the skill, the lower the path index (path 0 is the best line). For example,
        // 5 paths and skill 4 give 5*6/10 = 3, skill 10 gives 0. Skill 0 yields count, which is
        // lowered below.
        if ((skill <= 10) && (skill >= 0)) {
            pathIdx = ((count * (10 - skill)) / 10);
        } else {
            // Any skill outside 0 to 10 picks a random path.
            pathIdx = Math.abs(dice.random(count));
        }

        // Needed only for skill 0, whose formula above gives count, one past the last path.
        if (((Integer)(preset.second)).intValue() == 0) {
            pathIdx = pathIdx - 1;
        }

        this.chosenPath = (ObjectList)(entries.get(pathIdx));

        TextBuilder message = new TextBuilder();
        message.append("AI with path selection skill of: ");
        message.append(skill);
        message.append(" selected Path Index: ");
        message.append(pathIdx);
        RenderState state = new RenderState(message.toString(), this, "Constructor");
        Logger.log(state);

        this.map = scenes.mapLayers[0];
        this.track = (TrackBase) this.map.tileSource;
        // The planner takes the sector at the chosen path's index, so sectors must be at least as
        // long as the path list.
        // The heading is the car's sprite angle; the car turns by its body's angle increment.
        this.planner = new Base(raceScreen.title, raceScreen.sectors[pathIdx], this.chosenPath, raceScreen.engine.getCurrent(),
                ((CompositeSprite) raceScreen.engine).base.getAngle().increment.step);

        // reset runs before history is assigned, so it must not use history.
        this.reset();
        this.history = new Stopwatch(3200);
    }

    public void reset() {
        this.group = new GameController(race.sectors);
        this.planner.refresh();
    }

    public void steer() {
        RaceScreen racer = race;

        // Nothing happens once the race has ended. Once finished, throttle is applied and steering
        // still continues.
        if (!racer.suspended) {
            if (racer.paused) {
                racer.applyThrottle();
            }

            GameController gen = group;
            CellPool[] cells = (CellPool[])gen.context;
            int count = cells.length;
            int startIdx = 0;
            boolean newHit = false;
            // remember the highest hit count seen per sector
            for (int sector = 0; sector < count; sector++) {
                int hits = cells[sector].hits;
                int[] bestHits = (int[])gen.data;
                if (bestHits[sector] < hits) {
                    bestHits[sector] = hits;
                    newHit = true;
                }
            }
            // Any new hit clears the stuck counter that leads to putBackOnTrack.
            if (newHit) {
                counter = 0;
            }

            GridCell target = (GridCell) racer.positionTracker.current;
            if (target != null) {
                Base pick = planner;
                int choice;
                // When the target lies on the planned path, the planner first takes the next
                // available cell.
                if (pick.path.contains(target)) {
                    pick.waypoint.data = pick.history.takeAvailable();
                    GameController picked = pick.waypoint;
                    picked.context = (GridCell)(picked.data);
                    choice = pick.nextAction(target);
                } else {
                    choice = pick.nextAction(target);
                }

                // Action 1 becomes 6 when the speed timer threshold exceeds a budget. For example,
                // a car about to enter a corner cell (span 1) with skillFactor 1092 gives
                // 1*1092+320 = 1412.
                if (choice == 1) {
                    Stopwatch speedTimer = racer.speedTimer;
                    ObjectList flags = pick.history.flags;
                    int flagCount = flags.count;
                    // startIdx stays 0 if no flag matches.
                    for (int idx = 0; idx < flagCount; idx++) {
                        if ((Boolean) flags.get(idx) == BoolConstants.instance.unvisited) {
                            startIdx = idx;
                            break;
                        }
                    }

                    // walk the chosen path until one of the track's special tiles or a node where
                    // the line turns (a line also turns on junction tiles), from the waypoint's own
                    // place in the path: the sector holds a cell the line crosses twice only once
                    ObjectList nodes = this.chosenPath;
                    int nodeCount = nodes.count;
                    startIdx = nodes.indexOf(pick.history.cells.get(startIdx));
                    int end;
                    // If no special tile is found, end equals nodeCount and the span covers the
                    // rest of the path.
                    for (end = startIdx; end < nodeCount; end++) {
                        GridCell node = (GridCell) nodes.get(end);
                        GridTileFactory tile = this.map.tileAt(node);
                        TrackBase base = this.track;
                        if (tile == base.northTile || tile == base.southTile || tile == base.eastTile || tile == base.westTile) {
                            break;
                        }
                        GridCell before = (GridCell) nodes.get((end + nodeCount - 1) % nodeCount);
                        GridCell after = (GridCell) nodes.get((end + 1) % nodeCount);
                        if (node.column - before.column != after.column - node.column || node.row - before.row != after.row - node.row) {
                            break;
                        }
                    }

                    int span = end - startIdx + 1;
                    // The span grows by the part of a cell the car still has to drive to reach the
                    // waypoint's cell (in 64ths), so the budget falls as the car nears the corner
                    // instead of holding the whole cell before it at the corner's speed.
                    AbstractGrid grid = this.map.layout;
                    Bounds at = ((GridCell) pick.waypoint.data).pixelPosition;
                    int ahead = Math.max(Math.abs(at.x + grid.halfWidth - racer.x - racer.halfWidth), Math.abs(at.y + grid.halfHeight - racer.y - racer.halfHeight)) - grid.halfWidth;
                    long reach = span * 64 + Math.max(0, Math.min(64, ahead * 32 / grid.halfWidth));
                    int thresh = (int) (reach * reach * this.skillFactor / 4096) + 320;
                    // Less than a throttle step over the budget the car only lets go of the
                    // throttle: a brake there would take it far under the budget, to a crawl or
                    // into reverse.
                    if (speedTimer.threshold > thresh) {
                        choice = (speedTimer.threshold - thresh > racer.positiveStep.value) ? 6 : -1;
                    }
                }

                if (choice != -1) {
                    ObjectList queue = racer.eventQueue;
                    KeyTable table = keys;
                    // choice indexes row 1 of the key table and must be a valid column there.
                    queue.add(table.table[1][choice]);
                    if (choice == 1) {
                        long stamp = Preferences.INSTANCE.defaultValue;
                        // Key 48 follows action 1 only when history reports expiry at the
                        // preferences default stamp.
                        if (history.pollExpiredAt(stamp)) {
                            queue.add(table.table[1][48]);
                        }
                    }
                    // The counter is not reset here. Once it passes 10, every such slow frame puts
                    // the car back until a new hit clears it.
                    if (((choice == 2) || (choice == 5)) && (Math.abs(racer.speedTimer.startTime) < 320L)) {
                        int current = counter;
                        if (current > 10) {
                            this.putBackOnTrack();
                        } else {
                            counter = current + 1;
                        }
                        queue.add(table.table[1][1]);
                    }
                }
            } else {
                // Having no target at all also puts the car back.
                this.putBackOnTrack();
            }
        }
    }

    @Override
    public int getId() {
        return 1;
    }

    public void putBackOnTrack() {
        RaceScreen racer = this.race;
        // Skipped once finished.
        if (!racer.paused) {

            Logger.log(new RenderState("Put back on track", this, "processAI"));

            GameController gen = planner.waypoint;
            Bounds pos = ((GridCell)(gen.data)).pixelPosition;
            SceneLayer scenes = racer.trackHost.view;
            AbstractGrid grid = scenes.mapLayers[0].layout;

            // Places the car at the cell's pixel position plus the grid's half sizes. For example,
            // (64, 32) with halves of 16 gives (80, 48).
            int mX = pos.x + grid.halfWidth;
            int mY = pos.y + grid.halfHeight;

            racer.setPosition(mX, mY, racer.z);
        }
    }
}
