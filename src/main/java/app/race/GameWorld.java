package app.race;

import drawing.Image;

public abstract class GameWorld
extends RaceScreen
implements monitor.DisplayListener
{

	public GameWorld(final int w, final int h, drawing.Canvas b, final app.AppWindow c,
		final data.GameData s, final themes.Theme m,
		final screens.ScreenManager a)
	{
		final Image image = (Image) drawing.ImageStore.instance.get(
			resources.ResourceKeys.instance.imageKey);
		// The screen anchor is the screen centre; for example, 240 by 320 gives 120, 160.
		super("1", m, a, b, c, s,
			new geom.GeoRect(
				geom.Geo.point(w, h),
				20, 20),
			new anchors.PointAnchor(display.ScreenInfo.instance.dimensions[0] >> 1,
				display.ScreenInfo.instance.dimensions[1] >> 1, 3));
		offRoadLabel = new notices.Notice(this,
			"Off Road", app.timing.IntegerCache.instance.valueOf(0),
			themes.Themes.instance.secondary, false);
		drawState = painting.NoLayer.instance;
		taskQueue = tasks.TaskQueue.instance;
		activeDraw = platform.Device.instance.touchEnabled ? new EmptyDraw() :
			new DrawCommand(0, this);

		setPosition(w - offsetX,
			h - offsetY,
		3);
		// These are read after setPosition, so they hold the clamped start position.
		startX = x;
		startAnchor = anchor;
		final long tn = ((vehicles.Vehicle)
		vehicleHolder.vehicle).topSpeed;
		// With top speed 200, midSpeed is 180 and maxSpeed is 100; updateSound compares against
		// both.
		midSpeed = 9L * tn / 10;
		maxSpeed = tn >> 1;
		final themes.Theme menuStyle =
		((RaceCircuit)world.circuit).layers[0].theme;
		infoLabel = new hud.Label(
			menuStyle);
		infoLabel.setStage(stage);
		scoreDisplay = new scoring.ScoreDisplay(
			menuStyle, scoreSource);
		timerDisplay =
			new hud.TimerDisplay(menuStyle);
		minimap = new minimaps.MiniMap(mapMarkers,
			themes.Themes.instance.primary.color, themes.Themes.instance.secondary.color);

		// Registers for events and display changes so the HUD can re-centre on resize.
		events.EventHub.instance.listeners.add(this);
		monitor.DisplayMonitor.instance.addListener(this);
	}

	@Override
	public void processInput(final scene.InputState c)
	{
		super.processInput(c);
		final int elapsed = vehicleState.elapsed;
		// The timer text is recomputed only when elapsed changes.
		if (lastTick != elapsed) {
			final hud.TimerDisplay timer = timerDisplay;
			// The absolute elapsed value divided by 1024; for example, -5120 and 5120 both give 5.
			final int frames = (elapsed >= 0 ? elapsed : -elapsed) >> 10;
			final int olidLength = timer.value;
			// Values above maxValue wrap to 0.
			if ((timer.value = frames)
			 >  timer.maxValue)
				timer.value = 0;
			final int length = timer.value;
			// Digits are rebuilt only when the shown value changes; the formatted number is 18
			// times it, so 5 shows 90.
			if (olidLength != length) {
				final app.timing.DigitFormatter formatter = timer.formatter;
				timer.digits = formatter.format(18 * length);
				// Touch devices reserve one extra character.
				timer.digitCount = platform.Device.instance.touchEnabled ? formatter.length + 1 : formatter.length;
				// Right-aligns the digits with a two-character gap; for example, right 100, 3
				// digits and width 8 give 60.
				timer.digitsX = timer.right -
					timer.digitCount * timer.font.charWidth -
					timer.font.charWidth * 2;
			}
			lastTick = elapsed;
		}
		final scoring.ScoreDisplay scoreDisplay =
			this.scoreDisplay;
		scoreDisplay.source.refresh();
		scoreDisplay.layout();
	}

	@Override
	public void processTick(final scene.InputState input)
	{
		final terrain.Road road = this.road;
		// Exceptions are logged so a failing tick does not stop the loop.
		try
		{
			super.processTick(input);
			final game.Position playerHolder = position;
			final circuit.Cell player = (circuit.Cell)playerHolder.current;
			// The tile is looked up only when the player's cell has changed.
			if (player != playerHolder.previous)
			playerHolder.tile =
				tileLayer.tileAt(player);
			final terrain.Tile tile = (terrain.Tile)playerHolder.tile;
			// The off-road notice shows only when the tile is off the road and is the road's last
			// tile.
			if (!road.contains(tile) && tile == road.lastTile)
				notices.NoticeQueue.instance.show(offRoadLabel);
			updateSound();
		}
		catch (Exception e)
		{
			gfx.Painter.log(new core.LogEvent("Exception", this,
				"processTick", e));
		}
	}

	@Override
	public void checkpointReached(final circuit.CheckpointGroup d)
	{
		super.checkpointReached(d);
		infoLabel.setStage(stage);
	}

	@Override
	public void raceEnded()
	{
		super.raceEnded();
		// finished is set when rank is at or better than the first layer's required rank; it is
		// never cleared here.
		if (rank <= ((terrain.RaceLayer)
		((RaceCircuit)world.circuit).layers[0])
			.goal.requiredRank)
		finished = true;
	}

	@Override
	public final void move()
	{
		final physics.Body body = (vehicles.Vehicle)vehicleHolder.vehicle;
		final long dx = ((numbers.MutableLong)body.velocityX).value;
		final long dy = ((numbers.MutableLong)body.velocityY).value;
		// Positions are kept in fixed point, so a zero velocity skips all work.
		if (dx != 0L || dy != 0L) {
			final scene.Node node = tileLayer.node;
			final long newX = fixedX + dx;
			fixedY += dy;
			fixedX = newX;
			final int divisor = scale;
			// Fixed point divided by scale, then clamped to 0 up to the layer width minus own
			// width; 51200 with scale 1024 gives 50.
			final int amodu = (int)(newX / (long)divisor);
			final int ownWidth = width;
			final int maxX = node.width - ownWidth;
			x = amodu >= 0 ?
			(amodu < maxX ? amodu : maxX) : 0;
			final int amods = (int)(fixedY / (long)divisor);
			final int ownHeight = height;
			final int max = node.height - ownHeight;
			y = amods >= 0 ?
			(amods < max ? amods : max) : 0;
			final layout.Untouchable anchorPoint = screenAnchor;
			// Shifts the layer so the player sits at the screen anchor; x 300 with anchor 120 puts
			// the layer at -180.
			node.setPosition(-(x - anchorPoint.getX()), -(y - anchorPoint.getY()),
				node.anchor);
			try
			{
				positionChanged();
			}
			catch (final Exception e)
			{
				gfx.Painter.log(new core.LogEvent("Exception", this,
				"Exception", new Exception()));
			}
		}
	}

	@Override
	public final void paint(final gfx.Painter g)
	{
		super.paint(g);
		drawState.paint(g);
		final hud.Label label = infoLabel;
		final String text = label.text;
		g.setColor(label.color.rgb);
		// Paint order: base, overlay layer, label, score, timer, then the minimap on top.
		g.drawString(label.x, label.y,
			text);
		final scoring.ScoreDisplay scoreDisplay = this.scoreDisplay;
		final char[] prefix = scoreDisplay.prefix;
		final int prefixLength = prefix.length;
		final char[] digits = scoreDisplay.digits;
		final int digitCount = scoreDisplay.digitCount;
		g.setColor(scoreDisplay.color.rgb);
		final int scoreY = scoreDisplay.y;
		g.drawChars(prefix, prefixLength, scoreDisplay.x, scoreY,
			scoreDisplay.alignment.value);
		// The score digits follow the prefix, offset by its measured width.
		g.drawChars(digits, digitCount,
			scoreDisplay.x +
			scoreDisplay.prefixWidth, scoreY, scoreDisplay.alignment.value);
		final hud.TimerDisplay timerDisplay = this.timerDisplay;
		final char[] timerDigits = timerDisplay.digits;
		final int count = timerDisplay.digitCount;
		final int digitsX = timerDisplay.digitsX;
		g.setColor(timerDisplay.color.rgb);
		final int timerY = timerDisplay.y;
		g.drawChars(timerDigits, count, timerDisplay.x +
		digitsX, timerY, timerDisplay.alignment.value);
		g.drawChars(
			timerDisplay.suffix,
			timerDisplay.suffixLength,
			timerDisplay.x +
			timerDisplay.right,
			timerY, timerDisplay.alignment.value);
		minimap.paint(g);
	}

	@Override
	public final void setOverlayEnabled(final boolean reset)
	{
		// true selects activeDraw, which is empty on touch devices and the checkpoint-marker
		// command otherwise.
		drawState = reset ? activeDraw : painting.NoLayer.instance;
	}

	@Override
	public final void positionChanged()
	{
		super.positionChanged();
		final game.Position holder = position;
		// The refresh task is posted only when the cell actually changed.
		if (holder.current != holder.previous)
			taskQueue.post(refreshTask);
	}

	public final void updateSound()
	{
		try
		{
			// Uses the magnitude, so reversing picks tones the same way; with top speed 200, 190
			// is fast, 150 medium, 80 slow.
			final long absMPH = Math.abs(vehicleState.speed);
			core.Player soundChannel2 = soundChannel;
			// above nine tenths of top speed the fast tone plays, above half the medium one
			soundChannel2.play(absMPH > midSpeed ?
				fastSound : absMPH > maxSpeed ?
				mediumSound : slowSound);
		}
		catch (final Exception e)
		{
			gfx.Painter.log(new core.LogEvent("Vehicle Thread Exception",
				this, "updateSound", e));
		}
	}

	@Override
	public final void paintOverlay(final gfx.Painter g) {
		super.paintOverlay(g);
		drawState.paintOverlay(g);
	}

	@Override
	public final void onDisplayChangeEvent(final monitor.DisplayEvent a)
	{
		try
		{
			gfx.Painter.log(new core.LogEvent("Start",
				this, "onDisplayChangeEvent"));
			final int[] size = display.ScreenInfo.instance.dimensions;
			// Re-centres on the new dimensions before each HUD element relays itself out.
			screenAnchor = new anchors.PointAnchor(size[0] >> 1, size[1] >> 1, 3);
			scoreDisplay.onDisplayChangeEvent(a);
			timerDisplay.onDisplayChangeEvent(a);
			infoLabel.onDisplayChangeEvent(a);
		}
		catch (final Exception e)
		{
			gfx.Painter.log(new core.LogEvent("Exception", this,
				"onDisplayChangeEvent", e));
		}
	}

	@Override
	public final void setPosition(int x, int y, final int v)
	{
		try
		{
			// Before the world exists the position is passed on unclamped.
			if (world != null) {
				final scene.Node layerNode = tileLayer.node;
				final int xMax = width;
				int offsX = layerNode.width - xMax;
				if (x < offsX)
					offsX = x;
				// Clamps to 0 up to the layer size minus own size; negatives become 0.
				x = x < 0 ? 0 : offsX;
				final int yMax = height;
				int offsY = layerNode.height - yMax;
				if (y < offsY)
					offsY = y;
				y = y < 0 ? 0 : offsY;
				super.setPosition(x, y, v);
				final layout.Untouchable anchorPoint = screenAnchor;
				// Same layer shift as move, keeping the player at the screen anchor.
				layerNode.setPosition(-(x - anchorPoint.getX()), -(y - anchorPoint.getY()),
					layerNode.anchor);
				positionChanged();
			} else {
				gfx.Painter.log(new core.LogEvent("Init or Failure",
					this, "setPosition"));
				super.setPosition(x, y, v);
			}
		}
		catch (final Exception e)
		{
			gfx.Painter.log(new core.LogEvent("Exception", this,
				"setPosition", e));
		}
		// fixed-point position in 1/1024 units
		fixedX = x * 1024;
		// Runs even when the block above threw; x 10 gives fixedX 10240.
		fixedY = y * 1024;
	}

	public final long
		maxSpeed, midSpeed;

	public final core.Player soundChannel =
		game.EngineSound.player;
	public final engine.EngineTone fastSound     = engine.EngineTone.high,
	             mediumSound   = engine.EngineTone.medium,
	             slowSound     = engine.EngineTone.low;

	public final hud.Label infoLabel;
	public boolean finished;
	public final scoring.ScoreDisplay scoreDisplay;
	public final hud.TimerDisplay timerDisplay;
	public final minimaps.MiniMap minimap;

	public final notices.Notice offRoadLabel;

	public painting.PaintLayer drawState;

	public final tasks.TaskQueue taskQueue;
	public final painting.PaintLayer activeDraw;
	public int lastTick;
}
