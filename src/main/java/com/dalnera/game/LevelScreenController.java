/*
 * Switches the game between a loading screen, a level-select map and playable levels, and loads
 * the textures and sounds each one draws on into fields of GameManager. Every transition method
 * first aligns and shows loadingScreen, then passes the parameter engine a task whose callback
 * does the heavy work and ends with setScreen on the target scene. setScreen is the single place
 * that updates currentScreen and currentStage, and it always forwards the scene to the engine
 * captured at construction. Texture groups are built only when their marker fields are null; later
 * calls only call f() on the existing objects. showLevel also keeps a record in
 * GameManager.backgroundSet so that consecutive levels in the same group reuse their background
 * regions.
 */
package com.dalnera.game;

import com.dalnera.base.BaseScene;
import com.dalnera.level2.LevelScene;
import com.dalnera.level2.LevelSelectScene;
import com.dalnera.level2.LoadingScene;

import java.io.IOException;

import org.engine.opengl.c.a.a.b;
import org.engine.opengl.c.a.a.c;
import org.engine.opengl.c.f;

/**
 * A single shared instance is reached through getInstance(). loadingScreen and levelSelectScreen
 * are public and never assigned here, so callers must set them before any transition method that
 * uses them runs.
 */
public final class LevelScreenController {
    /**
     * Each of the four transition methods calls alignBackground() on this screen and then shows it
     * before creating its task, so a null value fails at the very start of the transition.
     */
    public LoadingScene loadingScreen;
    public BaseScene fallbackScreen;
    /**
     * Only backToLevelSelect shows this screen. showMap builds its own LevelSelectScene in
     * mapScreen instead of using it.
     */
    public BaseScene levelSelectScreen;
    /**
     * Holds the LevelScene last built by showLevel or startLevel. showMap clears it to null when
     * it leaves for the map.
     */
    private BaseScene levelScreen;
    /**
     * Taken once from GameManager.gameScene in the constructor. setScreen always uses this field,
     * not the engine parameter that the transition methods receive and hand their tasks to.
     */
    private org.engine.b.a_2 engine;
    /**
     * Written only by setScreen, right after the engine receives the scene.
     */
    public BaseScene currentScreen;

    public LevelScreenController() {
        // The constructor runs when the static instance is initialised, so gameScene is read at
        // that moment. A reference stored there later is not picked up by this field.
        engine = GameManager.getInstance().gameScene;
    }

    /**
     * Holds Phase.first until the first setScreen, then whatever screen.getSceneType() returns.
     */
    private int currentStage = Phase.first;

    /**
     * The screen goes to engine before currentScreen and currentStage are updated. A null screen
     * throws at screen.getSceneType() after currentScreen has already been set to null.
     */
    public final void setScreen(final BaseScene screen) {
        // This is the field captured in the constructor, even when setScreen is called from a
        // callback that was handed a different engine parameter.
        engine.a(screen);
        currentScreen = screen;
        this.currentStage = screen.getSceneType();
    }


    /**
     * Null until the first showMap callback finishes. It doubles as the marker for whether the
     * menu textures in menuCache have been built. Each showMap call still replaces it with a fresh
     * LevelSelectScene.
     */
    private BaseScene mapScreen;

