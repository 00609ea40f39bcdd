/*
 * A gravity-free enemy on a static body that is given a leftward velocity of 3.5 and a five-frame
 * sequence when its behavior starts. On the first update where z() falls below the game manager's
 * screenScale, it deactivates its body and vanishes. Stomps launch it with its remaining hits or
 * remove it.
 */
package com.dalnera.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.game.GameManager;

public abstract class ScrollingObstacle extends Enemy {
    float speed = 3.5f;

    public ScrollingObstacle(float x, float y, org.engine.opengl.c.c.c tex, org.engine.opengl.d.e vertexBuffer, org.engine.d.a.a.e world,
                             BodyDef.BodyType bodyType, FixtureDef def, org.engine.b.a.a_2 camera) {
        super(x, y, tex, vertexBuffer, 1, world, bodyType, def, camera);
        this.body.setGravityScale(0);
        this.moveSpeed = speed;
    }

    @Override
    public final void createBody(org.engine.d.a.a.e world, FixtureDef def) {
        this.body = org.engine.d.a.a.d.b(world, this, BodyDef.BodyType.StaticBody, def);
        world.a(new org.engine.d.a.a.b(this, this.body));
    }

    @Override
    public final void startBehavior() {
        this.body.setLinearVelocity(new Vector2(-this.speed, 0.0f));
        // Four frames of 100 and a final one of 0, with no listener.
        this.a(new long[] { 100L, 100L, 100L, 100L, 0L }, null);
    }

    @Override
    protected final void a(final float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        // Checked on every update after the base update, so removal happens on the first frame
        // past the threshold.
        if (this.z() < GameManager.getInstance().screenScale) {
            this.body.setActive(false);
            this.vanish();
        }
    }

    @Override
    public final void onStomped() {
        super.onStomped();
        if (this.hits != 0) {
            this.tickCountdown();
            this.launch(this.hits);
        }
        else {
            this.tickCountdown();
            this.vanish();
        }
    }
}
