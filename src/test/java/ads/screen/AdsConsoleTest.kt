/*
 * Calls the ads repository and the payment API directly against a BackendStub that is started once
 * for the class. Before each test a fresh account is created on the Robolectric application. The
 * first test checks that an advertiser and an ad can be created and listed, that the budget is
 * updated, and that a state change is refused. The second test checks that a payment order stays
 * pending and leaves the balance at zero.
 */
package ads.screen

import android.provider.Settings
import app.network.ApiService
import app.network.ResponseMapper
import app.repo.AdsRepo
import app.repo.ShopRepo
import app.repo.UserRepository
import com.dalriza.sanatan.data.AdPaymentRequest
import com.dalriza.sanatan.data.PaymentResponse
import com.dalriza.sanatan.data.SanatanAds
import com.dalriza.sanatan.data.Token
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

/**
 * The advertiser console's calls (app.repo.AdsRepo, as ads/screen makes them) against the backend
 * stand-in; AdsRouteTest drives the same through the screens (route "ads").
 */
@RunWith(RobolectricTestRunner::class)
class AdsConsoleTest {
    companion object {
        lateinit var backend: BackendStub

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The stub must be started first, because its url() is only known once it is running;
            // the property is set before any test calls the backend.
            backend = BackendStub().start()
            System.setProperty("sanatan.api.url", backend.url())
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    @Before
    fun signIn() {
        val app = RuntimeEnvironment.getApplication()
        // Firebase is initialised for the test application before createAccount runs.
        FirebaseApp.initializeApp(app)
        // A fixed ANDROID_ID makes every run report the same device.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        runBlocking { UserRepository.createAccount(Token("shop@example.com", "Shop"), app, "Shop", "hi", false) }
    }

    @Test
    fun advertiserAndAdAreCreatedListedAndTheBudgetUpdated() = runBlocking {
        assertNull(AdsRepo.getAdvertiser())
        val me = AdsRepo.createAdvertiser(null, "Lotus Flowers", "9876543210", null)!!
        assertEquals(me, AdsRepo.getAdvertiser())
        assertEquals(true, AdsRepo.submitAds(SanatanAds(title = "Diwali diyas", text = "Hand made", aid = me._id, lang = "hi")))

        // single() fails the test unless exactly one ad comes back.
        val ad = AdsRepo.getAds(me).single()
        assertEquals("Diwali diyas", ad.title)
        assertEquals("PENDING", ad.state)
        assertEquals(ad, AdsRepo.get(ad._id!!, me))

        assertEquals(true, AdsRepo.updateBudget(ad, 2500))
        // The ad is the stored record that carries an aid; the advertiser record does not.
        val stored = backend.adsState().single { it.has("aid") }
        // The budget is sent as the Int 2500 but read back from JSON as a double, and the zero
        // delta demands an exact match.
        assertEquals(2500.0, stored.get("daily_budget").asDouble, 0.0)
        // A pending ad can't be switched on; the stand-in refuses and the repo reports false.
        assertEquals(false, AdsRepo.updateState(ad, "RUNNING"))
        assertEquals("PENDING", AdsRepo.get(ad._id!!, me)!!.state)
    }

    @Test
    fun addedBalanceStaysUnpaidUntilThePaymentIsMadeAndTheBalanceUnchanged() = runBlocking {
        // Nothing resets the backend between these tests, so an existing advertiser is reused and
        // one is created only if there is none.
        val me = AdsRepo.getAdvertiser() ?: AdsRepo.createAdvertiser(null, "Lotus Flowers", "9876543210", null)!!
        val order = ResponseMapper<PaymentResponse>().unwrap(ApiService.appService.createAdPayment(AdPaymentRequest(me._id, 2000))).data
        assertNotNull(order)
        // Nothing marks this order paid, so its status is still PENDING and the advertiser's
        // balance stays 0.0.
        assertEquals("PENDING", ShopRepo.checkStatus(order!!.id))
        assertEquals(0.0, AdsRepo.getAdvertiser()!!.balance, 0.0)
    }
}
