/*
 * Checks the race rules on a race started by PLAY whose thread has been stopped, so each step is a
 * direct call. processFrame runs one frame and onResume runs a racer's finish-line check. onPause
 * here raises Off Road and handles respawn, and a state's accepts and apply settle a contact.
 * stoppedRace, cross and passCheckpoints set up those states, and PlayerRaceTest uses the last two
 * to finish a lap. Order matters in these tests: the checkpoints come before a crossing, and the
 * clock is moved before each weapon fire.
 */
package app.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ai.AiDriver;
import app.ai.AiRacer;
import app.angle.Angle;
import app.demo.GameScreen;
import app.effect.EffectNode;
import app.events.KeyTable;
import app.game.GameScene;
import app.game2.MissileScreen;
import app.game2.ScreenBase;
import app.listeners.ListenerDispatcher;
import app.geo.MapPathNode;
import app.geo.SharedTable;
import app.gamestate.IntermissionStates;
import app.map.CellPool;
import app.map.GeoMap;
import app.device.Device;
import app.racetrack.TrackMode;
import minimaps.MiniMapView;
import painting.NoLayer;
import app.map.GridCell;
import app.text2.Clock;
import app.timing.IntegerCache;
import collections.ObjectList;
import game.pickup.PickupDrop;
import game.pickup.PickupPool;
import min3d.core.GameStart;

/**
 * The race rules, in a race started by PLAY whose own thread is stopped so the test takes its
 * steps: checkpoints and laps, finish order and qualifying, the AI's racing lines by skill, and
 * pickups, weapons, damage and respawn.
 */
@RunWith(RobolectricTestRunner.class)
public class RaceRulesTest {
    static GameScreen stoppedRace() throws InterruptedException {
        // play returns in PLAYING_GAME_STATE; the thread is then stopped and joined for up to 5 s,
        // so no frame runs except the ones the test calls.
        GameScreen race = PlayerRaceTest.play(new GameStart(), new HashSet<>());
        race.setRunning(false);
        race.thread.join(5000);
        return race;
    }

    /** Puts the racer on the finish cell, coming from another cell, and takes its input step. */
    static void cross(RaceScreen racer, GridCell finish, SceneLayer layer) {
        racer.cellCursor.current = finish;
        // With no previous cell, the step treats the racer as having just come onto the finish
        // cell.
        racer.cellCursor.previous = null;
        racer.onResume(layer);
    }

    static void passCheckpoints(RaceScreen racer) {
        // Visiting every candidate of every sector is what the lap check takes as all checkpoints
        // passed.
        for (CellPool sector : racer.sectors) {
            for (int i = 0; i < sector.candidates.size; i++) {
                sector.visit((GridCell) sector.candidates.get(i));
            }
        }
    }

    @Test
    public void lapsNeedTheCheckpointsAndTheFinishOrderDecidesQualifying() throws InterruptedException {
        GameScreen race = stoppedRace();
        SceneLayer layer = race.screen;
        RaceScreen player = race.players[0];
        GridCell finish = ((MapPathNode) player.pathSet.nodes.get(0)).position;

        // Label before each of four crossings: the first crossing has no checkpoints and gives no
        // lap, so Lap 1 shows twice, and the fourth crossing ends lap 3.
        String[] label = {"Lap 1 of 3", "Lap 1 of 3", "Lap 2 of 3", "Lap 3 of 3"};
        for (int crossing = 0; crossing < 4; crossing++) {
            assertEquals(label[crossing], race.track.lapDisplay.lapText);
            assertFalse(player.paused);
            // The first crossing misses the checkpoints: no lap.
            if (crossing > 0) {
                passCheckpoints(player);
            }
            cross(player, finish, layer);
        }
        assertTrue("the third lap's crossing finishes", player.paused);
        // raceId is the finishing place; the player crossed before any rival finished.
        assertEquals(1, player.raceId);

        // Rivals that are already done keep their places; the rest are finished in index order and
        // take places 2 to 4.
        for (int i = 1; i < 4; i++) {
            if (!race.players[i].paused) {
                race.players[i].finishRace();
            }
        }
        for (int i = 1; i < 4; i++) {
            assertTrue(race.players[i].raceId >= 2 && race.players[i].raceId <= 4);
        }
        assertTrue(race.playerResults[0].startsWith("1st Player"));
        assertTrue(race.playerResults[3].startsWith("4th Player"));
        // First place does not end the game.
        assertNotSame(GameScreen.END_GAME_STATE, race.G);

        // First place qualifies: the continue action builds track 2.
        race.processFrame();
        assertSame(IntermissionStates.INSTANCE.results, race.G);
        race.triggerAction();
        assertEquals("Track 2", race.trackLabel);

        // Last place on track 2 does not qualify: the game is over.
        for (int i = 3; i >= 0; i--) {
            race.players[i].finishRace();
        }
        assertEquals(4, race.players[0].raceId);
        assertSame(GameScreen.END_GAME_STATE, race.G);
    }

