/*
 * On its first trigger that passes player.a(this) while the player isn't respawning, adds 250
 * points and then sends the player to the bonus level through enterBonusLevel.
 */
package com.dalnera.level2;

import com.dalnera.d.actors.TriggerShooter;

final class StarBonus extends TriggerShooter {
	
	final BonusBlock owner;
	
	StarBonus(final BonusBlock block, float pX, float pY,
			org.engine.opengl.c.c.c pTextureRegion, org.engine.opengl.d.e pLayer) {
		super(pX, pY, pTextureRegion, pLayer);
		this.owner = block;
	}
	
	boolean fired = false;

	@Override
	public void onTrigger() {
		if (!fired && owner.level.player.a(this) && !owner.level.player.respawning) {
			reset();
			fired = true;
			owner.level.addScore(250);
			owner.level.player.enterBonusLevel();
		}
	}
}
