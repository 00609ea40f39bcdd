// Stand-in for the game engine (not to be had here): TextureOptions.
package org.engine.opengl.c;

public class f {
	public static final f b = new f();
	public static final f d = new f();
	public static final f i = new f();
}
