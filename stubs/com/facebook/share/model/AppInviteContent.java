// Stand-in for the Facebook app-invite content (no Facebook here): the app link the invite carries; a_2 is its builder.
package com.facebook.share.model;

public final class AppInviteContent {

    public final String appLinkUrl;

    AppInviteContent(String appLinkUrl) {
        this.appLinkUrl = appLinkUrl;
    }

    public static class a_2 {

        private String appLinkUrl;

        public a_2 a(String appLinkUrl) {
            this.appLinkUrl = appLinkUrl;
            return this;
        }

        public AppInviteContent a() {
            return new AppInviteContent(appLinkUrl);
        }
    }
}
