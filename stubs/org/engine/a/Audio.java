// Stand-in for the game engine (not to be had here): base of Music and Sound; plays nothing, keeps its state.
package org.engine.a;

public abstract class Audio {
    final AudioManager manager;
    final String assetName;
    protected boolean playing, paused, looping;
    protected int plays;

    protected Audio(AudioManager manager, String assetName) {
        this.manager = manager;
        this.assetName = assetName;
    }

    /** play */
    public void e() { playing = true; paused = false; plays++; }

    /** pause */
    public void f() { paused = playing; playing = false; }

    /** resume */
    public void g() { playing |= paused; paused = false; }

    /** setLooping */
    public void a(boolean loop) { looping = loop; }

    public String getAssetName() { return assetName; }
    public boolean isPlaying() { return playing; }
    public boolean isLooping() { return looping; }
    public int getPlayCount() { return plays; }
    /** The manager's master volume (nothing sets a volume per sound). */
    public float getVolume() { return manager.getMasterVolume(); }
}
