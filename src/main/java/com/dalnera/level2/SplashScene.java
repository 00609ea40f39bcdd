/*
 * Shows one splash sprite from gameManager.splashRegion at 600,352 and registers a timer handler
 * built with 0.2f. When the timer's callback runs, it attaches an o modifier to that sprite, using
 * the single shared org.engine.g.g.a.c instance. The sprite gets g(0f) before the timer is
 * registered and before the sprite is added with c().
 */
package com.dalnera.level2;

import android.view.KeyEvent;

import com.dalnera.base.BaseScene;
import com.dalnera.game.LevelScreenController;

import org.engine.c.a.o;

/**
 * SplashScene.java
 * Simple class for splashing
 * 
 */
public final class SplashScene extends BaseScene
{	
	private org.engine.c.e.e splashSprite;

    @Override
    public void create()
    {
        splashSprite = new org.engine.c.e.e(600f, 352f, gameManager.splashRegion, vbo)
        {
        	@Override
    		protected void b(org.engine.opengl.util.c pGL, org.engine.b.a.b pPhysicsConstraintCamera)
    		{
    			super.b(pGL, pPhysicsConstraintCamera);
    			pGL.c();
    		}
        };
        
        splashSprite.g(0f);
        
        SplashScene.this.a(new org.engine.b.b.b.b(0.2f, new org.engine.b.b.b.a_2()
        {
            @Override
            public void a(org.engine.b.b.b.b pTimerHandler)
            {
                org.engine.c.e.e sprite = SplashScene.this.splashSprite;
                // lazily create the shared instance
                if (org.engine.g.g.a.c.a == null)
                    org.engine.g.g.a.c.a = new org.engine.g.g.a.c();
                org.engine.g.g.a.c shared = org.engine.g.g.a.c.a;
                sprite.a(new o(shared));
            }
        }));
        c(splashSprite);
    }

    @Override
	public void destroy()
    {
    }
    
    @Override
	public int getSceneType()
    {
        // Reports Phase.first, while the menu reports Phase.second.
        return LevelScreenController.Phase.first;
    }
    
    @Override
	public void onPause()
    {
    	// N() then V() run on the sprite first and then on the scene itself.
    	splashSprite.N();
        splashSprite.V();
    	this.N();
        this.V();
    }

    /*
	 * Exit game handling
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false leaves every key unhandled by the splash.
		return false;
	}
}
