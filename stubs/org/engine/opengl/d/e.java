// Stand-in for the game engine (not to be had here): VertexBufferObjectManager.
package org.engine.opengl.d;

public class e {
}
