// Stand-in for the game engine (not to be had here): base of Music and Sound; plays nothing, keeps its state.
package org.engine.a;

public abstract class Audio {
    protected boolean playing, paused;

    /** play */
    public void e() { playing = true; paused = false; }

    /** pause */
    public void f() { paused = playing; playing = false; }

    /** resume */
    public void g() { playing |= paused; paused = false; }

    /** setLooping */
    public void a(boolean loop) { }
}
