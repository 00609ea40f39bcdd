/*
 * Modifier listener that carries the player into another scene section and returns control
 * afterwards. Its steps run in order: attackWithFoot at start, then body sync and beginTransition
 * at the end. Next, a delayed step saves the current sound for a later respawn or rise and picks
 * the new one. It then makes the body dynamic, ends the transition and clears the flags.
 */
package com.dalnera.platform;

import com.badlogic.gdx.physics.box2d.BodyDef;

import com.dalnera.game.GameManager;
import com.dalnera.level2.LevelScene;

import org.engine.b.b.b.b;

/**
 * Moves the player into another scene section. On finish it syncs the body and begins the
 * transition. After 0.3 it swaps the sound by sceneType, sets the camera's x bounds to
 * cameraX + 64 and cameraMaxX, and puts the body at bodyX, 750 (23.4375 in body units).
 */
public final class PlayerTeleportAction implements org.engine.c.a.h.a_2 {

    final Player player;
    final LevelScene levelScene;
    final float cameraX;
    final float cameraMaxX;
    final float bodyX;

    public PlayerTeleportAction(Player player, LevelScene levelScene, float cameraX, float cameraMaxX, float bodyX) {
        this.player = player;
        this.levelScene = levelScene;
        this.cameraX = cameraX;
        this.cameraMaxX = cameraMaxX;
        this.bodyX = bodyX;
    }

    @Override
    public void a(Object pEntity) {
        player.attackWithFoot();
    }

    @Override
    public void a(org.engine.g.g.g pModifier, Object pEntity) {

        player.body.setTransform(player.z() / 32f,  player.A() / 32f, 0f);

        GameManager.getInstance().levelScene.beginTransition();

        player.a(new b(0.3f, new org.engine.b.b.b.a_2() {

            @Override
            public void a(b pTimerHandler) {

                GameManager.getInstance().levelScene.cloudLayer.b(true);


                // Saved before the swap so PlayerRespawnListener or PlayerRiseAction can restore
                // it.
                player.pendingScreen = GameManager.getInstance().levelScene.sound;

                if (GameManager.getInstance().levelScene.sound != null) {
                    GameManager.getInstance().levelScene.sound.f();
                }

                // sceneType 0 selects leftScene and 2 selects rightScene. Any other value leaves
                // the same sound in place, so f() and then l() are both called on it.
                if (levelScene.sceneType == 0) {
                    GameManager.getInstance().levelScene.sound = GameManager.getInstance().leftScene;
                } else if (levelScene.sceneType == 2) {
                    GameManager.getInstance().levelScene.sound = GameManager.getInstance().rightScene;
                }

                if (GameManager.getInstance().levelScene.sound != null) {
                    GameManager.getInstance().levelScene.sound.l();
                }

                if (!player.respawning  && GameManager.getInstance().levelScene.sound != null) {
                    GameManager.getInstance().levelScene.sound.e();
                }

                player.body.setType(BodyDef.BodyType.DynamicBody);

                new StringBuilder().append(cameraX).append(" ").append(cameraMaxX);

                player.camera.a(cameraX + 64, cameraMaxX, player.camera.d());

                new StringBuilder().append(bodyX);
                player.body.setTransform(bodyX / 32f, 750f * (1f / 32f),  0f);
                levelScene.endTransition();

                player.sceneSwitching = false;

                // A sprinting player keeps its foot contact state for the sprint air frames;
                // others are marked grounded. In both cases refreshAirFrame acts, because the body
                // is already dynamic.
                if (player.sprinting) {
                    player.refreshAirFrame();
                } else {
                    player.footContacts = 1;
                    player.refreshAirFrame();
                }
                // busy clears last, after the body is placed and the transition has ended.
                player.busy = false;
            }

        }));

    }
}
