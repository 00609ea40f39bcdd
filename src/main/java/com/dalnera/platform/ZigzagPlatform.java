package com.dalnera.platform;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.game.GameManager;

import org.engine.d.a.a.b;

public abstract class ZigzagPlatform extends org.engine.c.e.a_2 {
		
	private int levelIndex = -1;
	
	float segmentWidth = 200f;
	/**
	 * Leg length in pixels on both axes. Equal x and y speeds make the platform cross 130 px
	 * sideways while it climbs or falls 130 px.
	 */
	float segmentLength = 130f;
	/**
	 * Leg counter: 0 to 3 while rising, 4 to 7 while falling. Each value acts only inside its own
	 * height band.
	 */
	int phase = 0;
	
	private int initialPhase = 1;
	
	private org.engine.b.a.a_2 camera;
	
	private BodyDef.BodyType bodyType;
	
	private boolean armed;
	public boolean active;
	/**
	 * True while rising and false while falling, switched at the top and bottom turns.
	 */
	public boolean reversed;
	
	private float originX;
	private float originY;
	public Body body;
	private Player player;
	private float riseOffset;
		
	public ZigzagPlatform(float x, org.engine.opengl.c.c.c texture,
			org.engine.opengl.d.e spriteBatch, org.engine.d.a.a.e physicsWorld,
			BodyDef.BodyType bodyType, FixtureDef fixtureDef,
			org.engine.b.a.a_2 mainCamera, Player player, int levelIndex) {
		super(x, 50f, texture, spriteBatch);
		
		this.camera = mainCamera;
		this.bodyType = bodyType;
		this.levelIndex = levelIndex;
		this.armed = false;
		this.active = false;
		this.reversed = true;
		
		this.aF = false;
		this.aM = 0;
		
		// Same aM rule as LoopPlatform, keyed on levelIndex: 45 gives 2, 30 gives 4.
		if (this.levelIndex > 0) {
			
			if (GameManager.getInstance().levelScene.bonusLevel) {
				
				aM = 3;
				
			} else if (this.levelIndex % 10 == 0) {
				
				aM = 4;
				
			} else {
				
				aM = this.levelIndex / 20;
				
			}
			
		}
		
		this.originX = x;
		this.originY = 50;
		
		this.body = org.engine.d.a.a.d
				.a(physicsWorld, this, bodyType, fixtureDef);
		
		this.v();
		
		physicsWorld.a(new b(this, body));
		
		body.setUserData("ground");
		
		this.player = player;
		this.riseOffset = 0;
		
		b(z() - this.segmentLength / 2f);
		
		// Re-read after the b() call above, so this overwrites the value stored from x.
		this.originX = z();
		
		// Puts the body at the sprite's current position in body units, so body and sprite agree
		// before any motion.
		this.body.setTransform(z() / 32f, A() / 32f, 0);
		
	}
	
	@Override
	public void a(float dt) {
		
		super.a(dt);
		
		if (GameManager.getInstance().levelScene.levelStarted && !this.armed) {
			
			if (this.z() - this.camera.m() < 704f
					&& this.z() - this.camera.m() > -600f) {
				
				this.armed = true;
				
				this.body.setType(this.bodyType);
				
				if (GameManager.getInstance().levelScene.bonusLevel) {
					
					this.aM = 3;
					
				}
				
				this.active = true;
				// 6 body units per second is 192 px per second at the /32 scale, on each axis,
				// starting up and to the right.
				this.body.setLinearVelocity(6f, 6f);
				
			}
			
		}
		
		if (this.active) {
			
			// Flip the horizontal direction at every band of height; at the top and
			// the bottom the vertical direction is flipped too
			if (this.A() > this.originY + this.segmentLength
					&& this.A() < this.originY + (this.segmentLength * 2)
					&& this.phase == 0) {
				this.body.setLinearVelocity(-this.body.getLinearVelocity().x,
						this.body.getLinearVelocity().y);
				this.phase = 1;
				new StringBuilder().append(this.z());
				this.alignBody(false);
			} else if (this.A() > this.originY + (this.segmentLength * 2)
					&& this.A() < this.originY + (this.segmentLength * 3)
					&& this.phase == 1) {
				this.body.setLinearVelocity(-this.body.getLinearVelocity().x,
						this.body.getLinearVelocity().y);
				this.phase = 2;
				new StringBuilder().append(this.z());
				this.alignBody(true);
			} else if (this.A() > this.originY + (this.segmentLength * 3)
					&& this.A() < this.originY + (4 * this.segmentLength)
					&& this.phase == 2) {
				this.body.setLinearVelocity(-this.body.getLinearVelocity().x,
						this.body.getLinearVelocity().y);
				this.phase = 3;
				this.alignBody(false);
			} else if (this.A() > this.originY + (4 * this.segmentLength)
					&& this.A() < this.originY + (5 * this.segmentLength)
					&& this.phase == 3) {
				// Top turn: both components flip, so the platform arrives moving up and left and
				// leaves moving down and right from the left line.
				this.body.setLinearVelocity(-this.body.getLinearVelocity().x,
						-this.body.getLinearVelocity().y);
				this.reversed = false;
				this.phase = 4;
				this.alignBody(true);
			} else if (this.A() < this.originY + (this.segmentLength * 3)
					&& this.A() > this.originY + (this.segmentLength * 2)
					&& this.phase == 4) {
				this.body.setLinearVelocity(-this.body.getLinearVelocity().x,
						this.body.getLinearVelocity().y);
				this.phase = 5;
				this.alignBody(false);
			} else if (this.A() < this.originY + (this.segmentLength * 2)
					&& this.A() > this.originY + (1 * this.segmentLength)
					&& this.phase == 5) {
				this.body.setLinearVelocity(-this.body.getLinearVelocity().x,
						this.body.getLinearVelocity().y);
				this.phase = 6;
				this.alignBody(true);
			} else if (this.A() < this.originY + (1 * this.segmentLength)
					&& this.A() > this.originY + (0 * this.segmentLength)
					&& this.phase == 6) {
				this.body.setLinearVelocity(-this.body.getLinearVelocity().x,
						this.body.getLinearVelocity().y);
				this.phase = 7;
				this.alignBody(false);
			} else if (this.A() < this.originY
					&& this.A() > this.originY + (-1 * this.segmentLength)
					&& this.phase == 7) {
				// Bottom turn, the mirror of the top: the platform leaves up and to the right from
				// the left line, as at start.
				this.body.setLinearVelocity(-this.body.getLinearVelocity().x,
						-this.body.getLinearVelocity().y);
				this.reversed = true;
				this.phase = 0;
				this.alignBody(true);
			}
			
		}
		
		// Runs after the turn checks, so it sees this frame's velocity and phase.
		this.onUpdate();
		
	}
	
	/**
	 * Sets the body's x to originX for the left line or originX + segmentLength for the right, in
	 * body units, keeping its current y and a zero angle. With originX 320, the right line is 450
	 * px, or 14.06 units.
	 */
	private void alignBody(boolean left) {
		
		if (left) {
			
			this.body.setTransform(this.originX / 32f, this.A() / 32f, 0);
			
		} else {
			
			this.body.setTransform(
					(this.originX + this.segmentLength) / 32f,
					this.A() / 32f, 0);
			
		}
		
	}
	
	public abstract void onUpdate();

}
