// Stand-in for the game engine (not to be had here): PhysicsFactory; pixels / 32 = metres, shapes give their centre.
package org.engine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

public final class d {
    static final float PX = 32f;

    /** createFixtureDef(density) */
    public static FixtureDef a(float density) {
        FixtureDef fd = new FixtureDef();
        fd.density = density;
        return fd;
    }

    /** createFixtureDef(density, elasticity, friction, sensor, category, mask) */
    public static FixtureDef a(float density, float elasticity, float friction, boolean sensor, short category, short mask) {
        FixtureDef fd = a(density);
        fd.restitution = elasticity;
        fd.friction = friction;
        fd.isSensor = sensor;
        fd.filter.categoryBits = category;
        fd.filter.maskBits = mask;
        return fd;
    }

    /** createBoxBody from the shape's scene centre and size */
    public static Body a(e world, org.engine.c.d.a_2 s, BodyType type, FixtureDef fd) {
        return a(world, s.sceneX(), s.sceneY(), s.B(), s.D(), type, fd);
    }

    /** createCircleBody from the shape's centre, radius half its width */
    public static Body b(e world, org.engine.c.d.a_2 s, BodyType type, FixtureDef fd) {
        return a(world, s.sceneX(), s.sceneY(), s.B() / 2, type, fd);
    }

    /** createPolygonBody at the shape's centre; vertices in metres around it */
    public static Body a(e world, org.engine.c.d.a_2 s, Vector2[] vertices, BodyType type, FixtureDef fd) {
        PolygonShape shape = new PolygonShape();
        shape.set(vertices);
        return body(world, s.sceneX(), s.sceneY(), type, shape, fd);
    }

    /** createBoxBody centred at x, y (px) */
    public static Body a(e world, float x, float y, float width, float height, BodyType type, FixtureDef fd) {
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(width / 2 / PX, height / 2 / PX);
        return body(world, x, y, type, shape, fd);
    }

    /** createCircleBody centred at x, y (px) */
    public static Body a(e world, float x, float y, float radius, BodyType type, FixtureDef fd) {
        CircleShape shape = new CircleShape();
        shape.setRadius(radius / PX);
        return body(world, x, y, type, shape, fd);
    }

    /** createLineBody: a static body at the origin with an edge from x1, y1 to x2, y2 (px) */
    public static Body a(e world, float x1, float y1, float x2, float y2, FixtureDef fd) {
        EdgeShape shape = new EdgeShape();
        shape.set(x1 / PX, y1 / PX, x2 / PX, y2 / PX);
        return body(world, 0, 0, BodyType.StaticBody, shape, fd);
    }

    static Body body(e world, float x, float y, BodyType type, Shape shape, FixtureDef fd) {
        BodyDef def = new BodyDef();
        def.type = type;
        def.position.set(x / PX, y / PX);
        Body body = world.world.createBody(def);
        fd.shape = shape;
        body.createFixture(fd);
        shape.dispose();
        return body;
    }
}
