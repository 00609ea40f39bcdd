/*
 * A MovingPlatform subclass whose onUpdate, once its player test passes, registers a 0.05-second
 * timer; that timer's callback calls R() and then turns the Box2D body into a DynamicBody, so the
 * physics world takes over its motion.
 */
package com.dalnera.level2;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.platform.MovingPlatform;
import com.dalnera.platform.Player;

final class FallingPlatform extends MovingPlatform {
    final LevelScene level;
    
    FallingPlatform(LevelScene level, final float x, final float y, final org.engine.opengl.c.c.c pSprite, final org.engine.opengl.d.e pLayer, final org.engine.d.a.a.e physicsWorld, final BodyDef.BodyType bodyType, final FixtureDef pFixtureDef, final org.engine.b.a.a_2 shape, final Player player, final int phase) {
		super(x, y, pSprite, pLayer, physicsWorld, bodyType, pFixtureDef, shape, 2, player, 0.0F, phase);
    	this.level = level;
    }

    @Override
    public final void onUpdate() {
    	// All four conditions must hold: player.a(this) is true, the player's A() minus half its
    	// D(), plus half this D() plus 5, exceeds this A(), the player's y velocity is zero or
    	// negative, and no respawn is in progress.
    	if (level.player.a(this) && (level.player.A() - level.player.D()/2) + D()/2 + 5 > A() && level.player.body.getLinearVelocity().y <= 0 && !level.player.respawning) {
    		a(new org.engine.b.b.b.b(0.05f, new org.engine.b.b.b.a_2() {
				@Override
				public void a(org.engine.b.b.b.b pTimerHandler) {
					R();
					body.setType(BodyDef.BodyType.DynamicBody);
				}
            }));
    	}
    }
};
