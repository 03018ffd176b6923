// Stand-in for Intercom's user attributes (see Intercom.java): the user's name and e-mail.
package io.intercom.android.sdk;

public final class UserAttributes {
    private final String name;
    private final String email;

    private UserAttributes(Builder builder) {
        name = builder.name;
        email = builder.email;
    }

    public static final class Builder {
        private String name;
        private String email;

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withEmail(String email) {
            this.email = email;
            return this;
        }

        public UserAttributes build() {
            return new UserAttributes(this);
        }
    }
}
