/*
 * Registers the sprites and images for the race screen in one pass. loaderType picks one of two
 * ways to build them: type 0 builds most sprites from mesh nodes in NodeRegistry using the
 * GlThemeHolder theme, and every other type builds them from bitmaps loaded through ThemeHolder's
 * theme. loadResources does the work only while `loaded` is false. It reports each step through
 * WakeLocks.INSTANCE using the shared progressStep counter, and calls the superclass last. The
 * four corner fields are passed into every car's CompositeSprite, so loadResources assigns them
 * before it calls loadTireAssets or loadCarAssets.
 */
package app.loading;

import android.graphics.Bitmap;

import app.geo.Geo;
import app.bounds.SizedBounds;
import graphics.color.Colors;
import app.race.CompositeSprite;
import app.config.GameConfig;
import app.holder.AppHolder;
import display.Metrics;
import app.game.SpriteSheetLoader;
import app.gl.GlThemeHolder;
import app.graphics2.BitmapScaler;
import core.Image;
import app.level.LevelTable;
import app.loader.Animation;
import app.log.MinePathBuilder;
import app.render.MeshNode;
import app.device.Device;
import app.profile.Profile;
import progress.WakeLock;
import progress.WakeLocks;
import app.render.Blank;
import app.render.ColorSprite;
import app.render.PlaceholderSprite;
import app.render.SharedSprite;
import sprite.SpriteFactory;
import app.render.SpriteLookup;
import app.render.SpriteWrapper;
import app.render.group.RendererFactory;
import app.scene.SceneFactory;
import app.scene.SceneLayerFactory;
import app.spin.ObjectFactory;
import app.spin.RotatingGroupFactory;
import app.spin.SpinnableObjectFactory;
import app.sprite.LambBlue;
import app.sprite.LambPink;
import app.sprite.LambPurple;
import app.sprite.LambRed;
import app.sprite.LambYellow;
import app.sprite.SpriteSet;
import app.state.App;
import app.physics.Theme;
import app.physics.ThemeHolder;
import app.game2.MissileWeaponResources;
import game.scene.NodeRegistry;
import model.Vector3;

public final class ImageAnimation extends Animation {
	/**
	 * Corner points handed to each CompositeSprite. The type 0 load gives them fixed coordinates;
	 * every other type leaves them as freshly constructed Vector3 objects.
	 */
	public Vector3 rearLeftPoint;
	public Vector3 frontLeftPoint;
	public Vector3 frontRightPoint;
	public Vector3 rearRightPoint;
	/**
	 * The switches test this value against different cases: isDone and loadResources treat 0
	 * specially and send every other value to default, while isFrameReady treats only 1 specially.
	 * Type 1 therefore takes the default branch in isDone and loadResources.
	 */
	public final int loaderType;
	/**
	 * Running step number for progress reports, post-incremented after each report. loadTireAssets
	 * and loadCarAssets continue from wherever loadResources left it.
	 */
	public int progressStep;

	public ImageAnimation(final int loaderType) {
		super(loaderType == 1 ? "Game Image Array Animations" : "OpenGL Image Animations");
		this.loaderType = loaderType;
		// Type 1 keeps progressStep at 0; loadResources resets it anyway, so this only matters for
		// direct calls to loadTireAssets or loadCarAssets.
		if (loaderType != 1) {
			progressStep = 1;
		}
	}

	@Override
	public final boolean isDone() {
		// The two branches disagree on app.state. Type 0 is done only when app.state is unlocked
		// and at least one of firstItem or secondItem is owned. Other types are done only when
		// app.state is not unlocked. Both also require profile.slot and profile.item to be owned.
		switch (loaderType) {
		case 0:
			Device device = Device.INSTANCE;
			Profile profile = Profile.INSTANCE;
			App app = App.INSTANCE;
			return device.owned.contains(profile.slot)
					&& (device.owned.contains(profile.item)
							&& (device.unlocked.contains(app.state)
									&& (device.owned.contains(app.firstItem) || device.owned.contains(app.secondItem))));
		default:
			Device device2 = Device.INSTANCE;
			Profile profile2 = Profile.INSTANCE;
			App app2 = App.INSTANCE;
			return device2.owned.contains(profile2.slot)
					&& (device2.owned.contains(profile2.item)
							&& !device2.unlocked.contains(app2.state));
		}
	}

