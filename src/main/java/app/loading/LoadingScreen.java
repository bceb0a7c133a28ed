/*
 * Loading screen animation that, depending on an integer variant fixed at construction, queues
 * different textures and scene assets and then calls the superclass load. Variants 0 and 1 build
 * their scenes inside load, and every other variant goes to loadAssets, which loads into the
 * shared theme. Each loading path first checks the inherited done flag and reports progress
 * through the current WakeLock. isDone and canSkip also branch on the variant, reading global
 * singletons for the device, keys, app state and session settings.
 */
package app.loading;

import core.Texture;

import app.demo.DemoScene;

import drawing.AssetLoader;
import sprite.Sprite;
import drawing.Hint;
import drawing.TileRenderer;
import drawing.Tiles;

import app.scene.SceneFactory;

import game.scene.NodeRegistry;

import app.render.MeshNode;

import app.angle.Angle;

import config.ConfigHolder;

import app.device.Device;
import features.Feature;
import input.Keys;

import app.state.App;
import app.state.AppState;

import app.loader.Animation;

import app.physics.Theme;
import app.physics.ThemeHolder;

import app.spin.SpinnableObject;
import app.spin.SpinningObject;
import app.spin.SpinningObjectFactory;

import app.text2.EmptyArray;

import session.Session;

import progress.WakeLock;
import progress.WakeLocks;

import graphics.color.Color;
import graphics.color.Colors;

import display.Metrics;

import collections.ObjectList;

import app.model3.Direction;
import app.model3.DirectionSet;

import system.os.Platform;

import text.TextBuilder;

public class LoadingScreen extends Animation {
  /**
   * Selects the branch taken in load, loadAssets, isDone and canSkip; it is set once in either
   * constructor.
   */
  public final int variant;

  /**
   * The byte parameter is not read and only separates this overload from the (int, int) one;
   * variants 1, 2 and 3 get their own titles, and any other value, including 0, gets the vector
   * title.
   */
  public LoadingScreen(int variant, byte dummy) {
    super(variant == 1 ? "Early Image Array Animations"
        : variant == 2 ? "Image Array Animations"
        : variant == 3 ? "TouchButton Animations"
        : "Early OpenGL Vector Animations");
    this.variant = variant;
  }

  /**
   * The first int is not read and only selects this overload; variant 3 gets its own title, and
   * every other value gets the shared one.
   */
  public LoadingScreen(int dummy, int variant) {
    super(variant == 3 ? "OpenGL TouchButton Animations" : "ZeptoRacer OpenGL ImageArray Animations");
    this.variant = variant;
  }

