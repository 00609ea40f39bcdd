// Stand-in for the game engine (not to be had here): TextureOptions.
package org.engine.opengl.c;

public class f {
	public static final f b = new f(true, false);
	public static final f d = new f(true, true);
	public static final f i = new f(false, false);
	public final boolean bilinear, repeating;

	public f(boolean bilinear, boolean repeating) {
		this.bilinear = bilinear;
		this.repeating = repeating;
	}
}
