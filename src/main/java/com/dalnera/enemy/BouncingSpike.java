/*
 * Enemy holding a static Box2D body that is moved to z()/32, A()/32 on each tick while not dead.
 * startBehavior sets launched, passes a three-entry array to a(...) and adds an i of a p of two
 * 1.8 legs between A() and A() + 200. onStomped makes every fixture a sensor and switches the body
 * to dynamic, then calls launch(hits) if hits is nonzero or vanish() otherwise.
 */
package com.dalnera.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public abstract class BouncingSpike extends Enemy {

	private float startX;
	
	public boolean launched = false;

	public BouncingSpike(float vcX, float vcY, org.engine.opengl.c.c.c cellRef, org.engine.opengl.d.e buffer,
			org.engine.d.a.a.e physicsWorld, BodyType type, FixtureDef fixtureDef, org.engine.b.a.a_2 camera) {
		super(vcX, vcY, cellRef, buffer, 1, physicsWorld, type, fixtureDef, camera);
		startX = vcX;
	}
	
	@Override
	public final void createBody(org.engine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		body = org.engine.d.a.a.d.a(physicsWorld, z(),
				A(), B()/2 * 4f/5, BodyType.StaticBody, fixtureDef);
		physicsWorld.a(new org.engine.d.a.a.b(this, body, true, true));
	}
	
	@Override
	protected final void a(float delta) {
		super.a(delta);
		if (!dead) {
			// Coordinates are divided by 32 before reaching Box2D, so z() 320 becomes 10; the sync
			// is skipped once dead.
			body.setTransform(z()/32, A()/32, 0);
		}
	}
	
	@Override
	public final void startBehavior() {
		launched = true;
		a(new long[]{120, 120, 120}, null);

		a(new org.engine.c.a.i(new org.engine.c.a.p(new org.engine.c.a.l(1.8f, A(), A() + 200 ), new org.engine.c.a.l(1.8f, A() + 200, A()))));
	}
	
	@Override
	public final void onStomped() {
		super.onStomped();
		R();
		tickCountdown();
		// Sensor fixtures produce no collision response in Box2D, so the body passes through
		// others after this loop.
		for (int i = 0; i < body.getFixtureList().size; i++) {
			body.getFixtureList().get(i).setSensor(true);
		}
		// Keeps the body's x but takes y from A()/32 before the switch to dynamic.
		body.setTransform(body.getPosition().x, A()/32, 0);
		body.setType(BodyType.DynamicBody);
		if (hits != 0) {
			launch(hits);
		} else {
			vanish();
		}
	}	
	
}
