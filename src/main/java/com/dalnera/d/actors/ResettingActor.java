/*
 * Abstract actor that calls onTrigger() on every a(delta) tick and calls spriteBatch.c() after
 * each super.b draw. The constructor passes 150L to a(...) and adds an l over 1 from A() to A() +
 * 80. When that l completes, its callback adds an i wrapping a p of two 0.5 legs, A() to A() + 7
 * and back. A timer of 10 calls b(false) then c(true).
 */
package com.dalnera.d.actors;

import org.engine.c.a.h;
import org.engine.c.a.i;
import org.engine.c.a.l;
import org.engine.c.a.p;
import org.engine.g.g.g;

public abstract class ResettingActor extends org.engine.c.e.a_2 {
	
	public ResettingActor(float vcX, float vcY, org.engine.opengl.c.c.c cellRef, org.engine.opengl.d.e buffer) {
		super(vcX, vcY, cellRef, buffer);
		a(150L);
		v();
		
		a(new l(1, A(), A() + 80, new h.a_2() {

			@Override
			public void a(Object pItem) {}

			@Override
			public void a(g pModifier, Object pItem) {
				ResettingActor.this.a(new i(new p(new l(0.5f, A(), A() + 7), new l(0.5f, A() + 7, A()))));
			}
		}));
		
		a(new org.engine.b.b.b.b(10, new org.engine.b.b.b.a_2() {
			@Override
			public void a(org.engine.b.b.b.b pTimerHandler) {
				ResettingActor.this.b(false);
				ResettingActor.this.c(true);
			}
		}));
		
	}

	public abstract void onTrigger();
	
	/**
	 * R() is called both before and after b(false), then Q() and c(true) follow.
	 */
	public final void reset() {
		R();
		b(false);
		R();
		Q();
		c(true);
	}
	
	@Override
	protected final void b(org.engine.opengl.util.c spriteBatch, org.engine.b.a.b parentAlpha) {
		super.b(spriteBatch, parentAlpha);
		spriteBatch.c();
	}
	
	@Override
	protected final void a(float delta) {
		super.a(delta);
		onTrigger();		
	}
	
}
