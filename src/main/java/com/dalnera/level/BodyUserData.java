package com.dalnera.level;

import com.dalnera.enemy.Enemy;

/**
 * User data of an enemy body: the tag a contact checks and the enemy it belongs to.
 */
public final class BodyUserData {
	public final String tag;
	public final Enemy enemy;

	public BodyUserData(String tag, Enemy enemy) {
		this.tag = tag;
		this.enemy = enemy;
	}
}
