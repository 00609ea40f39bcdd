package com.dalnera.platform;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * body2 is static and tagged "ground". restY keeps body2's y from getPosition() at construction,
 * in body units.
 */
public abstract class BreakableBlock extends PhysicsSprite {

	public boolean destroyed = false;
	public boolean pending = false;
	public float lastTriggerY = -999f;
	
	int stepCount = 0;
	
	public boolean contactActive;
	
	public Body body2;
	
	public float restY;
	
	public BreakableBlock(float x, float y,
			org.engine.opengl.c.c.c texture,
			org.engine.opengl.d.e spriteBatch,
			org.engine.d.a.a.e physicsWorld,
			FixtureDef fixtureDef) {
		
		super(x, y, texture, spriteBatch);
		
		this.v();
		
		this.body2 =
				org.engine.d.a.a.d.a(
						physicsWorld,
						this,
						BodyDef.BodyType.StaticBody,
						fixtureDef);
		
		body2.setUserData("ground");
		
		this.restY = body2.getPosition().y;
		
	}
	
	@Override
	protected final void a(float dt) {
		
		// onUpdate always runs after the base update.
		super.a(dt);
		
		this.onUpdate();
		
	}
	
	public abstract void onUpdate();
	
}
