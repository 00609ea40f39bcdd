/*
 * Abstract actor that calls onTrigger() on every a(delta) tick from construction on. The
 * constructor passes a four-entry array to a(...), calls g(0.2f) and adds an o(0.2, 0.2, 0.8). It
 * also adds an l over 1 from A() to A() + 90; when that ends, armed is set and an i wrapping a p
 * of two 0.8 legs between A() and A() + 10 is added.
 */
package com.dalnera.d.actors;

import org.engine.c.a.h;
import org.engine.c.a.i;
import org.engine.c.a.l;
import org.engine.c.a.o;
import org.engine.c.a.p;
import org.engine.g.g.g;

public abstract class TriggerShooter extends org.engine.c.e.a_2 {

	private boolean  armed = false;
	
	public TriggerShooter(float vcX, float vcY, org.engine.opengl.c.c.c cellRef, org.engine.opengl.d.e vertexBuffer) {
		super(vcX, vcY, cellRef, vertexBuffer);
		a(new long[]{150, 150, 150, 600}, null);
		
		v();
		g(0.2f);
		a(new o(0.2f, 0.2f, 0.8f));
		a(new l(1, A(), A() + 90, new h.a_2() {
			@Override
			public void a(Object pItem) {}
			@Override
			public void a(g pModifier, Object pItem) {
				armed = true;
				
				
				TriggerShooter.this.a(new i(new p(new l(0.8f, A(), A() + 10), new l(0.8f, A() + 10, A()))));
			}
		}));
		
	}

	public abstract void onTrigger();
	
	/**
	 * Calls b(false), R(), Q() and c(true) in that order, the same sequence TriggeredActor.reset
	 * uses.
	 */
	public final void reset() {
		b(false);
		R();
		Q();
		c(true);
	}
	
	@Override
	protected final void a(float delta) {
		super.a(delta);
		onTrigger();	
	}

}
