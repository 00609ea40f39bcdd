/*
 * Enemy with activationRange 1200 and canDefeat false. Its static Box2D body is never passed to
 * physicsWorld.a, unlike the other enemies here, and a(delta) places it by setTransform on every
 * tick. startBehavior adds an i of an n(0.1, -30) and a 0.03 timer built with true that passes z()
 * - 10 to b(...). Each tick also calls the abstract updateMotion() and runs R(), Q(), c(true) when
 * the camera test holds. Stomp and launch both add an l from A() to A() - 800 over 1.5 and call
 * vanish().
 */
package com.dalnera.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.game.GameManager;

public abstract class FallingBlock extends Enemy {

	private boolean dropping = false;
	private org.engine.b.a.a_2 camera;
	private org.engine.d.a.a.e physicsWorld;
	
	public FallingBlock( float vcX, float vcY, 
			org.engine.opengl.c.c.c cellRef, org.engine.opengl.d.e vertexBuffer, org.engine.d.a.a.e physicsWorld, BodyType type, FixtureDef fixtureDef, org.engine.b.a.a_2 camera) {
		super(vcX, vcY, cellRef, vertexBuffer, 
			1, physicsWorld, type, 
			fixtureDef, camera);
		this.camera = camera;
		this.physicsWorld = physicsWorld;
		
		activationRange = 1200;
		canDefeat = false;
	}

	@Override
	public abstract void updateMotion();
	
	@Override
	public final void startBehavior() {		
		a(new org.engine.c.a.i(new org.engine.c.a.n(0.1f, -30)));
		a(new org.engine.b.b.b.b(0.03f, true, new org.engine.b.b.b.a_2() {
			@Override
			public void a(org.engine.b.b.b.b pTimerHandler) {
				b(z() - 10);
			}
		}));
	}
	
	@Override
	public final void createBody(org.engine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		body = org.engine.d.a.a.d.a(physicsWorld, z(),
				A(), B()/2 * 4.5f/5, BodyType.StaticBody, fixtureDef);
	}
	
	@Override
	protected final void a(float delta) {
		super.a(delta);
		// The x passed to Box2D is offset by half of B(), unlike the z()/32 used by the other
		// enemies; z() 416 and B() 64 give (416 - 32)/32 = 12.
		body.setTransform((z() - B()/2)/32, A()/32, 0);
		updateMotion();
		// Both conditions must hold: z() is under camera.m() and a(camera) returns true.
		if (z() < camera.m() && a(camera)) {
			R();
			Q();
			c(true);
		}
	}
	
	@Override
	public final void onStomped() {
		super.onStomped();
		// hits picks the sound: a nonzero value plays hitSound, zero plays defeatSound, and either
		// is skipped when null.
		if (hits != 0) {
			if (GameManager.getInstance().hitSound != null) {
				GameManager.getInstance().hitSound.e();
			}
		} else {
			if (GameManager.getInstance().defeatSound != null) {
				GameManager.getInstance().defeatSound.e();
			}
		}
		R();
		Q();
		
		tickCountdown();
		a(new org.engine.c.a.l(1.5f, A(), A() - 800));
		vanish();
	}
	
	/**
	 * launch plays no sound but otherwise repeats the onStomped teardown.
	 */
	@Override
	public final void launch(int direction) {
		super.launch(direction);
		R();
		Q();

		tickCountdown();
		a(new org.engine.c.a.l(1.5f, A(), A() - 800));
		vanish();
	}
	
}
