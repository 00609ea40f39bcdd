/*
 * Timer callback that picks the player's frame after an action. When moving horizontally, it
 * refreshes the ground animation if y velocity is 0, or the air frame otherwise. When standing
 * still, it sets aM to the idle value, or to state while vertical velocity is nonzero.
 */
package com.dalnera.platform;

import org.engine.b.b.b.b;

public final class PlayerStateListener implements org.engine.b.b.b.a_2 {

        final Player player;
        final int state;

        public PlayerStateListener(Player player, int state) {
            this.player = player;
            this.state = state;
        }

        @Override
        public void a(b pTimerHandler) {
            if (player.body.getLinearVelocity().x != 0) {
                if (player.body.getLinearVelocity().y == 0) {
                    player.updateAnimation();
                } else {
                    player.refreshAirFrame();
                }
            } else {
                // States 21 and 10 always give the idle value, 11 at power level 2 and 0
                // otherwise, even in the air.
                if (state != 21 && state != 10) {
                    if (player.body.getLinearVelocity().y == 0) {
                        if (player.powerLevel == 2) {
                            player.aM = 11;
                        } else {
                            player.aM = 0;
                        }
                    } else {
                        player.aM = state;
                    }

                } else {
                    if (player.powerLevel == 2) {
                        player.aM = 11;
                    } else {
                        player.aM = 0;
                    }
                }

            }
        }
    }
