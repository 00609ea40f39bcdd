// Stand-in for the game engine (not to be had here): SpriteMenuItem.
package org.engine.c.c.b.b;

public class b extends org.engine.c.e.e implements a_2 {
	private final int id;

	public b(int id, org.engine.opengl.c.c.b region, org.engine.opengl.d.e vbom) {
		super(0, 0, region, vbom);
		this.id = id;
	}

	public int b() { return id; }
}
