// Stand-in for the game engine (not to be had here): GLState (nothing is drawn: it keeps the model-view translation).
package org.engine.opengl.util;

public class c {
	public final GLMatrixStack v = new GLMatrixStack();
	private boolean dither;

	/** Enables dithering. */
	public void c() { dither = true; }
	public boolean isDither() { return dither; }

	/** Translates the model-view matrix. */
	public void a(float dx, float dy) { v.translate(dx, dy); }
}
