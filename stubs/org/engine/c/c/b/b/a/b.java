// Stand-in for the game engine (not to be had here): scale menu-item decorator (wraps an item and passes calls on to it).
package org.engine.c.c.b.b.a;

public class b extends org.engine.c.a_2 implements org.engine.c.c.b.b.a_2 {
	private final org.engine.c.c.b.b.a_2 item;

	public b(org.engine.c.c.b.b.a_2 item) {
		this.item = item;
		c(item);
	}

	public int b() { return item.b(); }
	public void b(float x, float y) { item.b(x, y); }
	public boolean contains(float x, float y) { return item.contains(x, y); }
}
