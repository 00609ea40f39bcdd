// Stand-in for the Facebook callback manager type (no Facebook here); com.facebook.b.f is the one to create.
package com.facebook;

public interface e {
}
