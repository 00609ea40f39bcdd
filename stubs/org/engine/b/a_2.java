// Stand-in for the game engine (not to be had here): Engine. step(dt) runs one frame; touch(...) takes a touch in camera coordinates.
package org.engine.b;

import java.util.ArrayList;

public class a_2 {
	public final org.engine.opengl.TextureManager i = new org.engine.opengl.TextureManager();
	private final org.engine.b.a.a_2 camera;
	private final org.engine.a.c.SoundManager sounds = new org.engine.a.c.SoundManager();
	private final org.engine.a.b.MusicManager music = new org.engine.a.b.MusicManager();
	private final ArrayList<Runnable> runnables = new ArrayList<Runnable>();
	private final ArrayList<org.engine.b.b.c> handlers = new ArrayList<org.engine.b.b.c>();
	private org.engine.c.c.e scene;

	public a_2(org.engine.b.a.a_2 camera) {
		this.camera = camera;
	}

	public org.engine.b.a.a_2 getCamera() { return camera; }
	public org.engine.c.c.e getScene() { return scene; }
	public void a(org.engine.c.c.e scene) { this.scene = scene; }
	public void a(Runnable runnable) { runnables.add(runnable); }
	public void a(org.engine.b.b.c handler) { handlers.add(handler); }
	public void b(org.engine.b.b.c handler) { handlers.remove(handler); }
	public org.engine.a.c.SoundManager c() { return sounds; }
	public org.engine.a.b.MusicManager d() { return music; }

	/** One frame: queued runnables, update handlers, the camera, the scene, the HUD. */
	public void step(float dt) {
		ArrayList<Runnable> queued = new ArrayList<Runnable>(runnables);
		runnables.clear();
		for (Runnable r : queued) r.run();
		for (org.engine.b.b.c h : new ArrayList<org.engine.b.b.c>(handlers))
			if (handlers.contains(h)) h.a_(dt);
		camera.a_(dt);
		if (scene != null) scene.update(dt);
		if (camera.o != null) camera.o.update(dt);
	}

	/** A touch of finger pointer at camera point (x, y), y up: the HUD gets it first, then the scene (in scene coordinates). */
	public boolean touch(int action, float x, float y, int pointer) {
		org.engine.e.b.a_2 event = new org.engine.e.b.a_2(action, x, y);
		event.pointer = pointer;
		if (camera.o != null && camera.o.a(event)) return true;
		event = new org.engine.e.b.a_2(action, x + camera.m() - camera.i() / 2, y + camera.n() - camera.j() / 2);
		event.pointer = pointer;
		return scene != null && scene.a(event);
	}
}
