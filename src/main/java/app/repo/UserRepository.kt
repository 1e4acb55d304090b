/*
 * UserRepository keeps the signed-in user in a Compose state value, backed by a JSON copy stored
 * in shared preferences. Server calls go through ApiService, and their responses are unwrapped by
 * ResponseMapper. After a successful profile update the code calls refreshUser, which fetches the
 * user again and then either stores it or clears it. saveUser writes to preferences and then
 * reloads from them, so userFlow always matches the stored copy. Sign-in through createAccount
 * stores the user, requests an FCM token and tags analytics; logout deletes the token and clears
 * the stored user.
 */
package app.repo

import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.mutableStateOf
import app.analytics.Analytics
import app.network.ApiService
import app.network.ResponseMapper
import com.dalriza.sanatan.data.Address
import com.dalriza.sanatan.data.BusinessDetail
import com.dalriza.sanatan.data.LangRequest
import com.dalriza.sanatan.data.LanguageDict
import com.dalriza.sanatan.data.LoginAccountRequest
import com.dalriza.sanatan.data.LogoutRequest
import com.dalriza.sanatan.data.NameUpdate
import com.dalriza.sanatan.data.PhoneUpdate
import com.dalriza.sanatan.data.ProfilePicutureUpdate
import com.dalriza.sanatan.data.ReferralRequest
import com.dalriza.sanatan.data.Token
import com.dalriza.sanatan.data.UpiUpdate
import com.dalriza.sanatan.data.User
import com.dalriza.sanatan.data.UserUpdate
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import prefs.AppPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object UserRepository {
    val instance: UserRepository get() = this

    /**
     * This is filled from preferences the first time the object is accessed, so a user from an
     * earlier session is available before any network call; it is null when nothing is stored.
     */
    val userFlow = mutableStateOf<User?>(loadUser())
    private fun loadUser(): User? {
        // An empty string marks a signed-out state; logout and refreshUser write it, and both null
        // and empty return null.
        val userString = AppPrefs.sharedPreferences.getString("DALRIZA:USER", "")
        if (!userString.isNullOrEmpty()) {
            return Gson().fromJson(userString, User::class.java)
        }

        return null
    }

    fun getCurrentUser(): User? {
        return userFlow.value
    }

    suspend fun changeLanguage(lang: String): User? {
        val user = getCurrentUser()
        // en_ver falls back to false when no user is signed in, and the state is only replaced
        // when the server returns a user.
        val newUser = ResponseMapper<User>().unwrap(ApiService.appService.changeLanguage(LangRequest(lang, user?.en_ver?:false))).data
        if (newUser != null) {
            saveUser(newUser)
            Analytics.instance.logEvent("CHANGE_LANGUAGE", mapOf("lang" to lang))
        }
        return newUser

    }

    suspend fun getLanguageDict(): LanguageDict? {
        return ResponseMapper<LanguageDict>().unwrap(ApiService.appService.getLanguages()).data
    }

    suspend fun createAccount(token: Token, context: Context, name: String?, lang: String, isEnglish: Boolean): User? {
        val id = token._id

        val appId = AppPrefs.sharedPreferences.getString("app_id", "")!!
        val model = Build.MODEL
        val device = Build.DEVICE
        val androidVersion = Build.VERSION.SDK_INT.toString()
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID);
        val packageName = context.packageName
        // The request combines the token id, the stored app id, Build model, device and SDK level,
        // the ANDROID_ID and the package name with the chosen language.
        val data = LoginAccountRequest(id, appId, model, device, androidVersion, androidId, pkg = packageName, lang = lang, en_ver = isEnglish)
        // name is set only when one is given; otherwise the request's own value stays.
        if (name != null)
            data.name = name

        val result = ResponseMapper<User>().unwrap(ApiService.appService.loginAccount(data))
        val user = result.data
        if (user != null) {
            // The user is stored before the FCM and analytics steps, so userFlow is already
            // updated when they run.
            saveUser(user)
            fetchFcmToken()
            Analytics.instance.setUserId(user._id.toString())
            Analytics.instance.logEvent("USER_LOGIN")
        }
        return user
    }

    // requests the FCM registration token for the logged-in device
    private suspend fun fetchFcmToken() {
        // The listener runs when the task completes, not inside this suspend call, so
        // fetchFcmToken returns before the token is sent; runCatching swallows any send error.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            // the token goes to the backend; a failed send is dropped until the next sign-in
            if (task.isSuccessful) CoroutineScope(Dispatchers.IO).launch { runCatching { RegisterFcmLambda(task.result)(this) } }
        }
    }

    suspend fun logout(): Boolean {
        val result = ResponseMapper<String>().unwrap(ApiService.appService.logout(LogoutRequest()))
        // Only the literal "SUCCESS" counts; any other data leaves the local user and FCM token in
        // place and returns false.
        if (result.data == "SUCCESS") {
            FirebaseMessaging.getInstance().deleteToken()

            AppPrefs.sharedPreferences.edit().putString("DALRIZA:USER", "").apply()
            // Reloading instead of assigning null directly keeps the state tied to what is stored,
            // which is now empty and gives null.
            userFlow.value = loadUser()
            return true
        }
        return false
    }

    suspend fun applyReferral(referral: String): Boolean {
        val user = getCurrentUser()
        // A user who already has a referral gets false with no request made; with no signed-in
        // user, user?.referral is null, so the request still goes out.
        if (user?.referral != null){
            return false
        }
        val result = ResponseMapper<String>().unwrap(ApiService.appService.updateReferral(ReferralRequest(referral)))
        if (result.data == "SUCCESS") {
            refreshUser()
        }
        return result.data == "SUCCESS"
    }

    fun saveUser(user: User) {
        val userString = Gson().toJson(user)
        AppPrefs.sharedPreferences.edit().putString("DALRIZA:USER", userString).apply()
        // The state holds the copy deserialized back from preferences, not the object that was
        // passed in.
        userFlow.value = loadUser()
    }

    suspend fun refreshUser(): User? {
        val result = ResponseMapper<User>().unwrap(ApiService.appService.getUser())
        val user = result.data
        // When success is true and data is null, the stored user is cleared; when success is
        // false, local state is untouched and the data, possibly null, is returned.
        if (result.success) {
            if (user == null) {
                AppPrefs.sharedPreferences.edit().putString("DALRIZA:USER", "").apply()
                userFlow.value = loadUser()
                return user
            }
            saveUser(user)
        }
        return user
    }

    suspend fun saveAddress(city: String, fullAddress: String, pinCode: String, state: String): Boolean {
        val address = Address(city, fullAddress, pinCode, state)
        val result = ResponseMapper<User>().unwrap(ApiService.appService.updateAddress(address))
        if (!result.success) return false
        // The User in the response is ignored; state is rebuilt by a second request through
        // refreshUser.
        refreshUser()
        return true
    }

    suspend fun updateBusinessDetail(name: String, gstNumber: String, panNumber: String): String {
        val businessDetail = BusinessDetail(name, gstNumber, panNumber)
        val rawResult = ApiService.appService.updateBusinessDetail(businessDetail)
        val unwrappedResult = ResponseMapper<User>().unwrap(rawResult)
        if (unwrappedResult.success) {
            refreshUser()
        }
        else {
            // On failure this returns the server's msg from the raw body, or "" if there is none;
            // success also returns "".
            return rawResult.body()?.msg ?: ""
        }
        return ""
    }

    suspend fun updateName(name: String) {
        val result = ResponseMapper<User>().unwrap(ApiService.appService.updateName(NameUpdate(name)))
        // Failures return quietly with no result for the caller.
        if (!result.success) return;
        refreshUser()
    }

    suspend fun updatePhone(phone: String) {
        val result = ResponseMapper<User>().unwrap(ApiService.appService.updatePhone(PhoneUpdate(phone)))
        if (!result.success) return;
        refreshUser()
    }

    suspend fun updateUser(name: String, email: String?, pic: String) {
        // A null email is sent as an empty string.
        val result = ResponseMapper<User>().unwrap(ApiService.appService.updateUser(UserUpdate(name, email?:"", pic)))
        if (!result.success) return;
        refreshUser()
    }

    suspend fun updateProfilePicture(path: String) {
        val result = ResponseMapper<User>().unwrap(ApiService.appService.updateProfilePicture(ProfilePicutureUpdate(path)))
        if (!result.success) return
        refreshUser()
    }

    suspend fun updateUpi(upi: String): Boolean {
        val result = ResponseMapper<User>().unwrap(ApiService.appService.updateUpi(UpiUpdate(upi)))
        // The Boolean reports whether the update was accepted; true is returned whatever the
        // following refresh yields.
        if (!result.success) return false
        refreshUser()
        return true
    }
}
