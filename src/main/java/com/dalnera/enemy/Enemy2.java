/*
 * Sets up multi-stomp enemies whose behavior depends on the tile ID kept in enemyType. The
 * constructor builds a static polygon body shaped per type and leaves it inactive. startBehavior
 * activates the body and swaps the scene's sound for bossMusic. Through a callback built with 0.8f
 * it then starts the type's movement: straight walks for types 1, 2 and 5, jumps toward the player
 * for 3 and 4, an out-and-back path for 6, and calls to the subclass's freeze for 7 and 8. Each
 * stomp enters onStomped, which calls tickCountdown unless wallHit is set; once countdown is at or
 * below zero it stops horizontal motion and plays per-type death timings that end in onFinished.
 * The fields facing, turning, awaitingTurn and frameDurations are shared between the scheduled
 * callbacks, and onStomped clears awaitingTurn at death.
 */
package com.dalnera.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.game.GameManager;
import com.dalnera.level.BodyUserData;
import com.dalnera.level2.LevelScene;
import com.dalnera.platform.Player;

import java.util.Random;

/**
 * Enemies with type-specific movement patterns that need several stomps to be defeated.
 */
public abstract class Enemy2 extends Enemy {

    //Enemy type, used for assigning behaviors, animation and sprite data
    private int enemyType;

    /**
     * Set true in the constructor and read only in onStomped, where it gates the branch taken when
     * a stomp leaves countdown above zero.
     */
    private boolean hasAttack;

    /**
     * Per-type frame timings assigned in the 0.8f setup callback; types 3 and 4 pass this same
     * array again each time their landing callback restarts the animation, so replacing it also
     * changes those restarts.
     */
    long[] frameDurations;

    Random random = new Random();
    /**
     * Sign used for jump and path velocities: -1 when player.z() is below this enemy's z() at jump
     * time, otherwise 1. It starts at 1, so the landing callback calls d(true) before any jump has
     * chosen a side.
     */
    int facing = 1;
    /**
     * True from the moment a jump is wound up until the 0.5f callback launches it; while it is
     * true the landing callback skips its sounds and animation restart, even though y velocity is
     * still zero then.
     */
    boolean turning = false;
    /**
     * Cleared when a jump starts and at death; if a landing callback finds it set while the body
     * is airborne, it clears it and sets animState to 4.
     */
    boolean awaitingTurn;
    int animState;

    /**
     * Only the scene's blocked flag is written, set true both when behavior starts and at death.
     */
    private LevelScene level;
    /**
     * Read for respawning, which suppresses every attack callback and the landing sounds, and for
     * z(), which picks the jump direction.
     */
    private Player player;

