/*
 * Sprite that starts a modifier chain once the level has started and z() is within 1200 of
 * camera.m(). After a random delay, the chain runs from A() to 600 and back, followed by an
 * org.engine.c.a.c of 1. Subclasses supply onTrigger, which runs on every update rather than only
 * when the chain starts.
 */
package com.dalnera.enemy;

import com.dalnera.game.GameManager;

import java.util.Random;

public abstract class Spawner extends org.engine.c.e.a_2 {

    private boolean idle = false;
    private boolean paused = false;
    private org.engine.b.a.a_2 camera;
    private boolean triggered;
    Random random;


    public abstract void onTrigger();

    public Spawner(float pX, float pY, org.engine.opengl.c.c.c pTextureRegion, org.engine.opengl.d.e pVertexBufferObjectManager, org.engine.b.a.a_2 camera){
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        v();
        g(1.1f);
        this.camera = camera;
        c(pY - 150);

        triggered = false;
        random = new Random();
    }

    @Override
    protected final void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);


        // Triggers once, after the level has started and z() minus camera.m() is under 37.5 * 32 =
        // 1200.
        if(GameManager.getInstance().levelScene.started && !triggered && z() - camera.m() < 37.5f * 32) {
            // triggered limits this branch to a single run per instance.
            a(100L);
            triggered = true;

            // GameManager's shared Random supplies the delay, not the random field; nextFloat
            // gives a value in [0, 1).
            float delay = GameManager.getInstance().random.nextFloat();

            // After a random delay, jump up to y = 600 and back down, repeated forever
            a(new org.engine.b.b.b.b(delay, new org.engine.b.b.b.a_2() {
                public void a(org.engine.b.b.b.b pTimerHandler) {

                    // A() is read when this callback runs, so the return leg goes back to that
                    // value; the listener's two callbacks call d(0) and d(180).
                    Spawner.this.a(new org.engine.c.a.i(new org.engine.c.a.p(new org.engine.c.a.l(1.3f, A(), 600, new org.engine.c.a.h.a_2() {
                        @Override
                        public void a(Object pItem) {
                            d(0);
                        }

                        @Override
                        public void a(org.engine.g.g.g pModifier, Object pItem) {
                            d(180);
                        }
                    }), new org.engine.c.a.l(1.3f, 600, A()), new org.engine.c.a.c(1f))));
                }
            }));
        }


        // Runs on every update, both before and after the trigger.
        onTrigger();
    }

}
