/*
 * Walking enemy whose body is a five-point polygon scaled from the sprite size. On activation it
 * starts moving at -3.5 in x, and Enemy.a(float) then holds it at moveSpeed and reverses it when
 * it stops. A stomp either launches it or counts it down and vanishes it.
 */
package com.dalnera.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * A base implementation of {@link Enemy} using a polygon envelope.
 */
public abstract class PolygonEnemy extends Enemy {

    float speed;
    {
        speed = 3.5f;
    }

    public PolygonEnemy(float pX, float pY, org.engine.opengl.c.c.c pTextureRegion, org.engine.opengl.d.e pVertexBufferObjectManager, org.engine.d.a.a.e world, BodyDef.BodyType bodyType, FixtureDef data, org.engine.b.a.a_2 camera) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager, 1, world, bodyType, data, camera);
        d(true);

        // speed was set by the instance initializer, which runs after Enemy's constructor and
        // before this line, so moveSpeed becomes 3.5.
        moveSpeed = speed;

    }

    @Override
    public final void createBody(org.engine.d.a.a.e world, FixtureDef data){
        float ratio = .48f;
        // With B() and D() of 64: w and h are 0.96, left and right are ±0.576, bottom is -0.672
        // and top is 0.576. That gives a flat-bottomed shape with a peak at (0, top).
        float w = B() * ratio / 32;
        float h = D() * ratio / 32;
        float bottom = -h * 3.5f/5;
        float left = -w * 3/5;
        float right = w * 3/5;
        float top = h * 3f/5;

        body = org.engine.d.a.a.d.a(world, this,
                new com.badlogic.gdx.math.Vector2[] { new com.badlogic.gdx.math.Vector2(right, bottom), new com.badlogic.gdx.math.Vector2(right, 0), new com.badlogic.gdx.math.Vector2(0, top), new com.badlogic.gdx.math.Vector2(left, 0), new com.badlogic.gdx.math.Vector2(left, bottom)},
                BodyDef.BodyType.StaticBody, data);
        world.a(new org.engine.d.a.a.b(this, body));
    }

    @Override
    public final void startBehavior() {
        body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(-speed, 0));

        a(new long[]{100,100,100,100,0},null);
    }

    @Override
    public final void onStomped() {
        super.onStomped();

        if(hits != 0){
            tickCountdown();
            launch(hits);
        }
        else {
            tickCountdown();
            vanish();
        }
    }
}
