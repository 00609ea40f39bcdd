package com.dalnera.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Random;

public abstract class ObstacleBody extends Enemy {

    private boolean spawned = false;
    //Collision filter flags
    short collisionMask = 459;
    short collisionCategory = 256;
    //Progress bar visual
    public org.engine.c.b.a_2 progressBar;

    public ObstacleBody(float x, float y, org.engine.opengl.c.c.c textureRegion,
                        org.engine.opengl.d.e buffer, org.engine.d.a.a.e pWorld, BodyDef.BodyType type,
                        FixtureDef fixtureDef, org.engine.b.a.a_2 camera, boolean hasProgressBar) {
        super(x, y, textureRegion, buffer, 2, pWorld, type, fixtureDef, camera);

        // The bar is always built and attached. hasProgressBar only chooses its colour.
        this.progressBar = new org.engine.c.b.a_2(this.B()/2, this.D()*0.85f, this.B()/2, this.D()+700, 2, buffer);
        if (hasProgressBar) {
            this.progressBar.a(0.7647059f, 0.7647059f, 0.7647059f);
        } else {
            this.progressBar.a(org.engine.g.a.c.a_2.b_3);
        }
        this.c(this.progressBar);
    }

    /**
     * Create the body
     */
    @Override
    public final void createBody(org.engine.d.a.a.e world, FixtureDef fDef) {
        //Create the body
        float w = this.B()*0.7f/32f;
        // Worked example with B() and D() of 64: w = 1.4 and h = 0.96, so the box spans x ±0.98
        // and y from -0.6048 to 0.768. leftReach equals rightReach, so it is symmetric left to right.
        float h = this.D()*0.48f/32f;
        float top = h * 4 / 5;
        float bottom = -(h * 3.5f / 5);
        float leftReach = w * 3.5f / 5;
        float rightReach = w * 3.5f / 5;
        body = org.engine.d.a.a.d.a(world, this, new Vector2[]{ new Vector2(rightReach, bottom * 4.5f / 5),
                new Vector2(rightReach, top) , new Vector2(-leftReach, top), new Vector2(-leftReach, bottom * 4.5f / 5)}, BodyDef.BodyType.StaticBody, fDef);

        world.a(new org.engine.d.a.a.b(this, this.body, true, true));
    }

    /**
     * Start behavior
     */
    @Override
    public final void startBehavior() {
        //Set up updater
        a(new long[]{150,150,0}, null);

        Random rand = new Random();
        // Random.nextInt throws IllegalArgumentException unless its bound is positive, so A() must
        // stay below 664.
        int actionRange = rand.nextInt((int)(704-this.A())-40);
        //Travel at least 240
        if(actionRange < 240)
            actionRange = 240;
        //Clamp the distance so the destination stays in bounds
        if(this.A()+this.D()/2+actionRange > 704)
            actionRange = (int) (704-this.A()-this.D()/2);
        //Create interpolators
        float duration = 1.5f + rand.nextFloat();
        // The clamp runs after the 240 floor and overrides it. With A() = 500 and D() = 64, a
        // range of 240 becomes 172. The same duration, from [1.5, 2.5), is used for both the outward
        // leg and the return to A().
        org.engine.c.a.i transit = new org.engine.c.a.i(
                new org.engine.c.a.p(
                        new org.engine.c.a.l(duration, this.A(), this.A() + actionRange),
                        new org.engine.c.a.l(duration, this.A() + actionRange, this.A())));

        //Start updates
        this.a(transit);

    }

    /**
     * Keep the body in sync with the sprite
     */
    @Override
    protected final void a(float pSecondsElapsed) {
        //Call default stuff
        super.a(pSecondsElapsed);
        //During dissipation the body is inactive
        if (!this.dead) {
            //Always update body according to sprite position
            this.body.setTransform(this.z()/32f, this.A()/32f, 0f);
        }
    }

    /**
     * Behavior upon stomped
     */
    @Override
    public final void onStomped() {
        super.onStomped();
        // The countdown ticks on every stomp, and only the value after the tick is tested.
        this.tickCountdown();

        //On second stomp
        if (this.countdown == 1) {
            //Filter flags to accept player
            Filter f = this.body.getFixtureList().get(0).getFilterData();
            // These are the same flags as the walker uses. The mask includes the category bit 256.
            f.maskBits = this.collisionMask;
            f.categoryBits = this.collisionCategory;
            for (int i = 0; i < this.body.getFixtureList().size; i++) {
                this.body.getFixtureList().get(i).setFilterData(f);
            }

            //Deactivate the progress bar
            this.progressBar.b(false);
            this.progressBar.a(0,0,0,0);
            this.progressBar.R();
            this.progressBar.Q();
            this.R();

            //Update position and let the body fall
            this.body.setTransform(this.z()/32f, this.A()/32f, 0f);
            // The transform is applied while the body is still static, so it starts falling from
            // where the sprite currently is.
            this.body.setType(BodyDef.BodyType.DynamicBody);
            // Because hits is cleared here, a later stomp that reaches zero vanishes unless hits
            // is set again in between.
            this.hits = 0;
        } else if (this.countdown <= 0) {

            if (this.hits != 0) {
                this.launch(this.hits);
            } else {
                this.vanish();
            }
        }
    }

    /**
     * Launch behavior
     */
    @Override
    public final void launch(int pMode) {
        //Super behavior
        super.launch(pMode);
        this.progressBar.h(0f);
    }
}