    /**
     * Leaves a level for the map. levelScreen and the game textures are released before the task
     * is created, and the menu textures are built or reused inside the callback.
     */
    public final void showMap(final org.engine.b.a_2 engine) {


        // alignBackground runs before setScreen, so the loading screen is aligned before it
        // becomes currentScreen.
        loadingScreen.alignBackground();

        setScreen(loadingScreen);
        levelScreen = null;
        // This runs directly in showMap, not inside the callback. The game textures are released
        // while the loading screen is current.
        GameManager.getInstance().releaseGameTextures();

        // The task is built with 0.1f and false and wraps the callback below. Because this comes
        // after setScreen(loadingScreen), the loading screen is already current when the
        // callback's loading and scene building happen.
        engine.a(new org.engine.b.b.b.b(0.1f, false, new org.engine.b.b.b.a_2() {
            @Override
            public void a(final org.engine.b.b.b.b task) {
                // Every callback in this class first hands its own task to engine.b before doing
                // anything else.
                engine.b(task);


                // The first visit builds menuCache and its regions. Every later visit finds
                // mapScreen set and takes the else branch, which only calls f() on the existing
                // menuCache.
                if (mapScreen == null) {
                    final GameManager manager = GameManager.getInstance();
                    // A new 1024 by 1024 menuCache is created with f.b and the activity's l_2.i.
                    // It is assigned to GameManager so the else branch and other code can reach
                    // it.
                    manager.menuCache = new c(manager.activity.l_2.i, 1024, 1024, f.b);
                    // The folder string is set once before the loads, and the loads below pass
                    // only file names.
                    b.a("gfx/level_select/");

                    // Five of these loads pass two extra ints, for example 3 and 1 for the button.
                    // levelIconTexture uses the overload without them.
                    manager.levelButtonTexture = b
                            .a(manager.menuCache, manager.activity, "blank_button.png", 3, 1);
                    manager.backTexture = b
                            .a(manager.menuCache, manager.activity, "button_prev.png", 2, 1);
                    manager.pageArrowTexture = b
                            .a(manager.menuCache, manager.activity, "changearrow.png", 2, 1);
                    manager.resetButton = b
                            .a(manager.menuCache, manager.activity, "reset_button.png", 2, 1);
                    manager.lockTexture = b
                            .a(manager.menuCache, manager.activity, "stars.png", 1, 3);
                    manager.levelIconTexture = b
                            .a(manager.menuCache, manager.activity, "castle.png");

                    // a(...) and f() share one try. If a(...) throws, f() is skipped, the catch
                    // calls org.engine.g.d.a_2.b(), and the callback still goes on to build the
                    // map scene.
                    try {
                        manager.menuCache
                                .a(new org.engine.opengl.c.a.b.a.a_2(1, 1));
                        manager.menuCache.f();
                    } catch (final org.engine.opengl.c.a.b.a.b.a_2 e) {
                        org.engine.g.d.a_2.b();
                    }
                } else {
                    GameManager.getInstance().menuCache.f();
                }

                // The map is shown with false here, while backToLevelSelect passes true before
                // showing levelSelectScreen.
                GameManager.getInstance().activity.setMenuShown(false);
                mapScreen = new LevelSelectScene();
                setScreen(mapScreen);
            }
        }));
    }

