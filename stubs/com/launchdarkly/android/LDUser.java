// Stand-in for a LaunchDarkly user (see LDClient.java): the key flags are evaluated for, whether it
// is anonymous, and custom attributes.
package com.launchdarkly.android;

import java.util.HashMap;
import java.util.Map;

public final class LDUser {
    private final String key;
    private final boolean anonymous;
    private final Map<String, String> custom;

    private LDUser(Builder builder) {
        key = builder.key;
        anonymous = builder.anonymous;
        custom = new HashMap<>(builder.custom);
    }

    public static final class Builder {
        private final String key;
        private boolean anonymous;
        private final Map<String, String> custom = new HashMap<>();

        public Builder(String key) {
            this.key = key;
        }

        public Builder(LDUser user) {
            key = user.key;
            anonymous = user.anonymous;
            custom.putAll(user.custom);
        }

        public Builder anonymous(Boolean anonymous) {
            this.anonymous = anonymous;
            return this;
        }

        public Builder custom(String name, String value) {
            custom.put(name, value);
            return this;
        }

        public LDUser build() {
            return new LDUser(this);
        }
    }
}
