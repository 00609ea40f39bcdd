// Stand-in for the game engine (not to be had here): BitmapTextureAtlas (f() loads, g() unloads).
package org.engine.opengl.c.a.a;

public class a_2 {
	private final org.engine.opengl.TextureManager manager;

	public a_2(org.engine.opengl.TextureManager manager, int width, int height, org.engine.opengl.c.f options) {
		this.manager = manager;
	}

	public void f() { manager.load(this); }
	public void g() { manager.unload(this); }
	public boolean isLoaded() { return manager.isLoaded(this); }
}
