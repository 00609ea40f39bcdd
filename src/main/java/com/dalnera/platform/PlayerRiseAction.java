/*
 * Modifier listener that brings the player back up into a section. At start it calls
 * attackWithFoot. At the end it restores pendingScreen as the level sound, syncs the body and
 * begins the transition. After 0.3 s the body is placed at x, y, the camera and ground line are
 * moved, and a 1.5 s l modifier runs upward. When that modifier finishes, the body becomes
 * dynamic, the transition ends and the blocking flags are cleared.
 */
package com.dalnera.platform;

import com.badlogic.gdx.physics.box2d.BodyDef;

import com.dalnera.game.GameManager;
import com.dalnera.level2.LevelScene;

import org.engine.b.b.b.b;

public final class PlayerRiseAction implements org.engine.c.a.h.a_2 {

    final Player player;
    final float x;
    final float y;
    final float cameraMaxX;
    final LevelScene levelScene;

    public PlayerRiseAction(Player player, float x, float y, float cameraMaxX, LevelScene levelScene) {
        this.player = player;
        this.x = x;
        this.y = y;
        this.cameraMaxX = cameraMaxX;
        this.levelScene = levelScene;
    }

    @Override
    public void a(Object pEntity) {
        player.attackWithFoot();
    }

    @Override
    public void a(org.engine.g.g.g pModifier, Object pEntity) {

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

        player.body.setTransform(player.z() / 32f,  player.A() / 32f, 0f);

        GameManager.getInstance().levelScene.beginTransition();

        player.a(new b(0.3f, new org.engine.b.b.b.a_2() {

            @Override
            public void a(b pTimerHandler) {
                player.body.setTransform(x / 32f,  y / 32f, 0f);
                player.camera.a(x - 600, cameraMaxX, player.camera.d());
                player.alignGroundLineWithCamera();

                // With y at 200, the modifier starts at 572 - 200 = 372 and travels 704 - 200 + 60
                // = 564.
                float travelDistance = 704 - y + 60;

                player.a(new org.engine.c.a.l(1.5f, 572 - y, travelDistance,
                        new org.engine.c.a.h.a_2() {
                            @Override
                            public void a(Object pEntity) {
                                player.showIdleFrame();
                            }

                            @Override
                            public void a(org.engine.g.g.g pModifier, Object pEntity) {
                                GameManager.getInstance().levelScene.cloudLayer.b(false);
                                // Only x is reset to the stored value; the body's y comes from A()
                                // after the modifier.
                                player.body.setTransform(x / 32f,  player.A() / 32f, 0f);
                                player.body.setType(BodyDef.BodyType.DynamicBody);
                                levelScene.endTransition();
                                // busy is cleared twice, before and after the flags and the idle
                                // frame; either write alone leaves it false.
                                player.busy = false;
                                player.stunned = false;
                                player.sceneSwitching = false;
                                player.footContacts = 1;
                                player.showIdleFrame();
                                player.busy = false;
                                // locked is set through GameManager's levelScene, not through the
                                // levelScene field.
                                GameManager.getInstance().levelScene.player.locked = true;
                            }
                        }

                ));
            }

        }));

    }
}
