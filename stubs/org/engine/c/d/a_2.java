// Stand-in for the game engine (not to be had here): shape base (size, collisions, culling, touch area).
package org.engine.c.d;

public abstract class a_2 extends org.engine.c.a_2 implements org.engine.c.c.d {
	private float width, height;
	private final org.engine.opengl.VertexBufferObject vbo;

	public a_2(float x, float y, float width, float height, org.engine.opengl.d.e vbom) {
		super(x, y);
		this.width = width;
		this.height = height;
		vbo = new org.engine.opengl.VertexBufferObject(vbom);
	}

	public float B() { return width; }
	public float D() { return height; }
	public float C() { return width * getScaleX(); }
	public float E() { return height * I(); }
	public void setSize(float width, float height) { this.width = width; this.height = height; }
	protected float halfWidth() { return width / 2; }
	protected float halfHeight() { return height / 2; }
	/** The scale centre's share of the height above the bottom: the middle, or 0 after a sprite's J(). */
	protected float scaleCentreY = 0.5f;
	/** Scene y of the middle of the scaled shape (it stays put only when scaled about the middle). */
	float scaledY() { return sceneY() + (height - E()) * (scaleCentreY - 0.5f); }

	public org.engine.opengl.VertexBufferObject i_() { return vbo; }

	/** Whether the two scaled bounding boxes overlap. */
	public boolean a(a_2 other) {
		return Math.abs(sceneX() - other.sceneX()) * 2 <= C() + other.C()
				&& Math.abs(scaledY() - other.scaledY()) * 2 <= E() + other.E();
	}

	/** Whether the shape lies wholly outside the camera's view. */
	public boolean a(org.engine.b.a.b camera) {
		return Math.abs(sceneX() - camera.m()) * 2 > C() + camera.i()
				|| Math.abs(scaledY() - camera.n()) * 2 > E() + camera.j();
	}

	public boolean a(org.engine.e.b.a_2 event, float localX, float localY) { return false; }

	public boolean contains(float x, float y) {
		return Math.abs(x - sceneX()) * 2 <= C() && Math.abs(y - scaledY()) * 2 <= E();
	}

	public float[] toLocal(float x, float y) {
		return new float[] { x - sceneX() + width / 2, y - sceneY() + height / 2 };
	}

	/** Draws the shape; nothing is drawn. */
	public void a(org.engine.opengl.util.c gl, org.engine.b.a.b camera) { }
}
