// Stand-in for the game engine (not to be had here): IUpdateHandler.
package org.engine.b.b;

public interface c {
	void a_(float secondsElapsed);
	void g_();
}
