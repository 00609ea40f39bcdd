// Stand-in for the game engine (not to be had here): TextOptions.
package org.engine.c.f;

public class c {
	public c(org.engine.g.a.a.a_2 align) { }
}
