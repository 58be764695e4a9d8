package com.ironsource.mediationsdk.model;

/** Stand-in for IronSource's placement (an ad service, not rebuilt). */
public class Placement {
}
