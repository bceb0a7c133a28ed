/*
 * Uses untyped fields that mean different things for each kind set by the constructor. Kind 1 is a
 * log record that toString formats, and kind 2 is a texture registry that loads bitmaps from
 * Android resources. Kind 3 is a text block wrapped to the screen width, and kind 4 routes touch
 * input. Other kinds made by RenderState(int) keep eight light slots. Each method casts the fields
 * to the types one kind stores, so it works only with that kind.
 */
package app.render;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import app.events.GroupOne;
import app.events.GroupThree;
import app.events.KeyEvent;
import app.graphics.SpriteInfo;
import app.graphics.TextureLoader;
import app.resources.ResourceHolder;
import app.shape.ShapeScene;
import app.holder.AppHolder;
import collections.ObjectList;
import core.GameController;
import core.TextMeasure;
import core.Image;
import display.Metrics;
import app.geo.Geo;
import geometry.Bounds;
import geom.Region;
import graphics.color.Color;
import input2.TouchEntry;
import input2.TouchGroups;
import input2.TouchPicker;
import input2.TouchScreenInfo;
import input2.TouchSelection;
import input2.Touchable;
import logging.LogFormatter;
import logging.Logger;
import text.TextLayout;

public class RenderState {
	public int kind;
	/**
	 * Across kinds, textures holds the free light ids, the SpriteInfo list (kind 2), the log
	 * source (kind 1) or GroupOne.INSTANCE (kind 4). lightIndices maps lights to slots, holds the
	 * current layout (kind 3), the method name (kind 1) or the last pressed touchable (kind 4).
	 */
	public final Object textures;
	public Object lightIndices;
	public Object lightEnabled;
	public Object lightDirty;
	public final Object lights;
	/**
	 * Kind 4: the layers of the touchables held down, and the surface redrawn where they are
	 * (read by the touch controller on release); null until the controller sets them.
	 */
	public Object layers;
	public Object target;

/** Registers a light and gives it one of the free light slots. */
public void addLight(ShapeScene light) {
	if(((ObjectList) lights).contains(light))
		return;
	ObjectList registry = (ObjectList) lights;
	if(registry.count>=8) throw new Error("Exceeded maximum number of Lights");
	registry.add(light);
	Integer id= (Integer) ((ObjectList) textures).removeIndex(0);
	((HashMap) lightIndices).put(light, id);
	
	((boolean[]) lightEnabled)[id.intValue()] = true;

	((boolean[]) lightDirty)[id.intValue()] = true;
}

/**
 * Reuses the image of a registered texture with the same path. Otherwise the path is resolved with
 * null type and package, which Android matches only as a full resource name. An unknown name is
 * logged and the texture is not added. A failed open or decode is logged, and the texture is still
 * marked loaded with a null image.
 */
public void loadTexture(SpriteInfo texture) {
	SpriteInfo old = findTexture(texture.path);
	if(old == null) {
		TextureLoader loader = (TextureLoader) lightDirty;
		Resources resources = loader.holder.resources;
		String path = texture.path;
		Image bitmapTexture = null;
		InputStream stream = null;
		int identifier = resources.getIdentifier(path, null, null);
		if (identifier == 0) {
			Logger.log(new RenderState("Texture not found: " + path, this, "addBitmapAsset"));
			return;
		}
		Logger.log(new RenderState("Adding texture " + path, this, "addBitmapAsset"));
		AppHolder assets = loader.assets;
		try {
			try {
				stream = ResourceHolder.instance.resources.openRawResource(identifier);
			} catch (Resources.NotFoundException e) {
				throw new Exception();
			}
			bitmapTexture = new Image(BitmapFactory.decodeStream(stream));
		} catch (Exception e) {
			Logger.log(new RenderState("Exception", assets, "makeBitmapFromResourceId", e));
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					Logger.log(new RenderState("Exception", assets, "makeBitmapFromResourceId", e));
				}
			}
		}
		texture.loaded = true;
		texture.texture = bitmapTexture;
	}
	else {
		texture.texture = old.texture;
	}
	((ArrayList<SpriteInfo>) textures).add(texture);
}
public SpriteInfo findTexture(String path){
	ArrayList<SpriteInfo> sprites = (ArrayList<SpriteInfo>) textures;
	for(int i=0,len=sprites.size();i<len;i++) {
		if(sprites.get(i).path.equals(path)) return sprites.get(i);
	}
	return null;
}
/** getTextHeight under the name the forms use. */
public int titleHeight() {
	return getTextHeight();
}