    /** Two rivals of one skill on one line drive as one: nothing in the race tells them apart. */
    static boolean oneLine(RaceScreen a, RaceScreen b) {
        // Pairs on the same path with the same skill factor are skipped in the contact check,
        // since they would count as touching on every frame.
        return a instanceof AiRacer && b instanceof AiRacer && ((AiRacer) a).driver.chosenPath == ((AiRacer) b).driver.chosenPath
                && ((AiRacer) a).driver.skillFactor == ((AiRacer) b).driver.skillFactor;
    }

    @Test
    public void everyRivalDrivingOnItsOwnCompletesALapCarsThatTouchPartAndTheSpeedometerShowsKmH() throws InterruptedException {
        GameScreen race = stoppedRace();
        // Two cars that touch are bumped and drive on: no pair still racing stays in contact for
        // many ticks running, at any speed.
        int[][] contact = new int[4][4];
        for (int frame = 0; frame < 4000; frame++) {
            race.processFrame();
            for (int i = 0; i < 4; i++) {
                for (int j = i + 1; j < 4; j++) {
                    RaceScreen a = race.players[i];
                    RaceScreen b = race.players[j];
                    boolean touch = !(a.paused && b.paused) && !oneLine(a, b) && b.x < a.x + a.width
                            && a.x < b.x + b.width && b.y < a.y + a.height && a.y < b.y + b.height;
                    contact[i][j] = touch ? contact[i][j] + 1 : 0;
                    assertTrue("cars " + i + " and " + j + " hold each other", contact[i][j] < 150);
                }
            }
        }
        // After 4000 frames, each rival's lap counter is at least 2.
        for (int i = 1; i < 4; i++) {
            assertTrue("rival " + i + " laps", race.players[i].lapCounter.value >= 2);
        }
        // At full throttle the speedometer shows km/h, neither 0 nor past its range.
        GameWorld player = race.track;
        // The player's onDestroy step runs before each of ten frames; after that the speedometer
        // text must match 1 to 999, with no leading zero.
        for (int frame = 0; frame < 10; frame++) {
            player.onDestroy();
            race.processFrame();
        }
        String shown = new String(player.speedometer.digits, 0, player.speedometer.digitsBuffer.lastLength);
        assertTrue(shown, shown.matches("[1-9][0-9]?[0-9]?"));
    }

    @Test
    public void theHudShowsLapsMissedCheckpointsAndOffRoad() throws InterruptedException {
        GameScreen race = stoppedRace();
        SceneLayer layer = race.screen;
        GameWorld player = race.track;
        GridCell finish = ((MapPathNode) player.pathSet.nodes.get(0)).position;
        for (CellPool sector : player.sectors) {
            // Only the first half of each sector's candidates is visited (3 of 7, say), so the
            // crossing that follows finds checkpoints missing.
            for (int i = 0; i < sector.candidates.size / 2; i++) {
                sector.visit((GridCell) sector.candidates.get(i));
            }
        }
        cross(player, finish, layer);
        // activeDraw becomes the draw state when checkpoints were missed; a full pass and a
        // crossing turn it back to NoLayer.instance.
        assertSame("missed checkpoints are marked", player.activeDraw, player.drawState);
        passCheckpoints(player);
        cross(player, finish, layer);
        assertEquals("Lap 2 of 3", player.lapDisplay.lapText);
        assertSame(NoLayer.instance, player.drawState);

        GeoMap map = layer.mapLayers[0];
        GridCell grass = null;
        // Scans every cell for one whose tile is the track's startTile; the last match in row
        // order is used.
        for (GridCell[] row : map.grid.cells) {
            for (GridCell cell : row) {
                if (map.tileAt(cell) == player.trackBase.startTile) {
                    grass = cell;
                }
            }
        }
        player.cellCursor.current = grass;
        player.onPause(layer);
        // The notification may already be showing or may still be first in the queue, so both are
        // accepted.
        ObjectList shown = (ObjectList) race.notifications.normalQueue.first;
        assertTrue(shown.contains("Off Road") || "Off Road".equals(race.notifications.notificationText));

        // With the mini map option on, the level built next shows it.
        Device.instance.enabled.add(TrackMode.MINI_MAP);
        race.buildLevel(true);
        assertTrue(((Object[]) ((DrawCommand) race.viewLayer).payload)[0] instanceof MiniMapView);
    }

