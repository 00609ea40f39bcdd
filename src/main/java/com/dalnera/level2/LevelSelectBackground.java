/*
 * Background sprite for the level select scene. It is built with 2475, 352, 5000, 720, the same
 * values LoadingScene uses. After the superclass b(gl, camera) runs, it calls c() on gl.
 */
package com.dalnera.level2;

final class LevelSelectBackground extends org.engine.c.e.e {
	final LevelSelectScene levelSelectScene;
	
	LevelSelectBackground(final LevelSelectScene levelSelectScene,
			final org.engine.opengl.c.c.b texture, final org.engine.opengl.d.e vbo) {
		super(2475, 352, 5000, 720, 
				texture, vbo);
		this.levelSelectScene = levelSelectScene;
	}
	
	@Override
	protected void b(final org.engine.opengl.util.c gl, final org.engine.b.a.b camera) {
		super.b(gl, camera);
		gl.c();
	}
}
