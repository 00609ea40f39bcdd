package com.dalnera.base;

import android.view.KeyEvent;

import com.dalnera.GameActivity;
import com.dalnera.game.GameManager;

/**
 * Base of every screen. The no-argument constructor takes the shared objects from GameManager
 * (GameManager.setup must have run) and then calls create(), so create() runs before the
 * subclass's own field initialisers and constructor body; a subclass that needs constructor
 * arguments (LevelScene(int)) keeps them in its own constructor, after super().
 * Hooks: create() builds the scene; destroy() is the Back key; getSceneType() returns a
 * LevelScreenController.Phase code; onPause() detaches and disposes; onKeyDown(..) other keys.
 */
public abstract class BaseScene extends org.engine.c.c.e {
	public GameManager gameManager;
	public GameActivity activity;
	public org.engine.opengl.d.e vbo;
	public org.engine.b.a_2 engine;
	public org.engine.b.a.a_2 camera;
	public boolean initialized;

	public BaseScene() {
		gameManager = GameManager.getInstance();
		activity = gameManager.activity;
		vbo = gameManager.camera;
		engine = gameManager.gameScene;
		camera = gameManager.sceneManager;
		create();
	}

	public abstract void create();

	public abstract void destroy();

	public abstract int getSceneType();

	public abstract void onPause();

	public abstract boolean onKeyDown(int keyCode, KeyEvent event);
}
