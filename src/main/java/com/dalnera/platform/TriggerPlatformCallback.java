/*
 * Callback set for a TriggerPlatform. a() plays the trigger sound. c() resets the platform's aM
 * and launches a player that player.a(platform) accepts and whose x is within 50 px; it then
 * schedules the body's return to restY and clears triggered. b() and a(int) do nothing.
 */
package com.dalnera.platform;

import com.dalnera.game.GameManager;

import org.engine.b.b.b.b;

public final class TriggerPlatformCallback implements org.engine.c.e.a_2.a_3 {
	
	final TriggerPlatform platform;
	final Player player;
	
	public TriggerPlatformCallback(TriggerPlatform platform, Player player) {
		
		this.platform = platform;
		this.player = player;
		
	}
	
	@Override
	public final void a() {
		
		if (GameManager.getInstance().platformTriggerSound != null) {
			
			GameManager.getInstance().platformTriggerSound.e();
			
		}
		
	};
	
	@Override
	public final void b() {};
	
	@Override
	public final void a(int count) {};
	
	@Override
	public final void c() {
		
		this.platform.aM = 0;
		
		if (player.a(this.platform)
				&& Math.abs(player.z() - this.platform.z()) < 50f) {
			
			if (GameManager.getInstance().platformLaunchSound != null) {
				
				GameManager.getInstance().platformLaunchSound.e();
				
			}
			
			// The x speed is zeroed too, so the launch goes straight up at 60 body units per
			// second.
			player.body.setLinearVelocity(0f, 60f);
			
		}
		
		// Move the platform back up after half a second
		this.platform.a(new b(0.5f, new org.engine.b.b.b.a_2() {
			
			@Override
			public final void a(b timerHandler) {
				
				platform.body.setTransform(
						platform.body.getPosition().x, platform.restY, 0f);
				
			}
			
		}));
		
		// Cleared at once, half a second before the timer moves the body back.
		this.platform.triggered = false;
		
	};
	
}
