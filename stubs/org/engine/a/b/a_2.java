// Stand-in for the game engine (not to be had here): Music; the game creates it with new a_2(engine.d(), "mfx/x.ogg").
package org.engine.a.b;

public class a_2 extends org.engine.a.Audio {
    public a_2(MusicManager manager, String assetName) { }

    /** isPlaying */
    public boolean k() { return playing; }

    /** rewind to the start: nothing plays, so there is no position to move; the flags stay */
    public void l() { }
}
