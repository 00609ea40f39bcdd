// Stand-in for the game engine (not to be had here): Sound.
package org.engine.a.c;

public class a_2 extends org.engine.a.Audio {
    public a_2(SoundManager manager, String assetName) { }

    /** stop */
    public void h() { playing = paused = false; }
}
