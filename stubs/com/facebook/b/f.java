// Stand-in for the Facebook callback manager (no Facebook here): keeps the callback registered last.
package com.facebook.b;

public class f implements com.facebook.e {

    public com.facebook.g<?> callback;

    // Tests only: Facebook reports the last invite as sent.
    public void deliverInviteSuccessForTest() {
        callback.a();
    }
}
