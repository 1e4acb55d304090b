package app.main.screen

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.provider.Settings
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ActivityScenario
import com.dalriza.sanatan.MainActivity
import com.google.firebase.FirebaseApp
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowWebView
import stubs.backend.BackendStub
import stubs.signin.GoogleSignInStub

/**
 * The first run's sign-in: the language choice, "Continue with Google" through the Credential
 * Manager (Google's service: the stand-in stubs.signin.GoogleSignInStub) and the account on the
 * backend stand-in; and the legal pages of the footer.
 */
@RunWith(RobolectricTestRunner::class)
// A phone's screen: on Robolectric's default 470dp the footer lies below the bottom edge.
@Config(qualifiers = "w360dp-h800dp", shadows = [SignInTest.PageLoadingWebView::class])
class SignInTest {
    companion object {
        lateinit var backend: BackendStub

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = BackendStub().start()
            System.setProperty("sanatan.api.url", backend.url())
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    /**
     * A WebView whose loads end as on a device, where onPageFinished follows even when the host
     * can't be reached (Robolectric's WebView calls no client callbacks by default).
     */
    @Implements(WebView::class)
    class PageLoadingWebView : ShadowWebView() {
        @Implementation
        override fun loadUrl(url: String?) {
            performSuccessfulPageLoadClientCallbacks()
            super.loadUrl(url)
            loaded.add(realView as WebView)
        }

        companion object {
            val loaded = LinkedHashSet<WebView>()
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun device() {
        backend.reset()
        PageLoadingWebView.loaded.clear()
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        // The manifest's FirebaseInitProvider, which Robolectric does not start.
        FirebaseApp.initializeApp(app)
        // Google's sign-in service: Robolectric's framework credential service never answers, so
        // it is off and the Credential Manager takes the provider the app's package declares, as
        // on devices without it; that provider is the stand-in.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = app.packageName
            name = GoogleSignInStub.SERVICE
            metaData = Bundle().apply {
                putString("androidx.credentials.CREDENTIAL_PROVIDER_KEY", GoogleSignInStub::class.java.name)
            }
        })
    }

    /** Lets the main thread run until the condition holds (the sign-in's work runs on IO threads). */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    /** The first run's language list comes from the backend; a tap on Hindi commits it. */
    private fun chooseHindi() {
        waitFor("the language list") { compose.onAllNodesWithText("Hindi").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Hindi").performClick()
    }

    private val signIn = "गूगल के साथ जारी रखें"

    @Test
    fun googleSignInCreatesTheAccountInTheChosenLanguageAndTheMainScreenFollows() {
        ActivityScenario.launch(MainActivity::class.java).use {
            chooseHindi()
            compose.onNodeWithText(signIn).performClick()

            waitFor("the account") { backend.users().any { it["email"].asString == "devotee@example.com" } }
            val user = backend.users().single { it["email"].asString == "devotee@example.com" }
            assertEquals("hi", user["lang"].asString)
            assertEquals("devotee", user["name"].asString)

            // The home page's app grid, in Hindi ("Music"), in place of the sign-in screen.
            waitFor("the main screen") { compose.onAllNodesWithText("संगीत").fetchSemanticsNodes().isNotEmpty() }
            assertTrue(compose.onAllNodesWithText(signIn).fetchSemanticsNodes().isEmpty())
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measured text, so the tap lands on the link's characters
    fun theFooterPrivacyLinkOpensThePageInTheWebView() {
        ActivityScenario.launch(MainActivity::class.java).use {
            chooseHindi()
            val footer = compose.onNodeWithText("Privacy Policy", substring = true)
            val layout = ArrayList<TextLayoutResult>()
            footer.performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layout) }
            val link = layout[0].getBoundingBox(layout[0].layoutInput.text.indexOf("Privacy Policy") + 3)
            footer.performTouchInput { click(link.center) }
            compose.waitForIdle()

            val web = PageLoadingWebView.loaded.single()
            assertEquals("https://www.prayerapp.example/pages/privacy", shadowOf(web).lastLoadedUrl)
            assertTrue(web.isAttachedToWindow)
        }
    }
}
