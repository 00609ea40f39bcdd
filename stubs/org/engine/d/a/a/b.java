// Stand-in for the game engine (not to be had here): PhysicsConnector, copies a body's place onto its shape.
package org.engine.d.a.a;

import com.badlogic.gdx.physics.box2d.Body;

public class b implements org.engine.b.b.c {
    protected final org.engine.c.d.a_2 shape;
    protected final Body body;
    protected final boolean updatePosition, updateRotation;

    public b(org.engine.c.d.a_2 shape, Body body) { this(shape, body, true, true); }

    public b(org.engine.c.d.a_2 shape, Body body, boolean updatePosition, boolean updateRotation) {
        this.shape = shape;
        this.body = body;
        this.updatePosition = updatePosition;
        this.updateRotation = updateRotation;
    }

    /** Puts the shape's centre on the body's position (x 32 px) and, if asked, its rotation on the body's angle. */
    public void a_(float dt) {
        if (updatePosition) shape.b(body.getPosition().x * 32f, body.getPosition().y * 32f);
        if (updateRotation) shape.setRotation((float) Math.toDegrees(body.getAngle()));
    }

    public void g_() { }
}
