// Stand-in for the game engine (not to be had here): IMenuItem.
package org.engine.c.c.b.b;

public interface a_2 extends org.engine.c.b_2 {
	int b();
	void b(float x, float y);
	boolean contains(float sceneX, float sceneY);
}
