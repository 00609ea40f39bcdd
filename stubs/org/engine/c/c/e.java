// Stand-in for the game engine (not to be had here): Scene (touch areas, child scene with modal flags).
package org.engine.c.c;

import java.util.ArrayList;

public class e extends org.engine.c.a_2 {
	/** Background drawn (nothing is drawn here). */
	public boolean aK = true;
	/** An area that takes a down event gets the moves and the up of the same finger that follow it. */
	public boolean aL;
	private final ArrayList<d> areas = new ArrayList<d>();
	private final java.util.HashMap<Integer, d> bound = new java.util.HashMap<Integer, d>();
	private e childScene, parentScene;
	private boolean modalUpdate, modalTouch;

	public void a(d area) { areas.add(area); }
	public void p() { areas.clear(); }

	public void a(e child) { a(child, false, false, false); }

	public void a(e child, boolean modalDraw, boolean modalUpdate, boolean modalTouch) {
		childScene = child;
		child.parentScene = this;
		this.modalUpdate = modalUpdate;
		this.modalTouch = modalTouch;
	}

	public e getChildScene() { return childScene; }

	public void o() {
		if (childScene != null) childScene.parentScene = null;
		childScene = null;
	}

	/** Back: closes this scene's child scene and this scene as its parent's child scene. */
	public void q() {
		o();
		if (parentScene != null) parentScene.o();
	}

	protected void a(float dt) {
		if (childScene == null || !modalUpdate) super.a(dt);
		if (childScene != null) childScene.update(dt);
	}

	/** Scene touch: the child scene first, then the touch areas from the last registered. */
	public boolean a(org.engine.e.b.a_2 event) {
		if (childScene != null) {
			if (childScene.a(event)) return true;
			if (modalTouch) return false;
		}
		if (event.e()) bound.remove(event.pointer);
		if (bound.get(event.pointer) != null) {
			d area = bound.get(event.pointer);
			if (event.f() || event.i()) bound.remove(event.pointer);
			return touch(area, event);
		}
		ArrayList<d> list = new ArrayList<d>(areas);
		for (int k = list.size() - 1; k >= 0; k--) {
			d area = list.get(k);
			if (area.contains(event.x, event.y) && touch(area, event)) {
				if (aL && event.e()) bound.put(event.pointer, area);
				return true;
			}
		}
		return false;
	}

	private static boolean touch(d area, org.engine.e.b.a_2 event) {
		float[] local = area.toLocal(event.x, event.y);
		return area.a(event, local[0], local[1]);
	}
}
