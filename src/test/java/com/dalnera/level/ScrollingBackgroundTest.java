/*
 * Moves the player 1000 along in level 1 and checks that the background's offsetY shifts by minus
 * a fifth of the change in the camera's m(). For example, a camera change of 300 must move offsetY
 * by -60, within 0.5.
 */
package com.dalnera.level;

import static org.junit.Assert.*;

import com.dalnera.GameRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScrollingBackgroundTest {
	@Test
	public void theBackgroundMovesAFifthOfTheWayTheCameraFollowsThePlayer() {
		GameRun game = new GameRun().startLevel(1);
		ScrollingBackground background = (ScrollingBackground) game.scene().c(0);
		float offset = background.offsetY, camera = game.camera().m();
		com.dalnera.platform.Player player = ((com.dalnera.level2.LevelScene) game.scene()).player;
		player.body.setTransform(1000 / 32f, player.body.getPosition().y, 0); // the player has walked on
		game.run(0.5);
		assertTrue(game.camera().m() > camera + 200);
		assertEquals(-(game.camera().m() - camera) * 0.2f, background.offsetY - offset, 0.5f);
	}
}
