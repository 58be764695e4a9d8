package com.ironsource.mediationsdk.logger;

/** Stand-in for IronSource's error (an ad service, not rebuilt). */
public class IronSourceError {
    private int errorCode;
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