    @Test
    public void aiDriversTakeTheRacingLineOfTheirSkillBrakeForCornersAndGetBackOnTrack() throws InterruptedException {
        GameScreen race = stoppedRace();
        // The racing lines for this track are kept in SharedTable under the track's key, and there
        // are at least two.
        ObjectList lines = (ObjectList) SharedTable.INSTANCE.entries.get(race.players[1].trackMap.info.key);
        assertTrue(lines.size >= 2);
        AiDriver best = null;
        AiDriver worst = null;
        for (int i = 1; i < 4; i++) {
            AiRacer rival = (AiRacer) race.players[i];
            // The preset's second value is the skill: 10 for the best rival, 1 for the worst.
            int skill = ((Integer) rival.getSkillPreset().second).intValue();
            if (skill == 10) {
                best = rival.driver;
            } else if (skill == 1) {
                worst = rival.driver;
            }
        }
        // The best rival drives the first line, and the worst drives another one.
        assertSame(lines.get(0), best.chosenPath);
        assertNotSame(best.chosenPath, worst.chosenPath);

        // A rival's top speed is of the player's order and above its braking budget one cell
        // before a corner, so it can lap and slow for corners without reversing.
        AiRacer rival = (AiRacer) race.players[1];
        // cap is the lower of the rival's two velocity limits. It must exceed a fifth of the
        // player's cap, and 320 plus the skill factor must lie between cap and positiveStep.
        int cap = Math.min(rival.velocity.limit1, rival.velocity.limit2);
        RaceScreen player = race.players[0];
        assertTrue(cap * 5 > Math.min(player.velocity.limit1, player.velocity.limit2));
        assertTrue(cap > 320 + rival.driver.skillFactor && 320 + rival.driver.skillFactor > rival.positiveStep.value);

        // On the straight off the grid a slow car accelerates and a fast one brakes for the corner.
        KeyTable keys = KeyTable.INSTANCE;
        // The speed is set and normalised before each steer: at 0, steer queues table[1][1], the
        // accelerate event; at 1 << 40, it queues table[1][6], braking.
        rival.speedAccumulator.value = 0L;
        rival.speedAccumulator.normalize();
        rival.driver.steer();
        assertTrue(rival.eventQueue.contains(keys.table[1][1]));
        rival.eventQueue.clear();
        rival.speedAccumulator.value = 1L << 40;
        rival.speedAccumulator.normalize();
        rival.driver.steer();
        assertTrue(rival.eventQueue.contains(keys.table[1][6]));

        // A car that has lost its way is put back on its racing line.
        rival.setPosition(0, 0, rival.z);
        rival.cellCursor.current = null;
        rival.driver.steer();
        assertTrue(rival.driver.chosenPath.contains(rival.cellCursor.current));
    }

    @Test
    public void negativeNumbersAndEachAngleStepHaveTheirOwnCacheEntries() {
        // After ensureRange(10), -3 must come back boxed with its own value, and angles 6 and 7
        // must each keep their own increment step.
        IntegerCache.INSTANCE.ensureRange(10);
        assertEquals(Integer.valueOf(-3), IntegerCache.INSTANCE.getBoxed(-3));
        assertEquals(6, Angle.of((short) 6).increment.step);
        assertEquals(7, Angle.of((short) 7).increment.step);
    }

