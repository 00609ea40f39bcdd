// Stand-in for the game engine (not to be had here): ease that starts slow and speeds up (quadratic in).
package org.engine.g.g.a;

public class a_2 implements IEase {
    public static a_2 a;

    public float apply(float t) {
        return t * t;
    }
}
