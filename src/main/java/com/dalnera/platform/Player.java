/*
 * Drives a Box2D player whose constructor builds a dynamic body with a polygon main fixture, a
 * foot sensor and a separate ground line body. It also registers a world update handler that
 * applies fall acceleration, damping, horizontal speed and camera scrolling each step.
 * startMoving, stopMoving and jump change movement state, while powerUp and powerDown rebuild the
 * fixture and run scale or tile modifiers that zero walkSpeed until they end. Frame choice through
 * aM and the frame-time arrays splits on powerLevel 2 versus the other levels. Sound swaps go
 * through levelScene.sound, with previousScreen and pendingScreen holding the value to put back.
 */
package com.dalnera.platform;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import com.dalnera.game.GameManager;
import org.engine.c.a.o;
import org.engine.c.a.p;
import org.engine.c.b.b;

public abstract class Player extends org.engine.c.e.a_2 {

    /**
     * Sound saved by enterBonusLevel; exitBonusLevel and LevelExitAction write it back into
     * levelScene.sound.
     */
    org.engine.a.b.a_2 previousScreen;
    /**
     * Sound saved by warpThrough and PlayerTeleportAction before they switch;
     * PlayerRespawnListener and PlayerRiseAction restore it.
     */
    org.engine.a.b.a_2 pendingScreen;

    public boolean locked = false;
    /**
     * True between startMoving and stopMoving. The update handler only sets horizontal velocity
     * while this is true and health is above 0.
     */
    public boolean controlled = false;

    /**
     * Chooses the sign of the horizontal velocity the update handler applies; only startMoving
     * changes it.
     */
    private boolean facingRight = true;
    private boolean boosted = false;

    private boolean useJumpHeight = false;
    /**
     * True while a transform modifier runs. It blocks the grounded branch of updateAnimation and
     * stops the update handler from applying damping 3.
     */
    public boolean animating = false;
    /**
     * Used as a flag, not a counter: contact begin sets 1, contact end sets 0, and several
     * listeners force 1 after moving the body.
     */
    public int footContacts = 0;
    /**
     * Counts jump() calls since the last foot contact began, which resets it to 0.
     */
    public long airTime = 0;
    /**
     * The constructor sets this to 2. Movement in the update handler, jump, stopMoving and the
     * grounded animation branch each require it to be above 0.
     */
    public int health = 0;
    /**
     * Set while a transform, blink, warp or bonus sequence runs; the timer or listener that ends
     * the sequence clears it.
     */
    public boolean busy = false;
    /**
     * True during the bonus loop started by enterBonusLevel. While it is true, jump() does
     * nothing; exitBonusLevel and LevelExitAction only act while it is true.
     */
    public boolean transitioning = false;
    public boolean paused = false;
    public boolean jumpRequested = false;
    /**
     * While true, the fall-out-of-world check is skipped, and every sound swap here and in the
     * listeners skips calling e().
     */
    public boolean respawning = false;

    /**
     * Sprint speeds: 5 with foot contact and 8 without, each plus the boost.
     */
    private int sprintBonusSpeed = 5;
    private int fastSprintSpeed = 8;

    /**
     * 11 is the normal value. getSpeedMode and updateAnimation compare against it, and each
     * transform listener sets it to 0 while running and restores it afterwards.
     */
    public int walkSpeed = 11;
    public int powerLevel = 0;
    public boolean doubleJumpEnabled = false;

    /**
     * The constructor uses the small scales through e and f, or bigScale through g; they are also
     * the end points of the phase 0 and 1 scale modifiers.
     */
    private float smallScaleX = 0.75f;
    private float smallScaleY = 0.55f;
    private float bigScale = 0.9f;

    public boolean sprinting = false;
    public boolean stunned = false;

    /**
     * Set by warpThrough and cleared by the teleport, respawn and rise listeners; it suppresses
     * the fall-out-of-world check.
     */
    public boolean sceneSwitching = false;
    /**
     * Set when a power-down during an airborne sprint skips its modifier, so the next
     * updateAnimation restarts frames 24-27 or 28-31 even if aF is set.
     */
    private boolean resumeLoop = false;

    float scale = 1f;

    long frameTime = 60;

