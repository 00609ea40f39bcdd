// Stand-in for the game engine (not to be had here): shared base of the entity modifiers (time, ease, listener).
package org.engine.c.a;

import org.engine.g.g.a.IEase;

abstract class BaseModifier implements h {
    final float duration;
    final h.a_2 listener;
    final IEase ease;
    float time;
    boolean started, finished;

    BaseModifier(float duration, h.a_2 listener, IEase ease) {
        this.duration = duration;
        this.listener = listener;
        this.ease = ease;
    }

    public boolean step(float dt, org.engine.c.a_2 entity) {
        return spend(dt, entity) >= 0;
    }

    public void restart() {
        time = 0;
        started = finished = false;
    }

    /** Advances by dt; returns the time left over once finished (for the next modifier), or -1 while running. */
    float spend(float dt, org.engine.c.a_2 entity) {
        if (finished) return dt;
        if (!started) {
            started = true;
            begin(entity);
            if (listener != null) listener.a(entity);
        }
        float used = Math.min(dt, duration - time);
        time += used;
        float t = time >= duration ? 1 : time / duration;
        apply(ease == null ? t : ease.apply(t), entity);
        if (time < duration) return -1;
        finished = true;
        if (listener != null) listener.a(this, entity);
        return dt - used;
    }

    /** Reads start values from the entity when the run starts. */
    void begin(org.engine.c.a_2 entity) {
    }

    /** Sets the entity's value for the eased fraction t. */
    void apply(float t, org.engine.c.a_2 entity) {
    }
}
