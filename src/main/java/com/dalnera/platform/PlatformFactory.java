package com.dalnera.platform;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import com.dalnera.game.GameManager;

/**
 * Factory for creating a column of falling platforms that recycle themselves.
 *
 * {@link #createPlatforms} spawns {@link FallingPlatform} instances stacked in a vertical column. When a platform
 * drops below -50 it is moved to sit {@link #spacing} pixels above the last platform in the column, so the
 * platforms keep falling in an endless loop.
 *
 */
public final class PlatformFactory {
    /** Pixel distance between consecutive platforms in the recycled column. */
    float spacing = 250;

    /** The topmost platform of the column; used to anchor the recycle logic. */
    FallingPlatform lastPlatform;

    /** Number of platforms to spawn per factory call. */
    private int count = 5;

    /** The level number passed to the last factory call. */
    private int levelIndex = -1;


    /**
     * Creates and returns a column of falling platforms.
     *
     * @param mapObject 
     *      supplies the horizontal centre of the column.
     * @param region 
     *      the platform texture region.
     * @param layer
     *      passed through to each engine sprite.
     * @param world 
     *      the Box2D world used to create bodies.
     * @param boxFixtureDef the shared fixture definition.
     * @param target used to decide when a platform starts falling.
     * @param player the player.
     * @param levelIndex the level number, used to pick the tile index.
     * @return the created {@link FallingPlatform} instances.
     */
    public final FallingPlatform[] createPlatforms(org.engine.d.b.d mapObject,
                                            org.engine.opengl.c.c.c region,
                                            org.engine.opengl.d.e layer,
                                            org.engine.d.a.a.e world,
                                            FixtureDef boxFixtureDef,
                                            org.engine.b.a.a_2 target, 
                                            Player player,
                                            int levelIndex) {
        FallingPlatform[] platforms = new FallingPlatform[this.count];

        this.levelIndex = levelIndex;

        for (int i = 0; i < this.count; i ++) {
            // The column is centred at mapObject.a + mapObject.c / 2. Platform i starts at
            // y = i * 250 + 50, so with count 5 they sit at 50, 300, 550, 800 and 1050.
            FallingPlatform platform = new FallingPlatform(
                    mapObject.a + mapObject.c / 2, 
                    i * this.spacing + 50,
                    region, 
                    layer, 
                    world,
                    BodyDef.BodyType.KinematicBody,
                    boxFixtureDef,
                    target, 
                    player) {
                @Override
                protected final void a(final float pSecondsElapsed) {
                    super.a(pSecondsElapsed);

                    // Once below -50, the platform moves to spacing / 32 = 7.8125 body units above
                    // lastPlatform's body, and x is kept.
                    if (this.A() < -50) {
                        this.body.setTransform(
                            this.body.getPosition().x, 
                            PlatformFactory.this.lastPlatform.body.getPosition().y + 
                                PlatformFactory.this.spacing / 32, 
                            0);
                        // Each recycled platform becomes the new top, so the chain stays ordered
                        // whichever platform drops out first.
                        PlatformFactory.this.lastPlatform = this;
                    }
                }
            };

            platforms[i] = platform;

            // Same rule as MovingPlatform: only positive levels choose aM. fixedTheme gives 3,
            // every tenth level gives 4, otherwise levelIndex / 20.
            if (this.levelIndex > 0) {
                if (GameManager.getInstance().levelScene.fixedTheme)
                    platform.aM = 3;
                else if (this.levelIndex % 10 == 0)
                    platform.aM = 4;
                else
                    platform.aM = this.levelIndex / 20;
            }
        }

        // The last one created is the top of the column, index 4 with count 5. Recycling stacks
        // onto it first.
        this.lastPlatform = platforms[platforms.length - 1];


        return platforms;
    }

}
