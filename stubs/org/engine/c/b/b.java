// Stand-in for the game engine (not to be had here): Rectangle.
package org.engine.c.b;

public class b extends org.engine.c.d.a_2 {
	public b(float x, float y, float width, float height, org.engine.opengl.d.e vbom) {
		super(x, y, width, height, vbom);
	}
}
