/*
 * Timer callback for a BonusBlock that plays the level's block-hit sound when it fires, if that
 * sound loaded.
 */
package com.dalnera.level2;

final class CoinDrop implements org.engine.b.b.b.a_2 {
	
	final BonusBlock owner;
	
	CoinDrop(final BonusBlock block) {
		this.owner = block;
	}

	@Override
	public final void a(org.engine.b.b.b.b pTimerHandler) {
		if(this.owner.level.assets.soundBreak!=null) this.owner.level.assets.soundBreak.e();
	}

}
