// Stand-in for the game engine (not to be had here): sound manager (Engine.c()).
package org.engine.a.c;

public class SoundManager extends org.engine.a.AudioManager {
}