    @Test
    public void aMinePickedUpIsLaidAndItsHitDamagesUntilTheCarRespawns() throws InterruptedException {
        GameScreen race = stoppedRace();
        SceneLayer layer = race.screen;
        RaceScreen owner = race.players[1];
        RaceScreen victim = race.players[0];
        // The bonusDrop node is the mine pickup, and the PickupDrop.mineDrop node is the one named
        // nitrous; slots are indexed by each drop's maxCount.
        PickupDrop mineDrop = PickupDrop.bonusDrop;

        EffectNode pickup = null;
        EffectNode nitrous = null;
        for (Object node : (Object[]) PickupPool.pool.buffer) {
            if (((EffectNode) node).drop == mineDrop) {
                pickup = (EffectNode) node;
            } else if (((EffectNode) node).drop == PickupDrop.mineDrop) {
                nitrous = (EffectNode) node;
            }
        }
        assertTrue("the drops lie on the track", layer.cache.contains(pickup) && layer.cache.contains(nitrous));
        nitrous.setPosition(owner.x, owner.y, owner.z);
        // Applying the nitrous node credits three to the owner's slot for it.
        owner.state.apply(nitrous);
        assertEquals(3, owner.slots[PickupDrop.mineDrop.maxCount].count);
        // Before each fire the clock is moved a minute ahead, well past the previous use. handlers
        // are indexed by character code: 57 is '9' and 55 is '7'.
        Clock.instance.set(System.currentTimeMillis() + 60000L);
        owner.handlers[57].fire(layer);
        assertEquals("'9' burns a nitrous", 2, owner.slots[PickupDrop.mineDrop.maxCount].count);

        pickup.setPosition(owner.x, owner.y, owner.z);
        assertTrue(owner.state.accepts(pickup));
        owner.state.apply(pickup);
        assertEquals(3, owner.slots[mineDrop.maxCount].count);

        Clock.instance.set(Clock.instance.now + 60000L);
        // '7' lays one of the three mines. The next frame puts it into the scene cache as a
        // GameScene, and the last one found is taken.
        owner.handlers[55].fire(layer);
        assertEquals(2, owner.slots[mineDrop.maxCount].count);
        race.processFrame();
        GameScene mine = null;
        for (int i = 0; i < layer.cache.size; i++) {
            if (layer.cache.items[i] instanceof GameScene) {
                mine = (GameScene) layer.cache.items[i];
            }
        }
        assertTrue("the mine lies on the track", mine != null);

        victim.setPosition(mine.x, mine.y, mine.z);
        int health = victim.healthCounter.value;
        assertTrue(victim.state.accepts(mine));
        // Contact is applied from both sides, victim first and then mine; an age past lifetime
        // makes the next frame show the explosion image.
        victim.state.apply(mine);
        assertTrue(victim.healthCounter.value < health);
        // The mine went off on the contact: once its time is up it explodes.
        assertTrue(mine.state.accepts(victim));
        mine.state.apply(victim);
        mine.age = mine.lifetime + 1;
        race.processFrame();
        assertTrue(mine.exploding);
        assertSame(mine.explosionImage, mine.currentImage);

        // A missile fired runs out and leaves the scheduler.
        owner.slots[PickupDrop.nitrousDrop.maxCount].setCount(1);
        Clock.instance.set(Clock.instance.now + 60000L);
        owner.handlers[55].fire(layer);
        MissileScreen missile = null;
        for (Object node : (Object[]) ScreenBase.pool.buffer) {
            // The last pool missile not yet finished is taken as the one just fired.
            missile = ((MissileScreen) node).finished ? missile : (MissileScreen) node;
        }
        // Up to 100 frames for the missile to run out; once it has finished, it must no longer be
        // a listener.
        for (int i = 0; i < 100 && !missile.finished; i++) {
            race.processFrame();
        }
        assertTrue(missile.finished);
        assertFalse(ListenerDispatcher.instance.listeners.contains(missile));

        // At zero health, onPause suspends the car. After respawnTimer.threshold plus 100 ms of
        // real time, with the clock set to now again, the next onPause brings it back at full
        // health.
        victim.healthCounter.value = 0;
        Clock.instance.set(System.currentTimeMillis());
        victim.onPause(layer);
        assertTrue("a wrecked car respawns", victim.suspended);
        Thread.sleep(victim.respawnTimer.threshold + 100);
        Clock.instance.set(System.currentTimeMillis());
        victim.onPause(layer);
        assertFalse(victim.suspended);
        assertEquals(victim.healthCounter.max, victim.healthCounter.value);
    }
}
