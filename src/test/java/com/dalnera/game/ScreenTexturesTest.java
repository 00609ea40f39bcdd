/*
 * Moves between the menu, the level select and a level, and checks which texture caches are loaded
 * at each step. Opening the level select unloads the menu's textureCache and loads menuCache, and
 * going back swaps them again. On the return, the same menuCache and levelButtonTexture objects
 * are reused, and entering a level at (300, 590) unloads both caches.
 */
package com.dalnera.game;

import static org.junit.Assert.*;

import com.dalnera.GameRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenTexturesTest {
	@Test
	public void menuAndLevelSelectSwapTheirTexturesAndLevelSelectsAreBuiltOnce() {
		GameRun game = new GameRun().run(4);
		GameManager manager = GameManager.getInstance();
		assertTrue(manager.textureCache.isLoaded());
		game.tap(game.sprite("button_start.png")).run(2);
		// The cache and texture objects are kept so the second visit can be checked against them
		// by identity.
		org.engine.opengl.c.a.a.c levelSelect = manager.menuCache;
		Object levelButton = manager.levelButtonTexture;
		assertTrue(levelSelect.isLoaded());
		assertFalse(manager.textureCache.isLoaded());
		game.tap(game.sprite("button_prev.png")).run(1);
		assertFalse(levelSelect.isLoaded());
		assertTrue(manager.textureCache.isLoaded());
		game.tap(game.sprite("button_start.png")).run(2);
		assertSame(levelSelect, manager.menuCache);
		assertSame(levelButton, manager.levelButtonTexture);
		assertTrue(levelSelect.isLoaded());
		game.tap(300, 590).run(3);
		assertFalse(levelSelect.isLoaded());
		assertFalse(manager.textureCache.isLoaded());
	}
}