    // frame durations; the *Alt arrays only animate tiles 12-19, used at power level 2
    long[] idleFrameTimes = {0, frameTime, frameTime, frameTime, frameTime, frameTime, frameTime, frameTime, frameTime};
    long[] idleFrameTimesAlt = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, frameTime, frameTime, frameTime, frameTime, frameTime, frameTime, frameTime, frameTime};

    long walkFrameTime = 30;
    long[] walkFrameTimes = {0, walkFrameTime, walkFrameTime, walkFrameTime, walkFrameTime, walkFrameTime, walkFrameTime, walkFrameTime, walkFrameTime};
    long[] walkFrameTimesAlt = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, walkFrameTime, walkFrameTime, walkFrameTime, walkFrameTime, walkFrameTime, walkFrameTime, walkFrameTime, walkFrameTime};

    long runFrameTime = 100;
    long[] runFrameTimes = {0, runFrameTime, runFrameTime, runFrameTime, runFrameTime, runFrameTime, runFrameTime, runFrameTime, runFrameTime};
    long[] runFrameTimesAlt = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, runFrameTime, runFrameTime, runFrameTime, runFrameTime, runFrameTime, runFrameTime, runFrameTime, runFrameTime};

    public boolean slowed = false;
    public int jumpVelocity = 20;
    public int dashSpeed = 17;
    int jumpHeight = 40;

    public float extraSpeed = 0;
    public boolean landed = false;
    public boolean diedRecently = false;

    /**
     * Velocity captured when a transform starts on frame 9 or 20; its y is restored when the body
     * becomes dynamic again.
     */
    private Vector2 savedVelocity = new Vector2();
    public boolean frozen = false;

    public org.engine.d.a.a.e world;

    /**
     * Mask 1995 and category 2 are set in the constructor and applied only to fixtures made by
     * rebuildFixture; the first fixture takes its filter from bodyFixtureDef.
     */
    private short collisionMask;
    private short collisionCategory;
    public b hitbox;
    public org.engine.b.a.a_2 camera;

    /**
     * The current main fixture. rebuildFixture destroys it and stores the replacement here, so it
     * must always refer to a fixture that is still on body.
     */
    Fixture bodyFixture;

    public Body body;
    /**
     * A separate body from (0,0) to (0,2000) built with the ground sensor def; its x is kept at
     * camera.b() / 32.
     */
    private Body groundLine;
    public org.engine.d.a.a.b physicsUpdater;

    /**
     * Moves the ground line to x = camera.b() / 32 and keeps its y; with b() at 640 the new x is
     * 20.
     */
    public void alignGroundLineWithCamera() {
        Vector2 position = groundLine.getWorldCenter();
        groundLine.setTransform(new Vector2(
                camera.b() / 32f,
                position.y), 0);
    }

    /**
     * Returns 1 only when walkSpeed is exactly 11; any other value, including 0 during a
     * transform, gives 2.
     */
    public int getSpeedMode() {
        return walkSpeed == 11 ? 1 : 2;
    }

    /**
     * A walkSpeed of 0 is left unchanged, so a running transform is not cut short; its listener
     * restores the saved speed at the end.
     */
    public void resetWalkSpeed() {
        if (this.walkSpeed != 0) {
            this.walkSpeed = 11;
        }

        if (aF) {
            updateAnimation();
        }
    }

    /**
     * State 1 rebuilds the fixture with phase 0, and state 2 runs the phase 2 tile flip; any other
     * value only plays the sound. powerLevel is assigned after the animation starts, so phase 2
     * reads the old level and flips 4 times when already at 2, or 5 times otherwise.
     */
    public void powerUp(int state) {
        if (GameManager.getInstance().powerUpSound != null) {
            GameManager.getInstance().powerUpSound.e();
        }

        if (state == 1) {
            rebuildFixture(false);
            powerLevel = 1;
        }
        else if (state == 2) {
            playTransformAnimation(2);
            powerLevel = 2;
        }
    }

    /**
     * Ends any bonus loop, pins the body as kinematic next to anchor and runs a 2 s l modifier
     * from A() over a computed distance. When that modifier ends, the body is synced and the
     * transition begins. 0.3 s later the sound switches to fallScene, the body drops at x, 500 as
     * a dynamic body, and the camera bounds are reset.
     */
    public void warpThrough(final org.engine.c.e.e anchor, final float x, final float cameraX, final float cameraMaxX) {

        exitBonusLevel();

        this.busy = true;

        if (GameManager.getInstance().respawnSound != null) {
            GameManager.getInstance().respawnSound.e();
        }
        this.stunned = true;
        this.sceneSwitching = true;
        this.body.setType(BodyDef.BodyType.KinematicBody);
        this.stopMoving();
        float targetX = 0;
        float targetY = 0;
        // Powered and small players use different offsets. For example, with anchor at 400, 300
        // and D() of 64, the target is 369, 284 when powered and 371, 305 when small.
        if (powerLevel > 0) {
            targetX = anchor.z() - 31;
            targetY = anchor.A() - this.D() / 2 + 16;
        } else {
            targetX = anchor.z() - 29;
            targetY = anchor.A() - this.D() / 2 + 37;
        }

        // Body coordinates are pixel values divided by 32, as everywhere in this class; the same
        // pixel values then go to c and b.
        this.body.setTransform(targetX / 32f, targetY / 32f, 0);
        c(targetY);
        b(targetX);
        d(false);

        // With anchor.A() at 300 and A() at 284, the distance is 900 - 16 = 884.
        float distance = 900 - (anchor.A() - this.A());

        this.a(new org.engine.c.a.l(2f, this.A(), distance,
                new org.engine.c.a.h.a_2() {

                    @Override
                    public void a(Object pEntity) {
                        Player.this.refreshAirFrame();
                    }

                    @Override
                    public void a(org.engine.g.g.g pModifier, Object pEntity) {

                        // Syncs the body to z() and A() after the modifier and before
                        // beginTransition.
                        Player.this.body.setTransform(Player.this.z() / 32f, Player.this.A() / 32f, 0f);

                        GameManager.getInstance().levelScene.beginTransition();

                        Player.this.a(new org.engine.b.b.b.b(0.3f, new org.engine.b.b.b.a_2() {

                            @Override
                            public void a(org.engine.b.b.b.b pTimerHandler) {
                                // Saved here so PlayerRespawnListener or PlayerRiseAction can
                                // switch back to it later.
                                Player.this.pendingScreen = GameManager.getInstance().levelScene.sound;
                                if (GameManager.getInstance().levelScene.sound != null) {
                                    GameManager.getInstance().levelScene.sound.f();
                                }
                                GameManager.getInstance().levelScene.sound = GameManager.getInstance().fallScene;
                                if (GameManager.getInstance().levelScene.sound != null) {
                                    GameManager.getInstance().levelScene.sound.l();
                                }
                                if (!Player.this.respawning && GameManager.getInstance().levelScene.sound != null) {
                                    GameManager.getInstance().levelScene.sound.e();
                                }
                                GameManager.getInstance().levelScene.cloudLayer.b(true);

                                // 500 / 32 places the body at 15.625 in body units.
                                Player.this.body.setTransform(x / 32f, 500f / 32f, 0f);
                                Player.this.body.setType(BodyDef.BodyType.DynamicBody);

                                new StringBuilder().append(cameraX).append("  ").append(cameraMaxX);

                                // The lower camera bound becomes cameraX + 64, and the camera's
                                // current d() is passed through unchanged.
                                Player.this.camera.a(cameraX + 64, cameraMaxX, Player.this.camera.d());
                                Player.this.stunned = false;
                                Player.this.sceneSwitching = false;
                                Player.this.busy = false;
                            }
                        }));
                    }
                }
        ));
    }

    /**
     * Replaces the main fixture with one matching the current size. With bigToSmall the top edge
     * sits at y 0 and the shrink phase plays. Otherwise the top edge sits at 0.56 * halfHeight and
     * the grow phase plays. The foot sensor is not touched.
     */
    private void rebuildFixture(boolean bigToSmall) {
        // The old fixture is destroyed before the new one is created, so bodyFixture refers to a
        // removed fixture until it is reassigned below.
        this.body.destroyFixture(bodyFixture);
        float topFactor = 0.56f;
        if (bigToSmall) {
            playTransformAnimation(1);
            topFactor = 0;
        } else {
            playTransformAnimation(0);
        }

        // Example: with B() and D() both 64, halfWidth = 1.2 and halfHeight = 0.9. The box then
        // spans x -0.408 to 0.408 and y -0.882 up to 0.504, or up to 0 when small.
        float halfWidth = B() * 0.6f / 32f;
        float halfHeight = D() * 0.45f / 32f;

        float topY = topFactor * halfHeight;

        Vector2[] vertices = {
                new Vector2(1.7f * halfWidth / 5, -4.9f * halfHeight / 5),
                new Vector2(1.7f * halfWidth / 5, topY),
                new Vector2(-1.7f * halfWidth / 5, topY),
                new Vector2(-1.7f * halfWidth / 5, -4.9f * halfHeight / 5)
        };

        PolygonShape shape = new PolygonShape();
        shape.set(vertices);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        // Uses the stored filter bits, not the filter from the constructor's bodyFixtureDef.
        fixtureDef.filter.categoryBits = this.collisionCategory;
        fixtureDef.filter.maskBits = this.collisionMask;

        fixtureDef.isSensor = false;
        fixtureDef.friction = 1;
        fixtureDef.restitution = 0;

        this.bodyFixture = this.body.createFixture(fixtureDef);
        // Gets the same tag as the constructor gives the body's first fixture.
        bodyFixture.setUserData("playerBody");

        // createFixture copies the shape, so the shape can be disposed here.
        shape.dispose();

    }

    public Player(float x, float y, org.engine.opengl.d.e region, org.engine.b.a.a_2 camera, org.engine.d.a.a.e world, FixtureDef bodyFixtureDef, FixtureDef groundSensorFixtureDef, FixtureDef footSensorFixtureDef,
                  int startState) {
        super(x, y, GameManager.getInstance().playerSprite, region);
        this.world = world;
        // These two values are only used by rebuildFixture; the initial body keeps the filter of
        // bodyFixtureDef.
        this.collisionMask = 1995;
        this.collisionCategory = 2;
        this.powerLevel = startState;
        J();
        // startState above 0 gives the uniform powered scale; otherwise x and y get separate small
        // scales.
        if (startState > 0) {
            g(bigScale);
        } else {
            e(smallScaleX);
            f(smallScaleY);
        }

        this.hitbox = new b(B() / 2, D() / 2 - 10, B() * .5f, D() * 0.7f, region);
        this.hitbox.h(0);
        c(hitbox);

        this.camera = camera;

        float halfHeight = D() * 0.45f / 32f;
        float halfWidth = B() * 0.6f / 32f;

        // Same geometry as rebuildFixture: the top edge is at 0 when small and at 0.56 * halfHeight
        // when powered. Keep both in step.
        float topFactor = 0;
        if (powerLevel > 0) {
            topFactor = 0.56f;
        }

        float topY = topFactor * halfHeight;

        float bottomY = -4.9f * halfHeight / 5f;
        float leftX = -1.7f * halfWidth / 5f;
        float rightX = 1.7f * halfWidth / 5f;

        Vector2[] vertices = {
                new Vector2(rightX, bottomY),
                new Vector2(rightX, topY),
                new Vector2(leftX, topY),
                new Vector2(leftX, bottomY)
        };

        Body body = org.engine.d.a.a.d.a(world, this, vertices, BodyDef.BodyType.DynamicBody, bodyFixtureDef);
        // The first fixture in the new body's list is taken as bodyFixture, and rebuildFixture
        // later replaces it.
        this.bodyFixture = body.getFixtureList().get(0);
        this.body = body;

        this.body.setUserData("player");

        // Fixed rotation keeps the box upright, and bullet mode turns on continuous collision for
        // this fast-moving body.
        this.body.setFixedRotation(true);

        this.body.getFixtureList().get(0).setUserData("playerBody");

        this.body.setBullet(true);

        PolygonShape shape = new PolygonShape();
        // Foot sensor with half extents 0.606 by 0.3125, centred 272 / 200 = 1.36 below the body
        // origin.
        shape.setAsBox(0.606f, 0.3125f, new Vector2(0, -272f / 200f), 0);
        footSensorFixtureDef.shape = shape;
        this.body.createFixture(footSensorFixtureDef).setUserData("foot");
        shape.dispose();

        this.groundLine = org.engine.d.a.a.d.a(world, 0, 0, 0, 2000, groundSensorFixtureDef);
        groundLine.setUserData("line");
        this.physicsUpdater = new org.engine.d.a.a.b(this, this.body, true, false) {

            @Override
            public void a_(final float pSecondsElapsed) {
                super.a_(pSecondsElapsed);

                camera.a_(0.1F);

                // The fall check triggers once A() is at or below -D() / 2, for example -32 when
                // D() is 64. It is skipped while sceneSwitching or respawning, because warps move
                // the body deliberately.
                if (!(sceneSwitching || respawning) && Player.this.A() <= 0f - Player.this.D() / 2) {
                    Player.this.onFallOutOfWorld();
                }

                // While an active dynamic body is falling, damping is removed. Unless sprinting,
                // 1.5 is also subtracted from y velocity each step, so ten falling steps add 15 to
                // the downward speed.
                if (Player.this.body.getLinearVelocity().y < 0 && Player.this.body.isActive() && Player.this.body.getType() == BodyDef.BodyType.DynamicBody) {
                    Player.this.body.setLinearDamping(0);

                    if (!Player.this.sprinting) {
                        Player.this.body.setLinearVelocity(Player.this.body.getLinearVelocity().x, Player.this.body.getLinearVelocity().y - 1.5f);
                    }
                } else if (!Player.this.animating) {
                    Player.this.body.setLinearDamping(3);
                }

                if (controlled && Player.this.health > 0) {

                    int boost = 0;
                    if (Player.this.boosted) {
                        boost = 4;
                    }

                    if (Player.this.body.isActive() && Player.this.body.getType() == BodyDef.BodyType.DynamicBody) {

                        if (!facingRight) {
                            // move left
                            if (Player.this.sprinting) {
                                // Sprint speed is lower on the ground (5) than in the air (8).
                                // Walking uses walkSpeed, which the transforms set to 0, so the
                                // player stands still during them.
                                if (Player.this.footContacts > 0) {
                                    Player.this.body.setLinearVelocity(new Vector2(-(boost + sprintBonusSpeed), Player.this.body.getLinearVelocity().y));
                                }
                                else {
                                    Player.this.body.setLinearVelocity(new Vector2(-(boost + fastSprintSpeed), Player.this.body.getLinearVelocity().y));
                                }
                            } else {
                                Player.this.body.setLinearVelocity(new Vector2(-(boost + walkSpeed), Player.this.body.getLinearVelocity().y));
                            }
                            Player.this.d(true);
                        } else {
                            // move right
                            if (Player.this.sprinting) {
                                if (Player.this.footContacts > 0) {
                                    Player.this.body.setLinearVelocity(new Vector2(boost + sprintBonusSpeed, Player.this.body.getLinearVelocity().y));
                                }
                                else {
                                    Player.this.body.setLinearVelocity(new Vector2(boost + fastSprintSpeed, Player.this.body.getLinearVelocity().y));
                                }
                            } else {
                                Player.this.body.setLinearVelocity(new Vector2(boost + walkSpeed, Player.this.body.getLinearVelocity().y));
                            }

                            // The camera only scrolls while moving right. Its lower bound is set
                            // to z() - 600 when z() is over 600, b() lags behind z() - 600 and z()
                            // is below c() - 600. For example, z() 1000, b() 300 and c() 3000 move
                            // the bound to 400. The ground line follows.
                            if (Player.this.z() > 600 && camera.b() < Player.this.z() - 600
                                    && Player.this.z() < camera.c() - 600) {

                                camera.a(Player.this.z() - 600, camera.c(), camera.d());
                                Player.this.groundLine.setTransform(new Vector2(
                                        camera.b() / 32f,
                                        Player.this.groundLine.getWorldCenter().y), 0);
                            }

                            Player.this.d(false);
                        }

                    }
                }
            }
        };

        // Add the world update handler
        world.a(this.physicsUpdater);

        this.camera.p = this;

        health = 2;
    }

    /**
     * Phase 0 runs three cycles of a scale pair between bigScale and the small scales, and phase 1
     * runs the reverse pair. Phase 2 flips aM between two tile ranges. Each listener sets
     * walkSpeed to 0 at start and restores it at the end. busy is cleared by the 1 s timer at the
     * bottom, not by the listeners.
     */
    private void playTransformAnimation(int phase) {
        animating = true;
        busy = true;
        if (phase == 0) {
            this.a(new org.engine.c.a.i(
                    new p(
                            new o(bigScale, smallScaleX, bigScale, smallScaleY),
                            new o(smallScaleX, bigScale, smallScaleY, bigScale)
                    ),
                    3, new org.engine.c.a.h.a_2() {
                // Captured when the listener is created, before the start callback zeroes
                // walkSpeed. 0 means another transform still runs, so its 11 is kept instead.
                int savedWalkSpeed = Player.this.walkSpeed == 0 ? 11 : Player.this.walkSpeed;

                @Override
                public void a(Object pEntity) {
                    Player.this.walkSpeed = 0;
                    new StringBuilder().append(Player.this.body.getLinearVelocity().y);
                    // 9 and 20 are the frames jump() and refreshAirFrame set. On those frames the
                    // body is made kinematic and stopped, with its velocity saved, instead of
                    // passing aM to d.
                    if (Player.this.aM == 9 || Player.this.aM == 20) {
                        Player.this.frozen = true;
                        Player.this.savedVelocity = new Vector2(Player.this.body.getLinearVelocity());
                        Player.this.body.setType(BodyDef.BodyType.KinematicBody);
                        Player.this.body.setLinearVelocity(0, 0);
                    } else {
                        Player.this.d(Player.this.aM);
                    }
                }

                @Override
                public void a(org.engine.g.g.g pModifier, Object pEntity) {
                    // Only vertical velocity is restored; horizontal velocity stays 0 until the
                    // update handler sets it again.
                    if (Player.this.frozen) {
                        Player.this.body.setLinearVelocity(0, Player.this.savedVelocity.y);
                        Player.this.body.setType(BodyDef.BodyType.DynamicBody);
                        Player.this.frozen = false;
                    }
                    Player.this.walkSpeed = savedWalkSpeed;
                    Player.this.animating = false;

                    if (Player.this.aM != 9 && Player.this.aM != 20 && Player.this.controlled) {
                        Player.this.updateAnimation();
                    }
                }
            }
            ));
        } else if (phase == 1) {
            // When sprinting without foot contact, the modifier is skipped. The small scales apply
            // at once, and resumeLoop makes updateAnimation restart the sprint air frames;
            // animating is cleared only after that call.
            if (sprinting && footContacts <= 0) {
                e(smallScaleX);
                f(smallScaleY);
                resumeLoop = true;
                updateAnimation();
                animating = false;
            } else {
                this.a(new org.engine.c.a.i(
                        new p(
                                new o(smallScaleX, bigScale, smallScaleY, bigScale),
                                new o(bigScale, smallScaleX, bigScale, smallScaleY)
                        ), 3, new org.engine.c.a.h.a_2() {
                    int savedWalkSpeed = Player.this.walkSpeed == 0 ? 11 : Player.this.walkSpeed;

                    @Override
                    public void a(Object pEntity) {
                        Player.this.walkSpeed = 0;
                        // Taking aM modulo 11 maps 11-21 down to 0-10, so 20 becomes 9 and the
                        // air-frame check still matches it.
                        Player.this.aM %= 11;
                        new StringBuilder().append(Player.this.body.getLinearVelocity().y);
                        if (Player.this.aM == 9 || Player.this.aM == 20) {
                            Player.this.frozen = true;
                            Player.this.savedVelocity = new Vector2(Player.this.body.getLinearVelocity());
                            Player.this.body.setType(BodyDef.BodyType.KinematicBody);
                            Player.this.body.setLinearVelocity(0, 0);
                        } else {
                            Player.this.d(Player.this.aM);
                        }
                    }

                    @Override
                    public void a(org.engine.g.g.g pModifier, Object pEntity) {
                        if (Player.this.frozen) {
                            Player.this.body.setLinearVelocity(0, Player.this.savedVelocity.y);
                            Player.this.body.setType(BodyDef.BodyType.DynamicBody);
                            Player.this.frozen = false;
                        }
                        Player.this.walkSpeed = savedWalkSpeed;
                        Player.this.animating = false;
                        if (Player.this.aM != 9 && Player.this.aM != 20 && Player.this.controlled) {
                            Player.this.updateAnimation();
                        }
                    }
                }
                ));
            }
        } else if (phase == 2) {
            // powerLevel is read before powerUp assigns 2, so an already-powered player gets 4
            // flips and others get 5.
            final int cycles = (powerLevel == 2) ? 4 : 5;
            this.a(new org.engine.c.a.i(
                            new org.engine.c.a.c(0.1f, new org.engine.c.a.h.a_2() {
                                // Each 0.1 s step adds 11 modulo 22: 3 becomes 14, and 14 becomes
                                // 3 again.
                                @Override
                                public void a(Object pEntity) {
                                    // switch between the two tile sets
                                    Player.this.aM = (Player.this.aM + 11) % 22;
                                }

                                @Override
                                public void a(org.engine.g.g.g pModifier, Object pEntity) {

                                }
                            }),
                            cycles, new org.engine.c.a.h.a_2() {
                        int savedWalkSpeed = Player.this.walkSpeed == 0 ? 11 : Player.this.walkSpeed;

                        @Override
                        public void a(Object pEntity) {
                            Player.this.walkSpeed = 0;
                            new StringBuilder().append(Player.this.body.getLinearVelocity().y);
                            if (Player.this.aM == 9 || Player.this.aM == 20) {
                                Player.this.frozen = true;
                                Player.this.savedVelocity = new Vector2(Player.this.body.getLinearVelocity());
                                Player.this.body.setType(BodyDef.BodyType.KinematicBody);
                                Player.this.body.setLinearVelocity(0, 0);
                            } else {
                                Player.this.d(Player.this.aM);
                            }
                        }

                        @Override
                        public void a(org.engine.g.g.g pModifier, Object pEntity) {
                            if (Player.this.frozen) {
                                Player.this.body.setLinearVelocity(0, Player.this.savedVelocity.y);
                                Player.this.body.setType(BodyDef.BodyType.DynamicBody);
                                Player.this.frozen = false;
                            }
                            Player.this.walkSpeed = savedWalkSpeed;
                            Player.this.animating = false;
                            if (Player.this.aM != 9 && Player.this.aM != 20 && Player.this.controlled) {
                                Player.this.updateAnimation();
                            }
                        }
                    }
            ));
        }
        // This timer clears busy after 1 s for every phase, including the phase 1 case that skips
        // its modifier.
        this.a(new org.engine.b.b.b.b(1, new org.engine.b.b.b.a_2() {

            @Override
            public void a(org.engine.b.b.b.b pTimerHandler) {

                Player.this.busy = false;
            }
        }));
    }

    /**
     * Only records direction and control; the update handler applies the speed on its next step.
     */
    public void startMoving(boolean facingRight) {
        this.facingRight = facingRight;
        this.controlled = true;
    }

    /**
     * Does nothing when health is 0 or less. If a jump was requested, d gets 11 at power level 2
     * and 0 otherwise. Horizontal velocity is zeroed and vertical velocity is kept.
     */
    public void stopMoving() {
        if (this.health > 0) {
            this.controlled = false;

            if (this.jumpRequested) {
                if (powerLevel == 2) {
                    d(11);
                } else {
                    d(0);
                }
            }

            this.body.setLinearVelocity(new Vector2(0f, this.body.getLinearVelocity().y));
        }
    }

    /**
     * On the ground with health left and no transform running, picks run, walk or idle frame
     * times, using the Alt arrays at power level 2. Walk frames are used whenever walkSpeed
     * differs from 11 and slowed is false. In the air while sprinting, it passes frames 24-27
     * (28-31 at level 2) at 120 ms each, but only when aF is clear or resumeLoop is set. Otherwise
     * it does nothing.
     */
    public void updateAnimation() {
        if (footContacts > 0 && health > 0 && !animating) {
            if (powerLevel == 2) {
                if (sprinting) {
                    a(runFrameTimesAlt, null);
                } else {
                    if (walkSpeed != 11 && !slowed) {
                        a(walkFrameTimesAlt, null);
                    } else {
                        a(idleFrameTimesAlt, null);
                    }
                }
            } else {
                if (sprinting) {
                    a(runFrameTimes, null);
                } else {
                    if (walkSpeed != 11 && !slowed) {
                        a(walkFrameTimes, null);
                    } else {
                        a(idleFrameTimes, null);
                    }
                }
            }

        } else if (sprinting) {
            if (powerLevel == 2) {
                long[] pFrameDurations = {120, 120, 120, 120};
                if (!aF || resumeLoop) {
                    a(pFrameDurations, 28, 31, false);
                    resumeLoop = false;
                }
            } else {
                long[] pFrameDurations = {120, 120, 120, 120};
                if (!aF || resumeLoop) {
                    a(pFrameDurations, 24, 27, false);
                    resumeLoop = false;
                }
            }
        }
    }

    /**
     * Mirrors the airborne sprint branch of updateAnimation but passes true and ignores
     * resumeLoop. When not sprinting and the body is dynamic, it sets aM to 20 or 9.
     */
    public void applyAirFrame() {
        if (sprinting) {
            if (powerLevel == 2) {
                long[] pFrameDurations = {120, 120, 120, 120};
                if (!aF) {
                    a(pFrameDurations, 28, 31, true);
                }
            } else {
                long[] pFrameDurations = {120, 120, 120, 120};
                if (!aF) {
                    a(pFrameDurations, 24, 27, true);
                }
            }
        } else if (this.body.getType() == BodyDef.BodyType.DynamicBody) {
            if (powerLevel == 2) {
                aM = 20;
            } else {
                aM = 9;
            }
        }

    }

    /**
     * Refused when health is 0 or less or during the bonus loop. Keeps x velocity, sets y to
     * jumpVelocity (20 by default) and passes 20 or 9 to d; the transform listeners check for
     * these same values.
     */
    public void jump() {
        if (health > 0 && !transitioning) {
            airTime += 1;

            landed = false;

            if (useJumpHeight) {
                jumpVelocity = jumpHeight;
            }

            this.body.setLinearVelocity(new Vector2(this.body.getLinearVelocity().x, jumpVelocity));

            if (powerLevel == 2) {
                d(20);
            } else {
                d(9);
            }
        }
    }

    /**
     * Only acts with foot contact, setting aM to 33 at power level 2 and 32 otherwise.
     */
    public void attackWithFoot() {
        new StringBuilder().append("foot ").append(footContacts);
        if (footContacts > 0) {
            if (powerLevel == 2) {
                aM = 33;
            } else {
                aM = 32;
            }
        }
    }

    /**
     * A new contact resets the jump count.
     */
    public void onFootContactBegin() {
        footContacts = 1;
        airTime = 0;
    }

    public void onFootContactEnd() {
        footContacts = 0;

        if (footContacts < 0) {
            footContacts = 0;
        }
    }

    /**
     * Sets aM to 11 at power level 2 and 0 otherwise, the same idle pair stopMoving and
     * PlayerStateListener use.
     */
    public void showIdleFrame() {
        if (powerLevel == 2) {
            aM = 11;
        } else {
            aM = 0;
        }
    }

    /**
     * Only acts on a dynamic body. Without sprinting it sets the fixed air frame; while sprinting
     * it delegates to applyAirFrame.
     */
    public void refreshAirFrame() {
        if (!sprinting) {
            if (this.body.getType() == BodyDef.BodyType.DynamicBody) {
                if (powerLevel == 2) {
                    aM = 20;
                } else {
                    aM = 9;
                }
            }
        } else if (this.body.getType() == BodyDef.BodyType.DynamicBody) {
            applyAirFrame();
        }
    }

    /**
     * Returns 1 when the player was powered; in that case powerLevel drops to 0 before the fixture
     * is rebuilt with phase 1. Returns 0 and changes nothing at level 0 or below.
     */
    public int powerDown() {
        int survived = 0;
        if (this.powerLevel > 0) {
            survived = 1;
            if (GameManager.getInstance().powerDownSound != null) {
                GameManager.getInstance().powerDownSound.e();
            }
            this.powerLevel = 0;
            rebuildFixture(true);
        }
        return survived;
    }

    /**
     * Runs 8 repeats of an a_2 pair from 1 to 0 and back in 0.1 s steps, then clears busy.
     */
    public void startBlinking() {
        this.busy = true;
        this.a(new org.engine.c.a.i(new p(new org.engine.c.a.a_2(0.1f, 1f, 0f), new org.engine.c.a.a_2(.1f, 0f, 1f)),
                8, new org.engine.c.a.h.a_2() {
            @Override
            public void a(Object pEntity) {
            }

            @Override
            public void a(org.engine.g.g.g pModifier, Object pEntity) {
                Player.this.busy = false;
            }
        }
        ));
    }

    /**
     * Saves the current sound for exitBonusLevel and LevelExitAction, then switches to bonusMusic.
     * jump() is refused while transitioning. LevelExitAction runs when the 50 repeats end.
     */
    public void enterBonusLevel() {
        previousScreen = GameManager.getInstance().levelScene.sound;
        if (GameManager.getInstance().levelScene.sound != null) {
            GameManager.getInstance().levelScene.sound.f();
        }
        GameManager.getInstance().levelScene.sound = GameManager.getInstance().bonusMusic;
        if (GameManager.getInstance().levelScene.sound != null) {
            // l() is called on bonusMusic directly; levelScene.sound holds that same object at
            // this point.
            GameManager.getInstance().bonusMusic.l();
        }
        this.busy = true;
        this.transitioning = true;
        // Runs 50 repeats of the b pair from L() and back. LevelExitAction restores the sound
        // afterwards only if exitBonusLevel has not already cleared transitioning.
        this.a(new org.engine.c.a.i(new p(new org.engine.c.a.b(L(), org.engine.g.a.c.a_2.h), new org.engine.c.a.b(org.engine.g.a.c.a_2.h, L())), 50, new LevelExitAction(this)
        ));
    }

    /**
     * Has no effect unless the bonus loop is active. It calls f() on bonusMusic, restores
     * previousScreen and clears the flags, so LevelExitAction later finds nothing to do.
     */
    public void exitBonusLevel() {
        if (this.transitioning) {
            if (GameManager.getInstance().bonusMusic != null) {
                GameManager.getInstance().bonusMusic.f();
            }
            this.transitioning = false;
            this.busy = false;
            GameManager.getInstance().levelScene.sound = previousScreen;
            if (GameManager.getInstance().levelScene.sound != null) {
                GameManager.getInstance().levelScene.sound.l();
            }
        }
    }

    /**
     * Called from the update handler once the player drops below -D() / 2, unless switching scenes
     * or respawning.
     */
    public abstract void onFallOutOfWorld();

}
