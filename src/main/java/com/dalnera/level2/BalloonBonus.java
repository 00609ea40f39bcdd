/*
 * Listener for a BonusBlock's balloon; its entity callback attaches a BalloonRide to the balloon,
 * so the player is checked against it on every update.
 */
package com.dalnera.level2;

final class BalloonBonus implements org.engine.c.a.h.a_2 {

	final BonusBlock owner;
	final org.engine.c.e.e balloon;

	BalloonBonus(final BonusBlock block, final org.engine.c.e.e balloon) {
		this.owner = block;
		this.balloon = balloon;
	}

	@Override
	public final void a(final Object pReason) {

	}

	@Override
	public final void a(final org.engine.g.g.g pEntity, final Object pTag) {
		balloon.a(new BalloonRide(this));
	}
}
