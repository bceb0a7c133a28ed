package app.spin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import app.render.TextureCache;
import app.render.TextureRegistry;
import core.Image;
import app.font.FontSource;
import app.font.TextPainter;
import app.graphics2.Activity2;
import app.constants.BoolConstants;
import text.ImperialFormat;
import prefs.GlobalDefaults;
import app.holder.AppHolder;
import app.render.RenderState;
import logging.Logger;

import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

public final class TextureLoader {

	public static final TextureLoader INSTANCE = new TextureLoader();

	public final TextureCache textureSource;
	public final Boolean premultiplied;


	public TextureLoader() {
		final GlobalDefaults defaults = GlobalDefaults.INSTANCE;
		textureSource = new TextureCache(0);
		premultiplied = BoolConstants.instance.defaultFlag;
	}

	/**
	 * Decodes the asset at path and registers it under id with the given GL context.
	 */
	public final void loadTexture(GL10 gl, String id, String path) {

		final InputStream is = AppHolder.INSTANCE.openResource(path);

		final FontSource db = (FontSource) Activity2.current.font;
		// Throws NullPointerException when no font is set, before the asset is decoded.
		db.getClass();

		final Bitmap bm = BitmapFactory.decodeStream(is);
		try {
			is.close();
		} catch (Exception e) {
			Logger.log(new RenderState("Exception", this, "loadTexture", e));
		}
		if (bm.isMutable()) {
			Canvas canvas = new Canvas();
			canvas.setBitmap(bm);
			TextPainter textPainter = new TextPainter(canvas, ImperialFormat.IMPERIAL);
		}
		Image t = new Image(bm);



		// Uses the default flag read once in the constructor.
		TextureRegistry.shared.load(gl, id, t, path, premultiplied);

		// The cache entry for path is dropped after the texture is registered under id.
		textureSource.remove(path);

		return;
	}
}