/** wrapText under the name the forms use. */
public void wrapTitle() {
	wrapText();
}

/**
 * Wraps first when lineCount is -1. Example: "ab\ncd" has one break at 2, giving two line heights;
 * "ab\n" has its only break on the final newline, giving one.
 */
public int getTextHeight() {
	if (((TextLayout) lightIndices).lineCount == -1) wrapText();
	TextLayout layout = (TextLayout) lightIndices;
	if (layout.text == null) return 0;
	TextMeasure measure = (TextMeasure) lights;
	if (layout.lineCount == 0) return measure.lineHeight();
	int height = measure.lineHeight() * layout.lineCount;
	if (layout.breaks[layout.lineCount - 1]
			== layout.text.length() - 1
			&& layout.text.charAt(layout.text.length()-1) ==
			'\n') {
		/* A newline that ends the last line adds no further line. */
		return height;
	} 
	else return height + measure.lineHeight();
	
}

/** Same as findLight. */
public ShapeScene getLight(int slot) {
	return findLight(slot);
}

/**
 * Scans registered lights from last to first and returns the one whose slot matches, or null.
 */
public ShapeScene findLight(int slot) {
	int i = ((ObjectList) lights).count;
	while (--i >= 0) {
		final ShapeScene light = (ShapeScene) ((ObjectList) lights).get(i);
		final int id = ((Integer) ((HashMap) lightIndices).get(light)).intValue();
		if (id==slot)
			return light;
	}
	return null;
}

/**
 * Keeps breaks ascending: it finds the first break greater than pos and shifts the rest right, so
 * an equal position goes after its match. Example: [3, 9] with pos 5 becomes [3, 5, 9]. The array
 * grows by four when lineCount + 1 reaches its length.
 */
public void insertBreak(int pos) {
	TextLayout layout = (TextLayout) lightIndices;
	int i;
	for (i = 0; i < layout.lineCount; ++i)
		if (pos < layout.breaks[i]) break;
	int[] breaks = layout.breaks;
	if (layout.lineCount + 1 == breaks.length) {
		int[] newBreaks = new int[breaks.length + 4];
		System.arraycopy(breaks, 0, newBreaks, 0, layout.lineCount);
		layout.breaks = newBreaks;
	}
	breaks = layout.breaks;
	System.arraycopy(
			breaks,
			i,
			breaks,
			i + 1,
			layout.lineCount - i);
	breaks[i] = pos;
	layout.lineCount++;
}
/**
 * Walks touch entries from the end and takes the first whose area strictly contains the point, so
 * a point on an edge misses. A touchable not yet selected is pressed, remembered in lightIndices,
 * selected, and has its event fired on the shared group and on the group of the player for device
 * id. Any hit returns true, even one already selected.
 */
public synchronized boolean pickObject(int x,int y,int id) {
	final ObjectList touches = TouchGroups.instance.items;
	for(int i=touches.count-1;i>=0;i--) {
		TouchEntry entry = (TouchEntry) touches.items[i];
		Region touchingArea = entry.area;
		Bounds boundsXY = touchingArea.bounds;
		int left = boundsXY.left();
		int top = boundsXY.top();
		int right = touchingArea.right();
		int bottom = touchingArea.bottom();
		if (x < right && y < bottom && x > left && y > top) {
			Touchable touch = entry.target;
			TouchSelection selection = (TouchSelection) lightEnabled;
			if(!selection.selected.contains(touch)) {
				((GameController) lightDirty).onPress(touch, id);
				lightIndices = touch;
				selection.selected.add(touch);
				KeyEvent event = touch.event;
				((GroupOne) textures).fireEvent(event);
				int sequence = ((GroupOne) textures).players.getPlayerForDevice(id);
				GroupOne.ALL[sequence].fireEvent(event);
			}
			return true;
		}
	}
	return false;
}

public void pushText(String text) {
	/* Keep the current layout; it becomes the spare one afterwards */
	TextLayout current = (TextLayout) lightIndices;
	lightDirty = current;
	((TextLayout) lightEnabled).copyFrom(current);
	TextLayout next = (TextLayout) lightEnabled;
	next.text = text;
	/* -1 marks the line breaks as not computed yet */
	next.lineCount = -1;
	lightIndices = next;
	lightEnabled = lightDirty;
}
/**
 * Rebuilds the breaks from scratch for a width of screen width minus padding. A newline breaks at
 * itself. Once text from lineStart through i measures wider than maxWidth, the break goes after
 * the last space and scanning resumes there, or at i when the line has no space. Example: if five
 * characters fit, "hello world" overflows at index 5, so the break goes at 6.
 */
