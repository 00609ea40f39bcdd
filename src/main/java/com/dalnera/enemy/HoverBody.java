/*
 * Drives an enemy that moves sideways at a set x velocity and reacts to stomps and bounces through
 * shared fields: velocityX, chasing, stunned and the inherited countdown and hits. createBody must
 * run before startBehavior and the stomp handlers, because they all use the body it assigns. A
 * stomp at countdown 1 with no hits either stuns the body for four seconds or toggles it between
 * stopped and chasing. A stomp with hits launches it instead.
 */
package com.dalnera.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public abstract class HoverBody extends Enemy {

    // Speed of hovering
    private float initialSpeed = -4f;
    /**
     * Declared after initialSpeed, so it starts at -4. startBehavior applies it, a stun saves the
     * live x velocity into it and onBounce replaces it.
     */
    private float velocityX = this.initialSpeed;
    // Collision filter flags
    short collisionMask, collisionCategory;

    public HoverBody(float pX, float pY, org.engine.opengl.c.c.c pTextureRegion,
                     org.engine.opengl.d.e pBuffer, org.engine.d.a.a.e pWorld, BodyDef.BodyType pType,
                     FixtureDef fixtureDef, org.engine.b.a.a_2 camera) {
        super(pX, pY, pTextureRegion, pBuffer, 2, pWorld, pType, fixtureDef, camera);
        this.g(1.1f);
        //Collision filter flags
        this.collisionMask = 459;
        this.collisionCategory = 256;
        // moveSpeed takes the opposite sign, so with velocityX at -4 it starts at 4.
        this.moveSpeed = -this.velocityX;
        this.movable = true;
    }

    /**
     * Create the body
     */
    @Override
    public final void createBody(org.engine.d.a.a.e world, FixtureDef fDef) {
        //Create the body
        float w = this.B()*0.48f/32f;
        float h = this.D()*0.48f/32f;
        float top = h * 3.4f / 5;
        float bottom = -h;
        float leftReach = w * 4.5f / 5;
        float rightReach = w * 4f / 5;
        // With B() and D() both 64, w and h are 0.96. That gives a static pentagon with vertices
        // (0.768, -0.96), (0.768, 0.392), (0, 0.653), (-0.864, 0.392) and (-0.864, -0.96). It is
        // peaked in the middle and reaches further left than right.
        body = org.engine.d.a.a.d.a(world, this, new Vector2[]{ new Vector2(rightReach, bottom),
                new Vector2(rightReach, top * 3 / 5) , new Vector2(0, top), new Vector2(-leftReach, top * 3 / 5) , new Vector2(-leftReach, bottom)}, BodyDef.BodyType.StaticBody, fDef);

        //Attach Listener
        world.a(new org.engine.d.a.a.b(this, this.body));

        //Add a circle shape to the body
        CircleShape circleShape = new CircleShape();
        float radius = 0.5f;
        circleShape.setRadius(radius);
        circleShape.setPosition(new Vector2(0, -0.1f));
        // The passed FixtureDef is changed in place, so the circle keeps its other settings but
        // isSensor is forced off. Disposing the shape after createFixture is allowed because Box2D
        // copies it into the fixture.
        fDef.shape = circleShape;
        fDef.isSensor = false;
        body.createFixture(fDef);
        circleShape.dispose();
    }

    /**
     * Start behavior
     */
    @Override
    public final void startBehavior() {
        //Activate body
        this.body.setActive(true);

        //Start moving
        this.body.setLinearVelocity(new Vector2(this.velocityX, 0f));

        //Set updater
        a(new long[]{200,200,200}, null);
    }

    /**
     * Behavior upon stomped
     */
    @Override
    public final void onStomped() {
        super.onStomped();

        //Do not decrement to zero
        if (this.countdown > 1) {
            this.tickCountdown();
        }

        //On second stomp
        if (this.countdown == 1 && this.hits == 0) {
            if (this.aM != this.ac() - 1) {
                this.stunned = true;
                // The current x velocity is saved before it is zeroed, so startBehavior resumes at
                // that speed when the stun ends. The y velocity is kept.
                this.velocityX = this.body.getLinearVelocity().x;
                this.body.setLinearVelocity(0, this.body.getLinearVelocity().y);
                this.aF = false;
                this.aM = this.ac() - 1;
                //Recover from stunned in four seconds
                this.a(new org.engine.b.b.b.b(4, new org.engine.b.b.b.a_2() {
                    @Override
                    public void a(org.engine.b.b.b.b pTimerHandler) {

                        // A body that died while stunned is left alone. Otherwise countdown is
                        // raised by one before movement restarts.
                        if (!dead) {
                            countdown++;
                            startBehavior();
                            stunned = false;
                        }
                    }
                }));
            } else {
                // Once aM equals ac() - 1, stomps at countdown 1 toggle the body. A chasing body
                // is stopped and its flag cleared, and a stopped one goes into onBounce, which
                // sets chasing again.
                if (this.chasing) {
                    this.velocityX = 0;
                    this.moveSpeed = this.velocityX;
                    this.body.setActive(false);
                    this.body.setLinearVelocity(new Vector2(this.velocityX, 0f));
                    this.chasing = false;
                    this.body.setActive(true);
                } else {
                    this.onBounce();
                }
            }
        } else if (this.hits != 0) {
            this.tickCountdown();
            this.launch(this.hits);
        }
    }

    /**
     * Behavior upon impact
     */
    @Override
    public final void onBounce() {
        super.onBounce();
        this.Q();
        this.stunned = false;
        this.body.setActive(true);
        this.velocityX = this.mode * this.gravity;
        this.moveSpeed = -this.gravity;
        this.body.setLinearVelocity(new Vector2(this.velocityX, 0));
        //Filter flags to accept player
        Filter f = this.body.getFixtureList().get(0).getFilterData();
        f.maskBits = this.collisionMask;
        f.categoryBits = this.collisionCategory;
        for (int i = 0; i < this.body.getFixtureList().size; i++) {
            this.body.getFixtureList().get(i).setFilterData(f);
        }

        this.chasing = true;
    }
}
