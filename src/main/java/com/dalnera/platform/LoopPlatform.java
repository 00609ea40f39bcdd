/*
 * Moves four ground segments around a loop of radius loopSize centred on (originX, originY): this
 * platform is segment 0, and three anonymous sprites are the others, each with its own Box2D body
 * tagged "ground". The bodies stay still until the level has started and the platform is near the
 * camera; then each gets the shared body type and a starting velocity. Every frame, a(dt) checks
 * each segment against eight waypoints, snaps it onto the one it has just passed and gives it the
 * velocity towards the next. The segments therefore run an octagon a quarter of the loop apart.
 */
package com.dalnera.platform;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.game.GameManager;
import com.dalnera.level2.LevelScene;

import org.engine.d.a.a.b;

public abstract class LoopPlatform extends org.engine.c.e.a_2 {
	
	/**
	 * Index 0 is this platform and 1 to 3 are the anonymous segments; segmentBodies,
	 * segmentSprites and segmentStates use the same indexing.
	 */
	private org.engine.c.e.f[] groundActors = new org.engine.c.e.f[4];
	private Body[] spareBodies = new Body[4];
	Body[] segmentBodies = new Body[4];
	org.engine.c.b.a_2[] segmentSprites = new org.engine.c.b.a_2[4];
	
	public boolean[] segmentFlags = new boolean[4];
	
	/**
	 * Loop radius in pixels. With 200, the four diagonal waypoints sit 133.3 px from the origin on
	 * each axis, two thirds of the radius.
	 */
	float loopSize = 200f;
	/**
	 * Speed scale in body units per second. Each leg moves by one third of it on one axis and two
	 * thirds on the other, so 7 gives 2.33 and 4.67.
	 */
	private float loopSpeed = 7f;
	int phase = 0;
		
	/**
	 * Index of the waypoint each segment is heading for: 0 upper-left, 1 top, 2 upper-right, 3
	 * right, 4 lower-right, 5 bottom, 6 lower-left, 7 left.
	 */
	int[] segmentStates = new int[4];
	
	private int loopCount = 2;
	
	private org.engine.b.a.a_2 camera;
	
	private BodyDef.BodyType bodyType;
	
	private boolean started;
	public boolean active;
	public boolean ready;
	
	private float originX;
	private float originY;
	public Body body;
	private Player player;
	private float savedOffset;
		
