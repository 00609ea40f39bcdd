/*
 * On its first trigger that passes player.a(this) while the player isn't respawning, raises the
 * player by powerUp(1) whatever the current level, plays a jingle and adds 100 points.
 */
package com.dalnera.level2;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.d.actors.PhysicsWalker;

final class MushroomGrowBonus extends PhysicsWalker {
	
	final BonusBlock owner;
	
	MushroomGrowBonus(final BonusBlock block, float pX, float pY,
			org.engine.opengl.c.c.b pTextureRegion, org.engine.opengl.d.e pLayer,
			org.engine.d.a.a.e pPhysicsWorld, FixtureDef pFixtureDef) {
		super(pX, pY, pTextureRegion, pLayer, pPhysicsWorld, pFixtureDef);
		this.owner = block;
	}
	
	boolean fired = false;

	@Override
	public void onTrigger() {
		if (!fired && owner.level.player.a(this) && !owner.level.player.respawning) {
			reset();
			// Latches the reward so that later triggers are ignored.
			fired = true;
			owner.level.player.powerUp(1);
			LevelScene.playCoinJingle();
			owner.level.addScore(100);
		}						
	}
}
