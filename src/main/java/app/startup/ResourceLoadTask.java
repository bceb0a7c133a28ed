/*
 * Loads one group of game resources when start is called, with the group chosen by the task id
 * fixed at construction. Id 0 adds the 3-D models under their lookup keys and posts them, together
 * with two loading screens, to the event bus. Id 1 posts further loading screens, animations and
 * the options loader, and id 2 registers the icon and two sounds with AppHolder. Any other id
 * starts a StartupLoader and registers touch buttons, sounds, pick-up icons and road tile sheets;
 * GameInitializer calls start on these tasks at its startup stages.
 */
package app.startup;

import events.EventBus;

import app.gamestate.GameStateBase;

import app.game.SpriteSheetLoader;

import app.game2.MissileWeaponResources;

import app.holder.AppHolder;

import app.loading.ImageAnimation;
import app.loading.ModelLoader;
import app.loading.LoadingScreen;
import app.loading.RoadIntersectionAnimation;

import app.render6.RenderConfig;

import app.services.AppServices;

import app.setup.StartupLoader;

import app.sprite.LambBlue;
import app.sprite.LambPink;
import app.sprite.LambPurple;
import app.sprite.LambRed;
import app.sprite.LambYellow;

import graphics.color.Colors;

import input2.OptionsLoader;

import org.allbinary.game.zeptoracer.threed.R;

public final class ResourceLoadTask extends GameStateBase {

    /**
     * Selects the branch that start takes; it is final, so a given task always loads the same
     * group.
     */
    public final int taskId;

    public ResourceLoadTask(final int taskId) {
        super();
        this.taskId = taskId;
    }

