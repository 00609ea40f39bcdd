/*
 * Per-frame handler that sends the player riding a bonus balloon into the level's bonus area,
 * once.
 */
package com.dalnera.level2;

import org.engine.c.a.l;

final class BalloonRide implements org.engine.b.b.c {

	final BalloonBonus parent;
	
	BalloonRide(final BalloonBonus bonus) {
		this.parent = bonus;
	}

    boolean done;

    @Override
    public void g_() {
	}

	@Override
	public void a_(final float pSecondsElapsed) {
		// Fires only for a live player touching the balloon and above its lower edge (centre y
		// minus half its height).
		if (!done && parent.balloon.a(parent.owner.level.player)
				&& parent.owner.level.player.A() > parent.balloon.A() - parent.balloon.D()/2 && !parent.owner.level.player.respawning) {
			done = true;
			// The balloon rises to y 900 over 2 s while the player warps to the bonus spot.
			parent.balloon.a(new l(2, parent.balloon.A(), 900));
			parent.owner.level.player.warpThrough(parent.balloon, parent.owner.level.bonusX, parent.owner.level.bonusY, parent.owner.level.bonusScale);
		}
	}

}
