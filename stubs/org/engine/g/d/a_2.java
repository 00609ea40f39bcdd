// Stand-in for the game engine (not to be had here): Debug log.
package org.engine.g.d;

public class a_2 {
	public static void b() {
		android.util.Log.e("Engine", "error");
	}
}
