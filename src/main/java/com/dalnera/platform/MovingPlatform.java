package com.dalnera.platform;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Random;

import com.dalnera.game.GameManager;

/**
 * A platform that oscillates along a single axis once it comes near the camera.
 *
 * The direction of travel is vertical, horizontal, or none (the platform stays in place).
 *
 */
public abstract class MovingPlatform extends org.engine.c.e.a_2 {
    /** Speed in world units per second; randomised between 6 and 8 at activation. */
    public float speed;

    /**
     * Remains -1 only until the constructor runs. Values of 0 or less skip the aM choice below.
     */
    private int level = -1;

    /** {@code true} once the platform has been triggered. */
    private boolean started;

    /** Set to {@code true} when the platform is triggered. */
    public boolean moving;

    /**
     * Tracks the current travel direction within the oscillation:
     * {@code 1} = moving toward the positive end, {@code -1} = moving toward the negative end.
     */
    private int phase;

    /** Starting X position; lower bound of horizontal travel. */
    private float startX;

    /** Starting Y position; lower bound of vertical travel. */
    private float startY;

    /**
     * Travel range: the distance above startY at which vertical travel turns back, or the
     * distance from startX at which horizontal travel turns back.
     */
    private float range;

    /** Movement axis: {@code 0} = horizontal, {@code 1} = vertical, {@code 2} = none. */
    private int direction;

    /** The Box2D body used to move this platform via setLinearVelocity(). */
    public Body body;

    /** The body type set when the platform is triggered. */
    private BodyDef.BodyType bodyType;

    /** Used to decide when the platform is close enough to be triggered. */
    private org.engine.b.a.a_2 target;

    /** The player; carried along when the vertical travel stops or turns. */
    private Player rider;

    /**
     * Creates a moving platform and registers its Box2D body.
     *
     * @param startX
     *            starting X position.
     * @param startY
     *            starting Y position.
     * @param textureRegion
     *            the sprite texture region.
     * @param layer
     *            passed through to the engine sprite.
     * @param world
     *            the Box2D world used to create the body.
     * @param bodyType
     *            the Box2D body type, also set again when the platform is triggered.
     * @param boxFixtureDef
     *            the fixture def.
     * @param target
     *            used to decide when the platform is close enough to be triggered.
     * @param direction
     *            axis of travel: {@code 0} = horizontal, {@code 1} = vertical, {@code 2} = none.
     * @param rider
     *            the player who may ride on this platform.
     * @param width
     *            travel range in tiles of 32 pixels.
     * @param level
     *            the level number, used to pick the tile index.
     */
    public MovingPlatform(final float startX,
            final float startY,
            final org.engine.opengl.c.c.c textureRegion,
            final org.engine.opengl.d.e layer,
            final org.engine.d.a.a.e world,
            final BodyDef.BodyType bodyType,
            final FixtureDef boxFixtureDef,
            final org.engine.b.a.a_2 target,
            final int direction,
            final Player rider,
            final float width,
            final int level){
        super(startX, startY, textureRegion, layer);

        this.direction = direction;
        this.target = target;
        this.bodyType = bodyType;
        this.level = level;
        
        
        // Only positive levels pick aM. fixedTheme gives 3, every tenth level gives 4, and
        // otherwise it is level / 20 in integer division: level 45 gives 2, level 19 gives 0.
        if (this.level > 0) {
            if (GameManager.getInstance().levelScene.fixedTheme)
                aM = 3;
            else if (this.level % 10 == 0)
                aM = 4;
            else
                aM = this.level / 20;
        }

        this.started = false;
        moving = false;
        phase = 1;
        this.aF = false;

        this.startX = startX;
        this.startY = startY;

        this.body = org.engine.d.a.a.d.a(world, this, bodyType, boxFixtureDef);
        this.v();
        world.a(new org.engine.d.a.a.b(this, body));
        this.body.setUserData("ground");

        this.rider = rider;
        // width counts 32-pixel tiles, so width 3 gives a range of 96.
        this.range = width * 32;
    }

