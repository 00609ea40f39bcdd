// Stand-in for the offerwall service (no offers here): shows nothing and never rewards; counts the content requests.
package com.offerwall;

public class Offerwall {

    public int contentRequests;

    public void requestContent() {
        contentRequests++;
    }
}
