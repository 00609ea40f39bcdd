// Stand-in for the game engine (not to be had here): HUD, a scene in camera coordinates on top of the game scene.
package org.engine.b.a.a;

public class a_2 extends org.engine.c.c.e {
}
