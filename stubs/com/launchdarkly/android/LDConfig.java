// Stand-in for the LaunchDarkly client's settings (see LDClient.java): the app's mobile key.
package com.launchdarkly.android;

public final class LDConfig {
    private final String mobileKey;

    private LDConfig(String mobileKey) {
        this.mobileKey = mobileKey;
    }

    public static final class Builder {
        private String mobileKey;

        public Builder setMobileKey(String mobileKey) {
            this.mobileKey = mobileKey;
            return this;
        }

        public LDConfig build() {
            return new LDConfig(mobileKey);
        }
    }
}
