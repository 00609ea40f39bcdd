/*
 * Abstract block sprite bound at construction to a static Box2D body. The engine's per-frame a(dt)
 * runs the base update and then the subclass's onUpdate. Its public fields are state for
 * subclasses and for BreakableBlockListener, which sets contactActive and disables blockBody.
 */
package com.dalnera.platform;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * blockBody is static and tagged "ground". restY keeps blockBody's y from getPosition() at
 * construction, in body units.
 */
public abstract class BreakableBlock extends PhysicsSprite {

	public boolean destroyed = false;
	public boolean pending = false;
	public float lastTriggerY = -999f;
	
	int stepCount = 0;
	
	public boolean contactActive;
	
	public Body blockBody;
	
	public float restY;
	
	public BreakableBlock(float x, float y,
			org.engine.opengl.c.c.c texture,
			org.engine.opengl.d.e spriteBatch,
			org.engine.d.a.a.e physicsWorld,
			FixtureDef fixtureDef) {
		
		super(x, y, texture, spriteBatch);
		
		this.v();
		
		this.blockBody =
				org.engine.d.a.a.d.a(
						physicsWorld,
						this,
						BodyDef.BodyType.StaticBody,
						fixtureDef);
		
		blockBody.setUserData("ground");
		
		this.restY = blockBody.getPosition().y;
		
	}
	
	/**
	 * Final, so subclasses cannot change this order. They hook in through onUpdate, which sees the
	 * state left by the base update.
	 */
	@Override
	protected final void a(float dt) {
		
		super.a(dt);
		
		this.onUpdate();
		
	}
	
	public abstract void onUpdate();
	
}
