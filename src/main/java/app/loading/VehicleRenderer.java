package app.loading;

import animation.FrameSequence;
import layout.Untouchable;
import graphics.color.Color;
import graphics.color.ColorHolder;
import graphics.color.ColorSource;
import display.Metrics;
import logging.Logger;
import app.geometry.PointDelta;
import app.map.MapSettings;
import app.pool.Resource;
import sprite.Sprite;
import app.spin.SpinnableObject;
import game.scene.ZeptoRacerScene;

/**
 * A frame renderer that implements color sources.
 */
public final class VehicleRenderer extends FrameSequence implements ColorSource {

	public int baseColor = MapSettings.DEFAULT.cellSize;
	public int activeWheelIndex = 0;
	public final PointDelta wheelPosition;
	public final ZeptoRacerScene scene;

	/**
	 * Constructs a new rendered frame animation instance.
	 */
	public VehicleRenderer(Sprite[] frames, Color[] colors, int[] durations, int[] indices, int mode) {
		super(frames, colors, durations, indices, mode);
		int[] screenSize = Metrics.INSTANCE.screenSize;
		// Fixed at screen centre on construction, e.g. 800×480 gives (400, 240).
		this.wheelPosition = new PointDelta(screenSize[0] >> 1, screenSize[1] >> 1, 0);
		this.scene = ZeptoRacerScene.INSTANCE;
	}

	@Override
	public final void draw(Logger graphics, int x, int y) {
		int offset = 0;
		graphics.setColor(this.baseColor);
		// Integer.MIN_VALUE means no centering. Otherwise, e.g. width 480 and contentWidth 320 give offset
		// 80.
		if (this.contentWidth != Integer.MIN_VALUE) {
			offset = (graphics.getWidth() - this.contentWidth) / 2;
		}

		// The last frame is not drawn by this loop.
		for (int index = 0; index < this.frameCount - 1; ++index) {
			int frameX = this.xOffsets[index] + offset;
			int frameY = this.yOffsets[index] + this.yOffset;
			Color color = this.colors[index];
			// Frames whose color is the default color keep whichever color was set last.
			if (color != this.defaultColor) {
				graphics.setColor(color.value);
			}

			this.frames[index].draw(graphics, frameX, frameY);
		}

	}

	@Override
	public final void renderObject(int x, int y, int offset, Logger graphics) {
		// Nothing is drawn while the scene has no track.
		if (this.scene.track != null) {
			// Height 480 gives 480>>3 = 60, /3 = 20, *2 = 40.
			int centerY = (graphics.getHeight() >> 3) / 3 * 2;
			int wheel = this.activeWheelIndex;
			int wheelY = this.yOffsets[wheel] + y + this.yOffset;
			Sprite[] frames = this.frames;
			// Frames 0 and 2 must be SpinnableObject, or this cast throws.
			SpinnableObject spinner = (SpinnableObject) frames[wheel];
			spinner.stepBackward();
			// Switch to the other wheel frame once the spin has run out
			if (spinner.getFrame() == 0) {
				// Alternates between frames 0 and 2; frame 1 is never the active wheel.
				if (this.activeWheelIndex == 0) {
					this.activeWheelIndex = 2;
				} else {
					this.activeWheelIndex = 0;
				}
			}

			// wheelY comes from the wheel before any switch, while the frame drawn is the newly
			// active one.
			int drawY = centerY - (wheelY >> 2);
			Sprite drawable = frames[this.activeWheelIndex];
			Untouchable position = this.wheelPosition;
			drawable.renderObject(position.x, position.y, drawY, graphics);
		}

	}

	/** The 2-D draw under the sprite's name for it. */
	@Override
	public final void prepare(Logger graphics, int x, int y) {
		this.draw(graphics, x, y);
	}

	@Override
	public final void visit(Resource resource) {
		// The resource must be a ColorHolder; the value becomes the base color in draw.
		this.baseColor = ((ColorHolder) resource).color.value;
	}
}
