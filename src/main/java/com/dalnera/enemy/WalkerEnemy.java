/*
 * Enemy that moves only in jumps. Once it is active, an org.engine.b.b.b.b set up with 0.5f and
 * true calls back repeatedly; each call while alive sets jumpBlocked and gives the body velocity
 * (±10, 10) toward the player's z(). When vertical velocity returns to zero, the update override
 * clears jumpBlocked and slows the walker to ±0.001. Stomps count down, then launch or vanish.
 */
package com.dalnera.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.level2.LevelScene;

public abstract class WalkerEnemy extends Enemy {

    int direction;
    /**
     * Hides Enemy.level; tickCountdown counts kills on Enemy's own field.
     */
    LevelScene level;

    public WalkerEnemy(float pX, float pY, org.engine.opengl.c.c.c pTextureRegion,   org.engine.opengl.d.e pVertexBufferObjectManager, org.engine.d.a.a.e world, BodyDef.BodyType bodyType, FixtureDef data, org.engine.b.a.a_2 camera, LevelScene level) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager, 1, world, bodyType, data, camera);
        direction = -1;
        g(0.9f);
        moveSpeed = 10;
        this.level = level;
    }

    @Override
    public final void createBody(org.engine.d.a.a.e world, FixtureDef data){
        float ratio = .5f;
        float w = B() * ratio/ 32;
        float h = D() * ratio/32;
        float top = h *3.5f /5;
        float bottom = -h * 3.7f/5;

        float left = -w *3/5;
        // With B() and D() of 64: right is 0.7, left -0.6 and bottom -0.74, and the upper vertices
        // sit at y 0.21, 0.28 and 0.21.
        float right = w *3.5f/5;

        body = org.engine.d.a.a.d.a(world, this,
                new com.badlogic.gdx.math.Vector2[] { new com.badlogic.gdx.math.Vector2(right, bottom), new com.badlogic.gdx.math.Vector2(right, top *1.5f/5) , new com.badlogic.gdx.math.Vector2(0, top * 2/5), new com.badlogic.gdx.math.Vector2(left, top * 1.5f/5), new com.badlogic.gdx.math.Vector2(left, bottom)},
                BodyDef.BodyType.DynamicBody, data);
        world.a(new org.engine.d.a.a.b(this, body));
    }

    @Override
    public final void startBehavior() {

        // Jumps towards the player every 2 seconds
        a(new org.engine.b.b.b.b(0.5f,true, new org.engine.b.b.b.a_2() {
            @Override
            public void a(org.engine.b.b.b.b pTimerHandler) {
                pTimerHandler.a = 2;

                if(!dead){
                    long[] durations = {0,0,200,200};

                    // Stops Enemy.a(float) from calling launch(-1) while A() rises during this
                    // jump.
                    jumpBlocked = true;
                    b(durations, null);

                    // A tie in z() gives direction -1.
                    if(z() < level.player.z()) {
                        direction = 1;
                    }
                    else {
                        direction = -1;
                    }

                    moveSpeed = 10;
                    body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(direction*10, 10));

                }
            }
        }));
    }

    @Override
    protected final void a(float pSecondsElapsed) {
        // super.a runs first, so Enemy's speed clamp still sees moveSpeed 10 in the air; this
        // block then slows the walker once vertical velocity is 0 and aF is false.
        super.a(pSecondsElapsed);
        if (!dead && body.getLinearVelocity().y == 0 && !aF){
            jumpBlocked = false;
            // A small nonzero moveSpeed keeps Enemy.a(float)'s turn-around test active, since it
            // needs moveSpeed != 0, while the walker stays almost still.
            moveSpeed = 0.001f;
            if(X()){
                body.setLinearVelocity(moveSpeed,0);
            }
            else {
                body.setLinearVelocity(-moveSpeed,0);
            }

            a(new long[]{150,150}, null);
        }
    }

    @Override
    public final void onStomped() {
        super.onStomped();
        // With the starting countdown of 1, this call already sets dead; the second tickCountdown
        // in either branch finds 0 and does nothing.
        tickCountdown();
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
