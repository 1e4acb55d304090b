package app.profile;

import android.app.NotificationChannel;

import A9.a_2;
import B9.o_2;
import N0.l0_2;
import app.notifications.NotificationHelper;
import m9.v_2;

import java.util.List;

public final class NotificationChannelLoader implements a_2 {
    public final int $r8$classId;
    public final l0_2 $channelsState;

    public NotificationChannelLoader(l0_2 channelsState, int classId) {
        this.$r8$classId = classId;
        this.$channelsState = channelsState;
    }

    @Override // A9.a_2
    public final Object b() {
        // Id 0 loads the system notification channels; any other id stores a fixed string in the
        // same state.
        switch (this.$r8$classId) {
            case 0:
                {
                    NotificationHelper helper = NotificationHelper.instance;
                    // With no helper instance this branch throws and stores nothing.
                    if (helper == null) {
                        o_2.l("instance");
                        throw null;
                    }
                    List<NotificationChannel> notificationChannels = helper.notificationManager.getNotificationChannels();
                    o_2.e("getNotificationChannels(...)", notificationChannels);
                    this.$channelsState.setValue(notificationChannels);
                    return v_2.a;
                }
            default:
                this.$channelsState.setValue("ew");
                return v_2.a;
        }
    }
}
