// Stand-in for the game engine (not to be had here): ease that is slow at both ends (sine in-out).
package org.engine.g.g.a;

public class e implements IEase {
    private static final e INSTANCE = new e();

    public static e a() {
        return INSTANCE;
    }

    public float apply(float t) {
        return (float) (1 - Math.cos(Math.PI * t)) / 2;
    }
}
