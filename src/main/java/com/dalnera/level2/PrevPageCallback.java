/*
 * Listener on PrevPageButton's background slide. Its two-argument a sets the scene's canScroll
 * back to true.
 */
package com.dalnera.level2;

final class PrevPageCallback implements org.engine.c.a.h.a_2 {
	final PrevPageButton owner;
	
	PrevPageCallback(final PrevPageButton owner) {
		this.owner = owner;
	}
	
	@Override
	public void a(Object pTag) {
		
	}

	@Override
	public void a(org.engine.g.g.g pModifier, Object pItem) {
		owner.levelSelectScene.canScroll = true;
	}
}
