// Stand-in for the game engine (not to be had here): ButtonSprite (tile 0 normal, 1 pressed, 2 disabled).
package org.engine.c.e;

public class c extends f {
	public c(float x, float y, org.engine.opengl.c.c.c region, org.engine.opengl.d.e vbom) {
		super(x, y, region, vbom);
	}

	/** Shows the pressed tile while held down and the normal tile after; the touch counts as handled. */
	public boolean a(org.engine.e.b.a_2 event, float localX, float localY) {
		if (event.e() && ac() > 1) aM = 1;
		else if (event.f() || event.h() || event.i()) aM = 0;
		return true;
	}
}
