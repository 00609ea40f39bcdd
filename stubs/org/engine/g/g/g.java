// Stand-in for the game engine (not to be had here): IModifier, the type a modifier listener receives.
package org.engine.g.g;

public interface g {
}