	@Override
	public boolean isFrameReady(final int id) {
		switch (loaderType) {
		// There is no break here. When the id does not match the current settings id, type 1 falls
		// through to the superclass answer.
		case 1:
			if (id == GameConfig.current.settings.id) {
				return true;
			}
		default:
			return super.isFrameReady(id);
		}
	}

	/**
	 * Registers one car set in seven reported steps, so each call advances progressStep by 7. The
	 * body and the boost frames are spinnable factories built from the first mesh node found under
	 * their own keys. The four tires each get a separate ObjectFactory over the first "tire" node.
	 */
	public void loadTireAssets(final SpriteSet set, final String status) {
		final NodeRegistry registry = NodeRegistry.instance;
		final WakeLock progress = WakeLocks.INSTANCE;

		progress.reportProgress(120, progressStep++, status);
		this.register(set.bodySprite,
				new SpinnableObjectFactory(registry.lookup(set.bodySprite)[0]));

		progress.reportProgress(120, progressStep++, status);
		this.register(set.tireFrontLeftSprite, new ObjectFactory(registry.lookup("tire")[0], 1));

		progress.reportProgress(120, progressStep++, status);
		this.register(set.tireFrontRightSprite, new ObjectFactory(registry.lookup("tire")[0], 1));

		progress.reportProgress(120, progressStep++, status);
		this.register(set.tireRearLeftSprite, new ObjectFactory(registry.lookup("tire")[0], 1));

		progress.reportProgress(120, progressStep++, status);
		this.register(set.tireRearRightSprite, new ObjectFactory(registry.lookup("tire")[0], 1));

		progress.reportProgress(120, progressStep++, status);
		SpriteFactory[] factories = new SpriteFactory[2];
		factories[0] = new SpinnableObjectFactory(registry.lookup(set.boostSprite)[0]);
		factories[1] = new SpinnableObjectFactory(registry.lookup(set.boostSprite2)[0]);
		// The boost key maps to a RendererFactory that holds both boost frames. The second frame's
		// node is looked up under boostSprite2, but nothing is registered under that key.
		this.register(set.boostSprite, new RendererFactory(factories, 0));

		progress.reportProgress(120, progressStep++, status);
		this.register(set.explosionSprite, Blank.INSTANCE);
		final SpriteLookup sprites = SpriteLookup.INSTANCE;
		// The composite is assembled from lookups of the keys registered just above, so those
		// registrations must come first. Arguments go in this order: body, front right, front
		// left, rear right, rear left, then the points front left, rear left, rear right, front
		// right. Keep that order when editing.
		this.register(set.sprite, new SpriteWrapper(new CompositeSprite((SpriteFactory) sprites.lookup(set.bodySprite),
				(SpriteFactory) sprites.lookup(set.tireFrontRightSprite),
				(SpriteFactory) sprites.lookup(set.tireFrontLeftSprite),
				(SpriteFactory) sprites.lookup(set.tireRearRightSprite),
				(SpriteFactory) sprites.lookup(set.tireRearLeftSprite), this.frontLeftPoint, this.rearLeftPoint,
				this.rearRightPoint, this.frontRightPoint)));
	}

