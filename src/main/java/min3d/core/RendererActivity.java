package min3d.core;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import app.feature.DefaultFeatureHandler;
import app.feature.FeatureChangeDispatcher;
import app.feature.FeatureChangeEvent;
import app.feature.OrientationFeature;
import app.controller.AnalogController;
import app.font.TextEditor;
import app.input.DpadMotionHandler;
import app.input.MotionHandler;
import input2.TouchScreenInfo;
import input2.TouchScreenTypes;
import touch.MultiTouchHandler;
import core.Command;
import app.graphics2.Activity2;
import app.render2.GameRenderer;
import components.Component;
import core.DisplayHolder;
import midp.MidletAccessor;
import game.GameMidlet;
import game.scene.ZeptoRacerScene;
import host.ViewHost;

import app.font.RendererFactory;

import app.render.RenderState;

import app.state.App;

import app.device.Device;

import scene.SceneFactory;

import app.holder.AppHolder;

import logging.Logger;

public class RendererActivity extends Activity {

	public GLSurfaceView view;
	public GameMidlet midlet;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            new Handler();
            new Handler();
            // The activity and its resources are stored on the shared holder before the scene is
            // registered and the renderer factory is set.
            AppHolder holder = AppHolder.INSTANCE;
            holder.activity = this;
            holder.attachResources(getResources());
            Device device = Device.INSTANCE;

