package com.facebook.ads;

/** Stand-in for Facebook Audience Network's error (an ad service, not rebuilt). */
public class AdError {
    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
