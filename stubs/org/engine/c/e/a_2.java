// Stand-in for the game engine (not to be had here): AnimatedSprite (frame durations in ms, looping or once).
package org.engine.c.e;

/**
 * Steps tiles by elapsed milliseconds, setting aM to firstTile plus the frame index; a one-shot
 * run stops on its last tile.
 */
public class a_2 extends f {
	/** Listener: a(loops) started, a() frame changed, b() a loop finished, c() a one-shot animation finished. */
	public interface a_3 {
		void a(int initialLoopCount);
		void a();
		void b();
		void c();
	}

	public boolean aF;
	private long[] durations;
	private int first, frame;
	private boolean loop, started;
	private float elapsedMs;
	private a_3 listener;

	public a_2(float x, float y, org.engine.opengl.c.c.c region, org.engine.opengl.d.e vbom) {
		super(x, y, region, vbom);
	}

	public void a(long frameDuration) {
		long[] all = new long[ac()];
		java.util.Arrays.fill(all, frameDuration);
		animate(all, 0, true, null);
	}

	public void a(long[] frameDurations, a_3 listener) { animate(frameDurations, 0, true, listener); }
	public void b(long[] frameDurations, a_3 listener) { animate(frameDurations, 0, false, listener); }
	/**
	 * This stub ignores lastTile and runs as many tiles as there are durations, unlike the engine,
	 * which plays the frames from firstTile to lastTile.
	 */
	public void a(long[] frameDurations, int firstTile, int lastTile, boolean loop) { animate(frameDurations, firstTile, loop, null); }
	public void a() { aF = false; }

	private void animate(long[] frameDurations, int firstTile, boolean loop, a_3 listener) {
		durations = frameDurations;
		first = firstTile;
		this.loop = loop;
		this.listener = listener;
		frame = 0;
		elapsedMs = 0;
		started = false;
		aM = firstTile;
		aF = true;
	}

	protected void a(float dt) {
		super.a(dt);
		if (!aF || durations == null) return;
		if (!started) {
			started = true;
			if (listener != null) listener.a(loop ? -1 : 0);
		}
		elapsedMs += dt * 1000;
		while (aF && elapsedMs >= durations[frame]) {
			elapsedMs -= durations[frame];
			if (++frame == durations.length) {
				if (!loop) {
					aF = false;
					frame--;
					if (listener != null) listener.c();
					return;
				}
				frame = 0;
				aM = first;
				if (listener != null) listener.b();
			} else {
				aM = first + frame;
			}
			if (aF && listener != null) listener.a();
		}
	}
}
