package com.dalriza.sanatan

import android.app.NotificationManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import org.robolectric.RuntimeEnvironment
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub

/**
 * The start as a user makes it: the application and the launcher activity against the backend
 * stand-in. Also the README's start command: it prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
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

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun launch() = ActivityScenario.launch(MainActivity::class.java).also {
        compose.waitForIdle()
        println("SCREEN: " + compose.onRoot(useUnmergedTree = true).printToString())
    }

    @Test
    fun firstRunAsksForTheLanguageThenOffersSignIn() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(6, app.getSystemService(NotificationManager::class.java)!!.notificationChannels.size)
        launch().use {
            compose.onNodeWithText("Hindi").performClick()
            compose.onNodeWithText("गूगल के साथ जारी रखें").assertExists()
        }
    }
}
