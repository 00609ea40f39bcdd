/*
 * Abstract actor that does nothing physical until an l modifier over 0.7, from A() to A() + 40,
 * finishes. That callback creates a dynamic Box2D body with fixed rotation, registers it with the
 * physics world, gives it horizontal velocity speed, notifies the level scene and sets activated.
 * After that, each a(delta) tick calls onTrigger(). Once the body exists, the tick also holds the
 * horizontal velocity at magnitude speed, reverses it when the body stalls, and hops when A()
 * exceeds the previous tick's value by more than 3.
 */
package com.dalnera.d.actors;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import com.dalnera.game.GameManager;

import org.engine.c.a.h;
import org.engine.c.a.l;
import org.engine.g.g.g;

public abstract class PhysicsWalker extends org.engine.c.e.e {
	
	private Body body;
	private float velocityX;
	/**
	 * speed is the horizontal velocity magnitude the body is held at; startX anchors the modulo-64
	 * check.
	 */
	private float speed = 5, startX;
	private boolean activated = false;
	boolean facingRight = true;
	/**
	 * lastY is rewritten with A() at the end of every a(delta) call, so it always holds the
	 * previous tick's value.
	 */
	private float lastY;

	public PhysicsWalker(final float vcX, final float vcY, org.engine.opengl.c.c.b cellRef, org.engine.opengl.d.e buffer, final org.engine.d.a.a.e physicsWorld, final FixtureDef fixtureDef) {
		super(vcX, vcY, cellRef, buffer);
		g(0.8f);
		a(new l(0.7f, A(), A() + 40, new h.a_2() {
			@Override
			public void a(Object pItem) {}
			@Override
			public void a(g pModifier, Object pItem) {
				b(3);
				GameManager.getInstance().levelScene.onEnemyActivated();
				activated = true;
				
				// body stays null until this callback runs, so a(delta) skips all velocity
				// handling before activation.
				body = org.engine.d.a.a.d.a(physicsWorld, z(),
						A(), 6f * 3, BodyDef.BodyType.DynamicBody, fixtureDef);
				body.setFixedRotation(true);
				physicsWorld.a(new org.engine.d.a.a.b(PhysicsWalker.this, body));
				
				body.setActive(true);
				body.setLinearVelocity(speed, 0);
			}
		}));
		startX = z();
		lastY = A();
	}
	
	@Override
	protected final void a(float delta) {
		super.a(delta);
		
		if (activated) {
			onTrigger();
		}
		if (body != null) {
		
			// dropped since the last frame: hop depending on the offset within the 64px grid
			if (A() > lastY + 3) {
				// Example: startX 100, z() 150, B() 40 gives (150 + 20 - 100) % 64 = 6, under 32,
				// so this branch runs; a negative sum also yields a negative remainder and passes.
				if ((z()+B()/2-startX)%64 < 64/2) {
					if (facingRight) {
						body.setLinearVelocity(-speed, 9);
					} else if (facingRight) {
						body.setLinearVelocity(speed, 9);
					}
				}
				// facingRight is cleared and a timer of 1 sets it back; while it is false, the hop
				// velocity above is not applied.
				facingRight = false;
				
				a(new org.engine.b.b.b.b(1, new org.engine.b.b.b.a_2() {
					@Override
					public void a(org.engine.b.b.b.b pTimerHandler) {
						facingRight = true;
					}
				}));
			}
			
			// A nonzero velocity smaller than speed is raised to speed with its sign kept; with
			// speed 5, 2.1 becomes 5 and -0.4 becomes -5.
			if (velocityX > 0 && velocityX < speed) {
				velocityX = speed;
				body.setLinearVelocity(velocityX, body.getLinearVelocity().y);
			} else if (velocityX < 0 && velocityX > -speed) {
				velocityX = -speed;
				body.setLinearVelocity(velocityX, body.getLinearVelocity().y);					
			}
			// The new x velocity has the opposite sign of velocityX at magnitude speed: velocityX
			// 5 gives -5, and -3 gives 5.
			if (body.getLinearVelocity().x == 0 && velocityX != 0) { //didnt move last frame
				//invert velocity
				body.setLinearVelocity(-speed*velocityX/Math.abs(velocityX), body.getLinearVelocity().y);
			}
			
			// velocityX only takes nonzero values, so it keeps the last direction when the body
			// stops.
			if (body.getLinearVelocity().x != 0) {
				velocityX = body.getLinearVelocity().x;
			}
		}
		lastY = A();
	}

	public abstract void onTrigger();
	
	/**
	 * body is assigned only in the activation callback, so reset() needs that callback to have run
	 * first.
	 */
	public final void reset() {
		b(false);
		body.setActive(false);
		R();
		Q();
		c(true);
	}

	
}
