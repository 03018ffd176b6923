// Stand-in for the Intercom support-chat SDK, whose messaging service can't be had here. It lets
// the app's customer-service calls run: users are registered and updated locally and the messenger
// has nothing to show (it only counts how often it was asked to open).
package io.intercom.android.sdk;

import android.app.Application;

import io.intercom.android.sdk.identity.Registration;

public final class Intercom {
    private static final Intercom client = new Intercom();

    private Registration registration;
    private UserAttributes userAttributes;
    private int messengerShown;

    private Intercom() {
    }

    public static void initialize(Application application, String apiKey, String appId) {
    }

    public static Intercom client() {
        return client;
    }

    public synchronized void registerIdentifiedUser(Registration registration) {
        this.registration = registration;
    }

    public void setUserHash(String userHash) {
    }

    public synchronized void displayMessenger() {
        messengerShown++;
    }

    /** How many times the app asked to show the messenger. */
    public synchronized int messengerShown() {
        return messengerShown;
    }

    public synchronized void updateUser(UserAttributes userAttributes) {
        this.userAttributes = userAttributes;
    }

    public synchronized void logout() {
        registration = null;
        userAttributes = null;
    }
}
