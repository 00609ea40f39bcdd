package com.dalnera.level2;

/**
 * Only the two-argument a attaches the player check to the balloon. The one-argument a does
 * nothing.
 */
final class PrizeBlock$6 implements org.engine.c.a.h.a_2 {

	final PrizeBlock owner;
	final org.engine.c.e.e balloon;

	PrizeBlock$6(final PrizeBlock block, final org.engine.c.e.e balloon) {
		this.owner = block;
		this.balloon = balloon;
	}

	@Override
	public final void a(final Object pReason) {

	}

	@Override
	public final void a(final org.engine.g.g.g pEntity, final Object pTag) {
		balloon.a(new PrizeBlock$6$1(this));
	}
}
