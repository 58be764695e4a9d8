package com.startapp.android.publish.adsCommon;

/** Stand-in for StartApp's ad type (an ad service, not rebuilt). */
public class Ad {
}
