// Stand-in for the game engine (not to be had here): ease function, the shared supertype of the eases.
package org.engine.g.g.a;

public interface IEase {
    /** Maps the elapsed fraction t in [0, 1] to the eased fraction in [0, 1]. */
    float apply(float t);
}
