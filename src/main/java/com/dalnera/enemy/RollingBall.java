/*
 * Enemy whose body is a five-point polygon plus a circle fixture of radius 0.5 at (0, -0.26), both
 * built from the passed FixtureDef. startBehavior sets the x velocity to -speed (-3.5) and passes
 * a nine-entry array to a(...). moveSpeed is copied from speed at construction. Stomping always
 * calls tickCountdown(), then launches if hits is nonzero or vanishes otherwise.
 */
package com.dalnera.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public abstract class RollingBall extends Enemy {

	float speed = 3.5f;
	public RollingBall(float vcX, float vcY, org.engine.opengl.c.c.c cellRef, org.engine.opengl.d.e buffer,
			org.engine.d.a.a.e physicsWorld, BodyType type, FixtureDef fixtureDef,
			org.engine.b.a.a_2 camera) {
		super(vcX, vcY, cellRef, buffer, 1, physicsWorld, type, fixtureDef, camera);
		
		g(0.85f);
		d(true);
		moveSpeed = speed;
	}
	
	@Override
	public final void createBody(org.engine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		// Width and height are 0.48 of B() and D() divided by 32; B() 64 gives 0.96.
		float width = B()*0.48f/32;
		float height = D()*0.48f/32;
		
		// Vertices run counter-clockwise, as Box2D polygons require: right side at y -3.5/5 height
		// and 0, a peak at 3/5 height, then the left side.
		body = org.engine.d.a.a.d.a(physicsWorld, this, new Vector2[]{
			new Vector2(width*3/5, -height*3.5f/5),
			new Vector2(width*3/5, 0),
			new Vector2(0, height*3/5),
			new Vector2(-width*3/5, 0),
			new Vector2(-width*3/5, -height*3.5f/5),
		}, BodyType.StaticBody, fixtureDef);
		physicsWorld.a(new org.engine.d.a.a.b(this, body));
		
		CircleShape circleShape = new CircleShape();
		circleShape.setRadius(0.5f);
		circleShape.setPosition(new Vector2(0, -0.26f));
		// The caller's FixtureDef is changed here and ends up with the circle shape and isSensor
		// false.
		fixtureDef.shape = circleShape;
		fixtureDef.isSensor=false;
		body.createFixture(fixtureDef);
		// createFixture copies the shape, which is why circleShape can be disposed right after.
		circleShape.dispose();
	}

	@Override
	public final void startBehavior() {		
		body.setLinearVelocity(new Vector2(-speed, 0));
		
		a(new long[]{60, 60, 60, 60, 60, 60, 60, 60, 0}, null);
	}
	
	@Override
	public final void onStomped() {
		super.onStomped();
		if (hits != 0) {
			tickCountdown();
			launch(hits);
		} else {
			tickCountdown();
			vanish();
		}
	}
	
}
