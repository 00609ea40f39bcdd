/*
 * An enemy that waits until startBehavior turns chasing on, then leaps toward the player on each
 * update with an upward speed of 21 and a sideways speed scaled by the gap between their z()
 * values. While it falls, it brakes its descent and all but stops sideways motion. It may jump
 * again only after dropping more than 50 below where the fall began. Stomps either launch it with
 * its remaining hits or make it vanish.
 */
package com.dalnera.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.game.GameManager;
import com.dalnera.platform.Player;

public abstract class ChaserObstacle extends Enemy {
    Player player;
    boolean chaseStarted;
    float speed;
    float chaseStartY;
    boolean canJump;
    /**
     * Each jump sets this to 1, and the first falling update clears it, so chaseStartY records
     * where each descent starts.
     */
    int jumpFlag;

    public ChaserObstacle(float x, float y, org.engine.opengl.c.c.c tex, org.engine.opengl.d.e vertexBuffer, org.engine.d.a.a.e world,
                          BodyDef.BodyType bodyType, FixtureDef def, org.engine.b.a.a_2 camera) {
        super(x, y, tex, vertexBuffer, 1, world, bodyType, def, camera);
        this.speed = 3.5f;
        this.canJump = true;
    }

    @Override
    public final void createBody(org.engine.d.a.a.e world, FixtureDef def) {
        // Outline built from the sprite size, converted from pixels to physics units
        this.body = org.engine.d.a.a.d.a(
                world,
                this,
                new Vector2[] { new Vector2(this.B() * 0.48f / 32.0f * 3.0f / 5.0f, -(this.D() * 0.48f / 32.0f) * 1.5f / 5.0f), new Vector2(this.B() * 0.48f / 32.0f * 3.0f / 5.0f, 0.0f), new Vector2(0.0f, this.D() * 0.48f / 32.0f), new Vector2(-(this.B() * 0.48f / 32.0f) * 3.0f / 5.0f, 0.0f), new Vector2(-(this.B() * 0.48f / 32.0f) * 3.0f / 5.0f, -(this.D() * 0.48f / 32.0f) * 1.5f / 5.0f) },
                BodyDef.BodyType.StaticBody, def);
        world.a(new org.engine.d.a.a.b(this, this.body));
    }

    @Override
    public final void startBehavior() {
        this.chaseStarted = true;
    }

    @Override
    public final void onStomped() {
        super.onStomped();
        // Nonzero hits launch it again with that count, and zero hits make it vanish; both paths
        // tick the countdown first.
        if (this.hits != 0) {
            this.tickCountdown();
            this.launch(this.hits);
        }
        else {
            this.tickCountdown();
            this.vanish();
        }
    }

    @Override
    protected final void a(final float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        if (!this.dead) {
            // Looked up on the first live update and reused after that.
            if (this.player == null) {
                this.player = GameManager.getInstance().levelScene.player;
            }
            if (this.chaseStarted) {
                if (this.body.getLinearVelocity().y < 0.0f) {
                    if (this.jumpFlag == 1) {
                        this.chaseStartY = this.A();
                        this.jumpFlag = 0;
                    }
                    if (this.X()) {
                        // Horizontal speed becomes a tiny ±1e-6 rather than zero, with X()
                        // choosing the sign, while vertical speed shrinks by 10% per update, so
                        // -10 becomes -9.
                        this.body.setLinearVelocity(1.0E-6f, this.body.getLinearVelocity().y * 0.9f);
                    }
                    else {
                        this.body.setLinearVelocity(-1.0E-6f, this.body.getLinearVelocity().y * 0.9f);
                    }
                    if (this.chaseStartY - this.A() > 50.0f) {
                        this.canJump = true;
                    }
                }
                // It jumps when A() is more than 128 below the player's A(), below 400 and canJump
                // is set, or whenever A() is below 64 plus half of D(), but never while the player
                // is locked.
                if (((this.A() < this.player.A() - 128.0f && this.A() < 400.0f && this.canJump) || this.A() < 64.0f + this.D() / 2.0f) && !GameManager.getInstance().levelScene.player.locked) {
                    final double distance = Math.abs(this.player.z() - this.z());
                    float cappedDistance;
                    if (distance > 250.0) {
                        cappedDistance = 250.0f;
                    }
                    else {
                        cappedDistance = (float)distance;
                    }
                    // Horizontal jump speed grows with the distance to the player, capped at 250
                    final float jumpSpeedX = (float)(cappedDistance * 11.0 / 250.0);
                    if (this.z() < this.player.z()) {
                        this.body.setLinearVelocity(jumpSpeedX, 21.0f);
                        this.jumpFlag = 1;
                    }
                    else {
                        this.body.setLinearVelocity(-jumpSpeedX, 21.0f);
                        this.jumpFlag = 1;
                    }
                    // Cleared so the next jump waits for a fall of more than 50.
                    this.canJump = false;
                }
            }
        }
    }
}