	/**
	 * Bitmap counterpart of loadTireAssets, with the same seven steps and the same keys. The body
	 * key receives the image stored under set.sprite, not under bodySprite, and the boost key
	 * receives the image stored under its own path.
	 */
	public void loadCarAssets(final Theme theme, final SpriteSet set, final String status) {
		final WakeLock progress = WakeLocks.INSTANCE;

		progress.reportProgress(120, progressStep++, status);
		this.register(set.bodySprite, new BitmapSource(theme.loadImage(set.sprite)));

		// One placeholder instance is registered under all four tire keys.
		final PlaceholderSprite factory = new PlaceholderSprite();

		progress.reportProgress(120, progressStep++, status);
		this.register(set.tireFrontLeftSprite, factory);

		progress.reportProgress(120, progressStep++, status);
		this.register(set.tireFrontRightSprite, factory);

		progress.reportProgress(120, progressStep++, status);
		this.register(set.tireRearLeftSprite, factory);

		progress.reportProgress(120, progressStep++, status);
		this.register(set.tireRearRightSprite, factory);

		progress.reportProgress(120, progressStep++, status);
		this.register(set.boostSprite, new BitmapSource(theme.loadImage(set.boostSprite)));

		progress.reportProgress(120, progressStep++, status);
		this.register(set.explosionSprite, Blank.INSTANCE);
		final SpriteLookup sprites = SpriteLookup.INSTANCE;
		this.register(set.sprite, new SpriteWrapper(new CompositeSprite((SpriteFactory) sprites.lookup(set.bodySprite),
				(SpriteFactory) sprites.lookup(set.tireFrontRightSprite),
				(SpriteFactory) sprites.lookup(set.tireFrontLeftSprite),
				(SpriteFactory) sprites.lookup(set.tireRearRightSprite),
				(SpriteFactory) sprites.lookup(set.tireRearLeftSprite), this.frontLeftPoint, this.rearLeftPoint,
				this.rearRightPoint, this.frontRightPoint)));
	}

