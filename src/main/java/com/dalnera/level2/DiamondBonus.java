/*
 * A BonusBlock's diamond: when the live player overlaps it, it resets, plays the power-up sound
 * and adds 350 points.
 */
package com.dalnera.level2;

import com.dalnera.d.actors.ResettingActor;

final class DiamondBonus extends ResettingActor {

	final BonusBlock owner;
	
	DiamondBonus(final BonusBlock block, float pX, float pY, org.engine.opengl.c.c.c pTextureRegion, org.engine.opengl.d.e pLayer) {
		super(pX, pY, pTextureRegion, pLayer);
		this.owner = block;
	}

	/**
	 * Set on the first payout, so an overlap lasting several triggers still pays once.
	 */
	boolean fired = false;
	
	@Override
	public void onTrigger() {
		if (!fired && owner.level.player.a(this) && !owner.level.player.respawning) {
			reset();
			fired = true;
			if(owner.level.assets.soundPowerUp!=null) owner.level.assets.soundPowerUp.e();
			owner.level.addScore(350);
		}
	}
}