  /**
   * Quality is compared against the Session settings only on the variant 0 and 1 paths; every path
   * that loads passes it on to super.load.
   */
  @Override
  public void load(final int quality) {
    // Variant 2 and any unlisted value both go to loadAssets, whose own switch separates 2 from
    // the rest; variants 0 and 1 build their scenes here.
    switch (variant) {
      default: {
        loadAssets(ThemeHolder.theme, quality);

        break;
      }
      case 2: {
        loadAssets(ThemeHolder.theme, quality);

        break;
      }
      case 1: {
        Theme theme = ThemeHolder.theme;

        if (!this.done) {
          // The progress total drops to 10 when quality matches the small setting and is 120
          // otherwise; only step 1 is ever reported on this path.
          final int size = quality == Session.settings.small.value ? 10 : 120;
          final String message = toString() + " Loading: ";

          WakeLock wakeLock = WakeLocks.current;

          wakeLock.showProgress(size, 1, message);

          int[][] convert144 = new int[][]{{27, 11}, {40, 11}, {1000, 1000}, {24, 25}, {1, 25}, {1000, 1000}, {77, 11}, {92, 11}, {1000, 1000}, {17, 6}, {1, 6}, {1000, 1000}, {43, 11}, {43, 25}, {1000, 1000}, {92, 25}, {77, 25}, {1000, 1000}, {56, 18}, {43, 18}, {1000, 1000}, {1, 6}, {1, 2}, {1000, 1000}, {92, 11}, {92, 25}, {1000, 1000}, {56, 11}, {56, 18}, {1000, 1000}, {27, 17}, {36, 17}, {1000, 1000}, {47, 14}, {52, 14}, {1000, 1000}, {59, 11}, {74, 11}, {1000, 1000}, {43, 11}, {56, 11}, {1000, 1000}, {1, 24}, {17, 6}, {1000, 1000}, {80, 23}, {89, 23}, {1000, 1000}, {89, 13}, {80, 23}, {1000, 1000}, {67, 11}, {67, 25}, {1000, 1000}, {52, 15}, {47, 15}, {1000, 1000}, {27, 25}, {40, 25}, {1000, 1000}, {24, 2}, {7, 21}, {1000, 1000}, {7, 21}, {24, 21}, {1000, 1000}, {77, 25}, {77, 12}, {1000, 1000}, {80, 13}, {89, 13}, {1000, 1000}, {1, 2}, {24, 2}, {1000, 1000}, {27, 25}, {27, 11}, {1000, 1000}, {24, 21}, {24, 25}, {1000, 1000}};
          int[][] convert96 = new int[][]{{1, 1}, {20, 9}, {1000, 1000}, {61, 14}, {71, 20}, {1000, 1000}, {20, 9}, {20, 12}, {1000, 1000}, {27, 14}, {20, 31}, {1000, 1000}, {44, 18}, {42, 14}, {1000, 1000}, {37, 31}, {41, 31}, {44, 28}, {1000, 1000}, {54, 23}, {55, 23}, {1000, 1000}, {23, 24}, {30, 24}, {1000, 1000}, {71, 20}, {71, 22}, {1000, 1000}, {48, 14}, {53, 23}, {1000, 1000}, {1, 1}, {1, 31}, {1000, 1000}, {37, 14}, {35, 18}, {1000, 1000}, {20, 12}, {7, 17}, {1000, 1000}, {66, 24}, {62, 24}, {1000, 1000}, {35, 18}, {35, 26}, {1000, 1000}, {35, 26}, {37, 31}, {1000, 1000}, {6, 17}, {14, 31}, {1000, 1000}, {53, 23}, {49, 31}, {1000, 1000}, {7, 17}, {1, 17}, {1000, 1000}, {56, 14}, {48, 14}, {1000, 1000}, {49, 31}, {56, 31}, {1000, 1000}, {61, 14}, {61, 31}, {1000, 1000}, {71, 22}, {66, 24}, {1000, 1000}, {27, 14}, {32, 31}, {1000, 1000}, {42, 14}, {37, 14}, {1000, 1000}, {66, 24}, {69, 31}, {1000, 1000}};

          Tiles tiles = Tiles.instance;

          // Each coordinate table is passed to Tiles.convert unchanged, together with the shared
          // palette, and each converted result backs one TileRenderer.
          int[][][] array144 = tiles.convert(convert144, tiles.palette);

          TileRenderer renderer144 = new TileRenderer(array144);

          int[][][] array96 = tiles.convert(convert96, tiles.palette);

          TileRenderer renderer96 = new TileRenderer(array96);

          Sprite[] drawables = new Sprite[] {
            renderer144,
            renderer96
          };
          Color color = Colors.INSTANCE.defaultColor;

          Color[] colors = new Color[]{color, color};

          int xOffset = 0;
          int yOffset = 0;
          int widthOffset = 52;
          int heightOffset = 30;

          // The first sprite is placed at (0, 0) and the second at (52, 30), both in the default
          // color.
          int[] xPoints = new int[]{xOffset, widthOffset};
          int[] yPoints = new int[]{yOffset, heightOffset};

          DemoScene renderer = new DemoScene(drawables, colors, xPoints, yPoints);

          // The composed scene is queued against the title image, and super.load is called only
          // after that.
          loadAsset("/title_sprite_100_by_100.png", new AssetLoader(renderer));

          super.load(quality);
        }

        break;
      }
      case 0: {
        if (!done) {
          final int size = quality == Session.settings.small.value ? 10 : 120;
          final String message = toString() + " Loading: ";

          WakeLock wakeLock = WakeLocks.current;

          wakeLock.showProgress(size, 1, message);
          
          NodeRegistry registry = NodeRegistry.instance;
          
          // lookup returns an array and only its first element is used; an empty array throws
          // ArrayIndexOutOfBoundsException here, before the null check below is reached.
          MeshNode[] titleOneMeshes = registry.lookup("title_one");
          
          MeshNode titleOneMesh = titleOneMeshes[0];
          
          EmptyArray emptyArray = EmptyArray.instance;
          
          String[] noStrings = emptyArray.noStrings;

          ConfigHolder configHolder = ConfigHolder.config;
          
          // This is integer division: 8 divisions give a 45 degree step and 7 give 51, while a
          // divisions value of 0 throws ArithmeticException.
          int degree3DTitleOne = 360 / configHolder.divisions;
          
          if (titleOneMesh == null) {
            // The checked Exception escapes through sneakyThrow, so load does not have to declare
            // it.
            throw sneakyThrow(new Exception("Object3d Null"));
          }
          
          // The step is narrowed to short before the Angle is built; any result of 360 divided by
          // a positive count fits in that range.
          Angle angle = Angle.of((short)degree3DTitleOne);
          
          DirectionSet directionHolder = DirectionSet.instance;

          Direction direction = directionHolder.direction;
          
          final SpinnableObject titleOne = new SpinnableObject(titleOneMesh, angle, noStrings, direction);
          
          SpinningObjectFactory objectFactory = SpinningObjectFactory.instance;

          // The factory's shared spinning object is placed between the two titles as the middle
          // sprite.
          SpinningObject spinningTester = objectFactory.spinningObject;
          
          MeshNode[] titleThreeMeshes = registry.lookup("title_three");

          MeshNode titleThreeMesh = titleThreeMeshes[0];
          
          int degree3DTitleThree = 360 / configHolder.divisions;
          
          if (titleThreeMesh == null) {
            throw sneakyThrow(new Exception("Object3d Null"));
          }
          
          Angle angle3 = Angle.of((short)degree3DTitleThree);
          
          final SpinnableObject titleThree = new SpinnableObject(titleThreeMesh, angle3, noStrings, direction);

          Sprite[] drawables = new Sprite[] {titleOne, spinningTester, titleThree};

          Color color = Colors.INSTANCE.defaultColor;

          Color[] colors = new Color[]{color, color, color};

          // All three positions stay at (0, 0), and the renderer receives the spacing as a
          // separate argument.
          int[] xPoints = new int[3];
          int[] yPoints = new int[3];

          Metrics metrics = Metrics.instance;
          
          int[] sizes = metrics.sizes;
          
          int spacing = sizes[1];

          double percent = 0.11;
          
          // The compound assignment multiplies as a double and truncates back to int, so a size of
          // 480 gives 52.8, which is stored as 52.
          spacing *= percent;
          
          final VehicleRenderer renderer = new VehicleRenderer(drawables, colors, xPoints, yPoints, spacing);
          
          String source = "/title_sprite_100_by_100.png";

          AssetLoader loader = new AssetLoader(renderer);
          
          loadAsset(source, loader);

          super.load(quality);
        }
      }
    }
  }

