/* Stand-in for IronSource's error (an ad service, not rebuilt). */
package com.ironsource.mediationsdk.logger;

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
