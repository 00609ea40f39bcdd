// Stand-in for the game engine (not to be had here): the menu animator (lays the items out in a column).
package org.engine.c.c.b;

public class MenuAnimator {
	/** Places the items one under the other, 100 px apart, centred on the menu's camera. */
	public void a(a_2 menu) {
		float y = menu.camera.n() + (menu.items.size() - 1) * 50f;
		for (org.engine.c.c.b.b.a_2 item : menu.items) {
			item.b(menu.camera.m(), y);
			y -= 100f;
		}
	}
}
