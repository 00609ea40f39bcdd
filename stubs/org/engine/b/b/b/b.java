// Stand-in for the game engine (not to be had here): TimerHandler (fires after a seconds; repeats if autoReset).
package org.engine.b.b.b;

public class b implements org.engine.b.b.c {
	public float a;
	private final boolean autoReset;
	private final a_2 callback;
	private float elapsed;
	private boolean done;

	public b(float seconds, a_2 callback) {
		this(seconds, false, callback);
	}

	public b(float seconds, boolean autoReset, a_2 callback) {
		a = seconds;
		this.autoReset = autoReset;
		this.callback = callback;
	}

	public void a_(float dt) {
		if (done) return;
		elapsed += dt;
		if (elapsed < a) return;
		if (autoReset) elapsed -= a;
		else done = true;
		callback.a(this);
	}

	public void g_() {
		elapsed = 0;
		done = false;
	}
}
