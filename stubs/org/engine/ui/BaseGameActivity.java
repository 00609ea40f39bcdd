// Stand-in for the game engine (not to be had here): the game activity base (engine, create steps, frames, touches).
package org.engine.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

public abstract class BaseGameActivity extends android.app.Activity {
	public org.engine.b.a_2 l_2;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Advances the engine by a fixed 1/60 s per post, not by the measured elapsed time a real
	 * update loop passes, and nothing is drawn.
	 */
	private final Runnable frame = new Runnable() {
		public void run() {
			l_2.step(1 / 60f);
			handler.postDelayed(this, 1000 / 60);
		}
	};

	protected abstract org.engine.b.a.a_2 onCreateCamera();
	protected abstract void onCreateResources();
	protected abstract org.engine.c.c.e onCreateScene();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		l_2 = new org.engine.b.a_2(onCreateCamera());
		onCreateResources();
		l_2.a(onCreateScene());
		View view = new View(this);
		view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				int width = v.getWidth() > 0 ? v.getWidth() : getResources().getDisplayMetrics().widthPixels;
				int height = v.getHeight() > 0 ? v.getHeight() : getResources().getDisplayMetrics().heightPixels;
				org.engine.b.a.b camera = l_2.getCamera();
				// a second finger's down/up reach the engine as down/up with that finger's point and id
				int action = event.getActionMasked();
				if (action == MotionEvent.ACTION_POINTER_DOWN) action = MotionEvent.ACTION_DOWN;
				if (action == MotionEvent.ACTION_POINTER_UP) action = MotionEvent.ACTION_UP;
				for (int k = 0; k < event.getPointerCount(); k++)
					if (k == event.getActionIndex() || action == MotionEvent.ACTION_MOVE)
						l_2.touch(action, event.getX(k) * camera.i() / width,
								camera.j() - event.getY(k) * camera.j() / height, event.getPointerId(k));
				return true;
			}
		});
		setContentView(view);
		handler.postDelayed(frame, 1000 / 60);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(frame);
		super.onDestroy();
	}
}