    /**
     * @param level the level scene this enemy belongs to
     */
    public Enemy2(float px, float py, org.engine.opengl.c.c.c region, org.engine.opengl.d.e vertexBuffer,
                  org.engine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef,
                  org.engine.b.a.a_2 camera, int tileID, Player player, LevelScene level) {
        //Default constructor arguments
        super(px, py, region, vertexBuffer, 5, physicsWorld, bodyType, fixtureDef, camera);
        this.level = level;
        this.player = player;

        // enemyType holds the tile ID and selects the size call, hitbox, movement and death
        // timings throughout the class; values outside 1 to 8 get the last hitbox shape and no
        // movement.
        this.enemyType = tileID;
        hasAttack = true;

        J();

        //Size adjustment for some enemy types
        if (tileID == 2 || tileID == 4) {
            // The calls for types 2, 4, 7 and 8 run before B() and D() are read below, so the
            // hitbox is computed from values read after them.
            g(1.2f);
        }
        else if (tileID == 7 || tileID == 8) {
            g(0.8f);
        }

        // Worked example: if B() and D() both return 64, halfWidth and halfHeight are 64 × 0.5 /
        // 32 = 1. The same divisor of 32 is used when the type 6 update callback moves the body to
        // z() / 32f and A() / 32f.
        float halfWidth = B() * 0.5f / 32f;
        float halfHeight = D() * 0.5f / 32f;

        // Base extents before the per-type factors: top is 0.6 of halfHeight, bottom -0.88 of it,
        // and left and right are ±0.6 of halfWidth, so with the 1.0 half extents above they are
        // 0.6, -0.88, -0.6 and 0.6.
        float top  = 3f * halfHeight / 5f;
        float bottom = -halfHeight * 4.4f / 5f;
        float left = -halfWidth * 3f / 5f;
        float right = halfWidth * 3 / 5f;

        Vector2[] vertices;

        // Every shape lists its corners right-bottom, right-top, left-top, left-bottom. Types 1
        // and 2 widen x by 6/5 and cut the top to 0.7, giving ±0.72 across and -0.88 to 0.42 high
        // in the worked example. Types 3 and 4 keep x with the 0.7 top, type 5 doubles bottom to
        // -1.76, type 6 scales both ends by 0.9, and every other ID narrows x by 4/5 and lowers
        // bottom by 1.05.
        if (tileID == 1 ||
            tileID == 2)
            vertices = new Vector2[] {
                    new Vector2(6f * right / 5f, bottom), new Vector2(right * 6f / 5f, 0.7f * top),
                    new Vector2(6f * left / 5f, top * 0.7f), new Vector2(left * 6f / 5f, bottom)
            };
        else if (tileID == 3 ||
                 tileID == 4)
            vertices = new Vector2[] {
                new Vector2(right, bottom), new Vector2(right, 0.7f * top),
                new Vector2(left, top * 0.7f), new Vector2(left, bottom)
            };
        else if (tileID == 5)
            vertices = new Vector2[] {
                        new Vector2(right, 2 * bottom), new Vector2(right, top),
                        new Vector2(left, top), new Vector2(left, 2 * bottom)
                };
        else if (tileID == 6)
            vertices = new Vector2[] {
                    new Vector2(right, 0.9f * bottom), new Vector2(right, 0.9f * top),
                    new Vector2(left, top * 0.9f), new Vector2(left, bottom * 0.9f)
            };

        else
            vertices = new Vector2[] {
                    new Vector2(4f * right / 5f, 1.05f * bottom), new Vector2(right * 4f / 5f, 0.7f * top),
                    new Vector2(4f * left / 5f, top * 0.7f), new Vector2(left * 4f / 5f, 1.05f * bottom)
            };

        //Polygon hitbox shaped per enemy type
        this.body = org.engine.d.a.a.d.a(physicsWorld, this, vertices, BodyDef.BodyType.StaticBody, fixtureDef);

        physicsWorld.a(new org.engine.d.a.a.b(this, this.body, true, false));

        // Lets code that holds only the Body get back to this enemy, tagged with the kind string
        // "enemy".
        this.body.setUserData(new BodyUserData("enemy", this));
        // The body is created static whatever bodyType was passed to super, and it stays inactive
        // until startBehavior calls setActive(true), so it takes no part in the physics world
        // before then.
        this.body.setActive(false);
        // Fixed rotation keeps the polygon upright, including after it becomes a kinematic body
        // for type 6 or a dynamic body for types 5 and 6 at death.
        this.body.setFixedRotation(true);
    }

