// Stand-in for the Facebook app-invite content (no Facebook here); a_2 is its builder.
package com.facebook.share.model;

public final class AppInviteContent {

    public static class a_2 {

        public a_2 a(String appLinkUrl) {
            return this;
        }

        public AppInviteContent a() {
            return new AppInviteContent();
        }
    }
}
