/*
 * Switches the app language on the server by sending the current user's lang with the inverse of
 * en_ver and unwrapping the response into a User. Only when a user comes back does it save that
 * user and log a CHANGE_LANGUAGE event.
 */
package app.profile

import app.analytics.Analytics
import app.network.ResponseMapper
import app.network.ApiService.ServiceHolder
import app.repo.UserRepository
import com.dalriza.sanatan.data.LangRequest
import com.dalriza.sanatan.data.User

class ChangeLanguageJob(private val basicInfo: ProfilePage) { suspend fun run() {
        val appService = ServiceHolder.appService
        val lang = basicInfo.userContext.user.lang
        val updatedUser = ResponseMapper<User>().unwrap(appService.changeLanguage(LangRequest(lang, !basicInfo.userContext.user.en_ver))).data
        if (updatedUser != null) {
            UserRepository.saveUser(updatedUser)
            Analytics.instance.track("CHANGE_LANGUAGE", mapOf("lang" to basicInfo.userContext.user.lang))
        }
    }
}
