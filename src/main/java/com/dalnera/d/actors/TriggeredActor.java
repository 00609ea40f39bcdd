/*
 * Abstract actor whose onTrigger() runs on an a(delta) tick only after its startup l modifier has
 * finished and set triggered. That modifier runs over 0.6 from A() to A() + 48.
 */
package com.dalnera.d.actors;

import org.engine.c.a.h;
import org.engine.c.a.l;
import org.engine.c.a.o;
import org.engine.g.g.g;

public abstract class TriggeredActor extends org.engine.c.e.a_2 {

	/**
	 * triggered only goes from false to true, and reset() cannot clear it because it is private
	 * here, so onTrigger() keeps running after a reset.
	 */
	private boolean triggered = false;
	
	public TriggeredActor(float vcX, float vcY, org.engine.opengl.c.c.c cellRef, org.engine.opengl.d.e vertexBuffer) {
		super(vcX, vcY, cellRef, vertexBuffer);
		a(new long[]{150, 150, 150, 600}, null);
		
		g(0.2f);
		a(new o(0.2f, 0.2f, 1));
		a(new l(0.6f, A(), A() + 48, new h.a_2() {
			@Override
			public void a(Object pItem) {}
			@Override
			public void a(g pModifier, Object pItem) {
				triggered = true;
			}
		}));
		
	}

	public abstract void onTrigger();
	
	public final void reset() {
		b(false);
		R();
		Q();
		c(true);
	}
	
	@Override
	protected final void a(float delta) {
		super.a(delta);
		if (triggered) {
			onTrigger();
		}
	}

}
