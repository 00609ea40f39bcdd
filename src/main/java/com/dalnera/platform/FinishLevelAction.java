/*
 * Runs the end-of-level sequence when the modifier it listens to finishes. It forces a grounded
 * animation, plays the finish sound and attaches a one-second k modifier that starts at z(). When
 * that modifier ends, the player gets a 1.5 s a_2 modifier from 1 to 0, aF is cleared and the idle
 * frame is shown. A further 1.5 s timer stops the player, reports the level result to
 * levelCompleteHandler and saves the state to preferences.
 */
package com.dalnera.platform;

import com.dalnera.game.GameManager;
import com.dalnera.GameActivity;
import com.dalnera.level2.LevelScene;

import org.engine.b.b.b.b;

public final class FinishLevelAction implements org.engine.c.a.h.a_2 {

        private final Player player;
        private final LevelScene levelScene;

        public FinishLevelAction(Player player, LevelScene levelScene) {
            this.player = player;
            this.levelScene = levelScene;
        }

        @Override
        public void a(Object pEntity) {

        }

        @Override
        public void a(org.engine.g.g.g pModifier, Object pEntity) {
            // Setting footContacts to 1 lets updateAnimation take its grounded branch, which also
            // needs health above 0 and animating false.
            player.footContacts = 1;
            player.updateAnimation();
            // The offset is 431 when powered and 423 when powerLevel is 0 or below. With z() at
            // 100, the modifier ends at 531 or 523.
            float length = 431;
            if (player.powerLevel <= 0) {
                length = 423;
            }

            if (GameManager.getInstance().finishSound != null) {
                GameManager.getInstance().finishSound.e();
            }

            player.a(new org.engine.c.a.k(1.0f, player.z(), player.z() + length,
                            new org.engine.c.a.h.a_2() {
                                @Override
                                public void a(Object pEntity) {

                                }

                                @Override
                                public void a(org.engine.g.g.g pModifier, Object pEntity) {
                                    player.a(new org.engine.c.a.a_2(1.5f, 1, 0));
                                    player.aF = false;
                                    player.showIdleFrame();

                                    player.a(new org.engine.b.b.b.b(1.5f, new org.engine.b.b.b.a_2() {

                                        @Override
                                        public void a(b pTimerHandler) {
                                            levelScene.player.stopMoving();
                                            GameActivity activity = levelScene.gameManager.activity;
                                            levelScene.levelCompleteHandler.onLevelComplete(levelScene, levelScene.levelIndex,
                                                    levelScene.playerStateInLevel, levelScene.score, levelScene.coins,
                                                    levelScene.maxScore, levelScene.finishKills,
                                                    levelScene.finishBlocksDestroyed, levelScene.finishHiddenBlocksFound);
                                            // Each key gets its own edit and commit, so the power
                                            // level, in-level state and bullets are written one
                                            // after another, only after onLevelComplete has
                                            // returned.
                                            levelScene.preferences.edit().putInt("playerState", levelScene.player.powerLevel).commit();
                                            levelScene.preferences.edit().putInt("playerStateInLevel", levelScene.playerStateInLevel).commit();
                                            levelScene.preferences.edit().putInt("bullets", levelScene.bullets).commit();
                                        }
                                    }));
                                }
                            }
                    )
            );
        }
    }
