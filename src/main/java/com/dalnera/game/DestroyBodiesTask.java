/*
 * Runnable that passes each Body yielded by world.e() to world.a, catching exceptions per body so
 * one failure does not stop the loop, then calls world.c, b, g_ and d in that order and requests
 * garbage collection.
 */
package com.dalnera.game;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.Iterator;

import org.engine.d.a.a.e;

public final class DestroyBodiesTask implements Runnable {

	final e world;
	final GameManager game;

	public DestroyBodiesTask(final GameManager game, final e world) {
		this.game = game;
		this.world = world;
	}

	public void run() {

		final Iterator<Body> bodies = world.e();
		while (bodies.hasNext()) {
			final Body body = bodies.next();
			try {
				world.a(body);
			} catch (Exception e) {
				new StringBuilder("DestroyBody exception: \n").append(
						e.toString());
			}
		}
		world.c();

		world.b();
		world.g_();
		world.d();
		System.gc();
	}
}
