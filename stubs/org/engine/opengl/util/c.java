// Stand-in for the game engine (not to be had here): GLState (nothing is drawn).
package org.engine.opengl.util;

public class c {
	public final GLMatrixStack v = new GLMatrixStack();

	/** Enables dithering. */
	public void c() { }

	/** Translates the model-view matrix. */
	public void a(float dx, float dy) { }
}