	public LoopPlatform(float x, float y, org.engine.opengl.c.c.c texture,
			org.engine.opengl.d.e spriteBatch, org.engine.d.a.a.e physicsWorld,
			BodyDef.BodyType bodyType, FixtureDef fixtureDef,
			org.engine.b.a.a_2 mainCamera, Player player, LevelScene level, int levelIndex) {
		super(x, y, texture, spriteBatch);
		
		this.camera = mainCamera;
		this.bodyType = bodyType;
		this.started = false;
		this.active = false;
		this.ready = true;
		
		this.aF = false;
		
		// aM rule, repeated for each child below and kept identical: a bonus level gives 3, a
		// multiple of 10 gives 4, otherwise integer division by 20 (47 gives 2). It only applies
		// when levelIndex > 0; otherwise aM stays unchanged.
		if (levelIndex > 0) {
			
			if (GameManager.getInstance().levelScene.bonusLevel) {
				
				aM = 3;
				
			} else if (levelIndex % 10 == 0) {
				
				aM = 4;
				
			} else {
				
				aM = levelIndex / 20;
				
			}
			
		}
		
		b(z() - this.loopSize);
		
		g(0.8f);
		
		// originX and originY take the constructor arguments, not z() after the b() call above.
		this.originX = x;
		this.originY = y;
		
		// Created static so nothing moves before the start check; the body type is set to bodyType
		// later in the constructor and for the children at start.
		this.body = org.engine.d.a.a.d
				.a(physicsWorld, this, BodyDef.BodyType.StaticBody, fixtureDef);
		
		physicsWorld.a(new b(this, body, true, false));
		
		// Offsets from (x, y) for segments 1 to 3: the top, right and bottom of the loop, which
		// match the starting states 2, 4 and 6 set at start.
		float[] offX = {0f, this.loopSize, 0f};
		float[] offY = {this.loopSize, 0f, -this.loopSize};
		
		this.segmentBodies[0] = this.body;
		groundActors[0] = this;
		
		for (int i = 0; i < 3; i++) {
			
			org.engine.c.e.f groundActor = new org.engine.c.e.f(x + offX[i], y + offY[i], texture, spriteBatch) {
				
				boolean touched = false;
				// Previous frame's x, seeded at creation so the first carry step measures only
				// movement since then.
				float lastX = z();
														
				@Override
				protected final void a(float dt) {
					
					super.a(dt);
					
					// Carry a standing player along with the segment's horizontal movement
					if (player.a(this) && !player.controlled
							&& player.A() - player.D() / 2
									+ D() / 2 + 5 > A()
							&& !player.respawning) {
						// Example: a segment that moved from 300 to 302.5 px shifts the player 2.5
						// px right. The body then goes to the new position divided by 32, the
						// pixel-per-body-unit scale used throughout.
						player.b(player.z() + (z() - lastX));
						player.body.setTransform(
								new Vector2(
										player.z() / 32,
										player.A() / 32), 0);
					}
					
					// Updated every frame, even with no player on the segment, so the next delta
					// always covers a single frame.
					lastX = z();
					
				}
				
			};
			
			groundActor.v();
			groundActor.g(0.8f);
			
			groundActors[i + 1] = groundActor;
			
			Body groundBody = org.engine.d.a.a.d
					.a(physicsWorld, groundActor, BodyDef.BodyType.StaticBody,
							fixtureDef);
			
			physicsWorld.a(new b(groundActor, groundBody, true, false));
			
			groundBody.setUserData("ground");
			
			segmentBodies[i + 1] = groundBody;
			
			if (levelIndex > 0) {
				
				if (GameManager.getInstance().levelScene.bonusLevel) {
					
					groundActor.aM = 3;
					
				} else if (levelIndex % 10 == 0) {
					
					groundActor.aM = 4;
					
				} else {
					
					groundActor.aM = levelIndex / 20;
					
				}
				
			}
			
		}
		
		org.engine.c.e.e platformLabel = new org.engine.c.e.e(x, y, GameManager.getInstance().platformCircleRegion,
				spriteBatch);
		
		platformLabel.a(new org.engine.c.a.i(new org.engine.c.a.n(0.05f,
				3)));
		
		this.v();
		
		this.body.setUserData("ground");
		
		this.player = player;
		
		this.savedOffset = 0f;
		
		this.body.setType(this.bodyType);
		
		// Builds one segment sprite per segment from its position and the loop origin. Segment 0
		// is this platform, so only segments 1 to 3 are passed to level.c here.
		for (int i = 0; i < 4; i++) {
			
			org.engine.c.b.a_2 segmentSprite =
					new org.engine.c.b.a_2(groundActors[i].z(),
							groundActors[i].A(), this.originX, this.originY,
							5f, spriteBatch);
			
			segmentSprite.a(org.engine.g.a.c.a_2.b_3);
			
			level.c(segmentSprite);
			
			if (i != 0) {
				
				level.c(groundActors[i]);
				
			}
			
			segmentSprites[i] = segmentSprite;
			
		}
		
		level.c(platformLabel);
		
	}
	
