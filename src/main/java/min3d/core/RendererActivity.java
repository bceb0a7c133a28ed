package min3d.core;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;

import app.feature.DefaultFeatureHandler;
import app.feature.FeatureChangeDispatcher;
import app.feature.FeatureChangeEvent;
import app.feature.OrientationFeature;
import app.graphics2.Activity2;
import app.render2.GameRenderer;
import components.Component;
import core.DisplayHolder;
import game.GameMidlet;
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
	public final void onCreate(Bundle b) {
        try {
            super.onCreate(b);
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
            // The GL view draws the game through the shared renderer; the game's MIDlet starts on it.
            view = new GLSurfaceView(this);
            view.setRenderer(GameRenderer.INSTANCE);
            view.setFocusableInTouchMode(true);
            setContentView(view);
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
		// The game's screen pauses with the Activity, and the GL view stops drawing.
		if (midlet != null) {
			Component screen = DisplayHolder.forMidlet(midlet).currentScreen;
			if (screen != null) {
				screen.setPaused(true);
			}
			view.onPause();
		}
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		if (midlet != null) {
			view.onResume();
			Component screen = DisplayHolder.forMidlet(midlet).currentScreen;
			if (screen != null) {
				screen.setPaused(false);
			}
		}
	}

}
