/*
 * Each one-argument callback lowers the platform's body by 0.125 body units and keeps its x, so
 * repeated calls keep sinking it. The two-argument callback does nothing.
 */
package com.dalnera.platform;

public final class TriggerPlatformSinkListener implements org.engine.c.a.h.a_2 {
	
	final TriggerPlatform platform;
	
	public TriggerPlatformSinkListener(TriggerPlatform platform) {
		
		this.platform = platform;
		
	}
	
	@Override
	public final void a(Object item) {
		
		this.platform.body.setTransform(
				this.platform.body.getPosition().x,
				this.platform.body.getPosition().y
						- 0.125f, 0f);
		
	}
	
	@Override
	public final void a(org.engine.g.g.g modifier, Object item) {}
	
}
