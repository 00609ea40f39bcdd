/*
 * An enemy on a kinematic body with canDefeat set to false, whose startBehavior chains two
 * 1-second segments between A() and A()+20. A stomp ticks the countdown, plays the slide sound if
 * it is loaded and runs a five-frame sequence. The listener's c() callback then deactivates the
 * body and calls vanish().
 */
package com.dalnera.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.game.GameManager;

public abstract class PatrolObstacle extends Enemy {
    float speed;

    public PatrolObstacle(float x, float y, org.engine.opengl.c.c.c tex, org.engine.opengl.d.e vertexBuffer, org.engine.d.a.a.e world,
                          BodyDef.BodyType bodyType, FixtureDef def, org.engine.b.a.a_2 camera) {
        super(x, y, tex, vertexBuffer, 1, world, bodyType, def, camera);
        this.speed = 3.5f;
        this.canDefeat = false;
    }

    @Override
    public final void createBody(org.engine.d.a.a.e world, FixtureDef def) {
        this.body = org.engine.d.a.a.d.b(world, this, BodyDef.BodyType.KinematicBody, def);
    }

    @Override
    public final void startBehavior() {
        // The second segment swaps the first's endpoints, so the pair ends back at the starting
        // A() value.
        this.a(new org.engine.c.a.i(new org.engine.c.a.p(new org.engine.c.a.l(1.0f, this.A(), this.A() + 20.0f), new org.engine.c.a.l(1.0f, this.A() + 20.0f, this.A()))));
    }

    @Override
    public final void onStomped() {
        super.onStomped();
        this.tickCountdown();
        // The first frame lasts 0 and the other four last 100 each, 400 in total.
        final long[] frameDurations = { 0L, 100L, 100L, 100L, 100L };
        if (GameManager.getInstance().slideSound != null) {
            GameManager.getInstance().slideSound.e();
        }
        this.b(frameDurations, new org.engine.c.e.a_2.a_3() {
            @Override
            public void a(final int pLoopCount) {
            }

            @Override
            public void a() {
            }

            @Override
            public void b() {
            }

            @Override
            public void c() {
                // Deactivating first takes the body out of the physics simulation before vanish()
                // runs.
                PatrolObstacle.this.body.setActive(false);
                PatrolObstacle.this.vanish();
            }
        });
    }
}
