/* Stand-in for Facebook Audience Network's error (an ad service, not rebuilt). */
package com.facebook.ads;

public class AdError {
    private String errorMessage;

    /**
     * Always null here; the real error carries a message.
     */
    public String getErrorMessage() {
        return errorMessage;
    }
}
