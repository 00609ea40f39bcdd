// Stand-in for the game engine (not to be had here): TiledSprite (aM is the current tile).
package org.engine.c.e;

public class f extends e {
	public int aM;

	public f(float x, float y, org.engine.opengl.c.c.c region, org.engine.opengl.d.e vbom) {
		super(x, y, region, vbom);
	}

	public int ac() { return ((org.engine.opengl.c.c.c) getRegion()).getTileCount(); }
	public void d(int tile) { aM = tile; }
}
