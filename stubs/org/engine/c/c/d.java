// Stand-in for the game engine (not to be had here): ITouchArea.
package org.engine.c.c;

public interface d {
	boolean a(org.engine.e.b.a_2 event, float localX, float localY);

	/** Whether the scene point lies on this area. */
	boolean contains(float sceneX, float sceneY);

	/** The scene point in the area's own coordinates (from its bottom-left corner). */
	float[] toLocal(float sceneX, float sceneY);
}
