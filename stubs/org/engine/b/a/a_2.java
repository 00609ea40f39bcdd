// Stand-in for the game engine (not to be had here): bounded chase camera. a(xMin, xMax, yMax) sets the bounds;
// a_(dt) centres on the chase entity p, kept within them (x from b()+width/2 to c()-width/2, y from height/2 to d()-height/2).
package org.engine.b.a;

public class a_2 extends b {
	private float xMin, xMax, yMax;

	public a_2(float x, float y, float width, float height) {
		super(x, y, width, height);
		a(x, x + width, y + height);
	}

	public void a(float xMin, float xMax, float yMax) {
		this.xMin = xMin;
		this.xMax = xMax;
		this.yMax = yMax;
	}

	public float b() { return xMin; }
	public float c() { return xMax; }
	public float d() { return yMax; }

	public void a_(float dt) {
		if (p == null) return;
		org.engine.c.a_2 target = (org.engine.c.a_2) p;
		float x = Math.max(Math.min(target.sceneX(), xMax - i() / 2), xMin + i() / 2);
		float y = Math.max(Math.min(target.sceneY(), yMax - j() / 2), j() / 2);
		a(x, y);
	}
}
