package com.dalnera.platform;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import com.dalnera.game.GameManager;

/**
 * A platform that starts moving down once it comes near the camera.
 *
 */
public abstract class FallingPlatform extends org.engine.c.e.a_2 {


    /** Y coordinate of the platform in world units. */
    private float originY;

    /** X coordinate of the platform in world units. */
    private float originX;

    private float tileSize;

    private int direction = 1;

    /** Set to {@code true} once the platform has been triggered. */
    private boolean triggered;

    /** Set to {@code true} once the platform starts falling. */
    public boolean active;


    /** The Box2D body moved via setLinearVelocity(). */
    public Body body;

    /** The body type set when the platform is triggered. */
    private BodyDef.BodyType bodyType;

    /** Used to decide when the platform is close enough to be triggered. */
    private org.engine.b.a.a_2 target;

    private Player rider;

    /**
     * Creates a falling platform and registers its Box2D body.
     *
     * @param originX
     *            X position of the platform.
     * @param originY
     *            Y position of the platform.
     * @param region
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
     * @param player
     *            the player.
     */
    public FallingPlatform(final float originX,
            final float originY,
            final org.engine.opengl.c.c.c region,
            final org.engine.opengl.d.e layer,
            final org.engine.d.a.a.e world,
            final BodyDef.BodyType bodyType,
            final FixtureDef boxFixtureDef,
            final org.engine.b.a.a_2 target,
            final Player player){
        super(originX, originY, region, layer);

        this.target = target;
        this.bodyType = bodyType;
        this.triggered = false;

        this.active = false;
        this.aF = false;
        // aM starts at 0. Level plays no part here, and only fixedTheme changes aM, to 3, on
        // trigger.
        this.aM = 0;

        this.originX = originX;
        this.originY = originY;

        this.body = org.engine.d.a.a.d.a(world, this, bodyType,
                boxFixtureDef);
        this.v();
        world.a(new org.engine.d.a.a.b(this, body));
        this.body.setUserData("ground");

        this.rider = player;
        this.tileSize = 32;
    }


    /**
     * Checks whether the platform is close enough to the target and, if so, starts it moving down. Override to add additional update logic; call {@code super.a(pSecondsElapsed)} first.
     *
     * @param pSecondsElapsed
     *            elapsed time since the last frame in seconds.
     */
    @Override
    protected void a(final float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        // Same window as MovingPlatform: z() - target.m() between -600 and 704 (32 * 22).
        // triggered makes it fire once.
        if (GameManager.getInstance().levelScene.running
            && !this.triggered
            && this.z() -  this.target.m() < 32 * 22
            && this.z() -  this.target.m() > -600) {

                this.triggered = true;
                // bodyType was already used at creation and is set again here.
                this.body.setType(this.bodyType);

                if (GameManager.getInstance().levelScene.fixedTheme)
                    this.aM = 3;

                this.active = true;
                // A constant y velocity of -6, set once. Nothing in this class changes it
                // afterwards.
                this.body.setLinearVelocity(new Vector2(0, -6));

        }

    }
}
