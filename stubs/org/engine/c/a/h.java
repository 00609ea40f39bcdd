// Stand-in for the game engine (not to be had here): IEntityModifier, a timed change the Entity steps each frame.
package org.engine.c.a;

public interface h extends org.engine.g.g.g {
    /** Advances by dt seconds and applies the values to the entity; true once finished. */
    boolean step(float dt, org.engine.c.a_2 entity);

    /** Back to the start, so the modifier runs again (loops and sequences). */
    void restart();

    /** IEntityModifierListener; item is the entity the modifier runs on. */
    interface a_2 {
        /** Started. */
        void a(Object item);

        /** Finished. */
        void a(org.engine.g.g.g modifier, Object item);
    }
}
