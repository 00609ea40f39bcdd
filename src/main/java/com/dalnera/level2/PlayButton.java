/*
 * Store button on the level select HUD. On f() it calls the scene's a with a new StoreScene built
 * from the scene's camera, manager, vbo and engine, the scene itself and currentPage, along with
 * the flags false, true, true. On e() it calls the click sound if that is loaded.
 */
package com.dalnera.level2;

final class PlayButton extends org.engine.c.e.c {
	final LevelSelectScene levelSelectScene;
	
	PlayButton(final LevelSelectScene levelSelectScene, 
			org.engine.opengl.c.c.c texture, org.engine.opengl.d.e vbo) {
		super(1080,
				120, texture, vbo);
		this.levelSelectScene = levelSelectScene;
	}
	
	@Override
	public boolean a(org.engine.e.b.a_2 events, float x, float y) {
		super.a(events, x, y);
		if (events.f()) {
			new StringBuilder().
			append(levelSelectScene.currentPage);
			levelSelectScene.a(
					new StoreScene(levelSelectScene.camera, 
					levelSelectScene.gameManager, 
					levelSelectScene.vbo, 
					levelSelectScene,
					levelSelectScene.engine,
					false,
					levelSelectScene.currentPage,
					null,
					false),
					false,
					true,
					true);

		} else if (events.e()) {
			if (levelSelectScene.gameManager.clickSound != null) {
				levelSelectScene.gameManager.clickSound.e();
			}
		}
		return true;
	}
}
