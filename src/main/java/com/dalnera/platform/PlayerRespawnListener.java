/*
 * Timer callback that returns the player to startX, 800 (25 in body units) with zero velocity. It
 * calls cloudLayer.b(false), restores pendingScreen as the level sound, sets the camera's lower
 * bound to startX - 600 and moves the ground line to follow.
 */
package com.dalnera.platform;

import com.dalnera.game.GameManager;

import org.engine.b.b.b.b;

public final class PlayerRespawnListener implements org.engine.b.b.b.a_2 {

        final Player player;
        final float x;
        final float spawnY = 800f;
        final float cameraMaxX;

        public PlayerRespawnListener(Player player, float startX, float cameraMaxX) {
            this.player = player;
            this.x = startX;
            this.cameraMaxX = cameraMaxX;
        }

        @Override
        public void a(b pTimerHandler) {
            GameManager.getInstance().levelScene.cloudLayer.b(false);
            player.body.setTransform(x / 32f,  spawnY / 32f, 0f);
            // stopMoving only acts when health is above 0, so velocity is also zeroed directly on
            // the next line.
            player.stopMoving();
            player.body.setLinearVelocity(0, 0);
            if (GameManager.getInstance().levelScene.sound != null) {
                GameManager.getInstance().levelScene.sound.f();
            }
            GameManager.getInstance().levelScene.sound = player.pendingScreen;
            if (GameManager.getInstance().levelScene.sound != null) {
                GameManager.getInstance().levelScene.sound.l();
            }
            if (!player.respawning && GameManager.getInstance().levelScene.sound != null) {
                GameManager.getInstance().levelScene.sound.e();
            }

            player.camera.a(x - 600, cameraMaxX, player.camera.d());
            player.alignGroundLineWithCamera();

            // Clearing sceneSwitching re-enables the fall check, and footContacts 1 makes
            // updateAnimation treat the player as grounded.
            player.sceneSwitching = false;
            player.footContacts = 1;
        }

    }
