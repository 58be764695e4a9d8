/* Stand-in for IronSource's placement (an ad service, not rebuilt). */
package com.ironsource.mediationsdk.model;

public class Placement {
}