  /**
   * Variant 2 loads four road tile textures into the given theme and reports steps 1 to 4 of 120;
   * every other variant loads the touch button set.
   */
  public void loadAssets(Theme theme, final int quality) {
    switch (variant) {
      case 2: {
        if (!this.done) {
          final String message = toString() + " Loading: ";

          WakeLock wakeLock = WakeLocks.current;

          wakeLock.showProgress(120, 1, message);

          theme.loadTexture("/asphalt_road_intersect_tiles_transparent_green_4_by_4.png");

          wakeLock.showProgress(120, 2, message);

          theme.loadTexture("/asphalt_road_intersect_tiles_transparent_green_64_by_64.png");

          wakeLock.showProgress(120, 3, message);

          theme.loadTexture("/asphalt_road_intersect_tiles_4_by_4_transparent.png");

          wakeLock.showProgress(120, 4, message);

          theme.loadTexture("/asphalt_road_intersect_tiles_64_by_64_transparent.png");

          super.load(quality);
        }

        break;
      }
      default: {
        if (!this.done) {
          // The total of 140 does not depend on quality, and this path reports steps 0 to 10.
          final int size = 140;
          TextBuilder builder = new TextBuilder();
          builder.append(toString());
          builder.append(" Loading: ");
          final String message = builder.toString();

          WakeLock wakeLock = WakeLocks.current;

          wakeLock.showProgress(size, 0, message);

          // Each button texture is loaded into the theme first, so that the SceneFactory built
          // below has a Texture to wrap.
          Texture buttonBackground = theme.loadTexture("/touch_button_64_by_64.png");

          Texture genericAction = theme.loadTexture("/touch_button_generic_action_64_by_64.png");

          Texture start = theme.loadTexture("/touch_button_start_64_by_64.png");

          Texture up = theme.loadTexture("/touch_button_up_arrow_64_by_64.png");

          Texture down = theme.loadTexture("/touch_button_down_arrow_64_by_64.png");

          Texture turnLeft = theme.loadTexture("/touch_button_turn_left_arrow_64_by_64.png");

          Texture turnRight = theme.loadTexture("/touch_button_turn_right_arrow_64_by_64.png");

          Texture strafeLeft = theme.loadTexture("/touch_button_strafe_left_arrow_64_by_64.png");

          Texture strafeRight = theme.loadTexture("/touch_button_strafe_right_arrow_64_by_64.png");

          // A single Hint instance is passed for every hint path below.
          Hint hint = Hint.instance;

          Platform platform = Platform.instance;

          // On touchable devices the start hint texture is loaded here and again in the branch
          // near the end, so the theme receives it twice.
          if (platform.device().touchable()) {
            theme.loadTexture("/touch_button_start_hint_64_by_64.png");
          }

          // Steps 1 and 2 are reported back to back, with no work between them.
          wakeLock.showProgress(size, 1, message);

          wakeLock.showProgress(size, 2, message);

          // Each button image path is paired with a SceneFactory over its texture and each hint
          // path with the shared Hint; the start button has no hint line here, because its hint is
          // handled at the end.
          loadAsset("/touch_button_64_by_64.png", new SceneFactory(buttonBackground));
          loadAsset("/touch_button_hint_64_by_64.png", hint);

          wakeLock.showProgress(size, 3, message);

          loadAsset("/touch_button_generic_action_64_by_64.png", new SceneFactory(genericAction));
          loadAsset("/touch_button_generic_action_hint_64_by_64.png", hint);

          wakeLock.showProgress(size, 4, message);

          loadAsset("/touch_button_start_64_by_64.png", new SceneFactory(start));

          wakeLock.showProgress(size, 5, message);

          loadAsset("/touch_button_up_arrow_64_by_64.png", new SceneFactory(up));
          loadAsset("/touch_button_up_arrow_hint_64_by_64.png", hint);

          wakeLock.showProgress(size, 6, message);

          loadAsset("/touch_button_down_arrow_64_by_64.png", new SceneFactory(down));
          loadAsset("/touch_button_down_arrow_hint_64_by_64.png", hint);

          wakeLock.showProgress(size, 7, message);

          loadAsset("/touch_button_turn_left_arrow_64_by_64.png", new SceneFactory(turnLeft));
          loadAsset("/touch_button_turn_left_arrow_hint_64_by_64.png", hint);

          wakeLock.showProgress(size, 8, message);

          loadAsset("/touch_button_turn_right_arrow_64_by_64.png", new SceneFactory(turnRight));
          loadAsset("/touch_button_turn_right_arrow_hint_64_by_64.png", hint);

          wakeLock.showProgress(size, 9, message);

          loadAsset("/touch_button_strafe_left_arrow_64_by_64.png", new SceneFactory(strafeLeft));
          loadAsset("/touch_button_strafe_left_arrow_hint_64_by_64.png", hint);

          wakeLock.showProgress(size, 10, message);

          loadAsset("/touch_button_strafe_right_arrow_64_by_64.png", new SceneFactory(strafeRight));
          loadAsset("/touch_button_strafe_right_arrow_hint_64_by_64.png", hint);

          // Touchable devices give the start hint its own texture and SceneFactory, while other
          // devices route it through the shared Hint like the rest of the hints.
          if (platform.device().touchable()) {
            Texture startHint = theme.loadTexture("/touch_button_start_hint_64_by_64.png");

            loadAsset("/touch_button_start_hint_64_by_64.png", new SceneFactory(startHint));

          } else {
            loadAsset("/touch_button_start_hint_64_by_64.png", hint);
          }

          super.load(quality);
        }
      }
    }
  }
  
