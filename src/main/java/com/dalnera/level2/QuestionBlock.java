/*
 * Handles a hit on a grid block from the player. onUpdate first checks the level and block state,
 * then tests for a hit, and clears level.canHit when it finds one. It then reads the block
 * object's contents list twice. In the first pass, the string a of element 1 picks a coin, star,
 * diamond, mushroom or balloon reward, and a one-element list means an empty block. In the second
 * pass, the block's raised state and frame are set, or an empty block is bumped. The spawned,
 * firstCoin and coinGiven flags carry state between hits.
 */
package com.dalnera.level2;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.platform.SwitchPlatform;
import com.dalnera.d.actors.IntroActor;
import com.dalnera.d.actors.PhysicsWalker;
import com.dalnera.d.actors.ResettingActor;
import com.dalnera.d.actors.TriggerShooter;
import com.dalnera.d.actors.TriggeredActor;

import org.engine.c.a.l;
import org.engine.c.a.o;
import org.engine.c.a.p;

final class QuestionBlock extends SwitchPlatform {
	final LevelScene level;
	final org.engine.d.b.d block;
	final int column;
	final int row;
	private boolean spawned = false;
	boolean firstCoin = true;
	private boolean coinGiven = false;
	/**
	 * Captured from A() after super(...) returns and before the constructor body runs; onUpdate
	 * only proceeds while A() still equals it.
	 */
	private float startY = A();

	QuestionBlock(LevelScene level, float x, float y, org.engine.opengl.c.c.c texture,
			org.engine.opengl.d.e vbo, org.engine.d.a.a.e world, FixtureDef fixtureDef,
			org.engine.d.b.d blockObject, int column, int row) {
		super(x, y, texture, vbo, world, fixtureDef);
		this.level = level;
		block = blockObject;
		this.column = column;
		this.row = row;
	}

