/*
 * An enemy whose static body pairs a five-point outline with an extra circular fixture. When its
 * behavior starts, it moves left at rollSpeed 4, and moveSpeed mirrors that value. Stomps launch
 * it with its remaining hits, or make it vanish when none are left.
 */
package com.dalnera.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public abstract class RollingBall2 extends Enemy {
    private float rollSpeed;

    public RollingBall2(float x, float y, org.engine.opengl.c.c.c tex, org.engine.opengl.d.e vertexBuffer, org.engine.d.a.a.e world,
                        BodyDef.BodyType bodyType, FixtureDef def, org.engine.b.a.a_2 camera) {
        super(x, y, tex, vertexBuffer, 1, world, bodyType, def, camera);
        this.rollSpeed = 4.0f;
        this.moveSpeed = this.rollSpeed;
    }

    @Override
    public final void createBody(org.engine.d.a.a.e world, FixtureDef def) {
        // Outline built from the sprite size, converted from pixels to physics units
        this.body = org.engine.d.a.a.d.a(
                world,
                this,
                new Vector2[] { new Vector2(this.B() * 0.35f / 32.0f, -(this.D() * 0.35f / 32.0f) * 6.5f / 5.0f), new Vector2(this.B() * 0.35f / 32.0f, 3.5f * (this.D() * 0.35f / 32.0f) / 5.0f * 2.5f / 5.0f), new Vector2(0.0f, 3.5f * (this.D() * 0.35f / 32.0f) / 5.0f), new Vector2(-(this.B() * 0.35f / 32.0f), 3.5f * (this.D() * 0.35f / 32.0f) / 5.0f * 2.5f / 5.0f), new Vector2(-(this.B() * 0.35f / 32.0f), -(this.D() * 0.35f / 32.0f) * 6.5f / 5.0f) },
                BodyDef.BodyType.StaticBody, def);
        world.a(new org.engine.d.a.a.b(this, this.body));
        // The circle has a radius of 0.5 and sits 0.3 below the body origin. It reuses the
        // caller's def, whose shape and isSensor stay changed after this method returns.
        final CircleShape circleShape = new CircleShape();
        circleShape.setRadius(0.5f);
        circleShape.setPosition(new Vector2(0.0f, -0.3f));
        def.shape = circleShape;
        def.isSensor = false;
        this.body.createFixture(def);
        // createFixture copies the shape into the fixture, so the native CircleShape can be freed
        // here.
        circleShape.dispose();
    }

    @Override
    public final void startBehavior() {
        this.body.setLinearVelocity(new Vector2(-this.rollSpeed, 0.0f));
        this.a(150L);
    }

    @Override
    public final void onStomped() {
        super.onStomped();
        // At zero hits it vanishes instead of launching, and both paths tick the countdown first.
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
