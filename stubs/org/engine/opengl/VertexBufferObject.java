// Stand-in for the game engine (not to be had here): a shape's vertex buffer (knows its manager).
package org.engine.opengl;

public class VertexBufferObject {
	private final org.engine.opengl.d.e manager;

	public VertexBufferObject(org.engine.opengl.d.e manager) {
		this.manager = manager;
	}

	public org.engine.opengl.d.e f() { return manager; }
}
