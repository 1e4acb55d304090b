/*
 * Reads the install referrer once the referrer client finishes setup. Its query-style string is
 * split into key/value pairs, and each pair with at least two parts is passed to SetFromReferral
 * with the shared LinkData instance. A preference then records that the referral check ran.
 */
package app.database

import prefs.AppPrefs
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReferralChecker(private val referrerClient: InstallReferrerClient) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        try {
            when (responseCode) {
                InstallReferrerResponse.OK -> {
                    // Connection established.
                    val response: ReferrerDetails? = referrerClient.installReferrer
                    CoroutineScope(Dispatchers.Main).launch {
                        response?.installReferrer?.split("&")?.forEach {
                            // A pair such as "a=b=c" gives three parts and the whole list is
                            // passed on, while a bare "a" is skipped.
                            it.split("=").let { splitIt ->
                                if (splitIt.size >= 2)
                                    CoroutineScope(Dispatchers.Main).launch {
                                        SetFromReferral(splitIt, LinkData.instance)
                                    }
                            }
                        }
                    }
                }
            }
            // Reached for every response code, not only OK, so the flag is set even when no
            // referrer was read. Only an exception skips it, and that exception is just logged.
            AppPrefs.sharedPreferences.edit().putBoolean("referralCheck", true).apply()
        } catch (e: Exception) {
            Log.d("DalrizaApplication", "Something went wrong in install")
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
    }
}
