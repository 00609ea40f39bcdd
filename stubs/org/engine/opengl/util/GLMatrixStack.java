// Stand-in for the game engine (not to be had here): the model-view matrix stack (translations only).
package org.engine.opengl.util;

import java.util.ArrayDeque;

public class GLMatrixStack {
	private final ArrayDeque<float[]> stack = new ArrayDeque<float[]>();
	private float x, y;

	/** Push. */
	public void b() { stack.push(new float[] { x, y }); }

	/** Pop. */
	public void c() {
		float[] top = stack.pop();
		x = top[0];
		y = top[1];
	}

	public void translate(float dx, float dy) { x += dx; y += dy; }
	public float getX() { return x; }
	public float getY() { return y; }
}
