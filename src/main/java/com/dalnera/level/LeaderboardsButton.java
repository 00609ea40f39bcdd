/*
 * Opens the Play Games screen listing all leaderboards when tapped on the level-finished scene, or
 * starts connecting the shared GoogleApiClient if it is not connected yet.
 */
package com.dalnera.level;

import com.google.android.gms.games.Games;
import com.dalnera.game.GameManager;

final class LeaderboardsButton extends org.engine.c.e.c {
	final LevelFinishedScene owner;
	boolean pressed = false;

	LeaderboardsButton(LevelFinishedScene owner, float pX, org.engine.opengl.c.c.c pTextureRegion,
			org.engine.opengl.d.e vbo) {
		super(pX,  520f, pTextureRegion, vbo);
		this.owner = owner;

	}
	
	@Override
	public final boolean a(org.engine.e.b.a_2 event,
			float x, float y) {
		super.a(event, x, y);
		if (event.e()) {
			if (GameManager.getInstance().clickSound != null) {
				GameManager.getInstance().clickSound.e();
			}
			pressed = true;
		} else if (event.f() && pressed) {
			if (GameManager.getInstance().googleClient.isConnected()) {
				GameManager.getInstance().activity
						.startActivityForResult(Games.Leaderboards
								.getAllLeaderboardsIntent(GameManager
										.getInstance().googleClient),
								123456);
			} else {
				// connect() opens nothing by itself; the list appears only on a later f() event,
				// once the client reports connected.
				GameManager.getInstance().googleClient.connect();
			}
		}
		return true;
	}
}
