/*
 * Enemy that, in startBehavior, gives its static Box2D body a random negative x velocity and adds
 * a handler. The handler checks z() against startX - 600 and startX each time it runs and flips
 * the velocity sign at those bounds. patrolling only records that startBehavior has run. Stomping
 * makes fixtures sensors, resets y, switches to dynamic, then launches or vanishes depending on
 * hits.
 */
package com.dalnera.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Random;

public abstract class PatrollingEnemy extends Enemy {
	
	private float startX;
	public boolean patrolling = false;

	public PatrollingEnemy(float vcX, float vcY, org.engine.opengl.c.c.c cellRef, org.engine.opengl.d.e buffer,
			org.engine.d.a.a.e physicsWorld, BodyType type, FixtureDef fixtureDef, org.engine.b.a.a_2 camera) {
		super(vcX, vcY, cellRef, buffer, 1, physicsWorld, type, 
				fixtureDef, camera);
		startX = vcX;
	}
	
	@Override
	public final void createBody(org.engine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		body = org.engine.d.a.a.d.a(physicsWorld, z(),
				A(), B()/2*3/5, BodyType.StaticBody, fixtureDef);
		physicsWorld.a(new org.engine.d.a.a.b(this, body, true, true));
	}
	
	@Override
	public final void startBehavior() {
		patrolling = true;
		// nextFloat() in [0, 1) times 2 plus 4 gives [4, 6), which is then negated; 0.5 gives -5.
		float speed = -(new Random().nextFloat()*2 + 4);
		body.setLinearVelocity(new Vector2(speed, 0));
		a(new long[]{100, 100, 100, 100}, null);
		
		a(new org.engine.b.b.c() {
			@Override
			public void g_() {
			}
			@Override
			public void a_(float deltaTime) {
				// Between the bounds the velocity is left unchanged, so the sign holds until a
				// bound is reached. Example: startX 1000 and z() 390 give 390 <= 400, so the
				// velocity becomes +5 for speed -5.
				if (z() <= startX - 600) {
					body.setLinearVelocity(new Vector2(-speed, 0));
				} else if (z() >= startX) {
					body.setLinearVelocity(new Vector2(speed, 0));
				}
			}
		});
	}
	
	@Override
	public final void onStomped() {
		super.onStomped();
		tickCountdown();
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
