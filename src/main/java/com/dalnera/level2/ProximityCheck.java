/*
 * Timer callback started by ProximityTrigger. A hit needs player.a(trigger) true, the player's A()
 * above the trigger's A() + D(), and a z() gap under 50. A hit sets triggered, adds a 0.05 sink
 * step repeated 5 times, and calls b with the pattern {0, 50, 200}. Otherwise triggered is cleared
 * so the trigger can arm again.
 */
package com.dalnera.level2;

import com.dalnera.platform.TriggerPlatformCallback;
import com.dalnera.platform.TriggerPlatformSinkListener;
import com.dalnera.platform.TriggerPlatform;

final class ProximityCheck implements org.engine.b.b.b.a_2 {
	final ProximityTrigger owner;
	final TriggerPlatform trigger;
	
	ProximityCheck(final ProximityTrigger owner, final TriggerPlatform trigger) {
		this.owner = owner;
		this.trigger = trigger;
	}
	
	@Override
	public void a(org.engine.b.b.b.b p) {
		if (owner.levelScene.player.a(trigger) &&
				owner.levelScene.player.A() > 
				trigger.A()+trigger.D() &&
				Math.abs(owner.levelScene.player.z()-trigger.z()) < 50.0f 
				) {
			owner.triggered = true;
			/* Sink the platform */
			if (owner.restY == -99.0f) {
				owner.restY = owner.body.getPosition().y;
			}
			org.engine.c.a.c sink = new org.engine.c.a.c(0.05f,
					new TriggerPlatformSinkListener(owner));
			owner.a(new org.engine.c.a.i(sink,5));
			long pattern[] = {0, 50, 200};
			owner.b(pattern,
					new TriggerPlatformCallback(owner, owner.levelScene.player));
		} else {
			owner.triggered = false;
		}
	}
}
