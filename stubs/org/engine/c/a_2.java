// Stand-in for the game engine (not to be had here): Entity (scene-graph node; centre-anchored, y up, pixels).
// Members for modifiers/physics: z()/A() get x/y; b(x), c(y), b(x,y) set them; g(s), e(sx), f(sy) set scale,
// getScaleX()/I() read it; h(alpha)/getAlpha(); setRotation(deg)/G(); a(Color)/L() colour; update(dt) runs one frame.
// A child's position is relative to its parent's bottom-left corner (an Entity has no size: its position).
package org.engine.c;

import java.util.ArrayList;

public class a_2 implements b_2 {
	private float x, y, scaleX = 1, scaleY = 1, rotation, red = 1, green = 1, blue = 1, alpha = 1;
	private boolean visible = true, ignoreUpdate;
	private a_2 parent;
	private final ArrayList<a_2> children = new ArrayList<a_2>();
	private final ArrayList<org.engine.b.b.c> handlers = new ArrayList<org.engine.b.b.c>();
	private final ArrayList<org.engine.c.a.h> modifiers = new ArrayList<org.engine.c.a.h>();

	public a_2() {
	}

	public a_2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float z() { return x; }
	public float A() { return y; }
	public void b(float x) { this.x = x; }
	public void c(float y) { this.y = y; }
	public void b(float x, float y) { this.x = x; this.y = y; }
	/** setZIndex (PhysicsWalker's b(3) after rising out of its block; without it, b(3) would be setX(3)). */
	public void b(int zIndex) { }
	public void g(float scale) { scaleX = scale; scaleY = scale; }
	public void e(float scale) { scaleX = scale; }
	public void f(float scale) { scaleY = scale; }
	public float getScaleX() { return scaleX; }
	public float I() { return scaleY; }
	public void h(float alpha) { this.alpha = alpha; }
	public float getAlpha() { return alpha; }
	public void setRotation(float degrees) { rotation = degrees; }
	public float G() { return rotation; }
	/** Sets the rotation centre back to the entity's centre (the only centre this stand-in has). */
	public void H() { }
	public void a(org.engine.g.a.c.a_2 color) { red = color.red; green = color.green; blue = color.blue; alpha = color.alpha; }
	public org.engine.g.a.c.a_2 L() { return new org.engine.g.a.c.a_2(red, green, blue, alpha); }
	public void b(boolean visible) { this.visible = visible; }
	public boolean isVisible() { return visible; }
	public void c(boolean ignoreUpdate) { this.ignoreUpdate = ignoreUpdate; }

	/** Scene x of this entity's centre; a child's position counts from its parent's bottom-left corner. */
	public float sceneX() { return parent == null ? x : parent.sceneX() - parent.halfWidth() + x; }
	public float sceneY() { return parent == null ? y : parent.sceneY() - parent.halfHeight() + y; }
	protected float halfWidth() { return 0; }
	protected float halfHeight() { return 0; }

	public void c(b_2 child) {
		a_2 entity = (a_2) child;
		if (entity.parent != null) entity.N();
		entity.parent = this;
		children.add(entity);
	}

	public boolean d(b_2 child) {
		if (!children.remove(child)) return false;
		((a_2) child).parent = null;
		return true;
	}

	public void N() { if (parent != null) parent.d(this); }

	public void O() {
		for (a_2 child : children) child.parent = null;
		children.clear();
	}

	public int M() { return children.size(); }
	public b_2 c(int index) { return children.get(index); }

	public void V() { }

	public void a(org.engine.c.a.h modifier) { modifiers.add(modifier); }
	public void R() { modifiers.clear(); }
	public void a(org.engine.b.b.c handler) { handlers.add(handler); }
	public void Q() { handlers.clear(); }

	/** One frame: runs a(dt) unless updates are ignored. */
	public void update(float dt) { if (!ignoreUpdate) a(dt); }

	/** Per-frame work: modifiers, update handlers, then the children. */
	protected void a(float dt) {
		for (org.engine.c.a.h m : new ArrayList<org.engine.c.a.h>(modifiers))
			if (modifiers.contains(m) && m.step(dt, this)) modifiers.remove(m);
		for (org.engine.b.b.c h : new ArrayList<org.engine.b.b.c>(handlers))
			if (handlers.contains(h)) h.a_(dt);
		for (a_2 child : new ArrayList<a_2>(children))
			if (child.parent == this) child.update(dt);
	}

	/** Before drawing; nothing is drawn. */
	protected void b(org.engine.opengl.util.c gl, org.engine.b.a.b camera) { }

	/** Drawing; nothing is drawn. */
	public void a_(org.engine.opengl.util.c gl, org.engine.b.a.b camera) { }
}
