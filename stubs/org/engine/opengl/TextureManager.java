// Stand-in for the game engine (not to be had here): texture manager (which atlases are loaded).
package org.engine.opengl;

import java.util.HashSet;

public class TextureManager {
	private final HashSet<Object> loaded = new HashSet<Object>();

	public void load(Object texture) { loaded.add(texture); }
	public void unload(Object texture) { loaded.remove(texture); }
	public boolean isLoaded(Object texture) { return loaded.contains(texture); }
}
