/*
 * Abstract actor that takes GameManager's levelScene at construction. It calls onTick() after each
 * super.a(delta) tick and spriteBatch.c() after each super.b draw.
 */
package com.dalnera.d.actors;

import com.dalnera.game.GameManager;
import com.dalnera.level2.LevelScene;

public abstract class ScheduledActor extends org.engine.c.e.a_2 {

	public LevelScene world;

	public ScheduledActor(float cx, float cy, org.engine.opengl.c.c.c cellRef, org.engine.opengl.d.e buffer) {
		super(cx, cy, cellRef, buffer);
		v();
		a(new long[]{200, 200, 200, 200, 0, 0, 0, 0}, null);
		// world keeps the reference current at construction; later changes to GameManager's
		// levelScene are not picked up.
		world = GameManager.getInstance().levelScene;
	}
	
	public abstract void onTick();
	
	@Override
	protected final void b(org.engine.opengl.util.c spriteBatch, org.engine.b.a.b parentAlpha) {
		super.b(spriteBatch, parentAlpha);
		spriteBatch.c();
	}
	
	@Override
	protected final void a(float delta) {
		super.a(delta);
		onTick();
	}
	

}
