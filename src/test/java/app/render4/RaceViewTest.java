package app.render4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.demo.DemoCanvas;
import app.demo.GameScreen;
import app.gamestate.GameState;
import app.race.CompositeSprite;
import app.race.PlayerRaceTest;
import app.render.MeshNode;
import app.render2.GameRenderer;
import app.spin.RotatingGroup;
import app.spin.RotatingGroupFactory;
import app.spin.SpinnableObject;
import game.scene.RenderNode;
import game.scene.ZeptoRacerScene;
import min3d.core.GameStart;
import model.Vector3;
import sprite.Sprite;
import standin.NoPixelGl;

/**
 * Job 20: a race frame draws its 3-D scene. The GL10 the renderer is given records each call and
 * hands it on to the stand-in. The demo behind the menu and the player's race draw the track and
 * the cars' meshes under a perspective whose eye follows the player's car, every texture a draw
 * binds was made before, and the 2-D pass (HUD) comes after the 3-D one.
 */
@RunWith(RobolectricTestRunner.class)
public class RaceViewTest {
    final List<Object[]> calls = new ArrayList<>();
    final Set<Integer> made = new HashSet<>();
    /** The last frame's frustum (left, right, bottom, top, near, far) and view matrix. */
    final float[] frustum = new float[6];
    float[] lookAt;

    GL10 recording(GL10 gl) {
        return (GL10) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {GL10.class, GL.class}, (proxy, method, args) -> {
            Object result = method.invoke(gl, args);
            if (method.getName().equals("glGenTextures")) {
                made.add(((int[]) args[1])[(Integer) args[2]]);
            }
            calls.add(new Object[] {method.getName(), args});
            return result;
        });
    }

    /** Draws a frame and checks its GL calls; returns the view (look-at) matrix it set. */
    String frame(GL10 gl, MeshNode car) {
        calls.clear();
        GameRenderer.INSTANCE.onDrawFrame(gl);
        int meshes = 0;
        int flat = 0;
        int bound = 0;
        boolean textured = false;
        boolean perspective = false;
        boolean vertices = false;
        boolean ortho = false;
        boolean carDrawn = false;
        String view = null;
        Object[] at = null;
        for (Object[] call : calls) {
            String name = (String) call[0];
            Object[] args = (Object[]) call[1];
            if (name.equals("glFrustumf")) {
                perspective = true;
                for (int index = 0; index < 6; index++) {
                    frustum[index] = (Float) args[index];
                }
            } else if (name.equals("glMultMatrixf")) {
                lookAt = ((float[]) args[0]).clone();
                view = Arrays.toString(lookAt);
            } else if (name.equals("glOrthof")) {
                ortho = true;
            } else if (name.equals("glTranslatef")) {
                at = args;
            } else if (name.equals("glVertexPointer")) {
                vertices = (Integer) args[0] == 3;
            } else if (name.equals("glBindTexture")) {
                bound = (Integer) args[1];
            } else if (name.equals("glEnable") || name.equals("glDisable")) {
                textured = (Integer) args[0] == GL10.GL_TEXTURE_2D ? name.equals("glEnable") : textured;
            } else if (name.startsWith("glDraw")) {
                assertTrue("a textured draw binds a texture made before: " + bound, !textured || made.contains(bound));
                if (!ortho) {
                    assertTrue(perspective && vertices);
                    meshes++;
                    carDrawn |= at != null && (Float) at[0] == car.position.x && (Float) at[2] == car.position.z;
                } else {
                    flat++;
                }
            }
        }
        assertTrue("the track and four cars (body and four tires each): " + meshes, meshes > 20);
        assertTrue("the player's car is drawn where the camera looks", carDrawn);
        assertTrue("the 2-D pass follows", flat > 0);
        return view;
    }

    static MeshNode car(GameScreen race) {
        return car(race, 0);
    }

    static MeshNode car(GameScreen race, int racer) {
        return ((SpinnableObject) ((CompositeSprite) race.players[racer].engine).base).node;
    }

    /** Whether the car lands in the viewport under the last frame's frustum and view. */
    boolean inView(MeshNode car) {
        float[] m = lookAt;
        Vector3 p = car.position;
        float x = m[0] * p.x + m[4] * p.y + m[8] * p.z + m[12];
        float y = m[1] * p.x + m[5] * p.y + m[9] * p.z + m[13];
        float depth = -(m[2] * p.x + m[6] * p.y + m[10] * p.z + m[14]);
        return Math.abs(x) * frustum[4] <= frustum[1] * depth && Math.abs(y) * frustum[4] <= frustum[3] * depth;
    }

    @Test
    public void theDemoAndTheRaceDrawTheir3dSceneUnderTheChaseCamera() throws InterruptedException {
        GameStart game = new GameStart();
        game.gl = recording(NoPixelGl.create());
        game.start();
        DemoCanvas demo = (DemoCanvas) game.screen();
        assertTrue(PlayerRaceTest.until(game, 1000, () -> demo.game instanceof GameScreen
                && ((GameScreen) demo.game).G == GameState.PLAYING_GAME_STATE));
        frame(game.gl, car((GameScreen) demo.game));

        game.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        game.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(PlayerRaceTest.until(game, 300, () -> game.screen() instanceof GameScreen));
        GameScreen race = (GameScreen) game.screen();
        assertTrue(PlayerRaceTest.until(game, 800, () -> race.G == GameState.PLAYING_GAME_STATE));
        MeshNode car = car(race);
        assertEquals(car, ((RenderNode) ZeptoRacerScene.INSTANCE.cursor).camera.target);
        game.run(5, "");
        String before = frame(game.gl, car);
        for (int racer = 1; racer < race.players.length; racer++) {
            assertTrue("the rival beside the player's car on the grid is in view: " + racer, inView(car(race, racer)));
        }
        // Throttle, then steer left: the eye moves and turns with the car.
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT}) {
            game.key(KeyEvent.ACTION_DOWN, key);
            game.run(30, "");
            game.key(KeyEvent.ACTION_UP, key);
        }
        assertFalse(before.equals(frame(game.gl, car)));
    }

    /** A spinning group (a missile's fire or smoke) copies and turns every mesh of its source. */
    @Test
    public void aRotatingGroupCopiesEveryMeshOfItsSource() {
        RotatingGroupFactory factory = new RotatingGroupFactory(new MeshNode[] {new MeshNode(3, 1), new MeshNode(3, 1), new MeshNode(3, 1)}, 0);
        for (Sprite group : new Sprite[] {factory.create(), factory.spawn()}) {
            assertFalse(Arrays.asList(((RotatingGroup) group).objects).contains(null));
        }
    }
}