    /**
     * Nothing is remembered between calls, so calling start again repeats every post and register
     * call of the group.
     */
    @Override
    public final void start() {
        switch (taskId) {
            case 0:
                {
                    final EventBus eventBus = AppServices.eventBus;

                    // The 3-D models go first, so they are in NodeRegistry when the loading screens
                    // and animations look them up. Each key is the one its users look it up by.
                    final ModelLoader models = new ModelLoader();
                    models.addModel("title_one", R.raw.model_title_one);
                    models.addModel("title_three", R.raw.model_title_three);
                    models.addModel("tire", R.raw.model_tire);
                    models.addModel(LambRed.INSTANCE.bodySprite, R.raw.model_lamb_red_body);
                    // All five car colors map their boostSprite and boostSprite2 keys to the same
                    // model_boost and model_boost_2 resources; only the body models differ from
                    // color to color.
                    models.addModel(LambRed.INSTANCE.boostSprite, R.raw.model_boost);
                    models.addModel(LambRed.INSTANCE.boostSprite2, R.raw.model_boost_2);
                    models.addModel(LambYellow.INSTANCE.bodySprite, R.raw.model_lamb_yellow_body);
                    models.addModel(LambYellow.INSTANCE.boostSprite, R.raw.model_boost);
                    models.addModel(LambYellow.INSTANCE.boostSprite2, R.raw.model_boost_2);
                    models.addModel(LambPink.INSTANCE.bodySprite, R.raw.model_lamb_pink_body);
                    models.addModel(LambPink.INSTANCE.boostSprite, R.raw.model_boost);
                    models.addModel(LambPink.INSTANCE.boostSprite2, R.raw.model_boost_2);
                    models.addModel(LambPurple.INSTANCE.bodySprite, R.raw.model_lamb_purple_body);
                    models.addModel(LambPurple.INSTANCE.boostSprite, R.raw.model_boost);
                    models.addModel(LambPurple.INSTANCE.boostSprite2, R.raw.model_boost_2);
                    models.addModel(LambBlue.INSTANCE.bodySprite, R.raw.model_lamb_blue_body);
                    models.addModel(LambBlue.INSTANCE.boostSprite, R.raw.model_boost);
                    models.addModel(LambBlue.INSTANCE.boostSprite2, R.raw.model_boost_2);
                    // Red and blue missiles share the fire and smoke models but have their own
                    // missile and drop models, with each key taken from the per-color resource
                    // paths.
                    final MissileWeaponResources missilesRed = MissileWeaponResources.forColor(Colors.INSTANCE.red);
                    models.addModel(missilesRed.resourcePath, R.raw.model_missile_red);
                    models.addModel(missilesRed.fireImagePath, R.raw.model_missile_fire);
                    models.addModel(missilesRed.smokeImagePath, R.raw.model_missile_smoke);
                    models.addModel(missilesRed.dropImagePath, R.raw.model_missile_red_drop);
                    final MissileWeaponResources missilesBlue = MissileWeaponResources.forColor(Colors.INSTANCE.blue);
                    models.addModel(missilesBlue.resourcePath, R.raw.model_missile_blue);
                    models.addModel(missilesBlue.fireImagePath, R.raw.model_missile_fire);
                    models.addModel(missilesBlue.smokeImagePath, R.raw.model_missile_smoke);
                    models.addModel(missilesBlue.dropImagePath, R.raw.model_missile_blue_drop);
                    models.addModel(SpriteSheetLoader.INSTANCE.path, R.raw.model_mine);
                    models.addModel("/mine_drop_text_20_by_20.png", R.raw.model_mine_drop_text);
                    models.addModel("/nitrous_oxide_drop_20_by_20.png", R.raw.model_nitrous_oxide_drop);
                    models.addModel("/asphalt_road_intersect_tile_blank_green", R.raw.model_road_tile_blank_green);
                    models.addModel("/asphalt_road_intersect_tile_turn_green", R.raw.model_road_tile_turn_green);
                    models.addModel("/asphalt_road_intersect_tile_blank_white", R.raw.model_road_tile_blank_white);
                    models.addModel("/asphalt_road_intersect_tile_turn_white", R.raw.model_road_tile_turn_white);
                    models.addModel("/asphalt_road_intersect_tile_three_way", R.raw.model_road_tile_three_way);
                    models.addModel("/asphalt_road_intersect_tile_four_way", R.raw.model_road_tile_four_way);
                    models.addModel("/asphalt_road_intersect_tile_start", R.raw.model_road_tile_start);
                    models.addModel("/asphalt_road_intersect_tile_straight", R.raw.model_road_tile_straight);
                    models.addModel("/asphalt_road_intersect_tile_blank_night", R.raw.model_road_tile_blank_night);
                    models.addModel("/asphalt_road_intersect_tile_turn_night", R.raw.model_road_tile_turn_night);
                    models.addModel("/asphalt_road_intersect_tile_three_way_night", R.raw.model_road_tile_three_way_night);
                    models.addModel("/asphalt_road_intersect_tile_four_way_night", R.raw.model_road_tile_four_way_night);
                    models.addModel("/asphalt_road_intersect_tile_start_night", R.raw.model_road_tile_start_night);
                    models.addModel("/asphalt_road_intersect_tile_straight_night", R.raw.model_road_tile_straight_night);
                    // Posted ahead of both loading screens, so on a bus that handles posts in
                    // order the models are handled first.
                    eventBus.post(models);

                    // Screen 1 is posted before screen 0, and every loading screen posted in this
                    // class passes a byte of 0.
                    eventBus.post(new LoadingScreen(1, (byte) 0));
                    eventBus.post(new LoadingScreen(0, (byte) 0));
                }
                break;

            case 1:
                {
                    final EventBus eventBus = AppServices.eventBus;

                    // This branch only posts to the bus; nothing is registered with AppHolder
                    // here.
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
                    // Only three entries are registered here: the icon and the select and error
                    // sounds.
                    final AppHolder appHolder = AppHolder.instance;
                    final RenderConfig renderConfig = RenderConfig.INSTANCE;

                    appHolder.register("icon", R.drawable.zeptoracer_icon);

                    appHolder.register("resource:/wav/select.wav", R.raw.select);

                    appHolder.register("resource:/wav/error.wav", R.raw.error);

                }
                break;

            // Any id other than 0, 1 or 2 lands here, including negative ids; StartupTasks passes
            // 3.
            default:
                {
                    // The StartupLoader is started before any of the registrations below are made.
                    new StartupLoader(0).start();

                    final AppHolder appHolder = AppHolder.instance;
                    final RenderConfig renderConfig = RenderConfig.INSTANCE;

                    appHolder.register("/touch_button_boost_64_by_64.png", R.raw.touch_button_boost_64_by_64);

                    appHolder.register("/touch_button_64_by_64.png", R.raw.touch_button_64_by_64);

                    appHolder.register("/touch_button_generic_action_64_by_64.png", R.raw.touch_button_generic_action_64_by_64);

                    appHolder.register("/touch_button_up_arrow_64_by_64.png", R.raw.touch_button_up_arrow_64_by_64);

                    appHolder.register("/touch_button_down_arrow_64_by_64.png", R.raw.touch_button_down_arrow_64_by_64);

                    appHolder.register("/touch_button_turn_left_arrow_64_by_64.png", R.raw.touch_button_turn_left_arrow_64_by_64);

                    appHolder.register("/touch_button_turn_right_arrow_64_by_64.png", R.raw.touch_button_turn_right_arrow_64_by_64);

                    // Sound keys use the resource:/wav/ prefix, while image keys are plain slash
                    // paths.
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

                    // The red and blue drop icons take their keys from the per-color missile
                    // resources, so a change to those paths moves these keys as well.
                    final MissileWeaponResources missileWeaponResourcesRed = MissileWeaponResources.forColor(colors.red);

                    appHolder.register(missileWeaponResourcesRed.dropIconImagePath, R.raw.missile_red_drop_icon_20_by_20);

                    final MissileWeaponResources missileWeaponResourcesBlue = MissileWeaponResources.forColor(colors.blue);

                    appHolder.register(missileWeaponResourcesBlue.dropIconImagePath, R.raw.missile_blue_drop_icon_20_by_20);

                    appHolder.register("/nitrous_oxide_drop_icon_20_by_20.png", R.raw.nitrous_oxide_drop_icon_20_by_20);

                    // Each tile sheet is registered under two names, a 64_by_64 one and a 4_by_4
                    // one, and both point at the same raw 4_by_4 resource, so either name finds
                    // it.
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
