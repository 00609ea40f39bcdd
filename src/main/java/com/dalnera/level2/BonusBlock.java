/*
 * A hidden block the player hits once to release a single bonus. Each update tests the hit
 * conditions. A hit consumes the level's blockAvailable flag and may write the block into
 * blockGrid. It then spawns a coin, star, diamond, mushroom or balloon, chosen by the name of the
 * first entry in bonusInfo.e. Last, it counts the hit, activates hiddenBody and unlocks an
 * achievement once per stored preference.
 */
package com.dalnera.level2;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.chupabile.superWax.R;
import com.google.android.gms.games.Games;
import com.dalnera.d.actors.IntroActor;
import com.dalnera.game.GameManager;
import com.dalnera.platform.LiftPlatform;

import org.engine.c.a.l;
import org.engine.c.a.o;
import org.engine.c.a.p;

final class BonusBlock extends LiftPlatform {
	final org.engine.d.b.d bonusInfo;
	final LevelScene level;
	final int column;
	final int row;
	private boolean triggered = false;
	
	BonusBlock(LevelScene levelScene, float x, float y,
			org.engine.opengl.c.c.c texture, org.engine.opengl.d.e vbo,
			org.engine.d.a.a.e world, FixtureDef fdef, int column, int row,
			org.engine.d.b.d bonus) {
		super(x, y, texture, vbo, world, fdef);
		this.level = levelScene;
		this.column = column;
		this.row = row;
		this.bonusInfo = bonus;
	}
	
