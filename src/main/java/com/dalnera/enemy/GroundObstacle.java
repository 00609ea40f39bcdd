/*
 * A non-respawnable enemy with an activation range of 800. When startBehavior runs, its body is
 * tagged "ground" and activated, and two timers then call the subclass's freeze(). Stomps tick the
 * countdown and remove it once the countdown is zero or below, and the stomp sound plays only
 * while hits is nonzero.
 */
package com.dalnera.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.game.GameManager;
import com.dalnera.level2.LevelScene;
import com.dalnera.platform.Player;

import java.util.Random;

public abstract class GroundObstacle extends Enemy {
    Random random2;
    int spawnCount;
    boolean hit;
    private LevelScene levelScene;
    private Player player;

    public GroundObstacle(float x, float y, org.engine.opengl.c.c.c tex, org.engine.opengl.d.e vertexBuffer, org.engine.d.a.a.e world,
                          BodyDef.BodyType bodyType, FixtureDef def, org.engine.b.a.a_2 camera,
                          Player player, LevelScene levelScene) {
        // Passes 2 where the sibling obstacles pass 1.
        super(x, y, tex, vertexBuffer, 2, world, bodyType, def, camera);
        this.random2 = new Random();
        this.spawnCount = 1;
        this.hit = false;
        this.levelScene = levelScene;
        this.player = player;
        this.respawnable = false;
        this.activationRange = 800.0f;
        // Passes A() minus 4 to c(), so a value of 100 becomes 96.
        this.c(this.A() - 4.0f);
    }

    @Override
    public final void createBody(org.engine.d.a.a.e world, FixtureDef def) {
        // Outline built from the sprite size, converted from pixels to physics units
        this.body = org.engine.d.a.a.d.a(
                world,
                this,
                new Vector2[] { new Vector2(this.B() * 0.5f / 32.0f, -(this.D() * 0.5f / 32.0f) * 4.4f / 5.0f * 5.4f / 5.0f), new Vector2(this.B() * 0.5f / 32.0f, 4.0f * (this.D() * 0.5f / 32.0f) / 5.0f), new Vector2(-(this.B() * 0.5f / 32.0f), 4.0f * (this.D() * 0.5f / 32.0f) / 5.0f), new Vector2(-(this.B() * 0.5f / 32.0f), -(this.D() * 0.5f / 32.0f) * 4.4f / 5.0f * 5.4f / 5.0f) },
                BodyDef.BodyType.StaticBody, def);
    }

    @Override
    public final void startBehavior() {
        // The body is tagged and switched on only when the behavior starts.
        this.body.setUserData("ground");
        this.body.setActive(true);
        // One timer is built with 1.0 and false, the other with 4.0 and true, and each handler
        // only calls freeze().
        this.a(new org.engine.b.b.b.b(1.0f, false, new org.engine.b.b.b.a_2() {
            @Override
            public void a(final org.engine.b.b.b.b pTimerHandler) {
                GroundObstacle.this.freeze();
            }
        }));
        this.a(new org.engine.b.b.b.b(4.0f, true, new org.engine.b.b.b.a_2() {
            @Override
            public void a(final org.engine.b.b.b.b pTimerHandler) {
                GroundObstacle.this.freeze();
            }
        }));
    }

    public abstract void freeze();

    @Override
    public final void onStomped() {
        super.onStomped();
        // The sound field is null-checked, so a stomp with no sound loaded still ticks the
        // countdown.
        if (this.hits != 0 && GameManager.getInstance().stompSound != null) {
            GameManager.getInstance().stompSound.e();
        }
        this.tickCountdown();
        new StringBuilder().append(this.countdown);
        if (this.countdown <= 0) {
            this.vanish();
        }
    }
}
