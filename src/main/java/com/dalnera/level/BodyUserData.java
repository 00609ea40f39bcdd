package com.dalnera.level;

import com.dalnera.enemy.Enemy;

/**
 * User data of an enemy body: the enemy it belongs to.
 */
public final class BodyUserData {
	public final Enemy enemy;

	public BodyUserData(String tag, Enemy enemy) {
		this.enemy = enemy;
	}
}