	@Override
	public final void onUpdate() {
		/* Check for new hits */
		if (!super.a(level.camera) && level.blockAvailable && !triggered && level.player.a(BonusBlock.this) &&
				level.player.body.getLinearVelocity().y >= 0 && level.player.A()-level.player.D()/2.0f+
				level.player.D()/3.0f*level.player.I() < this.A()-32.0f 
				&& Math.abs(level.player.z()-BonusBlock.this.z()) <= 16.0f
				&& !level.player.respawning) {
			// Both flags flip on the first hit, so this block never fires again here and the level
			// offers no further block while blockAvailable stays false.
			triggered = true;
			level.blockAvailable = false;
			if (!level.blockSpent) {
				// Marks the 2x2 cells from [column][row] to [column+1][row+1] as this block.
				// column+1 and row+1 must lie inside blockGrid or this throws.
				level.blockGrid[column][row] = this;
				level.blockGrid[column][row+1] = this;
				level.blockGrid[column+1][row] = this;
				level.blockGrid[column+1][row+1] = this;
				level.updateBlockBodies(BonusBlock.this, true);
			}
			super.collidable = false;
			super.aM = ac()-1;

			b(true);
			
			org.engine.d.b.i<org.engine.d.b.g> bonuses = this.bonusInfo.e;

			// An empty bonus list skips every spawn, but blocksHit, hiddenBody and the achievement
			// below still run.
			if (bonuses.size() != 0) {
				// Only the first entry's name is compared, exactly. A name matching none of coin,
				// star, diamond, mush or baloon spawns nothing, though bossMusic.e() is still
				// called.
				if (bonuses.get(0).a.equals("coin")) {

					// For a coin, the level gains one coin and 50 score, and CoinDrop is scheduled
					// through a 0.1 b.b.b.b.
					level.coins++;
					level.animateCoins();
					if (level.gameManager.bossMusic != null) {
						level.gameManager.bossMusic.e();
					}
					a(new org.engine.b.b.b.b(0.1f, new CoinDrop(this)));
					// The actor's y is A() + D()/2 + 20 + coinTexture.c()/2. For example, A 300, D
					// 64 and c() 40 give 300 + 32 + 20 + 20 = 372.
					level.c(new IntroActor(
							this.z(), 
							this.A()+this.D()/2.0f+20.0f+
							level.gameManager.coinTexture.c()/2.0f,
							level.gameManager.coinTexture, level.vbo));
					level.addScore(50);
				} else {
					if (level.gameManager.bossMusic != null) {
						level.gameManager.bossMusic.e();
					}
					if (bonuses.get(0).a.equals("star")) {
						if (level.gameManager.collectSound != null) {
							level.gameManager.collectSound.e();
						}
						org.engine.d.a.a.d.a(0, 1, 0, false, (short)4, (short)129);
						StarBonus star = new StarBonus(this, 
								this.z(), this.A()+11.0f,
								level.gameManager.starTexture,
								level.vbo);
						level.hazards.c(star);
					} else if (bonuses.get(0).a.equals("diamond")) {
						if (level.gameManager.collectSound != null) {
							level.gameManager.collectSound.e();
						}
						org.engine.d.a.a.d.a(0.0f,0.6f,0.0f, false, (short)4, (short)129);
						DiamondBonus diamond = new DiamondBonus(this,
								this.z()+1.0f,
								this.A()+this.D()/2.0f+20.0f,
								level.gameManager.diamondTexture,
								level.vbo);
						level.c(diamond);
					} else if (bonuses.get(0).a.equals("mush")) {
						if (level.gameManager.mushroomSound != null) {
							level.gameManager.mushroomSound.e();
						}
						// Only powerLevel 0 gets MushroomGrowBonus, which takes the world and a
						// fixture from d.a. Any other level gets MushroomBonus with the alternate
						// texture and no physics arguments.
						if (level.player.powerLevel == 0) {
							MushroomGrowBonus mushroom = new MushroomGrowBonus(this, 
									this.z(), this.A()+10.0f,
									level.gameManager.mushroomTexture,
									level.vbo,
									level.world, 
									org.engine.d.a.a.d.a(0, 0, 0, false, (short)4, (short)129));
							level.hazards.c(mushroom);
						} else {
							MushroomBonus mushroom = new MushroomBonus(this, 
									this.z(), this.A()+11.0f,
									level.gameManager.mushroomAltTexture,
									level.vbo);
							level.hazards.c(mushroom);
						}
					} else if (bonuses.get(0).a.equals("baloon")) {
						// The balloon is created at the block's z() with y 800. The l modifier
						// runs for 2.0 from its A() to the block's A() + 160, calling
						// BalloonBonus. A separate p pairs two o steps with mirrored 0.95/1.05
						// values, wrapped in i.
						org.engine.c.e.e balloon = new org.engine.c.e.e(this.z(), 800.0f, 
								level.gameManager.balloonTexture,
								level.vbo);
						balloon.J();
						if (level.gameManager.balloonSound != null) {
							level.gameManager.balloonSound.e();
						}
						l riseMove = new l(2.0f,
								balloon.A(),
								this.A()+160.0f,
								new BalloonBonus(this, balloon));
						balloon.a(riseMove);
						org.engine.c.a.h[] seqEntities = new org.engine.c.a.h[2];
						seqEntities[0] = new o(1.0f, 0.95f, 1.05f);
						seqEntities[1] = new o(1.0f, 1.05f, 0.95f);
						p seq = new p(seqEntities);
						org.engine.c.a.i modifier = new org.engine.c.a.i(seq);
						balloon.a(modifier);
						level.c(balloon);
					}
				}
			}
			level.blocksHit++;

			// hiddenBody becomes active after every hit, whatever the bonus type.
			this.hiddenBody.setActive(true);
			
			// The hiddenFound flag is written only when the client is connected, so a hit while
			// disconnected leaves it false and a later hit retries the unlock.
			if (!level.prefs.getBoolean("hiddenFound", false) &&
					level.gameManager.googleClient.isConnected()) {
				Games.Achievements.unlock(
						GameManager.getInstance().googleClient, 
						GameManager.getInstance().activity.getString(R.string.achievement_first_hidden_block_found));
				level.prefs.edit().putBoolean("hiddenFound", true).commit();
			}
			// When blockSpent is set, the grid writes above were skipped and a() is called on this
			// block instead.
			if (level.blockSpent) {
				BonusBlock.this.a();
			}
		}
	}
}