	@Override
	public void onUpdate() {
		// Once the level has ended, nothing else runs this frame.
		if (level.levelEnded)
			return;
		// A level-wide flag that a hit clears below, so no block processes another hit until it is
		// set true again.
		if (!level.canHit)
			return;
		// The two alternatives differ only in powerLevel > 0 versus == 0, so together they admit
		// any non-negative powerLevel. The conditions that really apply are that spawned is false
		// and that A() still equals startY.
		if (!((level.player.powerLevel > 0 && !spawned && A() == startY)
				|| (level.player.powerLevel == 0 && !spawned && A() == startY)))
			return;

		// The z() check allows less than half of B() between player and block: with B() at 32, the
		// z() values must be under 16 apart.
		if (level.player.a(this) && level.player.body.getLinearVelocity().y >= 0 && level.player.A() < A()
				&& Math.abs(level.player.z() - z()) < B() / 2 && !level.player.respawning) {
			org.engine.d.b.i<org.engine.d.b.g> contents = block.e;
			level.canHit = false;

			// When a powered player hits an empty block, it is marked spawned at once, so the bump
			// in the second pass runs only once.
			if (level.player.powerLevel > 0 && contents.size() == 1) {
				spawned = true;
			}

			// Element 0 is never examined here.
			if (contents.size() > 1) {
				if (contents.get(1).a.equals("coin")) {
					// firstCoin stays true until the 3-second timer set in the second pass runs,
					// and each hit before then pays 50 points and a coin. The first hit after that
					// pays once more, guarded by coinGiven, and sets spawned.
					if (firstCoin) {
						if (level.assets.soundCoin != null)
							level.assets.soundCoin.e();
						level.coins++;
						level.animateCoins();
						// The break sound follows the coin sound after 0.1 seconds, through a
						// timer registered on this block.
						a(new org.engine.b.b.b.b(0.1f, new org.engine.b.b.b.a_2() {
							@Override
							public final void a(org.engine.b.b.b.b pTimerHandler) {
								if (level.assets.soundBreak != null)
									level.assets.soundBreak.e();
							}
						}));
						level.addActor(new IntroActor(z(), A() + D() / 2 + 20 + level.assets.coinSprite.c() / 2,
								level.assets.coinSprite, level.vbo));
						level.addScore(50);
					} else {
						// Spent coin block: phase 0 gives frame aM 1, and phase 1 gives 4.
						aM = (phase + 1) * 3 - 2;
						spawned = true;

						if (!coinGiven) {
							level.coins++;
							level.animateCoins();
							if (level.assets.soundCoin != null)
								level.assets.soundCoin.e();
							a(new org.engine.b.b.b.b(0.1f, new org.engine.b.b.b.a_2() {
								@Override
								public final void a(org.engine.b.b.b.b pTimerHandler) {
									if (level.assets.soundBreak != null)
										level.assets.soundBreak.e();
								}
							}));
							level.addActor(new IntroActor(z(), A() + D() / 2 + 20 + level.assets.coinSprite.c() / 2,
									level.assets.coinSprite, level.vbo));
							level.addScore(50);
							coinGiven = true;
						}
					}
					// an item inside of the block
				} else {
					// Every non-coin content plays the coin sound first. An unrecognised name gets
					// no reward, but the second pass still sets spawned for it.
					if (level.assets.soundCoin != null)
						level.assets.soundCoin.e();

					if (contents.get(1).a.equals("star")) {
						if (level.assets.soundPowerUp != null)
							level.assets.soundPowerUp.e();
						org.engine.d.a.a.d.a(0.0f, 1.0f, 0.0f, false, (short) 4, (short) 129);
						level.hazards.c(new TriggerShooter(z() + 1f, A() + 11f, level.assets.starSprite,
								level.vbo) {
							boolean fired = false;

							@Override
							public void onTrigger() {
								// fired makes the reward one-shot even if onTrigger keeps being
								// called while the player.a check holds.
								if (!fired && level.player.a(this) && !level.player.respawning) {
									reset();
									fired = true;
									level.addScore(250);
									level.player.enterBonusLevel();
								}
							}
						});
					} else if (contents.get(1).a.equals("diamond")) {
						if (level.assets.soundPowerUp != null)
							level.assets.soundPowerUp.e();
						org.engine.d.a.a.d.a(0.0f, 0.6f, 0.0f, false, (short) 4, (short) 129);
						level.addActor(new ResettingActor(z() + 1, A() + D() / 2 + 20, level.assets.diamondSprite,
								level.vbo) {
							boolean fired = false;

							@Override
							public void onTrigger() {
								if (!fired && level.player.a(this) && !level.player.respawning) {
									reset();
									fired = true;
									if (level.assets.soundPowerUp != null)
									level.assets.soundPowerUp.e();
									level.addScore(350);
								}
							}
						});
					} else if (contents.get(1).a.equals("mush")) {
						if (level.assets.soundMushroom != null)
							level.assets.soundMushroom.e();
						// The choice uses powerLevel at hit time. An unpowered player gets a
						// PhysicsWalker built with the result of org.engine.d.a.a.d.a. A powered
						// player gets a TriggeredActor.
						if (level.player.powerLevel == 0) {
							level.hazards.c(new PhysicsWalker(z(), A() + 10, level.assets.mushroomSprite,
									level.vbo, level.world,
									org.engine.d.a.a.d.a(0.0f, 0.0f, 0.0f, false, (short) 4, (short) 129)) {
								boolean fired = false;

								@Override
								public void onTrigger() {
									if (!fired && level.player.a(this) && !level.player.respawning) {
										reset();
										fired = true;
										level.player.powerUp(1);
										LevelScene.playCoinJingle();
										level.addScore(100);
									}
								}
							});
						} else {
							level.hazards.c(new TriggeredActor(z(), A() + 11, level.assets.bigMushroomSprite, level.vbo) {
								boolean fired = false;

								@Override
								public void onTrigger() {
									if (!fired && level.player.a(this) && !level.player.respawning) {
										// The player passes when its A() is at least this A() and
										// its z() is within half of B() plus 10 of this z(). With
										// B() at 32, a z() distance under 26 passes.
										if (level.player.A() >= A() && level.player.z() + 10 > z() - B() / 2
												&& level.player.z() - 10 < z() + B() / 2) {
											reset();
											fired = true;
											// powerLevel is read again at collection time, so it
											// may differ from the value that chose this branch.
											if (level.player.powerLevel == 0) {
												level.player.powerUp(1);
											} else {
												if (level.player.powerLevel > 0)
													level.player.powerUp(2);
											}
											level.player.updateAnimation();
											LevelScene.playCoinJingle();
											level.addScore(100);
										}
									}
								}
							});
						}
					} else if (contents.get(1).a.equals("baloon")) {
						// The balloon is created at this z() with 800 as its second argument.
						// After the l modifier's second callback runs, a per-frame handler is
						// attached. Once balloon.a(level.player) holds with the player's A() above
						// the balloon's A() minus half its D(), that handler starts another l
						// toward 900 and calls warpThrough with the bonus values. done limits this
						// to one call.
						final org.engine.c.e.e balloon = new org.engine.c.e.e(z(), 800, level.assets.balloonSprite,
								level.vbo);
						balloon.J();
						if (level.assets.soundBalloon != null)
							level.assets.soundBalloon.e();
						balloon.a(new l(2, balloon.A(), A() + 160, new org.engine.c.a.h.a_2() {

							@Override
							public void a(Object pReason) {

							}

							@Override
							public void a(org.engine.g.g.g pEntity, Object pTag) {
								balloon.a(new org.engine.b.b.c() {
									boolean done = false;

									@Override
									public void g_() {
									}

									@Override
									public void a_(final float pSecondsElapsed) {
										if (!done && balloon.a(level.player)
												&& level.player.A() > balloon.A() - balloon.D() / 2
												&& !level.player.respawning) {
											done = true;
											balloon.a(new l(2, balloon.A(), 900));
											level.player.warpThrough(balloon, level.bonusX,
													level.bonusY, level.bonusScale);
										}
									}
								});
							}
						}));
						org.engine.c.a.h[] seq = new org.engine.c.a.h[2];
						seq[0] = new o(1, 0.95f, 1.05f);
						seq[1] = new o(1, 1.05f, 0.95f);
						balloon.a(new org.engine.c.a.i(new p(seq)));
						level.addActor(balloon);
					}
				}
			}

			// The second pass reads the same contents again. Coin blocks restart the 3-second
			// firstCoin timer on every hit, item blocks set spawned and change frame, and empty
			// blocks depend on powerLevel.
			if (contents.size() > 1) {
				if (contents.get(1).a.equals("coin")) {
					setRaised(false);
					a(new org.engine.b.b.b.b(3, new org.engine.b.b.b.a_2() {
						@Override
						public final void a(org.engine.b.b.b.b pTimerHandler) {
							firstCoin = false;
						}
					}));
				} else {
					spawned = true;
					setRaised(false);
					// Item block: phase 0 gives frame aM 1, and phase 2 gives 7.
					aM = phase * 3 + 1;
				}
			} else {
				if (level.player.powerLevel > 0) {
					level.bumpCount++;
					level.addScore(10);
					setRaised(true);
					if (level.assets.soundBump != null)
						level.assets.soundBump.e();
					level.spawnBreakEffect(z(), A(), phase);
					level.updateBlockBodies(this, false);
					// column > 1 keeps column - 2 in range. When the grid cell two columns over in
					// that row is null, a static body tagged enemy_obstacle is created at this z()
					// and A() plus half of B() plus 16, with size arguments 64 and 32.
					if (column > 1 && level.blockGrid[column - 2][row] == null) {
						org.engine.d.a.a.d.a(level.world, z(), A() + B() / 2 + 16, 32 * 2, 32,
								BodyDef.BodyType.StaticBody, level.obstacleDef).setUserData("enemy_obstacle");
					}
				} else {
					// For an unpowered player, spawned stays false, so the block can be hit again
					// once canHit is restored.
					if (level.assets.soundCoin != null)
						level.assets.soundCoin.e();
					setRaised(false);
				}
			}
		}
	}
};