    /**
     * Runs in two stages. Boss sounds are loaded and the game and menu textures released directly
     * in this method, with the loading screen already current. The callback then builds or reuses
     * the atlases, the boss region and the background regions, and only then creates the
     * LevelScene for levelId.
     */
    public final void showLevel(final org.engine.b.a_2 engine, final int levelId) {

        loadingScreen.alignBackground();
        setScreen(loadingScreen);


        // Sounds are chosen by exact id: 10 and 20, 30 and 40, 50, 60, 70 and 80. Any other id,
        // such as 15 or 90, loads no boss sound at all.
        if (levelId == 10 || levelId == 20) {
            final GameManager manager = GameManager.getInstance();
            // The sound folder is set again in each branch before its loads, which pass only file
            // names.
            org.engine.a.c.b.a("mfx/");
            try {
                // The null check means a sound already loaded by an earlier showLevel call is
                // reused and not loaded again.
                if (manager.boss1WalkSound == null) {
                    manager.boss1WalkSound = org.engine.a.c.b
                            .a(manager.gameScene.c(), manager.activity,
                                    "boss1_walk.mp3");
                }
            } catch (final IOException e) {
                // On failure the exception is printed and boss1WalkSound stays null, so the next
                // call for level 10 or 20 tries the load again.
                e.printStackTrace();
            }
        } else if (levelId == 30 || levelId == 40) {
            final GameManager manager = GameManager.getInstance();
            org.engine.a.c.b.a("mfx/");
            try {
                // Only boss2WalkSound is checked, so the four boss2 sounds are treated as a group.
                // Once the walk sound is set, later calls skip all four. If a later load throws,
                // the sounds assigned before it keep their values.
                if (manager.boss2WalkSound == null) {
                    manager.boss2WalkSound = org.engine.a.c.b
                            .a(manager.gameScene.c(), manager.activity,
                                    "boss2_walk.mp3");
                    // The remaining three loads in this branch only run if boss2WalkSound was
                    // loaded first in the same call.
                    manager.boss2GroundSound = org.engine.a.c.b
                            .a(manager.gameScene.c(), manager.activity,
                                    "boss2_ground.mp3");
                    manager.boss2JumpSound = org.engine.a.c.b
                            .a(manager.gameScene.c(), manager.activity,
                                    "boss2_jump.mp3");
                    manager.boss2StartFightSound = org.engine.a.c.b
                            .a(manager.gameScene.c(), manager.activity,
                                    "boss2_start_fight.mp3");

                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
        } else if (levelId == 50) {
            final GameManager manager = GameManager.getInstance();
            org.engine.a.c.b.a("mfx/");
            try {
                // Level 50 is the only id that loads this sound.
                if (manager.boss5Sound == null) {
                    manager.boss5Sound = org.engine.a.c.b
                            .a(manager.gameScene.c(), manager.activity,
                                    "boss5_sound.mp3");
                }
            } catch (final IOException e) {
                e.printStackTrace();
            }

        } else if (levelId == 60) {
            final GameManager manager = GameManager.getInstance();
            org.engine.a.c.b.a("mfx/");
            try {
                // Level 60 is the only id that loads this sound.
                if (manager.boss6AttackSound == null) {
                    manager.boss6AttackSound = org.engine.a.c.b
                            .a(manager.gameScene.c(), manager.activity,
                                    "boss6_attack.mp3");


                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
        } else if (levelId == 70 || levelId == 80) {
            final GameManager manager = GameManager.getInstance();
            org.engine.a.c.b.a("mfx/");
            try {
                // Only boss7CatchSound is checked, so boss7ShotSound is loaded only in the same
                // call that first sets the catch sound.
                if (manager.boss7CatchSound == null) {
                    manager.boss7CatchSound = org.engine.a.c.b
                            .a(manager.gameScene.c(), manager.activity,
                                    "boss7_catch.mp3");
                    manager.boss7ShotSound = org.engine.a.c.b
                            .a(manager.gameScene.c(), manager.activity,
                                    "boss7_shot.mp3");


                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }


        // Both releases run here, after any sound loading and before the task is created. The
        // callback therefore finds the texture fields in whatever state these two calls leave
        // them.
        GameManager.getInstance().releaseGameTextures();
        GameManager.getInstance().releaseMenuTextures();

        engine.a(new org.engine.b.b.b.b(0.1f, false, new org.engine.b.b.b.a_2() {
            @Override
            public void a(final org.engine.b.b.b.b task) {
                // As in showMap, the task is handed back to engine.b before any loading.
                engine.b(task);

                // set to 1 when the wanted background is already loaded
                int backgroundLoaded = 0;

                final GameManager manager = GameManager.getInstance();
                // A local copy of the parameter, used for the boss and background choices below.
                final int levelNumber = levelId;


                // The three atlases are tested together as the marker for the whole group. When
                // all three are null, eight atlases are created and filled. Otherwise only f() is
                // called on existing ones in the else branch.
                if (manager.gameAtlas == null && manager.enemyAtlas == null
                        && manager.controlsAtlas == null) {
                    // Six of the eight atlases are 1024 by 1024 with f.b. bonusBackgroundAtlas and
                    // destroyBlockAtlas use other sizes below.
                    manager.gameAtlas = new c(
                            manager.activity.l_2.i, 1024, 1024,
                            f.b);
                    manager.enemyAtlas = new c(
                            manager.activity.l_2.i, 1024, 1024,
                            f.b);
                    manager.controlsAtlas = new c(
                            manager.activity.l_2.i, 1024, 1024,
                            f.b);
                    manager.backgroundAtlas = new c(
                            manager.activity.l_2.i, 1024, 1024,
                            f.b);
                    manager.propsAtlas = new c(
                            manager.activity.l_2.i, 1024, 1024,
                            f.b);
                    manager.bossAtlas = new c(
                            manager.activity.l_2.i, 1024, 1024,
                            f.b);
                    // Half the height of the main atlases. It holds only underBonusBackground.
                    manager.bonusBackgroundAtlas = new c(
                            manager.activity.l_2.i, 1024, 512, f.b);
                    // The only atlas created with f.i instead of f.b. It holds only shieldSprite.
                    manager.destroyBlockAtlas = new c(
                            manager.activity.l_2.i, 256, 512, f.i);

                    // The folder string for all game graphics is set before the region loads,
                    // which pass only file names.
                    b
                            .a("gfx/game/");
                    manager.lockSprite = b
                            .a(manager.gameAtlas, manager.activity,
                                    "bonusblock.png", 6, 1);
                    // The only region placed on destroyBlockAtlas.
                    manager.shieldSprite = b
                            .a(manager.destroyBlockAtlas, manager.activity,
                                    "destroyblock_new.png", 3, 3);
                    manager.boostSprite = b
                            .a(manager.gameAtlas, manager.activity,
                                    "stand_dest_block.png", 3, 1);
                    manager.mushroomTexture = b
                            .a(manager.gameAtlas, manager.activity,
                                    "mushroom.png");
                    manager.balloonTexture = b
                            .a(manager.gameAtlas, manager.activity,
                                    "baloon.png");
                    manager.frameBox = b
                            .a(manager.gameAtlas, manager.activity,
                                    "underground_bonus_back.png");
                    manager.bubbleSprite = b
                            .a(manager.gameAtlas, manager.activity,
                                    "flower_shot.png", 4, 1);
                    manager.starTexture = b
                            .a(manager.gameAtlas, manager.activity,
                                    "bstar.png",
                                    4, 1);
                    manager.coinTexture = b.a(manager.gameAtlas, manager.activity,
                            "coin.png", 4, 1);
                    manager.diamondTexture = b
                            .a(manager.gameAtlas, manager.activity,
                                    "diamond.png",
                                    2, 1);
                    manager.flameBulletSprite = b
                            .a(manager.gameAtlas, manager.activity,
                                    "flame_bullet.png",
                                    4, 1);
                    manager.starSprite = b
                            .a(manager.gameAtlas, manager.activity,
                                    "clouds_bonus.png",
                                    2, 1);

                    // seaBackAtlas is a local texture holding only sea_back.png. It gets f() at once,
                    // without the a(...) step the shared atlases get.
                    final org.engine.opengl.c.a.a.a_2 seaBackAtlas = new org.engine.opengl.c.a.a.a_2(
                            manager.activity.l_2.i, 16, 512,
                            f.d);
                    manager.bannerBox = b
                            .a(seaBackAtlas, manager.activity,
                                    "sea_back.png");
                    seaBackAtlas.f();

                    manager.movingPlatformSprite = b
                            .a(manager.gameAtlas, manager.activity,
                                    "moving_platform.png", 1, 1);
                    manager.platformsSprite = b
                            .a(manager.gameAtlas, manager.activity,
                                    "platforms_2.png", 1, 5);
                    manager.platformCircleRegion = b
                            .a(manager.gameAtlas, manager.activity,
                                    "platform_circle.png");
                    manager.comboBox = b.a(
                            manager.gameAtlas, manager.activity,
                            "swim_bubble.png");
                    manager.introSprite = b
                            .a(manager.gameAtlas, manager.activity,
                                    "plus_coins_button.png", 2, 1);

                    manager.arrowSprite = b
                            .a(manager.gameAtlas, manager.activity,
                                    "resume_button.png", 2, 1);
                    manager.restartButtonRegion = b
                            .a(manager.gameAtlas, manager.activity,
                                    "restart_button.png", 2, 1);
                    // This button goes on enemyAtlas, unlike the other buttons loaded just above,
                    // which go on gameAtlas.
                    manager.levelSelectButtonRegion = b
                            .a(manager.enemyAtlas, manager.activity,
                                    "selectlevel_button.png", 2, 1);
                    manager.starRegion = b
                            .a(manager.gameAtlas, manager.activity,
                                    "star.png",
                                    2, 1);

                    manager.trampolineSprite = b
                            .a(manager.enemyAtlas, manager.activity,
                                    "trampoline.png",
                                    1, 3);
                    manager.beetleSprite = b
                            .a(manager.enemyAtlas, manager.activity,
                                    "beetle.png", 9,
                                    1);
                    // The first region on propsAtlas. The chains, bone, cactus, saw, waving flag
                    // and castle fireball are added to it further down.
                    manager.snowballSprite = b.a(
                            manager.propsAtlas, manager.activity,
                            "snowball.png", 1, 1);

                    manager.eggSprite = b
                            .a(manager.gameAtlas, manager.activity,
                                    "egg.png", 2,
                                    1);
                    manager.frogSprite = b
                            .a(manager.gameAtlas, manager.activity,
                                    "frog.png", 5,
                                    1);

                    manager.spiderSprite = b.a(
                            manager.gameAtlas, manager.activity,
                            "spider.png", 3, 1);
                    manager.cannonSprite = b.a(
                            manager.gameAtlas, manager.activity,
                            "cannon.png", 5, 1);

                    manager.gemSprite = b
                            .a(manager.gameAtlas, manager.activity,
                                    "fall_block_enemy.png",
                                    3, 2);

                    manager.flyingFishSprite = b
                            .a(manager.gameAtlas, manager.activity,
                                    "flying_fish.png", 2,
                                    1);
                    manager.snailSprite = b.a(
                            manager.gameAtlas, manager.activity,
                            "snail.png", 5, 1);

                    manager.vbirdSprite = b.a(
                            manager.enemyAtlas, manager.activity,
                            "vbird.png", 5, 1);
                    manager.seaBombSprite = b
                            .a(manager.enemyAtlas, manager.activity,
                                    "sea_bomb.png", 5,
                                    1);
                    manager.seaFishSprite = b
                            .a(manager.enemyAtlas, manager.activity,
                                    "sea_fish.png", 5,
                                    1);
                    manager.crabSprite = b.a(
                            manager.enemyAtlas, manager.activity,
                            "crab.png", 5, 1);
                    manager.octopusSprite = b
                            .a(manager.enemyAtlas, manager.activity,
                                    "octopus.png", 3,
                                    1);

                    manager.beeSprite = b
                            .a(manager.gameAtlas, manager.activity,
                                    "bee.png", 7, 1);

                    manager.castleFinishSprite = b
                            .a(manager.enemyAtlas,
                                    manager.activity,
                                    "castle_finish.png");

                    manager.hedgehogSprite = b
                            .a(manager.enemyAtlas, manager.activity,
                                    "hedgehog.png", 3,
                                    1);
                    manager.turtleSprite = b
                            .a(manager.enemyAtlas, manager.activity,
                                    "turtle.png", 4, 1);

                    manager.birdSprite = b.a(
                            manager.enemyAtlas, manager.activity,
                            "bird.png", 2, 5);

                    manager.jumpButtonRegion = b
                            .a(manager.gameAtlas, manager.activity,
                                    "jump_arrow.png",
                                    2, 1);
                    manager.downButtonRegion = b
                            .a(manager.gameAtlas, manager.activity,
                                    "down_button.png",
                                    2, 1);
                    manager.shotButtonRegion = b
                            .a(manager.gameAtlas, manager.activity,
                                    "shot_button.png",
                                    2, 1);
                    // controlsAtlas holds the d-pad graphics, the player, the pause and arrow
                    // buttons, and flagStandSprite.
                    manager.dPadSprite = b
                            .a(manager.controlsAtlas, manager.activity,
                                    "d_pad.png");
                    manager.dPadButtonSprite = b
                            .a(manager.controlsAtlas, manager.activity,
                                    "dpad_button.png", 2,
                                    1);
                    // The largest grid in this group is passed here as 9 and 4.
                    manager.playerSprite = b
                            .a(manager.controlsAtlas, manager.activity,
                                    "player_max.png", 9,
                                    4);
                    manager.keySprite = b
                            .a(manager.controlsAtlas, manager.activity,
                                    "pause_button.png", 2,
                                    1);
                    manager.nextLevelButtonRegion = b
                            .a(manager.controlsAtlas, manager.activity,
                                    "arrow_150.png",
                                    2, 1);

                    manager.chainSprite = b.a(
                            manager.propsAtlas, manager.activity,
                            "chain.png");
                    manager.chain2Sprite = b.a(
                            manager.propsAtlas, manager.activity,
                            "chain2.png");
                    manager.bossBoneSprite = b
                            .a(manager.propsAtlas, manager.activity,
                                    "boss_bone.png", 1,
                                    1);
                    manager.cactusSprite = b
                            .a(manager.propsAtlas, manager.activity,
                                    "cactus.png", 4, 1);

                    manager.sawSprite = b.a(
                            manager.propsAtlas, manager.activity,
                            "saw.png", 1, 1);

                    // The flag stand goes on controlsAtlas, while its waving flag on the next load
                    // goes on propsAtlas.
                    manager.flagStandSprite = b.a(
                            manager.controlsAtlas, manager.activity,
                            "flag_stand.png");
                    manager.flagWavingSprite = b
                            .a(manager.propsAtlas, manager.activity,
                                    "flag_waving2.png", 2,
                                    1);

                    manager.castleFireballSprite = b
                            .a(manager.propsAtlas,
                                    manager.activity,
                                    "castle_fireball.png", 5, 1);

                    // The only region placed on bonusBackgroundAtlas.
                    manager.underBonusBackground = b
                            .a(manager.bonusBackgroundAtlas,
                                    manager.activity,
                                    "background_under_bonus.png");

                    // Each atlas gets a(...) and then f(), in one try. A throw at any step skips
                    // every later step, including the remaining atlases. backgroundAtlas and
                    // bossAtlas are not finished here, because they are handled after their
                    // regions are chosen below.
                    try {
                        manager.gameAtlas
                                .a(new org.engine.opengl.c.a.b.a.a_2(1, 1));
                        manager.gameAtlas.f();
                        manager.enemyAtlas
                                .a(new org.engine.opengl.c.a.b.a.a_2(1, 1));
                        manager.enemyAtlas.f();
                        manager.controlsAtlas
                                .a(new org.engine.opengl.c.a.b.a.a_2(1, 1));
                        manager.controlsAtlas.f();
                        manager.propsAtlas
                                .a(new org.engine.opengl.c.a.b.a.a_2(1, 1));
                        manager.propsAtlas.f();
                        // This atlas is the only one in the group given a_2(0, 0) instead of
                        // a_2(1, 1).
                        manager.bonusBackgroundAtlas
                                .a(new org.engine.opengl.c.a.b.a.a_2(0, 0));
                        manager.bonusBackgroundAtlas.f();
                        manager.destroyBlockAtlas
                                .a(new org.engine.opengl.c.a.b.a.a_2(1, 1));
                        manager.destroyBlockAtlas.f();

                    } catch (final org.engine.opengl.c.a.b.a.b.a_2 e) {
                        org.engine.g.d.a_2.b();
                    }
                } else {
                    // Only these three atlases get f() when the group already exists. propsAtlas,
                    // bonusBackgroundAtlas and destroyBlockAtlas receive no call on this path.
                    manager.gameAtlas.f();
                    manager.enemyAtlas.f();
                    manager.controlsAtlas.f();
                }

                // The boss follows the level range, for example 15 gives boss1.png, 35 gives
                // boss2.png, 45 gives boss3.png and 85 gives boss4.png. Every id falls into
                // exactly one branch, because the last one takes anything above 60.
                if (levelNumber <= 20) {
                    manager.bossSprite = b
                            .a(manager.bossAtlas, manager.activity,
                                    "boss1.png", 5, 2);
                } else if (levelNumber > 20 && levelNumber <= 40) {
                    manager.bossSprite = b
                            .a(manager.bossAtlas, manager.activity,
                                    "boss2.png", 4, 2);

                } else if (levelNumber > 40 && levelNumber <= 60) {
                    manager.bossSprite = b
                            .a(manager.bossAtlas, manager.activity,
                                    "boss3.png", 4, 2);

                } else if (levelNumber > 60) {
                    manager.bossSprite = b
                            .a(manager.bossAtlas, manager.activity,
                                    "boss4.png", 4, 4);

                }

                // This runs on every showLevel call, whether the atlases were just created or
                // reused, right after a boss region has been added to bossAtlas. It uses a_2(1,
                // 0), unlike the other atlases.
                try {
                    manager.bossAtlas.a(new org.engine.opengl.c.a.b.a.a_2(1, 0));
                    manager.bossAtlas.f();
                } catch (final org.engine.opengl.c.a.b.a.b.a_2 e) {
                    org.engine.g.d.a_2.b();
                }

                // The multiple-of-ten test comes first, so level 30 gets the castle set, not
                // rainforest, and 0 and 90 get it too. Castle is the only set with a single
                // region.
                if (levelNumber % 10 == 0) {
                    // backgroundSet records which background set backgroundRegions holds now: 7 castle,
                    // 1 desert, 2 rainforest, 4 wildwest, 5 lavacave. A match means the previous
                    // level used the same set, so nothing is cleared or added.
                    if (manager.backgroundSet == 7) {
                        backgroundLoaded = 1;

                    } else {
                        manager.backgroundRegions.clear();
                        manager.backgroundRegions
                                .add(b
                                        .a(manager.backgroundAtlas,
                                                manager.activity,
                                                "background_castle.png"));

                        manager.backgroundSet = 7;
                    }

                } else if (levelNumber <= 20) {
                    if (manager.backgroundSet == 1) {
                        backgroundLoaded = 1;
                    } else {
                        manager.backgroundRegions.clear();
                        manager.backgroundRegions
                                .add(b
                                        .a(manager.backgroundAtlas,
                                                manager.activity,
                                                "background_desert1.png"));
                        manager.backgroundRegions
                                .add(b
                                        .a(manager.backgroundAtlas,
                                                manager.activity,
                                                "background_desert2.png"));
                        manager.backgroundSet = 1;
                    }

                } else if (levelNumber > 20 && levelNumber <= 40) {
                    if (manager.backgroundSet == 2) {
                        backgroundLoaded = 1;
                    } else {
                        manager.backgroundRegions.clear();
                        manager.backgroundRegions
                                .add(b
                                        .a(manager.backgroundAtlas,
                                                manager.activity,
                                                "background_rainforest1.png"));
                        manager.backgroundRegions
                                .add(b
                                        .a(manager.backgroundAtlas,
                                                manager.activity,
                                                "background_rainforest2.png"));
                        manager.backgroundSet = 2;
                    }

                } else if (levelNumber > 40 && levelNumber <= 60) {
                    if (manager.backgroundSet == 4) {
                        backgroundLoaded = 1;
                    } else {
                        manager.backgroundRegions.clear();
                        manager.backgroundRegions
                                .add(b
                                        .a(manager.backgroundAtlas,
                                                manager.activity,
                                                "background_wildwest1.png"));
                        manager.backgroundRegions
                                .add(b
                                        .a(manager.backgroundAtlas,
                                                manager.activity,
                                                "background_wildwest2.png"));
                        manager.backgroundSet = 4;
                    }

                } else if (levelNumber > 60 && levelNumber <= 80) {
                    if (manager.backgroundSet == 5) {
                        backgroundLoaded = 1;
                    } else {
                        manager.backgroundRegions.clear();
                        manager.backgroundRegions
                                .add(b
                                        .a(manager.backgroundAtlas,
                                                manager.activity,
                                                "background_lavacave1.png"));
                        manager.backgroundRegions
                                .add(b
                                        .a(manager.backgroundAtlas,
                                                manager.activity,
                                                "background_lavacave2.png"));

                        manager.backgroundSet = 5;
                    }

                } else {
                    // Levels above 80 that are not multiples of 10 keep whatever set was loaded
                    // last, and backgroundSet is left unchanged.
                    backgroundLoaded = 1;
                }

                // backgroundLoaded is 0 only when backgroundRegions was just cleared and refilled above. In
                // that case backgroundAtlas gets a(...) before f(); otherwise it gets f() alone.
                if (backgroundLoaded == 0) {
                    // The same try-and-catch form as the other atlases. If a(...) throws, f() is
                    // skipped and the level is still built below.
                    try {
                        manager.backgroundAtlas
                                .a(new org.engine.opengl.c.a.b.a.a_2(0, 0));
                        manager.backgroundAtlas.f();
                    } catch (final org.engine.opengl.c.a.b.a.b.a_2 e) {
                        org.engine.g.d.a_2.b();
                    }
                } else {
                    manager.backgroundAtlas.f();
                }

                // The scene is created only after every texture step above, and it is passed the
                // original levelId.
                levelScreen = new LevelScene(levelId);
                setScreen(levelScreen);
            }
        }));
    }

    /**
     * Shows the loading screen, then builds a new LevelScene for levelId inside the task's
     * callback. It loads and releases no sounds or textures, so the scene gets whatever
     * GameManager holds at that point. levelScreen is replaced each call.
     */
    public final void startLevel(final org.engine.b.a_2 engine, final int levelId) {

        loadingScreen.alignBackground();
        setScreen(loadingScreen);

        engine.a(new org.engine.b.b.b.b(0.1f, false, new org.engine.b.b.b.a_2() {
            @Override
            public void a(final org.engine.b.b.b.b task) {
                engine.b(task);

                levelScreen = new LevelScene(levelId);
                setScreen(levelScreen);


            }
        }));
    }

    /**
     * Returns to the externally supplied levelSelectScreen through the loading screen. Inside the
     * callback it calls f() on GameManager.textureCache and turns the menu flag back on before the
     * screen is shown.
     */
    public final void backToLevelSelect(final org.engine.b.a_2 engine) {

        loadingScreen.alignBackground();


        setScreen(loadingScreen);


        engine.a(new org.engine.b.b.b.b(0.1f, false, new org.engine.b.b.b.a_2() {
            @Override
            public void a(final org.engine.b.b.b.b task) {
                engine.b(task);


                // Only f() is called on textureCache. Nothing here creates or loads it, so it must
                // already exist in GameManager.
                GameManager.getInstance().textureCache.f();

                // The flag is turned on before setScreen, the opposite of showMap, which passes
                // false before showing its map.
                GameManager.getInstance().activity.setMenuShown(true);
                setScreen(levelSelectScreen);

            }
        }));
    }

    /**
     * Returns the instance created when the class was initialised. It is never null once this
     * method can be called.
     */
    public static LevelScreenController getInstance() {
        return instance;
    }

    /**
     * Created eagerly in the static initialiser, so the constructor, and with it the read of
     * GameManager.gameScene, runs the first time this class is initialised.
     */
    private static final LevelScreenController instance = new LevelScreenController();

    /**
     * Integer stage codes from 1 to 5. currentStage starts at first before any setScreen call.
     */
    public static final class Phase {

        protected Phase() {
        }

        /**
         * The values run in order from first to fifth, one apart, starting at 1.
         */
        public static final int first = 0x01;
        public static final int second = 0x02;
        public static final int third = 0x03;
        public static final int fourth = 0x04;
        public static final int fifth = 0x05;

        /**
         * Holds the five codes in ascending order. It is private, so only Phase itself can read
         * it.
         */
        private final static int[] values = { first, second, third, fourth,
                fifth };
    }
}
