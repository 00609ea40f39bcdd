// Stand-in for the game engine (not to be had here): TextureRegion (an image on an atlas; its size in pixels).
package org.engine.opengl.c.c;

public class b {
	private final String path;
	private final float width, height;

	public b(org.engine.opengl.c.a.a.a_2 atlas, String path, float width, float height) {
		this.path = path;
		this.width = width;
		this.height = height;
	}

	public String getPath() { return path; }
	public float getWidth() { return width; }
	public float getHeight() { return height; }
}
