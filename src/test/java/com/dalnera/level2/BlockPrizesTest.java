/*
 * Plays levels on a GameRun and bumps their blocks from below to check what comes out and what it
 * gives. The prizes covered are star power with its own music for a limited time, a diamond that
 * pays once, a coin block that pays while its time lasts, prizes chosen by power level, a balloon
 * ride to a bonus area, and blocks broken by a powered player. hit() makes the player busy, puts
 * him under the block and jumps. climb() then follows a set path onto the block to reach the prize
 * over it. A spawned prize is read as the last child of level.hazards.
 */
package com.dalnera.level2;

import static org.junit.Assert.*;

import com.dalnera.GameRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlockPrizesTest {
	GameRun game = new GameRun();

	/** Under the object (x), then a jump into it from below. */
	void hit(LevelScene level, org.engine.c.a_2 block) {
		level.player.busy = true; // unhurt by the level's enemies
		level.player.body.setTransform(block.z() / 32f, level.player.body.getPosition().y, 0);
		// Half a second under the block, a jump tap at (1110, 100), then one second to come down.
		game.run(0.5).tap(1110, 100).run(1);
	}

	/** From under the block: out from under it, onto its step (150 to that side), onto the block: into the prize over it. */
	void climb(org.engine.c.a_2 block, int side) {
		// With side -1 and a block at 1000: walk to 940, jump to 860, then jump back to 1000 onto
		// the block.
		game.walkTo(block.z() + side * 60).jumpTo(block.z() + side * 140).run(1).jumpTo(block.z()).run(1);
	}

	org.engine.c.a_2 last(LevelScene level) {
		return (org.engine.c.a_2) level.hazards.c(level.hazards.M() - 1);
	}

	@Test
	public void aStarFromItsBlockGivesStarPowerForTenSeconds() {
		LevelScene level = game.playLevel(3);
		Object music = level.sound;
		QuestionBlock block = LevelRulesTest.first(level, QuestionBlock.class);
		hit(level, block);
		climb(block, -1);
		// Score is 250 after the hit and the star.
		assertEquals(250, level.score);
		assertTrue(level.player.transitioning);
		assertSame(level.gameManager.bonusMusic, level.sound);
		// Still on after 8 s and off after 11, when the level's earlier sound object is back.
		game.run(8);
		assertTrue(level.player.transitioning);
		game.run(3);
		assertFalse(level.player.transitioning);
		assertSame(music, level.sound);
	}

	@Test
	public void aDiamondPaysOnceAndACoinBlockPaysUntilItsTimeIsUp() {
		LevelScene level = game.playLevel(4);
		QuestionBlock block = LevelRulesTest.first(level, QuestionBlock.class);
		hit(level, block);
		// The prize is read right after the hit, before climb, so the last hazard is this block's
		// diamond.
		org.engine.c.a_2 diamond = (org.engine.c.a_2) level.hazards.c(level.hazards.M() - 1);
		climb(block, -1);
		assertEquals(350, level.score);
		assertFalse(diamond.isVisible());
		game.tap(1110, 100).run(1); // a jump from the block through where it was
		assertEquals(350, level.score);

		game = new GameRun();
		level = game.playLevel(1);
		block = LevelRulesTest.first(level, QuestionBlock.class);
		hit(level, block);
		// Two quick hits give a coin each; after 3 s more, two hits add only one more coin, and
		// the block's aM is 1.
		hit(level, block);
		assertEquals(2, level.coins);
		game.run(3);
		hit(level, block);
		hit(level, block);
		assertEquals(3, level.coins);
		assertEquals(150, level.score);
		assertEquals(1, block.aM);
	}

	@Test
	public void aHiddenBlockGivesASmallPlayerTheWalkingMushroomAndAQuestionBlockThenTheBigOne() {
		LevelScene level = game.playLevel(5);
		hit(level, LevelRulesTest.first(level, BonusBlock.class));
		game.run(0.5);
		// The small player's prize is a PhysicsWalker.
		assertTrue(last(level) instanceof com.dalnera.d.actors.PhysicsWalker);
		game.touch(android.view.MotionEvent.ACTION_DOWN, 215, 100); // after the mushroom
		assertTrue(game.until(() -> level.player.powerLevel == 1, 3));
		game.touch(android.view.MotionEvent.ACTION_UP, 215, 100);
		QuestionBlock block = LevelRulesTest.first(level, QuestionBlock.class);
		hit(level, block);
		// Once powered, a hit on the question block spawns a TriggeredActor instead.
		assertTrue(last(level) instanceof com.dalnera.d.actors.TriggeredActor);
		climb(block, -1);
		assertEquals(2, level.player.powerLevel);
		assertEquals(200, level.score);
	}

	@Test
	public void aBalloonCarriesThePlayerToTheBonusAreaAndItsExitPipeBack() {
		LevelScene level = game.playLevel(2);
		Object music = level.sound;
		QuestionBlock block = null;
		// The level holds more than one QuestionBlock; the one within 40 of z() 1150 is taken.
		for (int k = 0; k < level.M(); k++)
			if (level.c(k) instanceof QuestionBlock && Math.abs(((QuestionBlock) level.c(k)).z() - 1150) < 40)
				block = (QuestionBlock) level.c(k);
		hit(level, block);
		climb(block, -1); // the balloon stops over the block
		game.run(2);
		assertTrue(level.cloudLayer.isVisible());
		assertSame(level.gameManager.fallScene, level.sound);
		// Carried over, the player's z() is past 3392.
		assertTrue(level.player.z() > 3392);
		game.walkTo(4300).jumpTo(4392).run(1).tap(980, 100).run(3); // onto the exit pipe, down
		assertFalse(level.cloudLayer.isVisible());
		assertSame(music, level.sound);
		// Back out, the player's z() is within 150 of 1150, the block the ride started from.
		assertEquals(1150, level.player.z(), 150);
	}

	@Test
	public void aPoweredPlayerBreaksAnEmptyBlockAndFindsAStarInTheHiddenOneWhenSignedIn() {
		game.prefs("levels").edit().putInt("playerState", 1).commit();
		LevelScene level = game.playLevel(7);
		// The back key, the achievements button and resume, with 4 s to settle, all come before
		// any block is hit.
		game.key(android.view.KeyEvent.KEYCODE_BACK).run(1);
		game.tap(game.sprite("achievements_button.png")).run(0.2);
		game.tap(game.sprite("resume_button.png")).run(4);
		QuestionBlock block = LevelRulesTest.first(level, QuestionBlock.class);
		hit(level, block);
		// The powered bump breaks the block: it hides, bumpCount becomes 1 and 10 points are paid.
		assertFalse(block.isVisible());
		assertEquals(1, level.bumpCount);
		assertEquals(10, level.score);
		BonusBlock hidden = LevelRulesTest.first(level, BonusBlock.class);
		hit(level, hidden);
		climb(hidden, -1);
		// 260 is the earlier 10 plus 250, the same as the star gave in level 3.
		assertEquals(260, level.score);
		assertTrue(level.player.transitioning);
		assertTrue(game.prefs("levels").getBoolean("hiddenFound", false));
		assertTrue(level.gameManager.googleClient.unlockedAchievements.contains("achievement_first_hidden_block_found"));
	}
}
