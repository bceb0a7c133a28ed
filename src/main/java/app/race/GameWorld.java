/*
 * Drives the player's car on the race screen. It keeps a fixed-point position, clamps it to the
 * track map and scrolls the map so the car stays on the screen anchor. onFrameEnd advances the
 * position from the velocity's two stopwatch values, and setPosition resets it. Both end in
 * updateCursorSector, which queues refreshTask when the car changes cell. onResume refreshes the
 * speedometer and score, onPause checks for off-road and picks the engine tone, and draw paints
 * the HUD each frame. Display-change events rebuild the anchor and re-lay the HUD.
 */
package app.race;

public abstract class GameWorld
extends RaceScreen
implements app.handler.HandlerListener
{

	public GameWorld(final int centerX, final int centerY, sprite.SpriteFactory spriteFactory, final app.demo.GameScreen gameScreen,
		final app.geo.DualBuffer pathSet, final graphics.color.Color color,
		final app.scene2.Pair motion)
	{
		// The screen anchor is the display centre; a 240x320 display gives (120, 160).
		super("1", color, motion, spriteFactory, gameScreen, pathSet,
			new geom.Region(
				app.geo.Geo.point(centerX, centerY),
				20, 20),
			new layout.Untouchable(display.Metrics.INSTANCE.size[0] >> 1,
				display.Metrics.INSTANCE.size[1] >> 1, 3));
		offRoadLabel = new notification.AnalyticsEvent(this,
			"Off Road", app.timing.IntegerCache.INSTANCE.getBoxed(0),
			graphics.color.Colors.INSTANCE.red, Boolean.FALSE);
		// No missed-checkpoint markers are painted until showMissedMarkers(true) is called.
		drawState = painting.NoLayer.instance;
		taskQueue = tasks.TaskQueue.instance;
		// Touch screens get a layer that draws no markers; other devices get a kind 0 DrawCommand
		// over this world.
		activeDraw = input2.TouchScreenInfo.instance.touchScreen ? new EmptyDraw() :
			new DrawCommand(0, this);

		// Centres the car on the given point; setPosition also seeds fixedX and fixedY from the
		// result.
		setPosition(centerX - halfWidth,
			centerY - halfHeight,
		3);
		// Records x and z as they stand after setPosition has clamped them.
		startX = x;
		startZ = z;
		// Both limits bound the velocity (the tighter one holds); the speed updateSound reads is
		// the velocity projected on the heading through the trig factors (scaled by 10000, divided
		// by 10): 1000 times it.
		final long topSpeed = Math.min(this.velocity.limit1, this.velocity.limit2) * 1000L;
		// With top speed 200, fastSpeed is 180 and mediumSpeed is 100; updateSound compares against
		// both.
		fastSpeed = 9L * topSpeed / 10;
		mediumSpeed = topSpeed >> 1;
		// The first map layer's widthConfig colour styles the lap label, score and speedometer.
		final graphics.color.Color menuStyle =
		host.screen.mapLayers[0].widthConfig;
		lapDisplay = new hud.LapDisplay(
			menuStyle);
		// Seeds the lap label before any refreshTask runs.
		lapDisplay.updateLap(lapProgress());
		scoreDisplay = new scoring.ScoreDisplay(
			menuStyle, healthCounter);
		speedometer =
			new hud.SpeedometerView(menuStyle);
		minimap = new minimaps.MiniMap(host.screen,
			graphics.color.Colors.INSTANCE.white, graphics.color.Colors.INSTANCE.red);

		DisplayListeners.instance.listeners.add(this);
		// onHandlerEvent is reached through this registration.
		app.handler.HandlerDispatcher.instance.addListener(this);
	}

	/** The lap being driven (counted from 1) of the laps to drive. */
	public final lap.LapProgress lapProgress()
	{
		// Builds a new LapProgress on each call from the lap counter's value and max.
		final app.counter.Counter laps = lapCounter;
		return new lap.LapProgress(laps.value, laps.max);
	}

	@Override
	public void onResume(final scene.entity.ManagedNode node)
	{
		super.onResume(node);
		final int speedValue = speedAccumulator.threshold;
		// The speedometer text is recomputed only when the speed value changes.
		if (lastSpeedValue != speedValue) {
			final hud.SpeedometerView view = speedometer;
			// The absolute speed value divided by 1024; for example, -5120 and 5120 both give 5.
			final int speed = (speedValue >= 0 ? speedValue : -speedValue) >> 10;
			final int oldSpeed = view.currentSpeed;
			// A speed above maxSpeed is shown as 0.
			if ((view.currentSpeed = speed)
			 >  view.maxSpeed)
				view.currentSpeed = 0;
			final int newSpeed = view.currentSpeed;
			if (oldSpeed != newSpeed) {
				final app.timing.DigitFormatter formatter = view.digitsBuffer;
				// The shown number is 18 times the reduced speed, so speed 5 shows 90. lastLength
				// becomes the digit count that draw passes to drawChars.
				view.digits = formatter.format(18 * newSpeed);
				view.decimals = formatter.lastLength;
				// Right-aligns the digits with a two-character gap; for example, right 100, 3
				// digits and width 8 give 60. Touch devices reserve one extra character.
				view.speed = view.totalWidth -
					(input2.TouchScreenInfo.instance.touchScreen ? view.decimals + 1 : view.decimals) * view.metrics.charWidth -
					view.metrics.charWidth * 2;
			}
			// Stored even when the shown speed did not change, so the same raw value is not worked
			// through again.
			lastSpeedValue = speedValue;
		}
		final scoring.ScoreDisplay scoreDisplay =
			this.scoreDisplay;
		// The score is refreshed and laid out on every resume, unlike the speedometer.
		scoreDisplay.source.refresh();
		scoreDisplay.layout();
	}

	@Override
	public void onPause(final scene.entity.ManagedNode input)
	{
		final app.racetrack.TrackBase road = this.trackBase;
		try
		{
			super.onPause(input);
			final app.cursor.CellCursor playerHolder = cellCursor;
			final app.map.GridCell player = (app.map.GridCell)playerHolder.current;
			// The tile type is looked up again only when the current cell differs from the
			// previous one; otherwise the cached type is reused.
			if (player != playerHolder.previous)
			playerHolder.type =
				trackMap.tileAt(player);
			final app.racetrack.GridTileFactory tile = (app.racetrack.GridTileFactory)playerHolder.type;
			// The off-road notice shows only when the tile is off the road and is the road's
			// grass tile.
			if (!road.isIntermediate(tile) && tile == road.startTile)
				notification.EventBusHolder.instance.post(offRoadLabel);
			// Runs only when nothing above threw; any exception skips it and is logged under
			// processTick.
			updateSound();
		}
		catch (Exception e)
		{
			logging.Logger.log(new app.render.RenderState("Exception", this,
				"processTick", e));
		}
	}

	@Override
	public void resetSector(final app.map.CellPool cellPool)
	{
		super.resetSector(cellPool);
		// A sector reset may change the lap, so the label is refreshed.
		lapDisplay.updateLap(lapProgress());
	}

	@Override
	public void finishRace()
	{
		super.finishRace();
		// finished becomes true when raceId is at most the track's requiredRank; requiredRank 3
		// and raceId 2 qualify. It is not set back to false here.
		if (raceId <= ((app.racetrack.RaceTrackMap)
		host.screen.mapLayers[0])
			.trackInfo.requiredRank)
		finished = true;
	}

	@Override
	public final void onFrameEnd()
	{
		final app.physics2.Limiter body = this.velocity;
		// The two startTimes are this frame's x and y steps, in the same fixed-point units as
		// fixedX and fixedY.
		final long dx = ((app.timing.Stopwatch)body.first).startTime;
		final long dy = ((app.timing.Stopwatch)body.second).startTime;
		// With no movement there is no clamp, scroll or cursor update this frame.
		if (dx != 0L || dy != 0L) {
			final scene.entity.Rect2 node = trackMap.layout;
			final long newX = fixedX + dx;
			fixedY += dy;
			fixedX = newX;
			final int divisor = scaleUnit;
			// fixedX and fixedY keep the unclamped sums. Only the pixel position is clamped, to 0
			// up to map width minus car width; map width 500, car 20 and pixel 490 give 480.
			final int pixelX = (int)(newX / (long)divisor);
			final int ownWidth = width;
			final int maxX = node.width - ownWidth;
			x = pixelX >= 0 ?
			(pixelX < maxX ? pixelX : maxX) : 0;
			final int pixelY = (int)(fixedY / (long)divisor);
			final int ownHeight = height;
			final int max = node.height - ownHeight;
			y = pixelY >= 0 ?
			(pixelY < max ? pixelY : max) : 0;
			final layout.Untouchable anchorPoint = owner;
			// The map node moves opposite to the car so the car lands on the anchor; car x 300 and
			// anchor x 120 put the map at -180.
			node.setPosition(-(x - anchorPoint.getX()), -(y - anchorPoint.getY()),
				node.z);
			try
			{
				updateCursorSector();
			}
			catch (final Exception e)
			{
				logging.Logger.log(new app.render.RenderState("Exception", this,
				"Exception", e));
			}
		}
	}

	@Override
	public final void draw(final logging.Logger g)
	{
		// Order: base drawing, then the marker layer, then the lap label, score, speedometer, and
		// the minimap last, on top.
		super.draw(g);
		drawState.paint(g);
		final hud.LapDisplay label = lapDisplay;
		final String text = label.lapText;
		g.setColor(label.textColor.value);
		g.drawString(label.displayWidth, label.displayHeight,
			text);
		final scoring.ScoreDisplay scoreDisplay = this.scoreDisplay;
		final char[] prefix = scoreDisplay.prefix;
		final int prefixLength = prefix.length;
		final char[] digits = scoreDisplay.digits;
		final int digitCount = scoreDisplay.digitCount;
		g.setColor(scoreDisplay.color.rgb);
		final int scoreY = scoreDisplay.y;
		g.drawChars(prefix, 0, prefixLength, scoreDisplay.x, scoreY);
		// The digits start right after the prefix, at x plus prefixWidth.
		g.drawChars(digits, 0, digitCount,
			scoreDisplay.x +
			scoreDisplay.prefixWidth, scoreY);
		final hud.SpeedometerView speedometer = this.speedometer;
		final char[] timerDigits = speedometer.digits;
		final int count = speedometer.decimals;
		final int digitsX = speedometer.speed;
		g.setColor(speedometer.textColor.value);
		final int timerY = speedometer.displayHeight;
		// The speed digits start at the offset onResume computed; the units are drawn from
		// totalWidth, past the digits' right edge.
		g.drawChars(timerDigits, 0, count, speedometer.displayWidth +
		digitsX, timerY);
		g.drawChars(
			speedometer.speedUnits,
			0,
			speedometer.unitsStart,
			speedometer.displayWidth +
			speedometer.totalWidth,
			timerY);
		minimap.paint(g);
	}

	@Override
	public final void showMissedMarkers(final boolean shown)
	{
		// Switches the layer that draw and paintOverlay use for missed markers.
		drawState = shown ? activeDraw : painting.NoLayer.instance;
	}

	@Override
	public final void updateCursorSector()
	{
		super.updateCursorSector();
		final app.cursor.CellCursor holder = cellCursor;
		// The lap-label refresh is queued rather than run here, and only when the car changed
		// cell.
		if (holder.current != holder.previous)
			taskQueue.add(refreshTask);
	}

	public final void updateSound()
	{
		try
		{
			// Compared as an absolute value: top speed 200 sets the limits at 180000 and 100000,
			// so 190000 plays fast, 150000 medium, and 100000 slow.
			final long speed = Math.abs(speedAccumulator.startTime);
			app.audio.SoundPlayer sounds = soundChannel;
			// above nine tenths of top speed the fast tone plays, above half the medium one
			sounds.play(speed > fastSpeed ?
				fastSound : speed > mediumSpeed ?
				mediumSound : slowSound);
		}
		catch (final Exception e)
		{
			logging.Logger.log(new app.render.RenderState("Vehicle Thread Exception",
				this, "updateSound", e));
		}
	}

	@Override
	public final void paintOverlay(final logging.Logger g) {
		super.paintOverlay(g);
		drawState.paintOverlay(g);
	}

	@Override
	public final void onHandlerEvent(final app.handler.HandlerEvent event)
	{
		try
		{
			logging.Logger.log(new app.render.RenderState("Start",
				this, "onDisplayChangeEvent"));
			final int[] size = display.Metrics.INSTANCE.size;
			// The anchor is rebuilt from the new display size; onFrameEnd and setPosition read it
			// the next time they scroll the map.
			owner = new layout.Untouchable(size[0] >> 1, size[1] >> 1, 3);
			scoreDisplay.onDisplayChange(event);
			speedometer.onDisplayChange(event);
			lapDisplay.onDisplayChange(event);
		}
		catch (final Exception e)
		{
			logging.Logger.log(new app.render.RenderState("Exception", this,
				"onDisplayChangeEvent", e));
		}
	}

	@Override
	public final void setPosition(int x, int y, final int z)
	{
		try
		{
			// Without a track map there is nothing to clamp against, so the position is set as
			// given.
			if (trackMap != null) {
				final scene.entity.Rect2 layerNode = trackMap.layout;
				final int xMax = width;
				// Clamps x to 0 up to map width minus car width; map 500, car 20 and x 600 give
				// 480, and x -5 gives 0. y is clamped the same way.
				int offsX = layerNode.width - xMax;
				if (x < offsX)
					offsX = x;
				x = x < 0 ? 0 : offsX;
				final int yMax = height;
				int offsY = layerNode.height - yMax;
				if (y < offsY)
					offsY = y;
				y = y < 0 ? 0 : offsY;
				super.setPosition(x, y, z);
				final layout.Untouchable anchorPoint = owner;
				layerNode.setPosition(-(x - anchorPoint.getX()), -(y - anchorPoint.getY()),
					layerNode.z);
				// Runs after the scroll so the cursor sees the clamped position.
				updateCursorSector();
			} else {
				logging.Logger.log(new app.render.RenderState("Init or Failure",
					this, "setPosition"));
				super.setPosition(x, y, z);
			}
		}
		catch (final Exception e)
		{
			logging.Logger.log(new app.render.RenderState("Exception", this,
				"setPosition", e));
		}
		// fixed-point position in 1/1024 units
		fixedX = x * 1024;
		// Runs even when the block above threw; x 10 gives 10240.
		fixedY = y * 1024;
	}

	/**
	 * Engine-tone thresholds, in the units of speedAccumulator.startTime, fixed at construction.
	 */
	public final long
		mediumSpeed, fastSpeed;

	public final app.audio.SoundPlayer soundChannel =
		app.audio.SoundPlayer.INSTANCE;
	public final app.sound.SoundEffect fastSound     = app.sound.SoundEffect.HIGH,
	             mediumSound   = app.sound.SoundEffect.MEDIUM,
	             slowSound     = app.sound.SoundEffect.LOW;

	public final hud.LapDisplay lapDisplay;
	/**
	 * Set by finishRace when the place qualifies; LevelWorld reads it to choose the closing music.
	 */
	public boolean finished;
	public final scoring.ScoreDisplay scoreDisplay;
	public final hud.SpeedometerView speedometer;
	public final minimaps.MiniMap minimap;

	public final notification.AnalyticsEvent offRoadLabel;

	/**
	 * Either NoLayer or activeDraw, as set by showMissedMarkers.
	 */
	public painting.PaintLayer drawState;

	public final tasks.TaskQueue taskQueue;
	public final painting.PaintLayer activeDraw;
	/**
	 * The raw speed value onResume last handled; it starts at 0, so a zero speed skips the first
	 * update.
	 */
	public int lastSpeedValue;

	/** Posted when the player's cell changes: the HUD's lap label is brought up to date. */
	public final Runnable refreshTask = new Runnable() {
		public void run() {
			lapDisplay.updateLap(lapProgress());
		}
	};
}
