// Stand-in for the payment SDK (PhonePe Intent SDK, not served on Maven Central): only the members the app calls.
package com.valdano.intent.sdk.api.models;

public enum PhonePeEnvironment {
    RELEASE
}
