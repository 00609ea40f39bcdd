// Stand-in for the game engine (not to be had here): the model-view matrix stack (nothing is drawn).
package org.engine.opengl.util;

public class GLMatrixStack {
	/** Push. */
	public void b() { }

	/** Pop. */
	public void c() { }
}