    @Override
    public void a(final float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        // Trigger window: z() - target.m() must be below 704 (32 * 22) and above -600. started
        // makes this fire once per platform.
        if (GameManager.getInstance().levelScene.running
                && !this.started
                && this.z() - this.target.m() < 32 * 22
                && this.z() - this.target.m() > -600) {
            this.started = true;
            // bodyType was already used at creation and is set again on trigger.
            this.body.setType(this.bodyType);

            if (GameManager.getInstance().levelScene.fixedTheme)
                this.aM = 3;

            this.moving = true;
            if (this.direction != 2) {
                float speedSpread = 2;
                Random r = new Random();

                // speed is uniform in [6, 8): a nextFloat() of 0.5 gives 7.
                speed = 6 + r.nextFloat() * speedSpread;

                if (this.direction == 1)
                    this.body.setLinearVelocity(new Vector2(
                            0, this.speed));
                else if (this.direction == 0)
                    this.body.setLinearVelocity(new Vector2(
                            this.speed, 0));
                // Registered once, at trigger. It flips velocity at each end, and phase makes
                // every end act only once per pass.
                a(new org.engine.b.b.c() {
                    private boolean holding = true;

                    @Override
                    public final void g_()
                    {}

                    @Override
                    public final void a_(final float pSecondsElapsed){
                        if (MovingPlatform.this.direction == 1) {
                            // The upper turn is at startY + range; the lower turn happens below
                            // startY.
                            if (MovingPlatform.this.A() >= MovingPlatform.this.startY + MovingPlatform.this.range 
                                    && MovingPlatform.this.phase == 1) {
                                // holding makes the stop happen once per upper turn. It is set
                                // true again when the lower turn sends the platform up.
                                if (this.holding) {
                                    MovingPlatform.this.body.setLinearVelocity(0, 0);
                                    // When rider.a(this) is true, the rider's y velocity is zeroed
                                    // together with the platform's, and its x velocity is kept.
                                    if (MovingPlatform.this.rider.a(
                                            MovingPlatform.this))
                                        MovingPlatform.this.rider.body.setLinearVelocity(
                                                MovingPlatform.this.rider.body.getLinearVelocity().x,
                                                0);
                                    this.holding = false;
                                }
                                // Downward speed is applied only after a 0.020 s timer, giving a
                                // short pause at the top. The rider gets the same speed if
                                // rider.a(this) holds when the timer fires.
                                MovingPlatform.this.a(
                                        new org.engine.b.b.b.b(0.020f,
                                                new org.engine.b.b.b.a_2() {

                                            @Override
                                            public void a(
                                                    org.engine.b.b.b.b timerHandler) {
                                                MovingPlatform.this.body.setLinearVelocity(
                                                        new Vector2(0, -MovingPlatform.this.speed));
                                                if (MovingPlatform.this.rider.a(
                                                        MovingPlatform.this))
                                                    MovingPlatform.this.rider.body.setLinearVelocity(
                                                            MovingPlatform.this.rider.body.getLinearVelocity().x,
                                                            -MovingPlatform.this.speed);
                                            }
                                            
                                        }));
                                // phase flips at once, before the timer fires, so this branch is
                                // not re-entered on the next frame.
                                MovingPlatform.this.phase = -1;
                                
                            } else if (
                                MovingPlatform.this.A() < MovingPlatform.this.startY 
                                    && MovingPlatform.this.phase == -1){
                                

                                // Re-arms the one-time stop for the next upper turn.
                                this.holding = true;
                                MovingPlatform.this.body.setLinearVelocity(
                                        new Vector2(0, MovingPlatform.this.speed));

                                MovingPlatform.this.phase = 1;
                            }
                        }
                        else{
                            // Used for direction 0 only, since direction 2 never registers this
                            // handler. It turns at startX and startX + range: startX 100 with
                            // width 3 turns at 100 and 196.
                            if (MovingPlatform.this.z() < MovingPlatform.this.startX 
                                    && MovingPlatform.this.phase == -1) {
                                MovingPlatform.this.body.setLinearVelocity(
                                        new Vector2(MovingPlatform.this.speed, 0));

                                MovingPlatform.this.phase = 1;
                            } else if (
                                    MovingPlatform.this.z() >= MovingPlatform.this.startX 
                                                                + MovingPlatform.this.range 
                                            && MovingPlatform.this.phase == 1) {
                                MovingPlatform.this.body.setLinearVelocity(
                                        new Vector2(-MovingPlatform.this.speed, 0));

                                MovingPlatform.this.phase = -1;
                            }
                        }
                    }
                });
            }
        }

        // Runs every frame, whether or not the platform has been triggered.
        this.onUpdate();
    }

    /**
     * Per-frame update hook called after the trigger check has run.
     */
    public abstract void onUpdate();

}
