// Stand-in for the game engine (not to be had here): ease that starts fast and slows down (quadratic out).
package org.engine.g.g.a;

public class b implements IEase {
    public static b a;

    public float apply(float t) {
        return t * (2 - t);
    }
}
