// Stand-in for the game engine (not to be had here): DelayModifier, waits for its duration.
package org.engine.c.a;

public class c extends BaseModifier {
    public c(float duration) {
        this(duration, null);
    }

    public c(float duration, h.a_2 listener) {
        super(duration, listener, null);
    }
}
