// Stand-in for the game engine (not to be had here): TiledTextureRegion (the image cut into columns x rows frames).
package org.engine.opengl.c.c;

public class c extends b {
	private final int columns, rows;

	public c(org.engine.opengl.c.a.a.a_2 atlas, String path, float imageWidth, float imageHeight, int columns, int rows) {
		super(atlas, path, imageWidth / columns, imageHeight / rows);
		this.columns = columns;
		this.rows = rows;
	}

	public float c() { return getHeight(); }
	public int getTileCount() { return columns * rows; }
}
