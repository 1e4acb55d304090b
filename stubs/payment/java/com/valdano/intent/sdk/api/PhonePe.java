// Stand-in for the payment SDK (PhonePe Intent SDK, not served on Maven Central): only the members the app calls.
package com.valdano.intent.sdk.api;

import android.content.Context;
import android.content.Intent;

import com.valdano.intent.sdk.api.models.PhonePeEnvironment;

public final class PhonePe {
    private static PhonePeEnvironment environment;
    private static String merchantId;

    private PhonePe() {
    }

    public static boolean init(Context context, PhonePeEnvironment environment, String merchantId, String appId) {
        PhonePe.environment = environment;
        PhonePe.merchantId = merchantId;
        return true;
    }

    /** No payment app is reachable here, so no payment intent is built: the payment stays unpaid. */
    public static Intent getImplicitIntent(Context context, B2BPGRequest request, String packageName) {
        return null;
    }
}
