/*
 * Tests the level select screen set up from saved progress. This covers which buttons are locked,
 * the star frames under them, which page it opens on, the page arrows, loading a level, and going
 * back to the menu. The helpers open the screen from the start menu, gather its LevelButtons in
 * level order, and find the star sprite under a given button. The assertions read these objects
 * directly. The lock rule these tests show: levels are locked unless already cleared or next in
 * line, and each world past the first also needs buying.
 */
package com.dalnera.level2;

import static org.junit.Assert.*;

import android.view.MotionEvent;
import com.dalnera.GameRun;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {
	/** From the start to level select, with progress already saved. */
	private static LevelSelectScene open(GameRun game) {
		// 4 seconds reach the start menu, and 2 more let level select load after the start tap.
		game.run(4).tap(game.sprite("button_start.png")).run(2);
		return (LevelSelectScene) game.scene();
	}

	private static List<LevelButton> buttons(LevelSelectScene scene) {
		List<LevelButton> found = new ArrayList<>();
		for (int k = 0; k < scene.levelLayer.M(); k++)
			if (scene.levelLayer.c(k) instanceof LevelButton) found.add((LevelButton) scene.levelLayer.c(k));
		return found;
	}

	/** The star frame shown under level n's button, or -1 when it has none. */
	private static int stars(LevelSelectScene scene, int n) {
		// The list is in level order, so level n's button is at n - 1.
		LevelButton button = buttons(scene).get(n - 1);
		for (int k = 0; k < scene.levelLayer.M(); k++) {
			Object e = scene.levelLayer.c(k);
			// The star sprite is an f that is not a c, at the button's z() and exactly 50 below
			// its A().
			if (e instanceof org.engine.c.e.f && !(e instanceof org.engine.c.e.c) && ((org.engine.c.e.f) e).z() == button.z()
					&& ((org.engine.c.e.f) e).A() == button.A() - 50) return ((org.engine.c.e.f) e).aM;
		}
		return -1;
	}

	@Test
	public void savedStarsAndLocksShowOnTheFirstPage() {
		GameRun game = new GameRun();
		// Levels 1 and 2 are cleared, with 2 and 3 stars.
		game.prefs("levels").edit().putString("points0", "500,2;300,3;").commit();
		LevelSelectScene scene = open(game);
		List<LevelButton> buttons = buttons(scene);
		assertEquals(80, buttons.size());
		assertEquals(0, scene.currentPage);
		// Buttons for levels 1-3 have aM 0 (the two cleared ones and the next one) and the rest
		// have 2. Only the first 40 are checked.
		for (int n = 1; n <= 40; n++) assertEquals("level " + n, n <= 3 ? 0 : 2, buttons.get(n - 1).aM);
		// The frame is the saved stars minus 1, so 2 stars give frame 1 and 3 give frame 2.
		assertEquals(1, stars(scene, 1));
		assertEquals(2, stars(scene, 2));
		assertEquals(-1, stars(scene, 3));
	}

	@Test
	public void lockRuleAcrossPagesAndTheStartPage() {
		GameRun game = new GameRun();
		StringBuilder full = new StringBuilder();
		for (int i = 0; i < 20; i++) full.append("100,3;");
		game.prefs("levels").edit().putString("points0", full.toString()).putString("points1", "500,2;300,1;")
				.putBoolean("world_unlocked2", true).putString("points3", "1,1;").commit();
		game.prefs("in_app_billing_prefs").edit().putBoolean("world_unlocked1", true).commit();
		LevelSelectScene scene = open(game);
		List<LevelButton> buttons = buttons(scene);
		// A full first page opens level select on the second.
		assertEquals(1, scene.currentPage);
		// Each page is 1200 wide, so page 1 puts levelLayer at -1200.
		assertEquals(-1200, scene.levelLayer.z(), 0);
		assertEquals(0, buttons.get(19).aM);
		assertEquals(2, stars(scene, 20));
		// World 2, bought: cleared levels with their stars, the next one open.
		assertEquals(1, stars(scene, 21));
		// Level 22, saved with 1 star, shows frame 0.
		assertEquals(0, stars(scene, 22));
		assertEquals(0, buttons.get(22).aM);
		// Index 22 is level 23, the next open one; level 24 is locked.
		assertEquals(2, buttons.get(23).aM);
		// World 3, unlocked in "levels" with nothing cleared: only its first level.
		assertEquals(0, buttons.get(40).aM);
		assertEquals(2, buttons.get(41).aM);
		// World 4 stays locked whatever it has saved.
		assertEquals(2, buttons.get(60).aM);
		// World 4 is unbought, so even its saved entry for level 61 leaves levels 61 and 62
		// locked.
		assertEquals(2, buttons.get(61).aM);
	}

	@Test
	public void pageArrowsMoveOnePageAndStopAtTheLast() {
		GameRun game = new GameRun();
		LevelSelectScene scene = open(game);
		// Taps at x 1120 and x 80, at height 370, are the next and previous page arrows; each
		// slide needs about a second.
		game.tap(1120, 370).run(1);
		assertEquals(1, scene.currentPage);
		assertEquals(-1200, scene.levelLayer.z(), 0);
		assertEquals(1225, scene.levelsScroll.z(), 0);
		assertTrue(scene.canScroll);
		game.tap(80, 370).run(1);
		assertEquals(0, scene.currentPage);
		assertEquals(0, scene.levelLayer.z(), 0);
		// Four forward taps from page 0 stop at page 3, the last, at -3600.
		game.tap(1120, 370).run(1).tap(1120, 370).run(1).tap(1120, 370).run(1).tap(1120, 370).run(1);
		assertEquals(3, scene.currentPage);
		assertEquals(-3600, scene.levelLayer.z(), 0);
	}

	@Test
	public void levelButtonLoadsItsLevelBehindItsWorldsBackground() {
		GameRun game = new GameRun();
		// World 3 is unlocked, with level 41 cleared, so its page has open levels.
		game.prefs("levels").edit().putBoolean("world_unlocked2", true).putString("points2", "1,1;").commit();
		open(game);
		game.tap(1120, 370).run(1).tap(1120, 370).run(1);
		// A press and release on the page 2 grid at (450, 590) opens one of its levels.
		game.touch(MotionEvent.ACTION_DOWN, 450, 590).run(0.05).touch(MotionEvent.ACTION_UP, 450, 590);
		LoadingScene loading = (LoadingScene) game.scene();
		// The loading background is shifted by band; for the page 2 level it is at -25.
		assertEquals(-25, loading.loadingBackground.z(), 0);
		assertEquals("Loading...", ((org.engine.c.f.b_2) loading.c(1)).getText());
		game.run(2);
		assertTrue(game.scene() instanceof LevelScene);
		// The other bands of the loading background: levels 1-20, 21-40 and 61-80.
		int[] levels = {20, 21, 40, 61};
		// Each band sits 1250 further left than the one before. Levels 1-20 are at 2475, levels
		// 21-40 at 1225, levels 41-60 at -25, and levels 61-80 at -1275.
		float[] x = {2475, 1225, 1225, -1275};
		for (int k = 0; k < levels.length; k++) {
			// alignBackground reads the level number from lastScore, so setting it and realigning
			// tests each band without loading.
			com.dalnera.game.GameManager.getInstance().lastScore = levels[k];
			loading.alignBackground();
			assertEquals("level " + levels[k], x[k], loading.loadingBackground.z(), 0);
		}
	}

	@Test
	public void backButtonAndBackKeyReturnToTheMenu() {
		GameRun game = new GameRun();
		open(game);
		// menuShown is false while level select is up and becomes true again on return to the
		// menu.
		assertFalse(game.activity.menuShown);
		game.tap(game.sprite("button_prev.png")).run(1);
		assertEquals("MenuScene", game.scene().getClass().getSimpleName());
		assertTrue(game.activity.menuShown);
		open(game);
		game.key(android.view.KeyEvent.KEYCODE_BACK);
		game.run(1);
		assertEquals("MenuScene", game.scene().getClass().getSimpleName());
	}
}