public void wrapText() {
	int lineStart = 0;
	int wrapPoint = 0;
	TextLayout layout = (TextLayout) lightIndices;
	if (layout.text == null) return;
	layout.maxWidth =
			(Metrics.screen.size[0] - layout.padding);
	layout.lineCount = 0;
	TextMeasure measure = (TextMeasure) lights;

	int i = 0;
	while (i < layout.text.length()) {
		if (layout.text.charAt(i) == ' ') {
			wrapPoint = i + 1;
		}
		if (layout.text.charAt(i) == '\n') {
			this.insertBreak(i);
			lineStart = i + 1;
			wrapPoint = 0;
		} else if (measure.measure(layout.text.substring(
						lineStart,
						i - lineStart + 1 + lineStart
						)) > layout.maxWidth) {
			if (wrapPoint != 0) {
				this.insertBreak(wrapPoint);
				i = wrapPoint;
				lineStart = wrapPoint;
			} else {
				this.insertBreak(i);
				lineStart = i + 1;
			}
			wrapPoint = 0;
		}
		++i;
	}
}

/**
 * Kind 1 formats the source class name, method, message and any throwable through its
 * LogFormatter; other kinds fall back to Object.toString.
 */
@Override
public String toString() {
	switch(kind) {
	case 1:
		String name = textures.getClass().getName();
		return ((LogFormatter)lightDirty).format(name, (String) lightIndices, (String) lights, (Throwable) lightEnabled);
	}
	return super.toString();			

}

/**
 * Starts with a current layout holding the colors, no width limit (-1) and no padding, plus an
 * empty spare. pushText then copies the current layout into the spare, sets the text there and
 * swaps the two.
 */
public RenderState(String text,TextMeasure measure,Color fillColor,Color strokeColor) {
	kind = 3;
	textures = new TextLayout();
	TextLayout layout = new TextLayout();
	lightIndices = layout;
	lightEnabled = new TextLayout();
	
	lightDirty = null;
	lights = measure;
	layout.fillColor = fillColor;
	layout.strokeColor = strokeColor;
	layout.maxWidth = -1;
	layout.padding = 0;
	pushText(text);
}
public RenderState(String text,Color fillColor,Color strokeColor) {
	this(text,TextMeasure.DEFAULT , fillColor, strokeColor);

}
public RenderState(TextureLoader texturer) {
	kind = 2;
	lightDirty = texturer;
	lights = Geo.ORIGIN;
	textures = new ArrayList<SpriteInfo>();
}

public RenderState(String message,Object src,String meth) {
	kind = 1;
	lightDirty = LogFormatter.DEFAULT ;
	lights =message;
	textures = src;
	lightIndices = meth;
}
public RenderState(String message,Object src,String meth,Throwable t) {
	kind = 1;
	lightDirty = LogFormatter.DEFAULT ;
	lights =message;
	textures = src;
	lightIndices = meth;
	lightEnabled = t;
}

/** Kind 4 routes touch input; any other kind keeps the eight light slots. */
public RenderState(int kind) {
	this.kind = kind;
	switch (kind) {
	case 4:
		lights = GroupThree.INSTANCE;
		textures = GroupOne.INSTANCE;
		lightEnabled = TouchSelection.instance;
		// Multi-touch screens get a TouchPicker, others a GameController, each given this state
		// twice.
		lightDirty = TouchScreenInfo.instance.multiTouch?
				new TouchPicker(this,this)
				:new GameController(this,this);
		return;
	default:
		Logger.log(new RenderState("Start",this,"reset"));
		textures = new ObjectList();
		for(int i=0;i<8;i++) {
			((ObjectList) textures).add(new Integer(i));
		}
		lightIndices = new HashMap<ShapeScene, Integer> ();
		lightEnabled = new boolean[8];
		lightDirty = new boolean[8];
		for (int i = 0; i < 8; i++) {
			((boolean[]) lightEnabled)[i] = false;
			((boolean[]) lightDirty)[i] = true;
		}
		lights = new ObjectList();
		return;
	}
}
}
