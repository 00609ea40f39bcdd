// Stand-in for the game engine (not to be had here): ITimerCallback.
package org.engine.b.b.b;

public interface a_2 {
	void a(b timerHandler);
}