            device.register(App.INSTANCE.defaultScene);
            SceneFactory.current.rendererFactory = new RendererFactory();
            // The 3-D race scene is made here, on the main thread: its queue makes a Handler, which
            // needs the thread's Looper (the loader thread that first draws it has none).
            ZeptoRacerScene scene = ZeptoRacerScene.INSTANCE;
            // The GL view draws the game through the shared renderer; the game's MIDlet starts on it.
            view = new GLSurfaceView(this);
            view.setRenderer(GameRenderer.INSTANCE);
            view.setFocusableInTouchMode(true);
            // Touches on the view go to the game's touch handler; the screen's abilities pick it.
            final PackageManager features = getPackageManager();
            final TouchScreenInfo touchScreen = TouchScreenInfo.instance;
            touchScreen.touchScreen = features.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
            touchScreen.multiTouch = features.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
            touchScreen.distinctMultiTouch = features.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT);
            final int touchKind = getResources().getConfiguration().touchscreen;
            final TouchScreenTypes touchTypes = TouchScreenTypes.instance;
            touchScreen.touchScreenType = touchKind == Configuration.TOUCHSCREEN_FINGER ? touchTypes.finger
                    : touchKind == Configuration.TOUCHSCREEN_NOTOUCH ? touchTypes.noTouch
                    : touchKind == Configuration.TOUCHSCREEN_STYLUS ? touchTypes.stylus : touchTypes.undefined;
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return onTouchEvent(event);
                }
            });
            setContentView(view);
            view.requestFocus();
            Activity2.INSTANCE.viewHost = new ViewHost(view);
            // A display made anew counts as an orientation change, so loading posts its screens.
            FeatureChangeDispatcher.INSTANCE.addListener(DefaultFeatureHandler.INSTANCE);
            FeatureChangeDispatcher.INSTANCE.fireEvent(new FeatureChangeEvent(OrientationFeature.INSTANCE.key, "Orientation"));
            midlet = new GameMidlet();
            midlet.contextHolder.startGame();
        } catch (Exception e) {
            // Exceptions are logged, not rethrown, so onCreate returns normally.
            Logger.warn(new RenderState("Exception", this, "onCreate", e));
        }
    }

	@Override
	public final void onPause() {
		super.onPause();
		// The tilt input lets its sensors go while the Activity is paused.
		app.input3.TiltSteering.INSTANCE.pause();
		// The game's screen pauses with the Activity, and the GL view stops drawing.
		if (midlet != null) {
			Component screen = shownScreen();
			if (screen != null) {
				screen.setPaused(true);
			}
			view.onPause();
		}
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		app.input3.TiltSteering.INSTANCE.resume();
		if (midlet != null) {
			view.onResume();
			Component screen = shownScreen();
			if (screen != null) {
				screen.setPaused(false);
			}
		}
	}

	/** The game's threads end with the Activity, as EXIT ends them; after EXIT none are left. */
	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (midlet != null && MidletAccessor.contextOf(midlet) != null) {
			midlet.shutdown();
			midlet.destroy();
		}
	}

	/** The screen the game shows now; null before the game started and after it ended (EXIT). */
	public final Component shownScreen() {
		return midlet == null || MidletAccessor.contextOf(midlet) == null ? null : DisplayHolder.forMidlet(midlet).currentScreen;
	}

	/**
	 * A key goes to the screen shown through the display's text editor, which hands it on as a key
	 * press unless a text field is being edited. Back fires the screen's back command when it has
	 * one; other system keys (volume, home, ...) stay with Android.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		final Component screen = shownScreen();
		if (screen == null || (event.isSystem() && keyCode != KeyEvent.KEYCODE_BACK)) {
			return super.onKeyDown(keyCode, event);
		}
		try {
			final TextEditor editor = (TextEditor) app.graphics2.Activity2.INSTANCE.textEditor;
			// While a name is typed or the controls screen waits for a key, Back goes to the screen.
			if (keyCode == KeyEvent.KEYCODE_BACK && editor.editor == null
					&& !(screen instanceof game.HelpForm && ((game.HelpForm) screen).waiting)) {
				final Command back = backCommand(screen);
				if (back == null) {
					return super.onKeyDown(keyCode, event);
				}
				if (event.getRepeatCount() == 0) {
					screen.commandListener.commandAction(back, screen);
				}
			} else if (event.getRepeatCount() > 0) {
				screen.keyRepeated(keyCode, event.getMetaState());
			} else {
				editor.handleKey(keyCode, event.getMetaState(), screen);
			}
		} catch (Exception e) {
			Logger.warn(new RenderState("Exception", this, "onKeyDown", e));
		}
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		final Component screen = shownScreen();
		if (screen == null || (event.isSystem() && keyCode != KeyEvent.KEYCODE_BACK)
				|| (keyCode == KeyEvent.KEYCODE_BACK && backCommand(screen) == null)) {
			return super.onKeyUp(keyCode, event);
		}
		try {
			screen.keyReleased(keyCode);
		} catch (Exception e) {
			Logger.warn(new RenderState("Exception", this, "onKeyUp", e));
		}
		return true;
	}

	/**
	 * The screen's command of type BACK, the one the back key fires; else its CANCEL command (as the
	 * name entry's); null when it has neither.
	 */
	public static Command backCommand(Component screen) {
		if (screen.commandListener == null) {
			return null;
		}
		Command cancel = null;
		for (int index = 0; index < screen.stack.size(); index++) {
			final Object command = screen.stack.elementAt(index);
			if (command instanceof Command && ((Command) command).type == Command.BACK) {
				return (Command) command;
			}
			if (command instanceof Command && ((Command) command).type == Command.CANCEL && cancel == null) {
				cancel = (Command) command;
			}
		}
		return cancel;
	}

	/**
	 * The options menu lists the commands of the screen shown, those the screen's own form leaves
	 * out as well; an item chosen goes to the screen's command listener.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		final Component screen = shownScreen();
		if (screen == null || screen.commandListener == null) {
			return false;
		}
		for (int index = 0; index < screen.stack.size(); index++) {
			final Object command = screen.stack.elementAt(index);
			if (command instanceof Command) {
				menu.add(Menu.NONE, index, ((Command) command).priority, ((Command) command).label);
			}
		}
		return menu.size() > 0;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final Component screen = shownScreen();
		final int index = item.getItemId();
		if (screen == null || screen.commandListener == null || index < 0 || index >= screen.stack.size()
				|| !(screen.stack.elementAt(index) instanceof Command)) {
			return super.onOptionsItemSelected(item);
		}
		screen.commandListener.commandAction((Command) screen.stack.elementAt(index), screen);
		return true;
	}

	/**
	 * Touches go to the multi-touch handler on a multi-touch screen, else to the single-pointer
	 * one; both turn them into on-screen button presses and gestures.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (midlet == null) {
			return super.onTouchEvent(event);
		}
		final MotionHandler handler = TouchScreenInfo.instance.multiTouch
				? MultiTouchHandler.instance : app.input2.InputHandler.INSTANCE;
		handler.onMotionEvent(event);
		return true;
	}

	/** Game controller sticks and triggers go to the analog controller. */
	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		if (midlet == null || (event.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK) == 0) {
			return super.onGenericMotionEvent(event);
		}
		AnalogController.INSTANCE.onMotionEvent(event);
		return true;
	}

	/** The trackball moves as a dpad does. */
	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		if (midlet == null) {
			return super.onTrackballEvent(event);
		}
		DpadMotionHandler.instance.onMotionEvent(event);
		return true;
	}

}
