// Stand-in for the Facebook SDK exception (no Facebook here).
package com.facebook;

public class i extends RuntimeException {

    public i(String message) {
        super(message);
    }
}
