// Stand-in for the game engine (not to be had here): PathModifier, moves the entity along a path of points at even speed.
package org.engine.c.a;

public class m extends BaseModifier {
    /** Duration of the form without one (a plain default, shorter than the game's 4 s legs between paths). */
    static final float DEFAULT_DURATION = 2f;
    final b path;
    final float[] along; // distance from the first point to each point

    public m(b path, h.a_2 listener) {
        super(DEFAULT_DURATION, listener, null);
        this.path = path;
        along = new float[path.count];
        for (int j = 1; j < path.count; j++)
            along[j] = along[j - 1] + (float) Math.hypot(path.a[j] - path.a[j - 1], path.b[j] - path.b[j - 1]);
    }

    @Override
    void apply(float t, org.engine.c.a_2 entity) {
        float d = t * along[path.count - 1];
        int j = 1;
        while (j < path.count - 1 && along[j] < d) j++;
        float seg = along[j] - along[j - 1], f = seg == 0 ? 1 : (d - along[j - 1]) / seg;
        entity.b(path.a[j - 1] + (path.a[j] - path.a[j - 1]) * f, path.b[j - 1] + (path.b[j] - path.b[j - 1]) * f);
    }

    /** Path: points added in order; a holds the x, b the y coordinates. */
    public static class b {
        public float[] a, b;
        int count;

        public b(int capacity) {
            a = new float[capacity];
            b = new float[capacity];
        }

        public b a(float x, float y) {
            a[count] = x;
            b[count++] = y;
            return this;
        }
    }
}
