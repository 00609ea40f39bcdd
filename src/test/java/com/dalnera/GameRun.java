package com.dalnera;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;

/** Plays the game the way a user does: GameActivity's clock, taps on its content view, keys. */
public class GameRun {
	public final GameActivity activity;

	public GameRun() {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		// A new process would build the screen controller for this engine; one JVM runs every test.
		try {
			java.lang.reflect.Field engine = com.dalnera.game.LevelScreenController.class.getDeclaredField("engine");
			engine.setAccessible(true);
			engine.set(com.dalnera.game.LevelScreenController.getInstance(), activity.l_2);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		com.dalnera.game.GameManager.getInstance().ratePromptPostponed = false; // the rate prompt's "Later" holds for a process
		com.dalnera.game.GameManager.getInstance().random = new java.util.Random(1); // the enemies' delays: the same each run
	}

	public GameRun run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
		return this;
	}

	/** From the start: the menu's Start, the page arrows, then the level's button on level select. */
	public GameRun startLevel(int level) {
		run(4).tap(sprite("button_start.png")).run(2);
		for (int page = 0; page < (level - 1) / 20; page++) tap(1120, 370).run(1);
		int index = (level - 1) % 20;
		return tap(300 + index % 5 * 150, 590 - index / 5 * 150).run(3);
	}

	/** Starts level n as a player who has cleared the levels before it on its page and bought its world. */
	public com.dalnera.level2.LevelScene playLevel(int n) {
		int page = (n - 1) / 20;
		prefs("levels").edit().putString("points" + page, "100,3;".repeat((n - 1) % 20)).commit();
		prefs("in_app_billing_prefs").edit().putBoolean("world_unlocked" + page, page > 0).commit();
		return (com.dalnera.level2.LevelScene) startLevel(n).scene();
	}

	/** Runs the clock a frame at a time until the condition holds or the seconds are up. */
	public boolean until(java.util.function.BooleanSupplier condition, double seconds) {
		for (int k = 0; k < seconds * 60 && !condition.getAsBoolean(); k++)
			run(1 / 60.0);
		return condition.getAsBoolean();
	}

	/** In a level: holds the d-pad toward x until the player is there, then lets go. */
	public GameRun walkTo(float x) {
		return move(x, false);
	}

	/** In a level: holds the d-pad toward x, jumps with a second finger, and lets go of the d-pad over x (he falls on). */
	public GameRun jumpTo(float x) {
		return move(x, true);
	}

	private GameRun move(float x, boolean jump) {
		com.dalnera.platform.Player player = ((com.dalnera.level2.LevelScene) scene()).player;
		boolean right = x > player.z();
		touch(MotionEvent.ACTION_DOWN, right ? 215 : 85, 100);
		if (jump)
			secondFinger(MotionEvent.ACTION_DOWN, 1110, 100).run(0.05).secondFinger(MotionEvent.ACTION_UP, 1110, 100);
		until(() -> right ? player.z() >= x : player.z() <= x, 3);
		return touch(MotionEvent.ACTION_UP, right ? 215 : 85, 100);
	}

	/** The first child of the entity that is of the given kind, or null. */
	public static <T> T first(org.engine.c.a_2 parent, Class<T> kind) {
		for (int k = 0; k < parent.M(); k++)
			if (kind.isInstance(parent.c(k)))
				return kind.cast(parent.c(k));
		return null;
	}

	public org.engine.c.c.e scene() {
		return activity.l_2.getScene();
	}

	public org.engine.b.a.b camera() {
		return activity.l_2.getCamera();
	}

	public SharedPreferences prefs(String name) {
		return activity.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** A touch at camera point (x, y), y up, sent through the content view in screen pixels. */
	public GameRun touch(int action, float x, float y) {
		first = new float[] {x, y};
		return send(action, first);
	}

	/** A second finger (pointer id 1) goes down or up (MotionEvent.ACTION_DOWN/UP) at (x, y); the first stays held. */
	public GameRun secondFinger(int action, float x, float y) {
		return send((action == MotionEvent.ACTION_DOWN ? MotionEvent.ACTION_POINTER_DOWN : MotionEvent.ACTION_POINTER_UP)
				| 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, first, new float[] {x, y});
	}

	private float[] first;

	private GameRun send(int action, float[]... points) {
		View view = activity.findViewById(android.R.id.content);
		view = ((android.view.ViewGroup) view).getChildAt(0);
		int width = view.getWidth() > 0 ? view.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
		int height = view.getHeight() > 0 ? view.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[points.length];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[points.length];
		for (int k = 0; k < points.length; k++) {
			ids[k] = new MotionEvent.PointerProperties();
			ids[k].id = k;
			at[k] = new MotionEvent.PointerCoords();
			at[k].x = points[k][0] * width / camera().i();
			at[k].y = (camera().j() - points[k][1]) * height / camera().j();
		}
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, points.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		return this;
	}

	public GameRun tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y).run(0.05);
		return touch(MotionEvent.ACTION_UP, x, y).run(0.1);
	}

	/** Taps an entity where it stands on the screen. */
	public GameRun tap(org.engine.c.a_2 entity) {
		return tap(entity.sceneX() - camera().m() + camera().i() / 2, entity.sceneY() - camera().n() + camera().j() / 2);
	}

	public GameRun key(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		return run(0.1);
	}

	/** Every entity of the shown scene, its child scenes and the HUD whose texture is the given asset. */
	public List<org.engine.c.e.e> sprites(String asset) {
		List<org.engine.c.a_2> all = new ArrayList<>();
		for (org.engine.c.c.e s = scene(); s != null; s = s.getChildScene()) collect(s, all);
		if (camera().o != null) collect(camera().o, all);
		List<org.engine.c.e.e> found = new ArrayList<>();
		for (org.engine.c.a_2 e : all)
			if (e instanceof org.engine.c.e.e && ((org.engine.c.e.e) e).getRegion().getPath().endsWith(asset)) found.add((org.engine.c.e.e) e);
		return found;
	}

	public org.engine.c.e.e sprite(String asset) {
		List<org.engine.c.e.e> found = sprites(asset);
		if (found.isEmpty()) throw new AssertionError("no " + asset + " in\n" + StartGame.describe(scene()));
		return found.get(0);
	}

	private static void collect(org.engine.c.a_2 parent, List<org.engine.c.a_2> all) {
		for (int k = 0; k < parent.M(); k++) {
			org.engine.c.a_2 child = (org.engine.c.a_2) parent.c(k);
			all.add(child);
			collect(child, all);
		}
	}
}
