// Stand-in for the Facebook callback (no Facebook here): a() success, b() cancel, c() error.
package com.facebook;

public interface g<T> {

    void a();

    void b();

    void c();
}
