/*
 * Composable callback that renders one of six screens for two captured objects, chosen by the id
 * fixed at construction. The choices are the top live-wallpaper section, the GhantiAnimation,
 * feedback content, a support-ticket status notice, media content for a URI, or, for any other id,
 * a full profile picture. Each branch casts f$0 and f$1 to its own types and passes the received
 * composer along.
 */
package app.wallpaper;

import A9.Function0;
import A9.Function2;

import app.bottomsheet.UserContext;
import app.bottomsheet.UserScreen;
import app.camera.ui.MediaViewerState;
import app.camera.ui.MultiMediaViewerKt;
import app.minelia.UserProfilePicKt;
import app.mandir.MandirScreen;
import app.mandir.MandirScreenKt;
import app.profile.FeedbackScreen;
import app.profile.SupportChatPage;
import app.profile.SupportChatScreenKt;

import android.net.Uri;

import N0.Composer;

import com.dalriza.sanatan.data.SupportTicket;
import com.dalriza.sanatan.data.User;
import com.dalriza.sanatan.data.WallpaperSection;

import m9.Unit;

public final class SectionActionLambda implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;

    /**
     * The pair passed as first and second must fit the branch named by classId; a mismatch
     * surfaces only at invoke, as ClassCastException.
     */
    public /* synthetic */ SectionActionLambda(int i, int classId, Object first, Object second) {
        this.$r8$classId = classId;
        this.f$0 = first;
        this.f$1 = second;
    }

    @Override // A9.Function2
    public final Object invoke(Object p1, Object p2) {
        int classId = this.$r8$classId;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (classId) {
            case 0: {
                int changed = J7.d_2.z(1);
                WallpaperSectionsKt.showTopLiveWallpaperSection((UserScreen) this.f$0, (WallpaperSection) this.f$1, composer, changed);
                return Unit.a;
            }
            case 1: {
                int changed = J7.d_2.z(1);
                MandirScreenKt.GhantiAnimation((MandirScreen) this.f$0, (Function0) this.f$1, composer, changed);
                return Unit.a;
            }
            case 2: {
                // Branches 2 and 4 derive their mask from 49, the others from 1.
                int changed = J7.d_2.z(49);
                ((FeedbackScreen.FeedbackScreenCompanion) this.f$0).Content((UserContext) this.f$1, composer, changed);
                return Unit.a;
            }
            case 3: {
                int changed = J7.d_2.z(1);
                SupportChatScreenKt.TicketStatusNotice((SupportChatPage) this.f$0, (SupportTicket) this.f$1, composer, changed);
                return Unit.a;
            }
            case 4: {
                int changed = J7.d_2.z(49);
                MultiMediaViewerKt.MediaContent((Uri) this.f$0, (MediaViewerState) this.f$1, composer, changed);
                return Unit.a;
            }
            default: {
                int changed = J7.d_2.z(1);
                UserProfilePicKt.profilePicFull((User) this.f$0, (Function0) this.f$1, composer, changed);
                return Unit.a;
            }
        }
    }
}
