/*
 * Routes one invocation to one of seven render functions by kind, handing over the stored target
 * and data plus the first argument cast to N0.i_2. Kinds 0 to 5 are matched exactly, and every
 * other kind reaches the CameraPreviewKt.RecordingCountdown branch. The second argument is unboxed
 * as a Number but not forwarded; each branch instead passes a constant through J7.d_2.z, 49 for
 * kind 4 and 1 elsewhere. The casts of target and data are the only checks, so the pairing of kind
 * with objects at construction decides whether invocation succeeds.
 */
package app.book;

import app.bottomsheet.UserScreen;

import home.HomeContext;

import app.content.BannerListKt;

import app.feed.action.MandirScreenKt;

import app.mantra.player.MantraScreenKt;

import app.music.MusicScreen;
import app.music.MusicScreenKt;

import app.profile.ProfilePage;
import app.profile.ProfileScreenKt2;

import app.camera.ui.CameraPreviewKt;
import app.camera.ui.CameraState;

import com.dalriza.sanatan.data.BookSection;
import com.dalriza.sanatan.data.MantraPageExtra;
import com.dalriza.sanatan.data.Post;

import java.util.List;
import java.util.Map;

public final class DataBindingDispatcher implements A9.p_2 {
    public final int kind;
    public final Object target;
    public final Object data;

    public DataBindingDispatcher(int flags, int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override // A9.p_2
    public final Object k(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                N0.i_2 composer = (N0.i_2) composerArg;
                ((Number) changedArg).intValue();
                int changed = J7.d_2.z(1);
                // Kind 0 shows a BookSection through BookComposables.allBooksSection, while
                // BindingDispatcher kind 0 shows the same types through sectionContent.
                BookComposables.allBooksSection((UserScreen) this.target, (BookSection) this.data, composer, changed);
                return m9.v_2.a;
            }
            case 1: {
                N0.i_2 composer = (N0.i_2) composerArg;
                ((Number) changedArg).intValue();
                int changed = J7.d_2.z(1);
                BannerListKt.BannerItem((HomeContext) this.target, (Post) this.data, composer, changed);
                return m9.v_2.a;
            }
            case 2: {
                N0.i_2 composer = (N0.i_2) composerArg;
                ((Number) changedArg).intValue();
                int changed = J7.d_2.z(1);
                // The cast checks only that data is a List; the types of its elements are not
                // checked here.
                MandirScreenKt.MandirContentList((HomeContext) this.target, (List) this.data, composer, changed);
                return m9.v_2.a;
            }
            case 3: {
                N0.i_2 composer = (N0.i_2) composerArg;
                ((Number) changedArg).intValue();
                int changed = J7.d_2.z(1);
                MantraScreenKt.MantraPageText((UserScreen) this.target, (MantraPageExtra) this.data, composer, changed);
                return m9.v_2.a;
            }
            case 4: {
                N0.i_2 composer = (N0.i_2) composerArg;
                ((Number) changedArg).intValue();
                int changed = J7.d_2.z(49);
                MusicScreenKt.CategorySection((MusicScreen) this.target, (String) this.data, composer, changed);
                return m9.v_2.a;
            }
            case 5: {
                N0.i_2 composer = (N0.i_2) composerArg;
                ((Number) changedArg).intValue();
                int changed = J7.d_2.z(1);
                ProfileScreenKt2.SettingsItem((ProfilePage) this.target, (Map.Entry) this.data, composer, changed);
                return m9.v_2.a;
            }
            default: {
                N0.i_2 composer = (N0.i_2) composerArg;
                ((Number) changedArg).intValue();
                int changed = J7.d_2.z(1);
                // In the default branch, target must be a CameraState and data an A9.a_2,
                // otherwise a ClassCastException is thrown.
                CameraPreviewKt.RecordingCountdown((CameraState) this.target, (A9.a_2) this.data, composer, changed);
                return m9.v_2.a;
            }
        }
    }
}
