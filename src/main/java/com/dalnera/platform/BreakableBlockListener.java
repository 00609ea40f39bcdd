/*
 * Contact callbacks for one BreakableBlock in a LevelScene. The one-argument a() marks the contact
 * active. The two-argument a() counts hits in the block's aM; once aM has reached 2, it takes the
 * block out of play and drops the player's footing on it, then clears contactActive.
 */
package com.dalnera.platform;

import com.dalnera.game.GameManager;
import com.dalnera.level2.LevelScene;

public final class BreakableBlockListener implements org.engine.c.a.h.a_2 {
	
	final BreakableBlock block;
	final LevelScene level;
	
	public BreakableBlockListener(BreakableBlock block, LevelScene level) {
		
		this.block = block;
		this.level = level;
		
	}
	
	@Override
	public final void a(Object item) {
		
		this.block.contactActive = true;
		
	}
	
	@Override
	public final void a(org.engine.g.g.g modifier, Object item) {
		
		// With aM starting at 0, the first two calls raise it to 1 and 2 and only play the hit
		// sound. The third call finds 2 and breaks the block.
		if (this.block.aM < 2) {
			
			this.block.aM++;
			
			if (this.block.aM == 0) {
				
				if (GameManager.getInstance().blockHitSound != null) {
					
					GameManager.getInstance().blockHitSound.e();
					
				}
				
			} else {
				
				if (GameManager.getInstance().blockHitSound != null) {
					
					GameManager.getInstance().blockHitSound.e();
					
				}
				
			}
			
		} else {
			
			if (GameManager.getInstance().blockHitSound != null) {
				
				GameManager.getInstance().blockHitSound.e();
				
			}
			
			this.block.b(false);
			
			this.block.blockBody.setActive(false);
			
			level.updateBlockBodies(this.block, false);
			
			level.player.onFootContactEnd();
			
			// Clamped so the level's shared foot-contact count never drops below zero.
			level.footContacts--;
			
			if (level.footContacts < 0) {
				
				level.footContacts = 0;
				
			}
			
			level.player.refreshAirFrame();
			
		}
		
		this.block.contactActive = false;
		
	}
	
}
