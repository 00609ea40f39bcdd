/*
 * Enemy with a static Box2D body whose y follows A()/32 each tick while not dead. startBehavior
 * waits a random delay, then adds a 1.5 timer built with true. Each time that timer fires while
 * the player is more than 86 away along z(), it starts a p sequence based on startY and sets the
 * timer's interval to 6. onStomped and launch both end in the same teardown: tickCountdown(),
 * d(0), body deactivated, R(), Q(), then an a_2 modifier.
 */
package com.dalnera.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.game.GameManager;
import com.dalnera.level2.LevelScene;

public abstract class ChasingEnemy extends Enemy {
	

	private org.engine.c.a.p moveAction = null;
	private org.engine.b.b.b.b waitTimer = null;
	private float startY;
	
	LevelScene world;

	public ChasingEnemy(float vcX, float vcY, org.engine.opengl.c.c.c cellRef, org.engine.opengl.d.e buffer,
			org.engine.d.a.a.e physicsWorld, BodyType type, FixtureDef fixtureDef, org.engine.b.a.a_2 camera, LevelScene world) {
		super(vcX, vcY, cellRef, buffer, 1, physicsWorld, type, fixtureDef, camera);
		this.g(0.9f);
		this.startY = vcY;
		this.world = world;
	}
	
	@Override
	public final void createBody(org.engine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		body = org.engine.d.a.a.d.a(physicsWorld, z(),
				A(), B() * 3f/10, BodyType.StaticBody, fixtureDef);
		physicsWorld.a(new org.engine.d.a.a.b(this, body, false, false));
	}

	@Override
	public final void startBehavior() {
		a(150L);
		
		// The delay is nextFloat()/2, which lies in [0, 0.5).
		a(new org.engine.b.b.b.b(GameManager.getInstance().random.nextFloat()/2, new org.engine.b.b.b.a_2() {
			@Override
			public void a(org.engine.b.b.b.b pTimerHandler) {
				ChasingEnemy.this.a(new org.engine.b.b.b.b(1.5f, true, new org.engine.b.b.b.a_2() {
					@Override
					public void a(org.engine.b.b.b.b pTimerHandler) {
						// Example: player z() 300 and own z() 200 give a gap of 100, over 86, so
						// the sequence starts; at own z() 250 the gap of 50 does nothing this
						// firing.
						if (Math.abs(world.player.z() - z()) > 86) {
							R();
							// Goes from startY to startY + 105, runs c(2), then returns.
							moveAction = new org.engine.c.a.p(new org.engine.c.a.l(1, startY, startY + 105), new org.engine.c.a.c(2), new org.engine.c.a.l(1, startY + 105, startY));
							ChasingEnemy.this.a(moveAction);
							// Writing pTimerHandler.a changes this same timer's interval after a move has
							// started.
							pTimerHandler.a = 6; //Cooldown of 6s
						}
					}
				}));
			}
		}));
		
	}
	
	@Override
	protected final void a(float delta) {
		super.a(delta);
		if (!dead) {
			// Only y is synced; x stays at the body's current x, and A() is divided by 32, so 640
			// becomes 20.
			body.setTransform(new Vector2(body.getPosition().x, A()/32), 0);
		}
	}
	
	@Override
	public final void onStomped() {
		super.onStomped();
		tickCountdown();
		d(0);
		body.setActive(false);
		R();
		Q();
		a(new org.engine.c.a.a_2(0.2f, 1, 0));
	}
	
	/**
	 * launch calls onStomped after super.launch, so both paths share the same teardown.
	 */
	@Override
	public final void launch(int direction) {
		super.launch(direction);
		onStomped();
	}	
	
}
