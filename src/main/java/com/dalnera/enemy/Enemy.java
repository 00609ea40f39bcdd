/*
 * Gives every enemy subclass a shared per-update state machine around a Box2D body. The
 * constructor calls the subclass's createBody, then tags the body with a BodyUserData, makes it
 * inactive and fixes its rotation. Each call of a(float) first decides on activation, either by
 * camera distance or by player distance when triggeredByPlayer is set; activation restores the
 * stored body type and calls startBehavior. While active and alive, it freezes enemies that are
 * far from the player, reverses horizontal velocity when it drops to zero and enforces moveSpeed.
 * It then calls updateMotion. launch, vanish, onStomped and tickCountdown are the shared ways to
 * end an enemy, and subclasses combine them.
 */
package com.dalnera.enemy;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.game.GameManager;
import com.dalnera.level.BodyUserData;
import com.dalnera.level2.LevelScene;

import java.util.Random;

/**
 * An independent game entity.
 */
public abstract class Enemy extends org.engine.c.e.a_2 {

    /**
     * Static, so all enemies share one value; the instance initializer resets it to -19 on every
     * construction.
     */
    public static float gravity;
    public Body body;
    public float moveSpeed;
    private float lastX;
    /**
     * Holds the last nonzero horizontal velocity, which drives the turn-around check.
     */
    private float lastVelocityX;
    private Random random = new Random();
    LevelScene level;
    /**
     * Hits left before tickCountdown marks the enemy dead; launch forces it to 0 without counting
     * a kill.
     */
    public int countdown;
    private org.engine.b.a.a_2 camera;
    private BodyDef.BodyType bodyType;
    public boolean activated;
    public boolean dead;
    public boolean stunned;

    public int hits;
    public boolean reversed;
    public boolean chasing;

    public int mode;
    /**
     * Set by launch and cleared by the first dead update, which resets the body's angle to
     * initialAngle once.
     */
    private boolean needsRotationReset;
    float initialAngle;

    public boolean jumpBlocked;
    public boolean wallHit;
    private boolean grounded;
    public boolean triggeredByPlayer;
    public float activationRange;
    public boolean respawnable;
    public boolean canDefeat;
    public boolean movable;
    /**
     * Holds A() from the previous update; for dynamic bodies, a rise of more than 2 above it while
     * not moving up triggers launch(-1).
     */
    private float lastY;

    {
        // Read once per instance at construction, so the enemy keeps the levelScene that
        // GameManager held then.
        level = GameManager.getInstance().levelScene;
        gravity = -19;
        initialAngle = org.engine.g.f.a_2.b(180);

        activated = false;
        dead = false;
        stunned = false;
        hits = 0;
        reversed = false;
        chasing = false;
        mode = 0;
        needsRotationReset = false;

        jumpBlocked = false;
        wallHit = false;
        grounded = false;
        triggeredByPlayer = false;
        // 22 * 32 = 704, the limit for z() minus camera.m() in the camera activation test.
        activationRange = 22f * 32f;
        respawnable = true;
        canDefeat = true;
    }

    /**
     * The Enemy super constructor creates and initializes a box2d body.
     * @param countdown Determines the amount of hits required to destroy the enemy
     */
    public Enemy(float pX, float pY, org.engine.opengl.c.c.c pTextureRegion,   org.engine.opengl.d.e pVertexBufferObjectManager, int countdown, org.engine.d.a.a.e world, BodyDef.BodyType bodyType, FixtureDef data, org.engine.b.a.a_2 camera) {
        // createBody runs inside this constructor, before any subclass field initializers or
        // constructor bodies, so overrides must not rely on subclass fields; PolygonEnemy's speed,
        // for example, is still 0 at that point.
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);

        this.countdown = countdown;
        this.camera = camera;
        this.bodyType = bodyType;

        createBody(world, data);
        v();

        // A subclass may leave body null; otherwise the body is tagged with a BodyUserData of
        // "enemy" and this, and stays inactive until activation.
        if(body != null) {
            body.setUserData( new BodyUserData("enemy", this));
            body.setActive(false);
            body.setFixedRotation(true);
        }

