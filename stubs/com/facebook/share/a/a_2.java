// Stand-in for the Facebook app-invite dialog (no Facebook here): it can always be shown, and each invite ends as cancelled through the registered callback.
package com.facebook.share.a;

import android.app.Activity;

import com.facebook.share.model.AppInviteContent;

public class a_2 {

    // the result type of an invite
    public static final class b {
    }

    private com.facebook.b.f callbackManager;

    public a_2(Activity activity) {
    }

    // canShow
    public static boolean c() {
        return true;
    }

    // registerCallback
    public void a(com.facebook.b.f callbackManager, com.facebook.g<b> callback) {
        this.callbackManager = callbackManager;
        callbackManager.callback = callback;
    }

    // show: nobody can accept the invite here, so it ends as cancelled
    public void a(AppInviteContent content) {
        callbackManager.callback.b();
    }
}
