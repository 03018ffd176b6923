// Stand-in for an Intercom user registration (see io/intercom/android/sdk/Intercom.java): the
// app's id of the user.
package io.intercom.android.sdk.identity;

public final class Registration {
    private String userId;

    private Registration() {
    }

    public static Registration create() {
        return new Registration();
    }

    public Registration withUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
