// Stand-in for the game engine (not to be had here): music manager (Engine.d()).
package org.engine.a.b;

public class MusicManager extends org.engine.a.AudioManager {
}
