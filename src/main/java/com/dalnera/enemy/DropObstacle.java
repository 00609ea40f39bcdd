/*
 * A non-respawnable enemy whose static body is built from z(), A() and four tenths of B(). Its
 * startBehavior registers one engine modifier built with 0.15 and -20, and stomping adds nothing
 * beyond Enemy's handling.
 */
package com.dalnera.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public abstract class DropObstacle extends Enemy {
    public DropObstacle(float x, float y, org.engine.opengl.c.c.c tex, org.engine.opengl.d.e vertexBuffer, org.engine.d.a.a.e world,
                        BodyDef.BodyType bodyType, FixtureDef def, org.engine.b.a.a_2 camera) {
        super(x, y, tex, vertexBuffer, 1, world, bodyType, def, camera);
        this.respawnable = false;
    }

    @Override
    public final void createBody(org.engine.d.a.a.e world, FixtureDef def) {
        // With a B() of 50, the size argument is 50*4/10 = 20.
        this.body = org.engine.d.a.a.d.a(
                world,
                this.z(),
                this.A(),
                this.B() * 4.0f / 10.0f,
                BodyDef.BodyType.StaticBody,
                def);
        world.a(new org.engine.d.a.a.b(this, this.body, false, false));
    }

    @Override
    public final void startBehavior() {
        this.a(new org.engine.c.a.i(new org.engine.c.a.n(0.15f, -20.0f)));
    }

    @Override
    public final void onStomped() {
        super.onStomped();
    }
}
