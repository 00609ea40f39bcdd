// Stand-in for the game engine (not to be had here): LoopEntityModifier, repeats a modifier forever or count times.
package org.engine.c.a;

/**
 * Repeats the wrapped modifier, carrying leftover frame time into each restart; count -1 never
 * equals done, so it loops forever.
 */
public class i extends BaseModifier {
    final BaseModifier mod;
    final int count;
    int done;

    public i(h mod) {
        this(mod, -1, null);
    }

    public i(h mod, int count) {
        this(mod, count, null);
    }

    public i(h mod, int count, h.a_2 listener) {
        super(0, listener, null);
        this.mod = (BaseModifier) mod;
        this.count = count;
    }

    @Override
    float spend(float dt, org.engine.c.a_2 entity) {
        if (finished) return dt;
        if (!started) {
            started = true;
            if (listener != null) listener.a(entity);
        }
        for (;;) {
            dt = mod.spend(dt, entity);
            if (dt < 0) return -1;
            if (++done == count) break;
            mod.restart();
        }
        finished = true;
        if (listener != null) listener.a(this, entity);
        return dt;
    }

    @Override
    public void restart() {
        super.restart();
        done = 0;
        mod.restart();
    }
}