	@Override
	public void a(float dt) {
		
		super.a(dt);
		
		// Checked every frame until it passes once; after that, started stays true and the start
		// block never runs again.
		if (!this.started) {
			
			if (GameManager.getInstance().levelScene.levelStarted
					&& this.z() - this.camera.m() < 704f
					&& this.z() - this.camera.m() > -600f) {
				
				this.started = true;
				
				// Segment 0 at the left heads up-right to the upper-left waypoint, 1 at the top
				// heads right and down, 2 at the right heads down and left, and 3 at the bottom
				// heads left and up.
				float[] speedsX = {this.loopSpeed * (1f / 3f),
						this.loopSpeed * (2f / 3f), this.loopSpeed * -(1f / 3f),
						this.loopSpeed * -(2f / 3f)};
				float[] speedsY = {this.loopSpeed * (2f / 3f),
						this.loopSpeed * -(1f / 3f), this.loopSpeed * -(2f / 3f),
						this.loopSpeed * (1f / 3f)};
				
				for (int i = 0; i < 4; i++) {
					
					if (GameManager.getInstance().levelScene.bonusLevel) {
						
						groundActors[i].aM = 3;
						
					}
					
					this.segmentBodies[i].setType(this.bodyType);
										
					this.segmentBodies[i].setLinearVelocity(speedsX[i], speedsY[i]);
					
					// States 0, 2, 4 and 6 are two waypoints apart, and every leg has the same
					// length and speed, so the spacing holds.
					this.segmentStates[i] = i * 2 + 0;
					
				}
				
				this.active = true;
				
			}
			
		}
		
		// Runs before the waypoint checks, and also before the loop has started, so it sees
		// positions from before this frame's snaps.
		this.onUpdate();
		
		if (this.active) {

			// Each segment passes eight waypoints around the loop; at each one it is
			// snapped onto the waypoint and given the velocity towards the next
			
			for (int i = 0; i < 4; i++) {
				
				// Refreshed with the segment's current position and the loop origin, the same four
				// values it was built with.
				this.segmentSprites[i].a(groundActors[i].z(), groundActors[i].A(), this.originX, this.originY);
				
				// Top waypoint, for a segment in state 1 that is now above originY + loopSize and
				// right of originX. With origin (320, 240) and loopSize 200, the transform lands
				// at (10, 13.75) body units.
				if (groundActors[i].A() > this.originY + this.loopSize
						&& groundActors[i].z() > this.originX
						&& this.segmentStates[i] == 1) {
					
					this.segmentBodies[i].setTransform(this.originX / 32f,
							(this.originY + this.loopSize) / 32f, 0f);
					
					this.segmentBodies[i].setLinearVelocity(this.loopSpeed * (2f / 3f),
							this.loopSpeed * -(1f / 3f));
					
					// A player on this segment with a jump requested keeps their x speed and takes
					// the segment's new vertical speed, here 2.33 downward.
					if (player.a(groundActors[i])
							&& player.jumpRequested
							&& !player.respawning) {
						player.body.setLinearVelocity(new Vector2(
								player.body.getLinearVelocity().x,
								this.loopSpeed * -(1f / 3f)));
					}
					
					this.segmentStates[i] = 2;
					
				} else if (groundActors[i].A() < this.originY
						&& groundActors[i].z() > this.originX + this.loopSize
						&& this.segmentStates[i] == 3) {
					
					this.segmentBodies[i].setTransform(
							(this.originX + this.loopSize) / 32f,
							this.originY / 32f, 0f);
					
					this.segmentBodies[i].setLinearVelocity(this.loopSpeed * -(1f / 3f),
							this.loopSpeed * -(2f / 3f));
					
					if (player.a(groundActors[i])
							&& player.jumpRequested
							&& !player.respawning) {
						player.body.setLinearVelocity(new Vector2(
								player.body.getLinearVelocity().x,
								this.loopSpeed * -(2f / 3f)));
					}
					
					this.segmentStates[i] = 4;
					
				} else if (groundActors[i].A() < this.originY - this.loopSize
						&& groundActors[i].z() < this.originX
						&& this.segmentStates[i] == 5) {
					
					this.segmentBodies[i].setTransform(this.originX / 32f,
							(this.originY - this.loopSize) / 32f, 0f);
					
					this.segmentBodies[i].setLinearVelocity(this.loopSpeed * -(2f / 3f),
							this.loopSpeed * (1f / 3f));
					
					this.segmentStates[i] = 6;
				} else if (groundActors[i].A() > this.originY
						&& groundActors[i].z() < this.originX - this.loopSize
						&& this.segmentStates[i] == 7) {
					
					this.segmentBodies[i].setTransform(
							(this.originX - this.loopSize) / 32f,
							this.originY / 32f, 0f);
					
					this.segmentBodies[i].setLinearVelocity(this.loopSpeed * (1f / 3f),
							this.loopSpeed * (2f / 3f));
					
					this.segmentStates[i] = 0;
					
				} else if (groundActors[i].A() > this.originY + (this.loopSize  * (2f / 3f))
						&& groundActors[i].z() > this.originX - (this.loopSize  * (2f / 3f))
						&& this.segmentStates[i] == 0) {
					
					this.segmentBodies[i].setTransform(
							(this.originX - (this.loopSize  * (2f / 3f))) / 32f,
							(this.originY + (this.loopSize  * (2f / 3f))) / 32f, 0f);
					
					this.segmentBodies[i].setLinearVelocity(this.loopSpeed * (2f / 3f),
							this.loopSpeed * (1f / 3f));
					
					if (player.a(groundActors[i])
							&& player.jumpRequested
							&& !player.respawning) {
						player.body.setLinearVelocity(new Vector2(
								player.body.getLinearVelocity().x,
								this.loopSpeed * (1f / 3f)));
					}
					
					this.segmentStates[i] = 1;
					
				} else if (groundActors[i].A() < this.originY + (this.loopSize  * (2f / 3f))
						&& groundActors[i].z() > this.originX + (this.loopSize  * (2f / 3f))
						&& this.segmentStates[i] == 2) {
					
					this.segmentBodies[i].setTransform(
							(this.originX + (this.loopSize  * (2f / 3f))) / 32f,
							(this.originY + (this.loopSize  * (2f / 3f))) / 32f, 0f);
					
					this.segmentBodies[i].setLinearVelocity(this.loopSpeed * (1f / 3f),
							this.loopSpeed * -(2f / 3f));
					
					if (player.a(groundActors[i])
							&& player.jumpRequested
							&& !player.respawning) {
						player.body.setLinearVelocity(new Vector2(
								player.body.getLinearVelocity().x,
								this.loopSpeed * -(2f / 3f)));
					}
					
					this.segmentStates[i] = 3;
					
				} else if (groundActors[i].A() < this.originY - (this.loopSize  * (2f / 3f))
						&& groundActors[i].z() < this.originX + (this.loopSize  * (2f / 3f))
						&& this.segmentStates[i] == 4) {
					
					this.segmentBodies[i].setTransform(
							(this.originX + (this.loopSize  * (2f / 3f))) / 32f,
							(this.originY - (this.loopSize  * (2f / 3f))) / 32f, 0f);
					
					this.segmentBodies[i].setLinearVelocity(this.loopSpeed * -(2f / 3f),
							this.loopSpeed * -(1f / 3f));
					
					if (player.a(groundActors[i])
							&& player.jumpRequested
							&& !player.respawning) {
						player.body.setLinearVelocity(new Vector2(
								player.body.getLinearVelocity().x,
								this.loopSpeed * -(1f / 3f)));
					}
					
					this.segmentStates[i] = 5;
										
				} else if (groundActors[i].A() > this.originY - (this.loopSize  * (2f / 3f))
						&& groundActors[i].z() < this.originX - (this.loopSize  * (2f / 3f))
						&& this.segmentStates[i] == 6) {
					
					this.segmentBodies[i].setTransform(
							(this.originX - (this.loopSize  * (2f / 3f))) / 32f,
							(this.originY - (this.loopSize  * (2f / 3f))) / 32f, 0f);
					
					this.segmentBodies[i].setLinearVelocity(this.loopSpeed * -(1f / 3f),
							this.loopSpeed * (2f / 3f));
					
					this.segmentStates[i] = 7;
					
				}
				
			}
			
		}
		
	}
	
	public abstract void onUpdate();

}
