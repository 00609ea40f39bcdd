/*
 * Left arrow on each level select page except the first. On f() it decrements currentPage, sets
 * canScroll false and starts two k slides from the current z(): levelLayer by +1200 and
 * levelsScroll by +1250. Only the background slide carries PrevPageCallback, which restores
 * canScroll. On e() it calls the click sound if that is loaded.
 */
package com.dalnera.level2;

import org.engine.c.a.k;

final class PrevPageButton extends org.engine.c.e.c {
	final LevelSelectScene levelSelectScene;

	PrevPageButton(final LevelSelectScene levelSelectScene,
			final float x,
			final org.engine.opengl.c.c.c texture, final org.engine.opengl.d.e vbo) {
		super(x, 
				370,
				texture, 
				vbo);
		this.levelSelectScene = levelSelectScene;
	}
	
	@Override
	public boolean a(
			org.engine.e.b.a_2 events, float x, float y) {
		super.a(events, x, y);
		if (events.f()) {
			levelSelectScene.currentPage--;
			levelSelectScene.canScroll = false;
			final k layerSlide =
					new k(levelSelectScene.levelLayer.z(),
					levelSelectScene.levelLayer.z()+
					1200,
					org.engine.g.g.a.e.a());
			levelSelectScene.levelLayer.a(layerSlide); 
			levelSelectScene.levelsScroll.a(
					new k(levelSelectScene.levelsScroll.z(),
					levelSelectScene.levelsScroll.z()+
					1250,
					new PrevPageCallback(this),
					org.engine.g.g.a.e.a()));
		} else if (events.e()) {
			if (levelSelectScene.gameManager.clickSound != null) {
				levelSelectScene.gameManager.clickSound.e();
			}
		}
		return true;
	}
}
