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

    /** Package of the payment app that the SDK hands the payment to. */
    public static final String PAYMENT_APP = "com.valdano.app";

    /**
     * The intent that opens the payment app with the request, or null when no payment app is
     * installed (as the SDK answers). The payment app's result is only the app's answer: whether
     * the payment is paid is the backend's to say, and nothing here pays it.
     */
    public static Intent getImplicitIntent(Context context, B2BPGRequest request, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setPackage(packageName != null ? packageName : PAYMENT_APP)
                .setData(android.net.Uri.parse("ppe://pay"))
                .putExtra("data", request.getData())
                .putExtra("checksum", request.getChecksum())
                .putExtra("url", request.getUrl())
                .putExtra("merchantId", merchantId);
        if (context.getPackageManager().resolveActivity(intent, 0) == null) return null;
        return intent;
    }
}
