// Stand-in for the game engine (not to be had here): MenuScene (menu items; a touch released on an item goes to the listener c).
package org.engine.c.c.b;

import java.util.ArrayList;

public class a_2 extends org.engine.c.c.e {
	/** IOnMenuItemClickListener. */
	public interface a_3 {
		boolean a(org.engine.c.c.b.b.a_2 item);
	}

	public a_3 c;
	public final MenuAnimator d = new MenuAnimator();
	final org.engine.b.a.b camera;
	final ArrayList<org.engine.c.c.b.b.a_2> items = new ArrayList<org.engine.c.c.b.b.a_2>();

	public a_2(org.engine.b.a.b camera) {
		this.camera = camera;
	}

	public void a(org.engine.c.c.b.b.a_2 item) {
		items.add(item);
		c(item);
	}

	public boolean a(org.engine.e.b.a_2 event) {
		if (super.a(event)) return true;
		if (!event.f() || c == null) return false;
		for (int k = items.size() - 1; k >= 0; k--)
			if (items.get(k).contains(event.x, event.y)) return c.a(items.get(k));
		return false;
	}
}
