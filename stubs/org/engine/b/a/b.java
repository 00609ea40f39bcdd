// Stand-in for the game engine (not to be had here): Camera. new b(x, y, width, height): x, y is the bottom-left corner.
package org.engine.b.a;

public class b {
	/** The entity the camera chases (see a_2.a_). */
	public org.engine.c.b_2 p;
	/** The HUD, in camera coordinates. */
	public org.engine.b.a.a.a_2 o;
	private float centerX, centerY;
	private final float width, height;

	public b(float x, float y, float width, float height) {
		this.width = width;
		this.height = height;
		a(x + width / 2, y + height / 2);
	}

	public float m() { return centerX; }
	public float n() { return centerY; }
	public float i() { return width; }
	public float j() { return height; }

	public void a(float centerX, float centerY) {
		this.centerX = centerX;
		this.centerY = centerY;
	}

	public void a(org.engine.b.a.a.a_2 hud) { o = hud; }
}
