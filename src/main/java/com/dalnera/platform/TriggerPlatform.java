/*
 * Abstract platform sprite whose body, restY and triggered are driven by TriggerPlatformCallback
 * and TriggerPlatformSinkListener. Each frame runs the base update, then the subclass's onUpdate.
 */
package com.dalnera.platform;

import com.badlogic.gdx.physics.box2d.Body;

public abstract class TriggerPlatform extends org.engine.c.e.a_2 {
	
	public Body body;
	
	public float restY = -99;
	
	public boolean triggered = false;
		
	public TriggerPlatform(float x, float y, org.engine.opengl.c.c.c texture,
			org.engine.opengl.d.e spriteBatch) {
		
		super(x, y, texture, spriteBatch);
		
		c(A() + D() / 2);
		
	}
	
	@Override
	protected final void a(float dt) {
		
		super.a(dt);
		
		this.onUpdate();
		
	}
	
	public abstract void onUpdate();
	
}
