/*
 * Enemy whose sprite moves along y on a fixed cycle while the body's y follows A(). startBehavior
 * chains four steps: an org.engine.c.a.l from A() to 650, an org.engine.c.a.c of 0.5, an
 * org.engine.c.a.l of 3.5 back to startY, and an org.engine.b.b.b.b of 1 that clears activated.
 * Because triggeredByPlayer is set, Enemy.a(float) reactivates it whenever the player is again
 * within 128, so the cycle repeats.
 */
package com.dalnera.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.game.GameManager;

/**
 * <code>KinematicEnemy</code> bodies are moved by entity modifiers rather than by the physics simulation.
 */
public abstract class KinematicEnemy extends Enemy {

    short maskBits = 1006;
    short categoryBits = 1;
    private float startY;

    public KinematicEnemy(float pX, float pY, org.engine.opengl.c.c.c pTextureRegion,   org.engine.opengl.d.e pVertexBufferObjectManager, org.engine.d.a.a.e world, BodyDef.BodyType bodyType, FixtureDef data, org.engine.b.a.a_2 camera) {

        super(pX, pY, pTextureRegion, pVertexBufferObjectManager, 1, world, bodyType, data, camera);
        triggeredByPlayer = true;
        // Kept from the constructor argument, so every cycle returns to the starting position
        // rather than to wherever the previous run ended.
        startY = pY;
        g(0.85f);

        a(120L);
    }

    @Override
    public final void createBody(org.engine.d.a.a.e world, FixtureDef data){

        // B() = 64 gives 22.4 as the size argument.
        body = org.engine.d.a.a.d.a(world, z(), A(), B()/2*3.5f/5, BodyDef.BodyType.KinematicBody, data);
        world.a(new org.engine.d.a.a.b(this, body, true, true));
    }

    @Override
    public final void startBehavior() {

        // Move to y = 650, wait, return to the start and become activatable again
        float time = (650 - A()) / 600 * 1.5f;
        // The duration scales at 1.5 per 600 units: from A() = 50 it is (650 - 50) / 600 * 1.5 =
        // 1.5.
        a(new org.engine.c.a.l(time, A(), 650, new org.engine.c.a.h.a_2() {
            @Override
            public void a(Object pItem) {

                if(GameManager.getInstance().impactSound != null) {
                    GameManager.getInstance().impactSound.e();
                }
            }

            @Override
            public void a(org.engine.g.g.g pModifier, Object pItem) {

                KinematicEnemy.this.a(new org.engine.c.a.c(0.5f, new org.engine.c.a.h.a_2() {
                    @Override
                    public void a(Object pItem) {

                    }

                    @Override
                    public void a(org.engine.g.g.g pModifier, Object pItem) {


                        KinematicEnemy.this.a(new org.engine.c.a.l(3.5f, A(), startY, new org.engine.c.a.h.a_2() {
                            @Override
                            public void a(Object pItem) {

                            }

                            @Override
                            public void a(org.engine.g.g.g pModifier, Object pItem) {

                                KinematicEnemy.this.a(new org.engine.b.b.b.b(1,new org.engine.b.b.b.a_2() {
                                    @Override
                                    public void a(org.engine.b.b.b.b pTimerHandler) {
                                        // Clearing activated lets the player-triggered branch of
                                        // Enemy.a(float) call startBehavior again; this cycle
                                        // never sets dead.
                                        activated = false;
                                    }
                                }));
                            }
                        }));
                    }
                }));
            }
        }));
    }


    @Override
    protected final void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);


        if (activated &&  !dead) {

            // Only y follows A()/32; x stays at the body's current position.
            body.setTransform(body.getPosition().x,A()/32,0);
        }
    }

    @Override
    public final void launch(int direction) {
        // Overridden only to make launch final for subclasses.
        super.launch(direction);
    }

    @Override
    public final void onStomped() {
        super.onStomped();
        // A nonzero hits launches with hits as the direction, so a positive value gives an impulse
        // with negative x; zero counts down and vanishes.
        if(hits != 0){
            tickCountdown();
            super.launch(hits);
        }
        else {
            tickCountdown();
            vanish();
        }
    }
}
