/*
 * Per-tick callback that counts levelScene.hurryCountdown down while the level has not ended,
 * writing the time string and the count into timeLabel. The first tick at 50 or below adds a
 * modifier to timeLabel, shows a hurry-up label on the HUD, calls hurrySound.e() and, after 2.0,
 * applies a fading a_2 to that label. At 0 or below it calls endLevel(true, true).
 */
package com.dalnera.level2;

import com.chupabile.superWax.R;

import org.engine.c.a.o;
import org.engine.c.a.p;
import org.engine.c.f.b_2;

final class HurryUpTimer implements org.engine.b.b.b.a_2 {
	final LevelScene levelScene;
	/**
	 * warned keeps the 50-mark effects to a single run, even though later ticks stay at or below
	 * 50.
	 */
	boolean warned;
	
	HurryUpTimer(final LevelScene levelScene) {
		this.levelScene = levelScene;
		warned = false;
	}
	
	@Override
	public void a(org.engine.b.b.b.b p) {
		if (!this.levelScene.ended) {
			if (this.levelScene.hurryCountdown > 0) {
				/* Animate hurry up label */
				if (this.levelScene.hurryCountdown <= 50 &&
						warned == false) {
					this.levelScene.timeLabel.a(
							new org.engine.c.a.i(
								new p(
									new o(0.9f,1.0f,1.1f),
									new o(0.9f,1.1f,1.0f))));
					warned = true;
					final b_2 hurryLabel = new b_2(
							600.0f, 450.0f,
							this.levelScene.gameManager.fontAtlas,
							this.levelScene.gameManager.
							activity.getString(R.string.hurry_up),
							this.levelScene.vbo);
					this.levelScene.hud.c(hurryLabel);
					if (this.levelScene.gameManager.hurrySound != null) {
						this.levelScene.gameManager.hurrySound.e();
					}
					this.levelScene.a(
							new org.engine.c.a.c(2.0f, new org.engine.c.a.h.a_2(){
							@Override
							public void a(Object pTag) { }
							@Override
							public void a(org.engine.g.g.g pModifier, Object pItem) {
								hurryLabel.a(new org.engine.c.a.a_2(5.0f,1.0f,0.0f));
							}}));
				}
				this.levelScene.timeLabel.
				a(this.levelScene.gameManager.
						activity.getString(R.string.time)+"\n"+
								this.levelScene.hurryCountdown);
			} else {
				this.levelScene.
				endLevel(true, true);
			}
			this.levelScene.hurryCountdown--;
		}
	}
}
