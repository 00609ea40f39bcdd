// Stand-in for the game engine (not to be had here): Sprite (size from its texture region unless given).
package org.engine.c.e;

public class e extends org.engine.c.d.a_2 {
	/** The vertex attributes a sprite has (position, colour, texture coordinates). */
	public static final String[] aH = { "position", "color", "textureCoordinates" };
	private final org.engine.opengl.c.c.b region;
	private boolean flipped;

	public e(float x, float y, org.engine.opengl.c.c.b region, org.engine.opengl.d.e vbom) {
		this(x, y, region.getWidth(), region.getHeight(), region, vbom);
	}

	public e(float x, float y, float width, float height, org.engine.opengl.c.c.b region, org.engine.opengl.d.e vbom) {
		super(x, y, width, height, vbom);
		this.region = region;
	}

	public org.engine.opengl.c.c.b getRegion() { return region; }
	public void d(boolean flipped) { this.flipped = flipped; }
	public boolean X() { return flipped; }
	/** Turns culling on (it only matters for drawing, which the stand-in does not do). */
	public void v() { }
	/** Puts the scale centre at the bottom: every caller then scales the sprite up or down from its feet. */
	public void J() { scaleCentreY = 0; }
}
