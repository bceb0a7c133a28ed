/*
 * Loads a bitmap from an app resource and registers it as a GL texture under an id with
 * TextureRegistry. It then removes the path from its own TextureCache. The mipmap flag is read
 * from a shared default when the loader is built.
 */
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
	public final Boolean generateMipmaps;


	public TextureLoader() {
		final GlobalDefaults defaults = GlobalDefaults.INSTANCE;
		textureSource = new TextureCache(0);
		generateMipmaps = BoolConstants.instance.defaultFlag;
	}

	public final void loadTexture(GL10 gl, String id, String path) {

		final InputStream stream = AppHolder.INSTANCE.openResource(path);

		final FontSource font = (FontSource) Activity2.current.font;
		// Dereferences the current activity's font, so a null font fails here before any decoding.
		font.getClass();

		final Bitmap bitmap = BitmapFactory.decodeStream(stream);
		// The bitmap is already decoded, so a failure to close the stream is only logged and
		// loading continues.
		try {
			stream.close();
		} catch (Exception e) {
			Logger.log(new RenderState("Exception", this, "loadTexture", e));
		}
		if (bitmap.isMutable()) {
			Canvas canvas = new Canvas();
			canvas.setBitmap(bitmap);
			TextPainter textPainter = new TextPainter(canvas, ImperialFormat.IMPERIAL);
		}
		Image image = new Image(bitmap);



		// The resource path is passed along with the id and the mipmap flag read at construction.
		TextureRegistry.shared.load(gl, id, image, path, generateMipmaps);

		// The cache entry is removed only after the texture has been registered.
		textureSource.remove(path);
	}
}
