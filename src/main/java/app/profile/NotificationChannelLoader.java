/*
 * Fills a state holder depending on the id. Id 0 reads the notification channels from the helper
 * singleton's NotificationManager and stores that list. Any other id stores a fixed string literal
 * instead. The same state can therefore receive either a list or a string, depending on which id
 * last wrote it.
 */
package app.profile;

import android.app.NotificationChannel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;
import notification.NotificationHelper;
import kotlin.Unit;

import java.util.List;

public final class NotificationChannelLoader implements Function0 {
    public final int $r8$classId;
    public final MutableState $channelsState;

    public NotificationChannelLoader(MutableState channelsState, int classId) {
        this.$r8$classId = classId;
        this.$channelsState = channelsState;
    }

    @Override // A9.a_2
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                {
                    NotificationHelper helper = NotificationHelper.instance;
                    // Reading the helper before its singleton is set throws an
                    // uninitialized-property exception; the throw null after it is never reached.
                    if (helper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                    }
                    List<NotificationChannel> notificationChannels = helper.notificationManager.getNotificationChannels();
                    // The returned list is checked for null before it is stored.
                    Intrinsics.checkNotNullExpressionValue(notificationChannels, "getNotificationChannels(...)");
                    this.$channelsState.setValue(notificationChannels);
                    return Unit.INSTANCE;
                }
            default:
                this.$channelsState.setValue("ew");
                return Unit.INSTANCE;
        }
    }
}
