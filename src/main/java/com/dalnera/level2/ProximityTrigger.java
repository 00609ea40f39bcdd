/*
 * Trigger platform that arms itself on update. While not triggered and not respawning, a hit needs
 * a negative vertical velocity and player.A() - player.D()/2 + own D()/2 + 5 above its own A().
 * For example, A 200, D 40 and own D 20 give 200 - 20 + 10 + 5 = 195. It then sets triggered and
 * adds a 0.02 timer running ProximityCheck.
 */
package com.dalnera.level2;

import com.dalnera.platform.TriggerPlatform;

final class ProximityTrigger extends TriggerPlatform {
	final LevelScene levelScene;
	
	ProximityTrigger(final LevelScene levelScene,
			final float x,
			final float y, 
			final org.engine.opengl.c.c.c texture,
			final org.engine.opengl.d.e vbo) {
		super(x,y,texture,vbo);
		this.levelScene = levelScene;
	}
	
	@Override
	public final void onUpdate() {
		/* Check player position relative to platform
		 and sink the trigger platform accordingly */
		if (!triggered && 
				levelScene.player.A()-
				levelScene.player.D()/2.0f+
				this.D()/2.0f+5.0f > this.A() &&
				levelScene.player.body.getLinearVelocity().y < 0 
				&& !levelScene.player.respawning) {
			triggered = true;

			org.engine.b.b.b.b checkTimer = new org.engine.b.b.b.b(0.02f,
					new ProximityCheck(ProximityTrigger.this, ProximityTrigger.this)
			);
			a(checkTimer);
		}
	}
}
