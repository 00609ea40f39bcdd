/*
 * Short-lived projectile enemy. Its body follows z() and A() on each update until it dies.
 * tickCountdown then vanish removes it in three cases: the second callback of its org.engine.c.a.l
 * from A() to A() - 800 fires, it is stomped, or hit is set while vertical velocity is zero.
 */
package com.dalnera.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public abstract class BulletEnemy extends Enemy {

    private boolean hit = false;

    public BulletEnemy(float pX, float pY, org.engine.opengl.c.c.c pTextureRegion, org.engine.opengl.d.e pVertexBufferObjectManager, org.engine.d.a.a.e pPhysicsWorld, BodyDef.BodyType bodyType, FixtureDef data, org.engine.b.a.a_2 camera){
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager, 1, pPhysicsWorld, bodyType, data, camera);

        a(new org.engine.b.b.b.b(0.1f, new org.engine.b.b.b.a_2(){
            public void a(org.engine.b.b.b.b pTimerHandler) {
                hit = true;
            }
        }));
        // This runs after super, so it overrides the initializer's true; launch on this enemy
        // therefore calls onStomped.
        respawnable = false;
    }

    @Override
    public final void createBody(org.engine.d.a.a.e world, FixtureDef data){
        // B() = 32 gives a size argument of 12.8. setBullet asks Box2D for continuous collision
        // checks on this body.
        body = org.engine.d.a.a.d.a(world, z(), A(), B()/2*4/5, BodyDef.BodyType.StaticBody, data);
        body.setBullet(true);
    }

    @Override
    public final void startBehavior() {
        R();
        Q();

        a(new org.engine.c.a.l(1.5f,A(), A() - 25 * 32, new org.engine.c.a.h.a_2() {
            @Override
            public void a(Object pItem) {}

            @Override
            public void a(org.engine.g.g.g pModifier, Object pItem) {

                tickCountdown();
                vanish();
            }
        }));
    }

    @Override
    protected final void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        // Only a live bullet is moved: the body goes to z()/32, A()/32 with angle 0.
        if(!dead)
            body.setTransform(z() / 32,A()/32,0);
        if (hit && body.getLinearVelocity().y == 0) {
            tickCountdown();
            vanish();
        }
    }

    @Override
    public final void onStomped() {
        super.onStomped();

        tickCountdown();
        vanish();
    }
}
