// Stand-in for the game engine (not to be had here): ease that starts fast and settles softly (cubic out).
package org.engine.g.g.a;

public class c implements IEase {
    public static c a;

    public float apply(float t) {
        float u = 1 - t;
        return 1 - u * u * u;
    }
}
