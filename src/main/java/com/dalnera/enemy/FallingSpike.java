/*
 * Enemy whose static Box2D body is written to z()/32, A()/32 on every tick. startBehavior sets
 * started and launched and, unless dead, adds a handler after 0.5 that passes A() - 10 to c(...)
 * each time a_ runs. The handler re-syncs the body and waits until A() is below the player's A()
 * while the player's body has non-negative vertical velocity. At that point it sets reachedPlayer,
 * which stops the stepping, and if still not dead it schedules a k modifier after another 0.5.
 * That k runs from z() to z() - 2000 over 4. Stomping makes fixtures sensors and the body dynamic,
 * then launches or vanishes depending on hits.
 */
package com.dalnera.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.game.GameManager;
import com.dalnera.level2.LevelScene;

public abstract class FallingSpike extends Enemy {

	private boolean started = false;
	public boolean launched = false;
	boolean reachedPlayer = false;

	public LevelScene world;
	
	public FallingSpike( float vcX, float vcY, 
			org.engine.opengl.c.c.c cellRef, org.engine.opengl.d.e vertexBuffer, org.engine.d.a.a.e physicsWorld, BodyType type, FixtureDef fixtureDef, org.engine.b.a.a_2 camera, LevelScene world) {
		super(vcX, vcY, cellRef, vertexBuffer, 
			1, physicsWorld, type, 
			fixtureDef, camera);
		
		this.world = world;
	}
	
	@Override
	public final void createBody(org.engine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		body = org.engine.d.a.a.d.a(physicsWorld, z(),
				A(), B()/2 * 3.5f/5, BodyType.StaticBody, fixtureDef);
		physicsWorld.a(new org.engine.d.a.a.b(this, body, true, true));
	}

	@Override
	public final void startBehavior() {
		started = true;
		launched = true;
		a(new long[]{120, 120, 120, 120, 120, 120, 0}, null);
		if (!dead) {
			a(new org.engine.b.b.b.b(0.5f, new org.engine.b.b.b.a_2() {
				@Override
				public void a(org.engine.b.b.b.b pTimerHandler) {					
					FallingSpike.this.a(new org.engine.b.b.c() {
						@Override
						public void g_() {}
						@Override
						public void a_(float deltaTime) {
							// deltaTime is not used, so the step is 10 per call whatever the frame
							// time; it stops once reachedPlayer is set.
							if (!reachedPlayer) {
								c(A() - 10); 
							}
							body.setTransform(z()/32, A()/32, 0);
									// Example: spike A() 300, player A() 320 and player vertical
									// velocity 0 meet all three conditions; at a velocity of -2
									// the handler keeps waiting.
									if (A() < world.player.A() && world.player.body.getLinearVelocity().y >= 0 && !reachedPlayer){
										
												if (!dead) {
													FallingSpike.this.a(new org.engine.b.b.b.b(0.5f, new org.engine.b.b.b.a_2() {
														@Override
														public void a(org.engine.b.b.b.b pTimerHandler) {
															if (!dead) {
																FallingSpike.this.a(new org.engine.c.a.k(4f, z(), z()-2000, new org.engine.c.a.h.a_2() {
																	@Override
																	public void a(Object pItem) {
																		// The one-argument callback plays spikeSound only
																		// when it is not null.
																		if (GameManager.getInstance().spikeSound != null) {
																			GameManager.getInstance().spikeSound.e();
																		}
																	}
																	@Override
																	public void a(org.engine.g.g.g pModifier, Object pItem) {
																		body.setTransform(z()/32, A()/32, 0);
																	}
																}));
															}
														}
													}));
												}
												// Set even when dead, so the condition above can
												// pass at most once per handler.
												reachedPlayer = true;
									}
								}
							});
						}
					}));
			}
		}

	
	@Override
	public final void onStomped() {
		super.onStomped();
		tickCountdown();
		// a(delta) has no dead check, so it keeps writing z()/32, A()/32 to the body after it
		// turns dynamic.
		for (int i = 0; i < body.getFixtureList().size; i++) {
			body.getFixtureList().get(i).setSensor(true);
		}
		body.setType(BodyType.DynamicBody);
		if (hits != 0) {
			launch(hits);
		} else {
			vanish();
		}
	}

	@Override
	protected final void a(float delta) {
		super.a(delta);
		body.setTransform(z()/32, A()/32, 0);
	}
	
}
