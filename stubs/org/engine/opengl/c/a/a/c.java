// Stand-in for the game engine (not to be had here): BuildableBitmapTextureAtlas (a(builder) packs its regions).
package org.engine.opengl.c.a.a;

public class c extends a_2 {
	public c(org.engine.opengl.TextureManager manager, int width, int height, org.engine.opengl.c.f options) {
		super(manager, width, height, options);
	}

	/** Builds the atlas; the regions keep their own sizes, as nothing is packed into GL memory here. */
	public void a(org.engine.opengl.c.a.b.a.a_2 builder) throws org.engine.opengl.c.a.b.a.b.a_2 {
	}
}
