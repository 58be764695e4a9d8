/* Stand-in for MoPub's SDK configuration (an ad service, not rebuilt): it carries nothing. */
package com.mopub.common;

public class SdkConfiguration {
    public static class Builder {
        /**
         * Ad unit id is ignored.
         */
        public Builder(String adUnitId) {
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
