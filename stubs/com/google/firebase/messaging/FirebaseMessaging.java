// Stand-in for the Firebase SDK's FirebaseMessaging and the FCM server behind it, which can't be
// had here (the real class lacks the members that this code calls). It hands out this
// installation's registration token, made once at random and kept.
package com.google.firebase.messaging;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.AppRegistry;

public final class FirebaseMessaging {
    public static FirebaseMessaging instance;

    public final TokenApi tokenApi = new TokenApi();
    /** Token calls block, so they run off the main thread. */
    public final Executor tokenExecutor = Executors.newSingleThreadExecutor();
    public String token;

    public static FirebaseMessaging getInstance(AppRegistry app) {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public final synchronized String blockingGetToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }

    /** The token API is never disabled, unless a test sets it. */
    public static final class TokenApi {
        public boolean disabled;

        public final boolean isDisabled() {
            return disabled;
        }
    }
}
