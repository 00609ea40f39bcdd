// Stand-in for the game engine (not to be had here): MathUtils.
package org.engine.g.f;

public class a_2 {
	public static float b(float degrees) {
		return degrees * (float) Math.PI / 180f;
	}
}
