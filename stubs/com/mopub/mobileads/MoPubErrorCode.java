package com.mopub.mobileads;

/** Stand-in for MoPub's error codes (an ad service, not rebuilt): the stand-in never fails. */
public enum MoPubErrorCode {
}
