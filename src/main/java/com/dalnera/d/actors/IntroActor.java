/*
 * Builds an actor that passes an eight-entry long array to a(...) and creates the shared a fields
 * of two ease classes if they are still null. It then adds a p sequence of two l modifiers: one
 * spans A() to A() + 80, and one over 0.3 goes from A() + 80 back to A(). The second modifier's
 * two-argument callback casts its data to b_2 and calls c(true) then b(false) on it.
 */
package com.dalnera.d.actors;

import org.engine.c.a.h;
import org.engine.c.a.l;
import org.engine.c.a.p;
import org.engine.c.b_2;
import org.engine.g.g.g;

public final class IntroActor extends org.engine.c.e.a_2 {

	public IntroActor(float vcX, float vcY, org.engine.opengl.c.c.c cellRef, org.engine.opengl.d.e vertexBuffer) {
		super(vcX, vcY, cellRef, vertexBuffer);
		a(new long[]{40, 40, 40, 40, 0, 0, 0, 0}, null);
		v();
		// shared ease instances are created on first use
		if (org.engine.g.g.a.b.a == null) {
			org.engine.g.g.a.b.a = new org.engine.g.g.a.b();
		}
		if (org.engine.g.g.a.a_2.a == null) {
			org.engine.g.g.a.a_2.a = new org.engine.g.g.a.a_2();
		}
		a(new p(new l(A(), A() + 80, org.engine.g.g.a.b.a),
		new l(0.3f, A() + 80, A(), new h.a_2() {
			@Override
			public void a(Object data) {
			}
			@Override
			public void a(g pModifier, Object data) {
				// The data handed to this callback must be a b_2, or the cast throws
				// ClassCastException.
				b_2 actor = (b_2) data;
				actor.c(true);
				actor.b(false);
			}
		}, org.engine.g.g.a.a_2.a)));
	}

}
