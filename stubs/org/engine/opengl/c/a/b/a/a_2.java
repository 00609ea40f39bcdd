// Stand-in for the game engine (not to be had here): BlackPawnTextureAtlasBuilder (spacing and padding in pixels).
package org.engine.opengl.c.a.b.a;

public class a_2 {
	public a_2(int spacing, int padding) { }
}