  /**
   * Completion depends on global device and app state, not on any loading done by this object.
   */
  @Override
  public boolean isDone() {
    switch (variant) {
      case 2: {
        Device device = Device.instance;
        
        Keys keys = Keys.instance;
        
        App app = App.instance;

        Feature entry = keys.entry;

        ObjectList allowed = device.allowed;
        // The result is true only when keys.entry and keys.item are both allowed and the current
        // app state is not blocked.
        if (allowed.contains(entry) && allowed.contains(keys.item) && !device.blocked.contains(app.state)) {
          return true;
        }
        return false;
      }
      // This is the same test as variant 2, written inline.
      case 1: {
        Device device = Device.instance;
        Keys keys = Keys.instance;
        App app = App.instance;

        if (device.allowed.contains(keys.entry) && device.allowed.contains(keys.item) && !device.blocked.contains(app.state)) {
          return true;
        }
        return false;
      }
      case 0: {
        Device device = Device.instance;
        Keys keys = Keys.instance;
        App app = App.instance;

        Feature entry = keys.entry;

        ObjectList allowed = device.allowed;
        // Unlike variants 1 and 2, this branch needs the current state to be blocked, and it then
        // also needs the title state or the menu state in the allowed list.
        if (allowed.contains(entry) && allowed.contains(keys.item) && device.blocked.contains(app.state)) {
          if (allowed.contains(app.titleState) ||
            allowed.contains(app.menuState)) {
            return true;
          }
        }
        
        return false;
      }
    }
    
    // Any other variant is done whenever the current state is not blocked.
    AppState appState = App.instance.state;
    return !Device.instance.blocked.contains(appState);
  }

  /**
   * The method is final, so subclasses cannot change these per-variant skip rules.
   */
  @Override
  public final boolean canSkip(final int quality) {
    switch (variant) {
      case 2: {
        // Because && binds tighter than ||, this tests whether quality lies strictly between 0 and
        // huge, or else uses the superclass answer; with a huge value of 4, qualities 1 to 3 skip
        // without asking super.
        return quality > 0 && quality < Session.settings.huge.value || super.canSkip(quality);
      }
      case 1: {
        // The small setting always skips, and other qualities defer to the superclass.
        return quality == Session.settings.small.value ? true : super.canSkip(quality);
      }
      case 0: {
        return quality == Session.settings.small.value ? true : super.canSkip(quality);
      }
    }
    // The remaining variants skip at the large setting or whenever the superclass allows it.
    return quality == Session.settings.large.value || super.canSkip(quality);
  }

  // Throws a checked exception from a method that does not declare it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at each call and the cast is erased, so the original
    // checked Exception is thrown unchanged; the RuntimeException return type lets callers write
    // throw sneakyThrow(...), so the compiler treats that branch as ending.
    throw (T) thrown;
  }
}
