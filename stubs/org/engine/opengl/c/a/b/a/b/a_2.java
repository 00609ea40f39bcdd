// Stand-in for the game engine (not to be had here): TextureAtlasBuilderException.
package org.engine.opengl.c.a.b.a.b;

public class a_2 extends Exception {
}
