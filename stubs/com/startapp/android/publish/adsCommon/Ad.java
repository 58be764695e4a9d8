/* Stand-in for StartApp's ad type (an ad service, not rebuilt). */
package com.startapp.android.publish.adsCommon;

public class Ad {
}
