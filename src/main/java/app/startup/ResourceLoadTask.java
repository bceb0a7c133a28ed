package app.startup;

import events.EventBus;

import app.gamestate.GameStateBase;

import app.game2.MissileWeaponResources;

import app.holder.AppHolder;

import app.loading.ImageAnimation;
import app.loading.LoadingScreen;
import app.loading.RoadIntersectionAnimation;

import app.render6.RenderConfig;

import app.services.AppServices;

import app.setup.StartupLoader;

import graphics.color.Colors;

import input2.OptionsLoader;

import org.allbinary.game.zeptoracer.threed.R;

/**
 * One startup step; taskId picks which batch of events or registrations start() performs.
 */
public final class ResourceLoadTask extends GameStateBase {

    public final int taskId;

    public ResourceLoadTask(final int taskId) {
        super();
        this.taskId = taskId;
    }

    @Override
    public final void start() {
        // Ids 0, 1 and 2 have their own batches; every other id, including 3 and negatives, runs
        // the default branch.
        switch (taskId) {
            case 0:
                {
                    final EventBus eventBus = AppServices.eventBus;

                    // Posted in this order: screen 1, then screen 0.
                    eventBus.post(new LoadingScreen(1, (byte) 0));
                    eventBus.post(new LoadingScreen(0, (byte) 0));
                }
                break;

            case 1:
                {
                    final EventBus eventBus = AppServices.eventBus;

                    // Screens and animations go out interleaved; OptionsLoader is posted after
                    // screen 2 and before the last two animations.
                    eventBus.post(new LoadingScreen(3, (byte) 0));

                    eventBus.post(new ImageAnimation(1));

                    eventBus.post(new LoadingScreen(2, (byte) 0));

                    eventBus.post(new OptionsLoader());

                    eventBus.post(new ImageAnimation(0));
                    eventBus.post(new RoadIntersectionAnimation());
                }
                break;

            case 2:
                {
                    final AppHolder appHolder = AppHolder.instance;
                    final RenderConfig renderConfig = RenderConfig.INSTANCE;

                    // Each key is a lookup path mapped to an Android resource id from R.
                    appHolder.register("icon", R.drawable.zeptoracer_icon);

                    appHolder.register("resource:/wav/select.wav", R.raw.select);

                    appHolder.register("resource:/wav/error.wav", R.raw.error);

                }
                break;

            default:
                {
                    // StartupLoader(0) starts before anything in this batch is registered.
                    new StartupLoader(0).start();

                    final AppHolder appHolder = AppHolder.instance;
                    final RenderConfig renderConfig = RenderConfig.INSTANCE;

                    appHolder.register("/touch_button_boost_64_by_64.png", R.raw.touch_button_boost_64_by_64);

                    appHolder.register("resource:/wav/youlose.wav", R.raw.youlose);

                    appHolder.register("resource:/wav/youwin.wav", R.raw.youwin);

                    appHolder.register("resource:/wav/beep.wav", R.raw.beep);

                    appHolder.register("resource:/wav/race.wav", R.raw.race);

                    appHolder.register("resource:/wav/high.wav", R.raw.high);

                    appHolder.register("resource:/wav/medium.wav", R.raw.medium);

                    appHolder.register("resource:/wav/low.wav", R.raw.low);

                    appHolder.register("resource:/wav/boost.wav", R.raw.boost);

                    appHolder.register("resource:/wav/mine.wav", R.raw.mine);

                    appHolder.register("resource:/wav/explosion.wav", R.raw.explosion);

                    final Colors colors = Colors.INSTANCE;

                    appHolder.register("/startlightsprite.png", R.raw.startlightsprite);

                    appHolder.register("/mine_drop_icon_20_by_20.png", R.raw.mine_drop_icon_20_by_20);

                    // The key comes from the color's MissileWeaponResources, so a change to that
                    // path changes the registered key.
                    final MissileWeaponResources missileWeaponResourcesRed = MissileWeaponResources.forColor(colors.red);

                    appHolder.register(missileWeaponResourcesRed.dropIconImagePath, R.raw.missile_red_drop_icon_20_by_20);

                    final MissileWeaponResources missileWeaponResourcesBlue = MissileWeaponResources.forColor(colors.blue);

                    appHolder.register(missileWeaponResourcesBlue.dropIconImagePath, R.raw.missile_blue_drop_icon_20_by_20);

                    appHolder.register("/nitrous_oxide_drop_icon_20_by_20.png", R.raw.nitrous_oxide_drop_icon_20_by_20);

                    appHolder.register("/asphalt_road_intersect_tiles_64_by_64_transparent.png",
                            R.raw.asphalt_road_intersect_tiles_4_by_4_transparent);

                    appHolder.register("/asphalt_road_intersect_tiles_4_by_4_transparent.png",
                            R.raw.asphalt_road_intersect_tiles_4_by_4_transparent);

                    appHolder.register("/asphalt_road_intersect_tiles_transparent_green_64_by_64.png",
                            R.raw.asphalt_road_intersect_tiles_transparent_green_4_by_4);

                    appHolder.register("/asphalt_road_intersect_tiles_transparent_green_4_by_4.png",
                            R.raw.asphalt_road_intersect_tiles_transparent_green_4_by_4);
                }
                break;
        }
    }
}
