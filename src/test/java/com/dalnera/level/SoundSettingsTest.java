/*
 * Opens the sound settings from the menu and drags its two knobs. Each drag must save its volume
 * under "sound" and apply it to l_2.c() or l_2.d(). On reopening, the knobs stand where the saved
 * values put them.
 */
package com.dalnera.level;

import static org.junit.Assert.*;

import android.view.MotionEvent;
import com.dalnera.GameRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundSettingsTest {
	// Where the scene shows the knobs: the effects track at y 552, the music track at y 387; a knob
	// follows the finger's x less 300, its track's left end 110 from the overlay's left edge at 290.
	private static GameRun drag(GameRun game, float fromX, float y, float toX) {
		// The drag is a down, a move and an up, with 0.05 s, 0.05 s and 0.1 s of game time after
		// them.
		return game.touch(MotionEvent.ACTION_DOWN, fromX, y).run(0.05).touch(MotionEvent.ACTION_MOVE, toX, y).run(0.05)
				.touch(MotionEvent.ACTION_UP, toX, y).run(0.1);
	}

	@Test
	public void optionsOpensTheSlidersWhichApplyAndSaveTheirVolumes() {
		GameRun game = new GameRun().run(4);
		game.tap(game.sprite("button_options.png")).run(0.5);
		assertTrue(game.scene().getChildScene() instanceof SoundSettingsScene);
		// Releasing at 610 leaves the knob 310 from the overlay's edge, 200 past the track's left
		// end at 110; the track is 400 long, so 200 of it gives 0.5.
		drag(game, 800, 552, 610);
		assertEquals(0.5f, game.prefs("sound").getFloat("sound_effects", -1), 0);
		assertEquals(0.5f, game.activity.l_2.c().getMasterVolume(), 0);
		// 710 less 300 is 410, 300 past the left end: 0.75.
		drag(game, 480, 387, 710);
		assertEquals(0.75f, game.prefs("sound").getFloat("sound_music", -1), 0);
		assertEquals(0.75f, game.activity.l_2.d().getMasterVolume(), 0);
		game.tap(game.sprite("back_button.png")).run(0.5);
		assertFalse(game.scene().getChildScene() instanceof SoundSettingsScene);
	}

	@Test
	public void knobsStopAtTheTrackEndsAndReopenWhereSaved() {
		GameRun game = new GameRun().run(4);
		game.tap(game.sprite("button_options.png")).run(0.5);
		// 1190 and 10 lie past the track's ends, so the values stop at 1 and 0.
		drag(game, 800, 552, 1190);
		drag(game, 480, 387, 10);
		assertEquals(1f, game.prefs("sound").getFloat("sound_effects", -1), 0);
		assertEquals(0f, game.prefs("sound").getFloat("sound_music", -1), 0);
		assertEquals(0f, game.activity.l_2.d().getMasterVolume(), 0);
		game.tap(game.sprite("back_button.png")).run(0.5);
		game.prefs("sound").edit().putFloat("sound_effects", 0.25f).commit();
		game.tap(game.sprite("button_options.png")).run(0.5);
		// The 0.25 saved while the overlay was closed shows as a knob at scene x 500, and the
		// music's 0 at 400, the track's left end.
		assertEquals(1, game.sprites("slider_knob.png").stream().filter(k -> k.sceneX() == 500 && k.sceneY() == 552).count());
		assertEquals(1, game.sprites("slider_knob.png").stream().filter(k -> k.sceneX() == 400 && k.sceneY() == 387).count());
	}
}
