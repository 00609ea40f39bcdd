package com.dalnera.platform;

import com.dalnera.game.GameManager;

import org.engine.b.b.b.b;

/**
 * Listener for the bonus loop started in enterBonusLevel. It calls e() on bonusMusic at the start.
 * At the end it restores previousScreen and, after 0.6, calls l() and, unless hudHidden or
 * respawning, g().
 */
final class LevelExitAction implements org.engine.c.a.h.a_2 {

    final Player player;

    LevelExitAction(Player player) {
        this.player = player;
    }

    @Override
    public void a(Object pEntity) {
        if (GameManager.getInstance().bonusMusic != null) {
            GameManager.getInstance().bonusMusic.e();
        }
    }

    @Override
    public void a(org.engine.g.g.g pModifier, Object pEntity) {
        // Skipped when exitBonusLevel has already ended the transition.
        if (player.transitioning) {
            player.transitioning = false;
            player.busy = false;
            GameManager.getInstance().levelScene.sound = player.previousScreen;

            player.a(new b(0.6f, new org.engine.b.b.b.a_2() {

                @Override
                public void a(b pTimerHandler) {
                    if (GameManager.getInstance().levelScene.sound != null) {
                        GameManager.getInstance().levelScene.sound.l();
                    }
                    if (!GameManager.getInstance().levelScene.hudHidden && !player.respawning && GameManager.getInstance().levelScene.sound != null) {
                        GameManager.getInstance().levelScene.sound.g();
                    }
                }

            }));
        }
    }
}
