/* Stand-in for MoPub's error codes (an ad service, not rebuilt): the stand-in never fails. */
package com.mopub.mobileads;

public enum MoPubErrorCode {
}
