/*
 * Rewards the player at most once per actor: once onTrigger's checks pass, power level 0 gets
 * powerUp(1), a positive level gets powerUp(2) and a negative one gets nothing, followed by
 * updateAnimation, a jingle and 100 points.
 */
package com.dalnera.level2;

import com.dalnera.d.actors.TriggeredActor;

final class MushroomBonus extends TriggeredActor {
	
	final BonusBlock owner;
	
	MushroomBonus(final BonusBlock block, float pX, float pY,
			org.engine.opengl.c.c.c pTextureRegion, org.engine.opengl.d.e pLayer) {
		super(pX, pY, pTextureRegion, pLayer);
		this.owner = block;
	}
	
	boolean fired = false;

	@Override
	public void onTrigger() {
		if (!fired && owner.level.player.a(this) && !owner.level.player.respawning) {
			// With z()=100 and B()=40, the player's z() must lie strictly between 70 and 130.
			if (owner.level.player.A() >= A()&& owner.level.player.z() + 10 > z() - B() / 2
					&& owner.level.player.z() - 10 < z() + B() / 2) {
				reset();
				fired = true;
				if (owner.level.player.powerLevel == 0) {
					owner.level.player.powerUp(1);
				} else {
					if (owner.level.player.powerLevel > 0)
						owner.level.player.powerUp(2);
				}
				owner.level.player.updateAnimation();
				LevelScene.playCoinJingle();
				owner.level.addScore(100);
			}
		}
	}
}