    //The body is built in the constructor instead
    @Override
    public final void createBody(org.engine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {}

    /**
     * Starts the fight: makes type 6 kinematic, activates the body, marks tutorialDone and swaps
     * the scene sound for bossMusic. It then passes a() a 0.6f callback for the new sound and a
     * 0.8f callback that holds the per-type setup. Each call passes a new set of callback objects,
     * so the setup is not guarded against a second call.
     */
    @Override
    public final void startBehavior() {
        if (enemyType == 6)
            body.setType(BodyDef.BodyType.KinematicBody);
        body.setActive(true);

        GameManager.getInstance().tutorialDone = true;
        // f() is called on the old scene sound before the field is pointed at bossMusic, because
        // afterwards the old object can no longer be reached through levelScene.sound.
        GameManager.getInstance().levelScene.sound.f(); //Switch sounds
        GameManager.getInstance().levelScene.sound = GameManager.getInstance().bossMusic;
        GameManager.getInstance().bossMusic.l();

        a(new org.engine.b.b.b.b(0.6f, new org.engine.b.b.b.a_2() {
            @Override
            public void a(org.engine.b.b.b.b timerHandler) {
                // The field is read again when this runs, so e() goes to whatever sound the scene
                // holds at that point, and nothing is called if it has been set to null.
                if(GameManager.getInstance().levelScene.sound != null)
                    GameManager.getInstance().levelScene.sound.e();
            }
        }));

        level.blocked = true;
        a(new org.engine.b.b.b.b(0.8f, new org.engine.b.b.b.a_2() {
            @Override
            public void a(org.engine.b.b.b.b timerHandler) {
                // Each case sets countdown, picks frameDurations and stores in pendingSound the
                // sound that onStomped calls f() on once countdown reaches zero.
                switch (enemyType) {
                    case 1:
                        countdown = 7;
                        frameDurations = new long[] {100l, 100l, 100l, 100l, 100l};
                        Enemy2.this.a(frameDurations, null);
                        // Types 1 and 2 only walk, with y velocity 0: x velocity is -9 here and
                        // -13 for type 2, and countdown is 7 here against 10 for type 2.
                        body.setLinearVelocity(new Vector2(-9, 0));
                        GameManager.getInstance().pendingSound = GameManager.getInstance().boss1WalkSound;
                        if(GameManager.getInstance().boss1WalkSound != null) {
                            // boss1WalkSound gets a(true) before e(), as boss5Sound does for type
                            // 5, while the walk sound for types 3 and 4 gets e() only.
                            GameManager.getInstance().boss1WalkSound.a(true);
                            GameManager.getInstance().boss1WalkSound.e();
                        }
                        break;
                    case 2:
                        countdown = 10;
                        frameDurations = new long[] { 100l, 100l, 100l, 100l, 100l };
                        Enemy2.this.a(frameDurations, null);
                        body.setLinearVelocity(new Vector2(-13, 0));
                        GameManager.getInstance().pendingSound = GameManager.getInstance().boss1WalkSound;
                        if(GameManager.getInstance().boss1WalkSound != null) {
                            GameManager.getInstance().boss1WalkSound.a(true);
                            GameManager.getInstance().boss1WalkSound.e();
                        }
                        break;
                    case 3:
                        countdown = 8;
                        frameDurations = new long[] { 80l, 80l, 80l, 80l };
                        Enemy2.this.a(frameDurations, null);
                        body.setLinearVelocity(new Vector2(-8, 0));
                        GameManager.getInstance().pendingSound = GameManager.getInstance().boss2WalkSound;
                        if(GameManager.getInstance().boss2WalkSound != null)
                            GameManager.getInstance().boss2WalkSound.e();
                        // Landing callback for type 3, called with elapsed seconds. It treats an
                        // exact zero y velocity as standing, and while no jump is winding up it
                        // restarts frameDurations on every such call. It also replays the ground
                        // and walk sounds, but only while the player is not respawning.
                        Enemy2.this.a(new org.engine.b.b.c() {
                            @Override
                            public void a_(float pSecondsElapsed) {
                                if (body.getLinearVelocity().y == 0) { //Landed
                                    if (!awaitingTurn && !turning) {
                                        if (facing == 1)
                                            d(true);
                                        if (!player.respawning) {
                                            if (GameManager.getInstance().boss2GroundSound != null)
                                                GameManager.getInstance().boss2GroundSound.e();
                                            if (GameManager.getInstance().boss2WalkSound != null)
                                                GameManager.getInstance().boss2WalkSound.e();
                                        }
                                        Enemy2.this.a(frameDurations, null);
                                    }
                                }
                                else if (awaitingTurn){
                                    awaitingTurn = false;
                                    animState = 4;
                                }
                            }

                            @Override
                            public void g_() {

                            }
                        });
                        // Jump handler built with 1.5f. While the player is not respawning, each
                        // run sets the handler's field a to 4.5f (3.5f for type 4) and aims at the
                        // player. It also calls h() on the walk sound and plays the start-fight
                        // sound, then passes a 0.5f callback that launches the jump.
                        Enemy2.this.a(new org.engine.b.b.b.b(1.5f, true, new org.engine.b.b.b.a_2() {
                            boolean handled = false;
                            @Override
                            public void a(org.engine.b.b.b.b pTimerHandler) {
                                if (!player.respawning) {
                                    pTimerHandler.a = 4.5f;
                                    //Jump towards the player
                                    if (player.z() < z()) facing = -1;
                                    else { facing = 1; d(true);}
                                    // Setting turning here keeps the landing callback quiet during
                                    // the wind-up, when y velocity is still zero; the 0.5f
                                    // callback clears it once the body has upward velocity.
                                    awaitingTurn = false;
                                    turning = true;
                                    animState = 4;
                                    if (GameManager.getInstance().boss2WalkSound != null)
                                        GameManager.getInstance().boss2WalkSound.h();
                                    if (GameManager.getInstance().boss2StartFightSound != null)
                                        GameManager.getInstance().boss2StartFightSound.e();
                                    // Worked example with the player on the left: facing is -1, so
                                    // velocity becomes (-0.008, 0) now and (-8, 20) in the 0.5f
                                    // callback, while type 4 launches at (-8, 26) instead.
                                    body.setLinearVelocity(facing * 0.001f, 0);
                                    Enemy2.this.a(new org.engine.b.b.b.b(0.5f, new org.engine.b.b.b.a_2() {
                                        @Override
                                        public void a(org.engine.b.b.b.b pTimerHandler) {
                                            if (GameManager.getInstance().boss2JumpSound != null)
                                                GameManager.getInstance().boss2JumpSound.e();
                                            // When y velocity returns to exactly zero after the
                                            // jump, the landing callback resumes its sounds and
                                            // animation restarts.
                                            body.setLinearVelocity(facing * 8, 20);
                                            turning = false;
                                        }
                                    }));
                                }
                            }}));
                        break;
                    // Type 4 repeats type 3, but with countdown 12, field a set to 3.5f and a jump
                    // y velocity of 26, in place of 8, 4.5f and 20.
                    case 4:
                        countdown = 12;
                        frameDurations = new long[]{80l, 80l, 80l, 80l};
                        Enemy2.this.a(frameDurations, null);
                        GameManager.getInstance().pendingSound = GameManager.getInstance().boss2WalkSound;
                        if(GameManager.getInstance().boss2WalkSound != null)
                            GameManager.getInstance().boss2WalkSound.e();
                        body.setLinearVelocity(new Vector2(-8, 0));
                        // Same landing rules as type 3: an exact zero y velocity counts as landed,
                        // and nothing plays or restarts while turning is set.
                        Enemy2.this.a(new org.engine.b.b.c() {
                            @Override
                            public void a_(float pSecondsElapsed) {
                                if (body.getLinearVelocity().y == 0) { //Landed
                                    if (!awaitingTurn && !turning) {
                                        if (facing == 1)
                                            d(true);
                                        if (!player.respawning) {
                                            if (GameManager.getInstance().boss2GroundSound != null)
                                                GameManager.getInstance().boss2GroundSound.e();

                                            if (GameManager.getInstance().boss2WalkSound != null)
                                                GameManager.getInstance().boss2WalkSound.e();
                                        }
                                        Enemy2.this.a(frameDurations, null);
                                    }
                                }
                                else if (awaitingTurn){
                                    awaitingTurn = false;
                                    animState = 4;
                                }
                            }

                            @Override
                            public void g_() {

                            }
                        });
                        Enemy2.this.a(new org.engine.b.b.b.b(1.5f, true, new org.engine.b.b.b.a_2() {
                            boolean handled = false;
                            @Override
                            public void a(org.engine.b.b.b.b pTimerHandler) {
                                if (!player.respawning) {
                                    pTimerHandler.a = 3.5f;
                                    //Jump towards the player
                                    if (player.z() < z()) facing = -1;
                                    else { facing = 1; d(true);}
                                    awaitingTurn = false;
                                    turning = true;
                                    animState = 4;
                                    if (GameManager.getInstance().boss2WalkSound != null)
                                        GameManager.getInstance().boss2WalkSound.h();
                                    if (GameManager.getInstance().boss2StartFightSound != null)
                                        GameManager.getInstance().boss2StartFightSound.e();
                                    body.setLinearVelocity(facing * 0.001f, 0);
                                    Enemy2.this.a(new org.engine.b.b.b.b(0.5f, new org.engine.b.b.b.a_2() {
                                        @Override
                                        public void a(org.engine.b.b.b.b pTimerHandler) {
                                            if (GameManager.getInstance().boss2JumpSound != null)
                                                GameManager.getInstance().boss2JumpSound.e();
                                            body.setLinearVelocity(facing * 8, 26);
                                            turning = false;
                                        }
                                    }));
                                }
                                }}));
                        break;
                    // Type 5 walks at x velocity -8 and keeps whatever y velocity the body already
                    // has.
                    case 5:
                        countdown = 8;
                        GameManager.getInstance().pendingSound = GameManager.getInstance().boss5Sound;
                        if(GameManager.getInstance().boss5Sound != null) {
                            GameManager.getInstance().boss5Sound.a(true);
                            GameManager.getInstance().boss5Sound.e();
                        }
                        frameDurations = new long[] { 60l, 60l, 60l, 60l, 60l };
                        body.setLinearVelocity(new Vector2(-8, body.getLinearVelocity().y));
                        Enemy2.this.a(frameDurations, null);
                        break;
                    case 6:
                        countdown = 8;
                        frameDurations = new long[] { 80l, 80l, 80l, 80l };
                        GameManager.getInstance().pendingSound = GameManager.getInstance().boss6AttackSound;

                        // Path points are offsets from the position read through z() and A() when
                        // the setup runs. x steps left to -700, while y goes to -350 at the fifth
                        // point and back to 0 at the ninth, so the path ends level with where it
                        // started.
                        float currentX = z();
                        float currentY = A();
                        org.engine.c.a.m.b outwardPath = new org.engine.c.a.m.b(9)
                                .a(currentX, currentY).a(currentX - 50, currentY - 100)
                                .a(currentX - 100, currentY - 200).a(currentX - 200, currentY - 300)
                                .a(currentX - 350, currentY - 350).a(currentX - 500, currentY - 300)
                                .a(currentX - 600, currentY - 200).a(currentX - 650, currentY - 100)
                                .a(currentX - 700, currentY);
                        //Reversed path
                        org.engine.c.a.m.b returnPath = new org.engine.c.a.m.b(outwardPath.a.length);
                        // The loop bounds are fixed to the nine points added to outwardPath above, so
                        // adding or removing a point means changing the 8 here as well.
                        for (int i = 8; i >= 0; --i)
                            returnPath.a(outwardPath.a[i], outwardPath.b[i]);

                        // Two 4f entries are wrapped together. The two-argument callback of the
                        // first starts following outwardPath and that of the second starts
                        // returnPath, each skipped while the player is respawning, so the enemy
                        // goes out to -700 and comes back over the same points.
                        Enemy2.this.a(new org.engine.c.a.i(
                                new org.engine.c.a.p(
                                        new org.engine.c.a.c(4f,
                                                new org.engine.c.a.h.a_2() {
                                                    @Override
                                                    public void a(Object pItem) {
                                                    }

                                                    @Override
                                                    public void a(org.engine.g.g.g pModifier, Object pItem) {
                                                        if (!player.respawning)
                                                            Enemy2.this.a(new org.engine.c.a.m(outwardPath,
                                                                    new org.engine.c.a.h.a_2() {
                                                                        @Override
                                                                        public void a(Object pItem) {
                                                                            if (GameManager.getInstance().boss6AttackSound != null)
                                                                                GameManager.getInstance().boss6AttackSound.e();
                                                                        }

                                                                        @Override
                                                                        public void a(org.engine.g.g.g pModifier, Object pItem) {
                                                                            // Each path's one-argument callback plays
                                                                            // boss6AttackSound, and its two-argument callback
                                                                            // leaves a tiny x velocity: +0.001 after outwardPath
                                                                            // and -0.001 after returnPath, with y 0.
                                                                            body.setLinearVelocity(0.001f, 0);
                                                                        }
                                                                    }));
                                                    }
                                                }),
                                        new org.engine.c.a.c(4f,
                                                new org.engine.c.a.h.a_2() {
                                                    @Override
                                                    public void a(Object pItem) {
                                                    }

                                                    @Override
                                                    public void a(org.engine.g.g.g pModifier, Object pItem) {
                                                        if (!player.respawning)
                                                            Enemy2.this.a(new org.engine.c.a.m(returnPath,
                                                                    new org.engine.c.a.h.a_2() {
                                                                        @Override
                                                                        public void a(Object pItem) {
                                                                            if (GameManager.getInstance().boss6AttackSound != null)
                                                                                GameManager.getInstance().boss6AttackSound.e();
                                                                        }

                                                                        @Override
                                                                        public void a(org.engine.g.g.g pModifier, Object pItem) {
                                                                            body.setLinearVelocity(-0.001f, 0);
                                                                        }
                                                                    }));
                                                    }
                                                })
                                )));
                        //Keep the body on the sprite while it follows the path
                        Enemy2.this.a(new org.engine.b.b.c() {
                            @Override
                            public void a_(float pSecondsElapsed) {
                                if (dead) return;
                                // Sprite coordinates are divided by 32 to match the hitbox scale.
                                // Once onStomped sets dead, this callback returns early and leaves
                                // the body, made dynamic at death, to the physics world.
                                body.setTransform(z() / 32f, A() / 32f, 0);
                            }

                            @Override
                            public void g_() {
                            }
                        });
                        Enemy2.this.a(frameDurations, null);
                        break;
                    case 7:
                        frameDurations = new long[] { 160l, 160l };
                        Enemy2.this.a(frameDurations, null);
                        countdown = 8;
                        // Type 7: a handler built with 1.5f whose runs, while the player is not
                        // respawning, set field a to 4f and call the subclass's freeze once.
                        Enemy2.this.a(new org.engine.b.b.b.b(1.5f, true, new org.engine.b.b.b.a_2() {
                            @Override
                            public void a(org.engine.b.b.b.b pTimerHandler) {
                                if (!player.respawning) {
                                    pTimerHandler.a = 4f;
                                    freeze();
                                }}}));
                        break;
                    case 8:
                        frameDurations = new long[] { 160l, 160l };
                        Enemy2.this.a(frameDurations, null);
                        countdown = 10;
                        Enemy2.this.a(new org.engine.b.b.b.b(1.5f, true, new org.engine.b.b.b.a_2() {
                            @Override
                            public void a(org.engine.b.b.b.b pTimerHandler) {
                                if (!player.respawning) {
                                    pTimerHandler.a = 4.8f;
                                    // Type 8 sets field a to 4.8f and, instead of calling freeze
                                    // directly, wraps a 0.8f entry whose one-argument callback
                                    // calls freeze, with the count 3.
                                    Enemy2.this.a(new org.engine.c.a.i(new org.engine.c.a.c(0.8f,
                                            new org.engine.c.a.h.a_2() {
                                                @Override
                                                public void a(Object pItem) {
                                                    freeze();
                                                }

                                                @Override
                                                public void a(org.engine.g.g.g pModifier, Object pItem) {
                                                }
                                            }),3));
                                }}}));
                        break;
                    default:
                        break;
                }
            }
        }));
    }

    /**
     * Chosen in onStomped at death from enemyType and passed to b() with the listener that ends in
     * onFinished; it is assigned nowhere else.
     */
    private long[] stepDurations;

    /**
     * Calls the base onStomped first, then calls tickCountdown unless wallHit is set. It then runs
     * either the death sequence, when countdown is at or below zero, or, while hasAttack holds, a
     * pair of 0.1f entries (1 to 0, then 0 to 1) with count 5.
     */
    @Override
    public void onStomped() {
        super.onStomped();
        if (!wallHit)
            tickCountdown();

        // Starting values come from the 0.8f setup: 7 and 10 for types 1 and 2, 8 and 12 for types
        // 3 and 4, 8 for types 5 to 7 and 10 for type 8.
        if (countdown <= 0) {
            if (GameManager.getInstance().pendingSound != null)
                GameManager.getInstance().pendingSound.f(); //Stop the enemy's sound

            // Death timings per type, in the units b() takes: types 1 and 2 use ten entries
            // summing to 2600 (five zeros, four 150s and 2000), types 3 to 6 use eight entries
            // summing to 2300, and types 7 and 8 use thirteen entries summing to 2600.
            if (enemyType == 1 || enemyType == 2) {
                if (GameManager.getInstance().boss1WalkSound != null)
                    GameManager.getInstance().boss1WalkSound.h();
                stepDurations = new long[] { 0, 0, 0, 0, 0, 150, 150, 150, 150, 2000 };
            }
            else if (enemyType == 3 || enemyType == 4) {
                // A null boss2WalkSound, or any failure inside h(), is swallowed so the death sequence
                // still runs.
                try {
                    GameManager.getInstance().boss2WalkSound.h();
                }
                catch (Exception e) {}

                stepDurations = new long[] { 0, 0, 0, 0, 0, 150, 150, 2000 };
            }
            else if (enemyType == 5 || enemyType == 6) {
                // Types 5 and 6 switch to a dynamic body so the physics world moves it from here
                // on; for type 6 the sprite-tracking callback stops at the same moment, because
                // dead is set just below.
                body.setType(BodyDef.BodyType.DynamicBody);
                stepDurations = new long[] { 0, 0, 0, 0, 0, 150, 150, 2000 };
            }
            else if (enemyType == 7 || enemyType == 8) {
                stepDurations = new long[] { 0, 0, 0, 0, 0, 0, 0, 0 ,150, 150, 150, 150, 2000 };
            }
            dead = true;
            // Only horizontal motion is stopped; the y component is kept, so a body that is
            // falling or jumping keeps its vertical velocity.
            body.setLinearVelocity(0, body.getLinearVelocity().y);
            R();
            Q();
            h(1.0f);
            level.blocked = true;
            awaitingTurn = false; //Regardless of current status, after death this is false

            b(stepDurations, new org.engine.c.e.a_2.a_3() {
                @Override
                public void b() {}

                @Override
                public void a() {}

                @Override
                public void a(int pLoopCount) {}

                @Override
                public void c() {
                    //Death animation finished
                    onFinished();
                }
            });

        }
        else if (hasAttack) {
            //Blink five times; further hits are ignored until it ends
            wallHit = true;
            // wallHit stays true until the two-argument callback of this effect runs. Stomps that
            // arrive before then skip tickCountdown but still reach the checks above, and with
            // countdown above zero each one starts another such effect.
            a(new org.engine.c.a.i(new org.engine.c.a.p(new org.engine.c.a.a_2(0.1f, 1f, 0f),
                    new org.engine.c.a.a_2(0.1f, 0f, 1f)), 5, new org.engine.c.a.h.a_2() {
                @Override
                public void a(Object pItem) {
                }

                @Override
                public void a(org.engine.g.g.g pModifier, Object pItem) {
                    wallHit = false;
                }
            }));
        }
    }

    //Called when the death animation has finished
    public abstract void onFinished();

    //Periodic action of enemy types 7 and 8
    public abstract void freeze();
}
