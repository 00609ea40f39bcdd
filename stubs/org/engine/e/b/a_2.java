// Stand-in for the game engine (not to be had here): TouchEvent (Android action codes, x/y in scene coordinates).
package org.engine.e.b;

public class a_2 {
	public final int action;
	public final float x, y;
	/** The finger's pointer id (0 for the first finger). */
	public int pointer;

	public a_2(int action, float x, float y) {
		this.action = action;
		this.x = x;
		this.y = y;
	}

	public float a() { return x; }
	public int d() { return action; }
	public boolean e() { return action == 0; }
	public boolean f() { return action == 1; }
	public boolean g() { return action == 2; }
	public boolean h() { return action == 4; }
	public boolean i() { return action == 3; }
}
