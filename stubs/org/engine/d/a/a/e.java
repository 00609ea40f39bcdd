// Stand-in for the game engine (not to be had here): PhysicsWorld, a libGDX Box2D World run as an update handler.
package org.engine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Iterator;

public class e implements org.engine.b.b.c {
    static { Box2D.init(); }

    final World world;
    final ArrayList<b> connectors = new ArrayList<>();

    /** Gravity in m/s^2 (32 px per metre, y up). */
    public e(Vector2 gravity, boolean allowSleep) { world = new World(gravity, allowSleep); }

    public World getWorld() { return world; }

    public void setContactListener(ContactListener listener) { world.setContactListener(listener); }

    /** Steps the world, then runs the connectors (a copy: a connector may register another). */
    public void a_(float dt) {
        world.step(dt, 8, 3);
        for (b connector : new ArrayList<>(connectors)) connector.a_(dt);
    }

    /** reset: nothing to reset beyond the bodies and connectors, which b(), c() and a(Body) handle. */
    public void g_() { }

    /** registerPhysicsConnector */
    public void a(b connector) { connectors.add(connector); }

    /** clearPhysicsConnectors */
    public void c() { connectors.clear(); }

    /** clearForces */
    public void b() { world.clearForces(); }

    /** dispose: the world must not be stepped afterwards (unregister it from the scene first). */
    public void d() { world.dispose(); }

    /** destroyBody */
    public void a(Body body) { world.destroyBody(body); }

    /** createJoint */
    public void a(JointDef def) { world.createJoint(def); }

    /** getBodies (a snapshot, so bodies can be destroyed while iterating). */
    public Iterator<Body> e() {
        Array<Body> bodies = new Array<>();
        world.getBodies(bodies);
        return bodies.iterator();
    }
}