        lastY = A();
    }



    /**
     * Creates the box2d body of this enemy in the physics world.
     */
    public abstract void createBody(org.engine.d.a.a.e world, FixtureDef data);

    /**
     * Begins running the enemy behavior once the enemy is activated.
     */
    public abstract void startBehavior();

    /**
     * Handles the dynamic element of the enemy.
     * Usually it involves running behaviors while checking the body's velocity and situation.
     */
    public abstract void updateMotion();

    /**
     * Applies activation, freezing, steering and faster falling in that order, then calls
     * updateMotion for active enemies. lastVelocityX, lastY and lastX are recorded and onFrame is
     * called on every update, even before activation.
     */
    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);

        // Activation needs z() minus camera.m() to be under activationRange and above -600.
        if (!triggeredByPlayer && !activated && z() - camera.m() < activationRange && z() - camera.m() > -600) {
            // For example, a difference of 700 activates the enemy, while 704 or -600 does not;
            // this branch does not check dead.
            activated = true;
            body.setType(bodyType);
            body.setActive(true);

            startBehavior();
        }
        else if(!dead && triggeredByPlayer && !activated && Math.abs(z()-GameManager.getInstance().levelScene.player.z()) < 128){
            activated = true;
            body.setType(bodyType);
            body.setActive(true);

            startBehavior();
        }

        else if (activated) {
            // Stunned enemies skip steering entirely. Only dead ones get the one-time rotation
            // reset and a 10 percent boost to downward speed on each update, so -5 becomes -5.5.
            if(stunned || dead) {

                if (dead) {

                    if(needsRotationReset) {
                        body.setTransform(body.getPosition(),initialAngle);
                        needsRotationReset = false;
                    }

                    if(body.getLinearVelocity().y < 0) {
                        body.setLinearVelocity(body.getLinearVelocity().x, body.getLinearVelocity().y * 1.1f);
                    }
                }
            }
            else if(!dead) {
                // A chasing enemy is frozen when more than 1300 from the player on either side. A
                // non-chasing one is frozen only when z() is more than 1300 below the player's,
                // for example 100 against 1500.
                if(Math.abs(z()-GameManager.getInstance().levelScene.player.z()) > 1300 && chasing){
                    freeze();
                }
                else if(!chasing && z()-GameManager.getInstance().levelScene.player.z() < -1300) {
                    freeze();
                }
                else {
                    // Blocked horizontally: turn around
                    if (moveSpeed != 0 && body.getLinearVelocity().x == 0 && lastVelocityX != 0) {
                        // The chase sound plays only for chasing enemies when a(camera) is false.
                        if(chasing && !a(camera)) {
                            if(GameManager.getInstance().chaseSound != null) {
                                GameManager.getInstance().chaseSound.e();
                            }
                        }
                        // Reverses using the sign of the last nonzero velocity: lastVelocityX = -2
                        // with moveSpeed 3.5 gives -3.5 * -2 / 2 = 3.5.
                        body.setLinearVelocity(-moveSpeed * lastVelocityX/Math.abs(lastVelocityX), body.getLinearVelocity().y);
                    }
                    // Only non-kinematic, non-static bodies are checked; WalkerEnemy sets
                    // jumpBlocked to suppress this check during its own jumps.
                    if(body.getType() != BodyDef.BodyType.KinematicBody && body.getType() != BodyDef.BodyType.StaticBody) {
                        if (A() > lastY + 2 && body.getLinearVelocity().y <= 0 && !jumpBlocked) {

                            launch(-1);

                        }
                    }

                    if(body.getLinearVelocity().x > 0)
                        d(true);
                    else
                        d(false);

                    // Raises speed to at least moveSpeed in the direction X() selects and leaves
                    // faster motion alone: with moveSpeed 3.5, -1 becomes -3.5 and -6 stays -6.
                    if (!X() && body.getLinearVelocity().x > -moveSpeed) {
                        body.setLinearVelocity(-moveSpeed, body.getLinearVelocity().y);
                    }
                    else if(X() && body.getLinearVelocity().x < moveSpeed){
                        body.setLinearVelocity(moveSpeed, body.getLinearVelocity().y);
                    }

                    // Chasing enemies fall faster by the same 10 percent per update as dead ones.
                    if(chasing && body.getLinearVelocity().y < 0) {
                        body.setLinearVelocity(body.getLinearVelocity().x, body.getLinearVelocity().y * 1.1f);
                    }

                }

            }

            // Called for every activated enemy, stunned or dead ones included.
            updateMotion();
        }

        // Skipped at zero so that a stop does not erase the heading.
        if(body != null && body.getLinearVelocity().x != 0)
            lastVelocityX = body.getLinearVelocity().x;

        onFrame();

        lastY = A();
        lastX = z();
    }

    /**
     * Marks the enemy dead without counting a kill, then stops and deactivates the body; unlike
     * launch, it leaves countdown and fixtures unchanged.
     */
    private void freeze(){
        dead = true;
        body.setLinearVelocity(0f, 0f);

        aF = false;

        b(false);
        c(true);

        body.setActive(false);
    }

    /**
     * Stops the body and moves its fixtures to category 512 with mask 139. The org.engine.b.b.b.b
     * callback then adds an org.engine.c.a.a_2, whose second callback deactivates the body. Does
     * not set dead; callers pair it with tickCountdown.
     */
    public final void vanish(){
        body.setLinearVelocity(0f, 0f);

        aF = false;
        aM = ac()-1;

        // The first fixture's Filter is edited and then written to every fixture, because a
        // fixture only picks up filter changes through setFilterData.
        Filter filter = body.getFixtureList().get(0).getFilterData();
        filter.maskBits = 139;
        filter.categoryBits = 512;

        for(int i = 0; i < body.getFixtureList().size; i++) {
            body.getFixtureList().get(i).setFilterData(filter);
        }

        a(new org.engine.b.b.b.b(2, new org.engine.b.b.b.a_2() {
            public void a(org.engine.b.b.b.b pTimerHandler) {
                Enemy.this.a(new org.engine.c.a.a_2(1f, new org.engine.c.a.h.a_2() {
                    @Override
                    public void a(Object pItem) {

                    }

                    @Override
                    public void a(org.engine.g.g.g pModifier, Object pItem) {
                        body.setActive(false);

                        b(false);
                        c(true);
                    }
                }));
            }
        }));
    }

    /**
     * Changes the body type to dynamic, makes it a sensor and knocks it away with an impulse.
     * Enemies that are not respawnable are stomped instead.
     * @param direction  greater than zero launches the body to the left, anything else to the right
     */
    public void launch(int direction) {
        // Non-respawnable enemies go to onStomped instead, and because onStomped is overridable,
        // BulletEnemy or FallingBlock2 run their own stomp handling.
        if(respawnable) {
            if (!a(camera) && GameManager.getInstance().launchSound != null) {
                GameManager.getInstance().launchSound.e();
            }

            // Counts for score but not for level.kills, since countdown is zeroed directly instead
            // of through tickCountdown.
            needsRotationReset = true;
            countdown = 0;
            dead = true;
            body.setActive(true);
            body.setType(BodyDef.BodyType.DynamicBody);
            body.setLinearVelocity(0f, 0f);

            R();
            Q();

            aF = false;

            if (reversed) {
                aM = ac() - 1;
            } else {
                aM = 0;
            }

            // Box2D sensor fixtures report contacts but get no collision response, so the launched
            // body passes through other fixtures.
            for (int i = 0; i < body.getFixtureList().size; i++) {
                body.getFixtureList().get(i).setSensor(true);
            }

            // direction -1, as a(float) passes, gives the impulse (4, 10); any positive value,
            // such as a hits count, gives (-4, 10).
            if (direction <= 0) {
                body.applyLinearImpulse(new com.badlogic.gdx.math.Vector2(4, 10), body.getWorldCenter(), true);
            } else if (direction > 0) {
                body.applyLinearImpulse(new com.badlogic.gdx.math.Vector2(-4, 10), body.getWorldCenter(), true);
            }


            GameManager.getInstance().levelScene.addScore(100);
        }
        else onStomped();
    }

    public void onFrame(){}

    public void onBounce(){}

    /**
     * Should be called by inheriting classes if they wish to override it.
     */
    public void onStomped() {
        // Only plays the stomp sound, and only for a defeatable, respawnable enemy with hits at 0;
        // subclasses apply the actual effect after calling this.
        if(hits == 0 && canDefeat) {
            if (respawnable && GameManager.getInstance().stompSound != null) {
                GameManager.getInstance().stompSound.e();
            }
        }
    }

    /**
     * Decrements only from a positive count. Reaching 0 adds one kill and sets dead: 1 becomes 0
     * with kills + 1, and later calls do nothing.
     */
    public final void tickCountdown(){
        if (countdown > 0) {
            countdown--;

            if(countdown <= 0) {
                level.kills++;
                dead = true;
            }
        }
    }

}
