// Stand-in for the game engine (not to be had here): IEntity.
package org.engine.c;

public interface b_2 {
	void b(boolean visible);
	void c(boolean ignoreUpdate);
	void N();
	void V();
}