	@Override
	public final void loadResources(final int level) {
		// Used only for the live-boost icon's ColorSprite in both branches.
		final int[][][] spawnTable = LevelTable.spawnTable;

		switch (this.loaderType) {
		case 0:
			// The whole pass is skipped once `loaded` is true, so repeated calls register nothing.
			if (!this.loaded) {
				final String status = this.toString() + " Loading: ";
				progressStep = 1;
				final WakeLock progress = WakeLocks.INSTANCE;
				progressStep = 2;

				// The first report uses a literal 1, which is why progressStep was set to 2 just
				// above. Trace: 18 more reports here take steps 2–19, the five loadTireAssets
				// calls take steps 20–54, and the start-light report is step 55.
				progress.reportProgress(120, 1, status);
				// Only the red set's sprite key gets this 20 by 20 bounds entry.
				this.images.put(LambRed.INSTANCE.sprite, new SizedBounds(Geo.INSTANCE.bounds, 20, 20));
				final Theme theme = GlThemeHolder.theme;
				final NodeRegistry registry = NodeRegistry.instance;

				progress.reportProgress(120, progressStep++, status);
				this.register("/touch_button_boost_64_by_64.png",
						new SceneFactory(theme.loadImage("/touch_button_boost_64_by_64.png")));

				progress.reportProgress(120, progressStep++, status);
				this.register("/explosion_sprite_60_by_60.png", SharedSprite.INSTANCE);

				progress.reportProgress(120, progressStep++, status);
				this.register("/explosion_sprite_30_by_30.png", SharedSprite.INSTANCE);

				progress.reportProgress(120, progressStep++, status);
				this.register("/explosion_sprite_15_by_15.png", SharedSprite.INSTANCE);

				progress.reportProgress(120, progressStep++, status);
				// Each weapon color registers fire and smoke groups that pair the weapon's
				// resource node with the node for each image. It then registers a RendererFactory
				// over those two groups, looking them up through this.lookup, so the fire and
				// smoke registrations must precede it.
				MissileWeaponResources weapon = MissileWeaponResources.forColor(Colors.INSTANCE.red);
				this.register(weapon.fireImagePath, new RotatingGroupFactory(new MeshNode[] {
						registry.lookup(weapon.resourcePath)[0], registry.lookup(weapon.fireImagePath)[0] }, 0));

				progress.reportProgress(120, progressStep++, status);
				this.register(weapon.smokeImagePath, new RotatingGroupFactory(new MeshNode[] {
						registry.lookup(weapon.resourcePath)[0], registry.lookup(weapon.smokeImagePath)[0] }, 0));

				progress.reportProgress(120, progressStep++, status);
				this.register(weapon.resourcePath, new RendererFactory(new SpriteFactory[] {
						(SpriteFactory) this.lookup(weapon.fireImagePath),
						(SpriteFactory) this.lookup(weapon.smokeImagePath) }, 1));

				progress.reportProgress(120, progressStep++, status);
				this.register(weapon.dropImagePath, new ObjectFactory(registry.lookup(weapon.dropImagePath)[0], 0));

				progress.reportProgress(120, progressStep++, status);
				this.register(weapon.dropIconImagePath, new ErrorSource(theme.loadImage(weapon.dropIconImagePath)));

				progress.reportProgress(120, progressStep++, status);
				// The same five registrations are repeated for blue, reusing the variable.
				weapon = MissileWeaponResources.forColor(Colors.INSTANCE.blue);
				this.register(weapon.fireImagePath, new RotatingGroupFactory(new MeshNode[] {
						registry.lookup(weapon.resourcePath)[0], registry.lookup(weapon.fireImagePath)[0] }, 0));

				progress.reportProgress(120, progressStep++, status);
				this.register(weapon.smokeImagePath, new RotatingGroupFactory(new MeshNode[] {
						registry.lookup(weapon.resourcePath)[0], registry.lookup(weapon.smokeImagePath)[0] }, 0));

				progress.reportProgress(120, progressStep++, status);
				this.register(weapon.resourcePath, new RendererFactory(new SpriteFactory[] {
						(SpriteFactory) this.lookup(weapon.fireImagePath),
						(SpriteFactory) this.lookup(weapon.smokeImagePath) }, 1));

				progress.reportProgress(120, progressStep++, status);
				this.register(weapon.dropImagePath, new ObjectFactory(registry.lookup(weapon.dropImagePath)[0], 0));

				progress.reportProgress(120, progressStep++, status);
				this.register(weapon.dropIconImagePath, new ErrorSource(theme.loadImage(weapon.dropIconImagePath)));

				progress.reportProgress(120, progressStep++, status);
				// The mesh node registered here is also the first member of the mine drop group
				// below.
				this.register(SpriteSheetLoader.INSTANCE.path,
						new SpinnableObjectFactory(registry.lookup(SpriteSheetLoader.INSTANCE.path)[0]));

				progress.reportProgress(120, progressStep++, status);
				this.register("/mine_drop_20_by_20.png", new RotatingGroupFactory(new MeshNode[] {
						registry.lookup(SpriteSheetLoader.INSTANCE.path)[0],
						registry.lookup("/mine_drop_text_20_by_20.png")[0] }, 1));
				this.register("/mine_drop_icon_20_by_20.png",
						new ErrorSource(theme.loadImage("/mine_drop_icon_20_by_20.png")));

				progress.reportProgress(120, progressStep++, status);
				this.register("/nitrous_oxide_drop_20_by_20.png",
						new ObjectFactory(registry.lookup("/nitrous_oxide_drop_20_by_20.png")[0], 0));
				this.register("/nitrous_oxide_drop_icon_20_by_20.png",
						new ErrorSource(theme.loadImage("/nitrous_oxide_drop_icon_20_by_20.png")));

				progress.reportProgress(120, progressStep++, status);
				this.register("live_boost_drop_20_by_20.png", SharedSprite.INSTANCE);
				this.register("live_boost_drop_icon_20_by_20.png", new ColorSprite(spawnTable, Colors.INSTANCE.red));

				// The corners must exist before the loadTireAssets calls, which pass them into
				// each CompositeSprite.
				this.rearLeftPoint = new Vector3();
				this.frontLeftPoint = new Vector3();
				this.frontRightPoint = new Vector3();
				this.rearRightPoint = new Vector3();

				// All four points lie in the y = 0 plane. The left-named points have negative x
				// and the right-named points have positive x.
				this.rearLeftPoint.x = -7.2614098f;
				this.rearLeftPoint.y = 0.0f;
				this.rearLeftPoint.z = 7.3640776f;

				this.frontLeftPoint.x = -7.2399607f;
				this.frontLeftPoint.y = 0.0f;
				this.frontLeftPoint.z = -7.02429f;

				this.frontRightPoint.x = 6.06489f;
				this.frontRightPoint.y = 0.0f;
				this.frontRightPoint.z = 7.3709354f;

				this.rearRightPoint.x = 6.1070747f;
				this.rearRightPoint.y = 0.0f;
				this.rearRightPoint.z = -7.23021f;

				// Five sets are loaded in a fixed order, seven progress steps each.
				this.loadTireAssets(LambRed.INSTANCE, status);
				this.loadTireAssets(LambYellow.INSTANCE, status);
				this.loadTireAssets(LambPink.INSTANCE, status);
				this.loadTireAssets(LambPurple.INSTANCE, status);
				this.loadTireAssets(LambBlue.INSTANCE, status);

				progress.reportProgress(120, progressStep++, status);
				// Only the width is compared. For example, a width of 200 against a limit of 128
				// triggers scaling, while a width of 100 leaves the theme's stored image
				// untouched.
				final Image startLight = theme.loadImage("/startlightsprite.png");
				final int width = startLight.bitmap.getWidth();
				startLight.bitmap.getHeight();
				final int maxWidth = Metrics.INSTANCE.startLightSizes[0];
				// Scale the start light down when it is wider than the allowed size
				if (width > maxWidth) {
					final Image scaled = BitmapScaler.scaleImage(theme, startLight,
							maxWidth, width, maxWidth, width, false);
					final Bitmap scaledBitmap = scaled.bitmap;
					scaledBitmap.getWidth();
					scaledBitmap.getHeight();
					// The scaled image is stored under the resource id mapped to the same path,
					// replacing what the theme's id-keyed map held for it.
					final Integer id = (Integer) AppHolder.state.resourceIds.get("/startlightsprite.png");
					theme.imagesById.put(id, scaled);
				}
				// Called only after every registration above, and only on this not-yet-loaded
				// path.
				super.loadResources(level);
			}
			return;
		default: {
			// The theme is fetched even when the pass is skipped.
			final Theme theme = ThemeHolder.INSTANCE;
			if (!this.loaded) {
				final Colors colors = Colors.INSTANCE;
				final String status = this.toString() + " Loading: ";
				this.progressStep = 1;
				final WakeLock progress = WakeLocks.INSTANCE;
				this.progressStep = 2;

				// This branch follows the same step numbering as type 0: steps 1–19 here, 20–54
				// across the five loadCarAssets calls, and 55 for the start light.
				progress.reportProgress(120, 1, status);
				this.images.put(LambRed.INSTANCE.sprite, new SizedBounds(Geo.INSTANCE.bounds, 20, 20));

				progress.reportProgress(120, this.progressStep++, status);
				this.register("/touch_button_boost_64_by_64.png",
						new SceneFactory(theme.loadImage("/touch_button_boost_64_by_64.png")));

				progress.reportProgress(120, this.progressStep++, status);
				// All three explosion images are loaded before the first of them is registered.
				// Each SceneLayerFactory gets dimensions matching its file name.
				final Image explosion60 = theme.loadImage("/explosion_sprite_60_by_60.png");
				final Image explosion30 = theme.loadImage("/explosion_sprite_30_by_30.png");
				final Image explosion15 = theme.loadImage("/explosion_sprite_15_by_15.png");
				this.register("/explosion_sprite_60_by_60.png", new SceneLayerFactory(explosion60, 60, 60));

				progress.reportProgress(120, this.progressStep++, status);
				this.register("/explosion_sprite_30_by_30.png", new SceneLayerFactory(explosion30, 30, 30));

				progress.reportProgress(120, this.progressStep++, status);
				this.register("/explosion_sprite_15_by_15.png", new SceneLayerFactory(explosion15, 15, 15));

				progress.reportProgress(120, this.progressStep++, status);
				MissileWeaponResources weapon = MissileWeaponResources.forColor(colors.red);
				// Fire and smoke come from bitmaps here. The RendererFactory below still looks
				// them up by key, so they must be registered first.
				this.register(weapon.fireImagePath, new BitmapSource(theme.loadImage(weapon.fireImagePath)));

				progress.reportProgress(120, this.progressStep++, status);
				this.register(weapon.smokeImagePath, new BitmapSource(theme.loadImage(weapon.smokeImagePath)));

				progress.reportProgress(120, this.progressStep++, status);
				this.register(weapon.resourcePath, new RendererFactory(new SpriteFactory[] {
						(SpriteFactory) this.lookup(weapon.fireImagePath),
						(SpriteFactory) this.lookup(weapon.smokeImagePath) }, 1));

				progress.reportProgress(120, this.progressStep++, status);
				this.register(weapon.dropImagePath, new ErrorSource(theme.loadImage(weapon.dropImagePath)));

				progress.reportProgress(120, this.progressStep++, status);
				this.register(weapon.dropIconImagePath, new ErrorSource(theme.loadImage(weapon.dropIconImagePath)));

				progress.reportProgress(120, this.progressStep++, status);
				weapon = MissileWeaponResources.forColor(colors.blue);
				this.register(weapon.fireImagePath, new BitmapSource(theme.loadImage(weapon.fireImagePath)));

				progress.reportProgress(120, this.progressStep++, status);
				this.register(weapon.smokeImagePath, new BitmapSource(theme.loadImage(weapon.smokeImagePath)));

				progress.reportProgress(120, this.progressStep++, status);
				this.register(weapon.resourcePath, new RendererFactory(new SpriteFactory[] {
						(SpriteFactory) this.lookup(weapon.fireImagePath),
						(SpriteFactory) this.lookup(weapon.smokeImagePath) }, 1));

				progress.reportProgress(120, this.progressStep++, status);
				this.register(weapon.dropImagePath, new ErrorSource(theme.loadImage(weapon.dropImagePath)));

				progress.reportProgress(120, this.progressStep++, status);
				this.register(weapon.dropIconImagePath, new ErrorSource(theme.loadImage(weapon.dropIconImagePath)));

				progress.reportProgress(120, this.progressStep++, status);
				// The sprite-sheet key gets a grey ColorSprite built over MinePathBuilder's spawn
				// table, not LevelTable's.
				this.register(SpriteSheetLoader.INSTANCE.path,
						new ColorSprite(MinePathBuilder.spawnTable, colors.grey));

				// The mine drop and its icon share one image source
				final ErrorSource mineIcon = new ErrorSource(theme.loadImage("/mine_drop_icon_20_by_20.png"));
				this.register("/mine_drop_20_by_20.png", mineIcon);
				this.register("/mine_drop_icon_20_by_20.png", mineIcon);

				progress.reportProgress(120, this.progressStep++, status);
				this.register("/nitrous_oxide_drop_20_by_20.png",
						new ErrorSource(theme.loadImage("/nitrous_oxide_drop_20_by_20.png")));
				this.register("/nitrous_oxide_drop_icon_20_by_20.png",
						new ErrorSource(theme.loadImage("/nitrous_oxide_drop_icon_20_by_20.png")));

				progress.reportProgress(120, this.progressStep++, status);
				// One ColorSprite instance serves both the drop key and the icon key. Type 0
				// instead registers SharedSprite for the drop and a separate ColorSprite for the
				// icon.
				final ColorSprite liveBoost = new ColorSprite(spawnTable, colors.red);
				this.register("live_boost_drop_20_by_20.png", liveBoost);
				this.register("live_boost_drop_icon_20_by_20.png", liveBoost);

				progress.reportProgress(120, this.progressStep++, status);
				// These corners get no coordinates in this branch, but they still must exist
				// before loadCarAssets builds the composites.
				this.rearLeftPoint = new Vector3();
				this.frontLeftPoint = new Vector3();
				this.frontRightPoint = new Vector3();
				this.rearRightPoint = new Vector3();

				this.loadCarAssets(theme, LambRed.INSTANCE, status);
				this.loadCarAssets(theme, LambYellow.INSTANCE, status);
				this.loadCarAssets(theme, LambPink.INSTANCE, status);
				this.loadCarAssets(theme, LambPurple.INSTANCE, status);
				this.loadCarAssets(theme, LambBlue.INSTANCE, status);

				progress.reportProgress(120, this.progressStep++, status);
				// The start light is loaded without the width check and rescaling done for type 0.
				theme.loadImage("/startlightsprite.png");
				super.loadResources(level);
			}
			return;
		}
		}
	}
}
