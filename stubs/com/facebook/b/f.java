// Stand-in for the Facebook callback manager (no Facebook here): keeps the invites shown and the callback registered last.
package com.facebook.b;

import com.facebook.share.model.AppInviteContent;

import java.util.ArrayList;
import java.util.List;

public class f implements com.facebook.e {

    public final List<AppInviteContent> invites = new ArrayList<AppInviteContent>();
    public com.facebook.g<?> callback;

    // Tests only: Facebook reports the last invite as sent.
    public void deliverInviteSuccessForTest() {
        callback.a();
    }
}
