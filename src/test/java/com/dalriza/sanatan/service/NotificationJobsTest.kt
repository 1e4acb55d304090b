/*
 * Robolectric tests of the app's notification paths, run against a local HTTP backend that is
 * started once for the whole class. Two tests drive the restart receiver. One checks that the
 * service it starts posts notification 193, whose views are clicked through clickIntent to read
 * the MainActivity page each one opens. The other checks that with the god-notification preference
 * off, no service starts. A third test stores three posts with their PNG files, builds the post
 * notification and checks that each thumbnail opens one of those posts. The last test signs up,
 * waits for the push token to reach the backend, then logs out and waits for the token's deletion.
 */
package com.dalriza.sanatan.service

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.Settings
import android.widget.FrameLayout
import app.network.PostNotificationBuilder
import app.repo.PostRepository
import app.repo.UserRepository
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.DownloadState
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.Token
import com.google.firebase.FirebaseApp
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.AppPrefs
import stubs.backend.BackendStub
import stubs.messaging.MessagingStub

/** The notifications, the god-notification service with its restart receiver, and the push token. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {
    companion object {
        lateinit var backend: BackendStub

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The stub is built with port 0, so its URL exists only after start. It is published
            // as sanatan.api.url before any test runs, and the backend's state then lasts across
            // every test of the class.
            backend = BackendStub().start()
            System.setProperty("sanatan.api.url", backend.url())
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = app.getSystemService(NotificationManager::class.java)!!

    /** The intent a notification view's click sends. */
    private fun clickIntent(notification: Notification, viewId: Int): Intent {
        // Inflates the notification's RemoteViews into a throwaway FrameLayout so its click
        // handlers can be fired like those of a real view. If the id is not in the layout, !!
        // throws.
        val view = notification.contentView.apply(app, FrameLayout(app))
        view.findViewById<android.view.View>(viewId)!!.performClick()
        // Takes the next recorded activity start off the shadow's queue, so each click reads only
        // the intent it caused; it is null if the click started nothing.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun restartReceiverStartsTheGodNotificationWhoseButtonsOpenPages() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        GodNotifRestartReceiver().onReceive(app, null)
        val started = shadowOf(app).nextStartedService
        assertEquals(GodNotificationForegroundService::class.java.name, started.component!!.className)

        // The service is built from the same intent the receiver sent, so any extras it carried
        // reach onStartCommand; startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(GodNotificationForegroundService::class.java, started).create().startCommand(0, 1)
        val posted = shadowOf(notifications).getNotification(193)
        assertEquals("dalriza_song", posted.channelId)
        assertNotNull(posted.deleteIntent)
        // Each pair is a view id in the notification layout and the page extra that a click on it
        // must carry.
        for ((id, page) in listOf(R.id.img_wallpaper to "wallpaper", R.id.text_mantra to "mantra", R.id.img_status to "status")) {
            val intent = clickIntent(posted, id)
            assertEquals(MainActivity::class.java.name, intent.component!!.className)
            assertEquals(page, intent.getStringExtra("page"))
        }
    }

    @Test
    fun withTheSettingOffTheDismissedNotificationStaysGone() {
        // apply() updates the in-memory preferences at once, so the receiver below already reads
        // false.
        AppPrefs.sharedPreferences.edit().putBoolean("GOD_NOTIFICATION_SERVICE", false).apply()
        GodNotifRestartReceiver().onReceive(app, null)
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun postThumbnailNotificationOpensEachPost() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val ids = listOf("god_1", "god_2", "god_3")
        runBlocking(Dispatchers.IO) {
            // Each post's JSON names the png extension, and the files written next use the same
            // ids as their names in filesDir.
            PostRepository.postDao.insertPosts(*ids.map {
                Post(it, "image/png", """{"text":null,"extension":"png"}""", DownloadState.STABLE.value, 100)
            }.toTypedArray())
        }
        for (id in ids) File(app.filesDir, "$id.png").outputStream().use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The builder is invoked inside runBlocking, so its suspending work finishes before the
        // notification is read.
        runBlocking { PostNotificationBuilder(app)() }

        val posted = shadowOf(notifications).getNotification(193)
        assertEquals("SONG", posted.channelId)
        val opened = listOf(R.id.Image1, R.id.Image2, R.id.Image3).map { clickIntent(posted, it) }
        assertEquals(listOf("aarti", "aarti", "aarti"), opened.map { it.getStringExtra("page") })
        // Compared as sets: each post must open from some thumbnail, but which image shows which
        // post is not checked.
        assertEquals(ids.toSet(), opened.map { it.getStringExtra("cdata") }.toSet())
    }

    @Test
    fun pushTokenIsSentAfterSignInAndDeletedAtLogout() {
        // Google's messaging service: the stand-in registration service, on the app's Firebase
        // component list as a library would be.
        val discovery = ComponentName(app, "com.google.firebase.components.ComponentDiscoveryService")
        val info = app.packageManager.getServiceInfo(discovery, PackageManager.GET_META_DATA)
        // Adds MessagingStub under Firebase's "com.google.firebase.components:" key with the
        // ComponentRegistrar value, then re-registers the service. This is how Firebase component
        // discovery finds registrars, so it must happen before initializeApp.
        info.metaData = Bundle(info.metaData).apply {
            putString("com.google.firebase.components:" + MessagingStub::class.java.name,
                "com.google.firebase.components.ComponentRegistrar")
        }
        shadowOf(app.packageManager).addOrUpdateService(info)
        FirebaseApp.initializeApp(app)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")

        val user = runBlocking { UserRepository.createAccount(Token("devotee@example.com", "Devotee"), app, "Devotee", "hi", false) }!!
        val end = System.currentTimeMillis() + 15_000
        // The token reaches the backend asynchronously. Idling the main looper runs work posted to
        // the main thread; after 15 s the loop gives up and the assertion below reports the
        // failure.
        while (backend.fcmToken(user._id) == null && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNotNull(backend.fcmToken(user._id))
        assertEquals(MessagingStub.currentToken(), backend.fcmToken(user._id))

        runBlocking { UserRepository.logout() }
        val deadline = System.currentTimeMillis() + 15_000
        // Token deletion after logout is waited for the same way, but this loop only sleeps and
        // does not idle the main looper.
        while (MessagingStub.currentToken() != null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertNull(MessagingStub.currentToken())
        // Exactly one deletion: the logout removed the token once.
        assertEquals(1, MessagingStub.deletions())
    }
}
