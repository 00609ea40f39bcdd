// Stand-in for the game engine (not to be had here): Line (position is the first end point).
package org.engine.c.b;

public class a_2 extends org.engine.c.a_2 {
	public a_2(float x1, float y1, float x2, float y2, float lineWidth, org.engine.opengl.d.e vbom) {
		super(x1, y1);
	}

	public void a(float red, float green, float blue) { a(new org.engine.g.a.c.a_2(red, green, blue, L().alpha)); }

	public void a(float x1, float y1, float x2, float y2) {
		b(x1, y1);
	}
}
