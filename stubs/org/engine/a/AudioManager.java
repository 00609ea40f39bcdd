// Stand-in for the game engine (not to be had here): base of the sound and music managers (master volume).
package org.engine.a;

public class AudioManager {
    float masterVolume = 1f;

    public void a(float volume) { masterVolume = volume; }

    public float getMasterVolume() { return masterVolume; }
}
