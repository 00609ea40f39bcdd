package com.dalnera.platform;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * A projectile entity backed by a dynamic Box2D body.
 *
 * Lifecycle:
 * <ol>
 *  <li>Constructed inactive (invisible, Box2D body disabled).</li>
 *  <li>{@link #fire()} disables the body and plays an animation.</li>
 *  <li>{@link #onUpdate()} runs every frame; while falling, the bullet is pushed down further.</li>
 * </ol>
 *
 */
public abstract class Bullet extends org.engine.c.e.a_2 {
    public float recoil;
    
    /** Set to {@code false} while the fire animation plays and back to {@code true} when it ends. */
    public boolean enabled = true;

    /** The Box2D body used for physics and collision detection. */
    public Body bulletBody;

    public Bullet(final org.engine.opengl.c.c.c textureRegion,
            final org.engine.opengl.d.e layer,
            final org.engine.d.a.a.e world,
            final FixtureDef boxFixtureDef) {
        // The fixed (100, 100) start position is used while the bullet is still hidden and its
        // body inactive.
        super(100, 100, textureRegion, layer);
        this.v();
        this.b(false);      /* invisible */

        this.bulletBody = org.engine.d.a.a.d.a(world, this,
                BodyDef.BodyType.DynamicBody, boxFixtureDef);

        this.bulletBody.setUserData("bullet");
        // The body stays off until other code activates it. fire() switches it off again.
        this.bulletBody.setActive(false);           /* start deactivated */

        // Registered with the world at construction, while the body is still inactive.
        world.a(new org.engine.d.a.a.b(this, bulletBody, true, false));
    }

    /**
     * Per-frame update hook, called before the extra downward push is applied.
     */
    public abstract void onUpdate();

    public static void clearState() { }

    @Override
    protected final void a(final float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        // onUpdate sees the velocity before this frame's push. The extra 1.5 compounds with
        // gravity: ten falling frames leave y velocity 15 lower than gravity alone would. Rising
        // or resting bullets are untouched.
        this.onUpdate();

        // While falling, add 1.5 to the downward speed each frame
        if (this.bulletBody.getLinearVelocity().y < 0)
            this.bulletBody.setLinearVelocity(this.bulletBody.getLinearVelocity().x, 
                    this.bulletBody.getLinearVelocity().y - 1.5f);
    }

    /**
     * Fires the bullet: deactivates the Box2D body and plays an animation. While it plays the bullet is disabled and
     * scaled to 2; when it ends the bullet is hidden, scaled back to 1 and enabled again.
     */
    public final void fire() {
        // Four frame durations: the first is 0 and the other three are equal.
        long[] pFrameDurations = { 0, 100, 100, 100 };
        // The body goes off before the animation starts, so the bullet does not collide at any
        // point while it plays.
        this.bulletBody.setActive(false);
        
        this.R();

        a(pFrameDurations, new org.engine.c.e.a_2.a_3() {
            
            @Override
            public final void a() {
                // enabled stays false from animation start until b() runs. Callers that check it
                // skip the bullet meanwhile.
                enabled = false;
                
                Bullet.this.g(2f);
            }


            @Override
            public final void b() {
                Bullet.this.aF = false;
                Bullet.this.aM = 0;
                Bullet.this.b(false); 
                
                Bullet.this.g(1);
                // Restored last, after the reset calls above have run.
                enabled = true;
            }

            @Override
            public final void a(final int pInitialLoopCount) {}

            @Override
            public final void c()
            {}
        });
    }

}
