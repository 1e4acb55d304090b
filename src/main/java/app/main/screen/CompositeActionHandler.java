/*
 * Sends a call to one of eleven behaviours chosen by kind. Ten of them render a composable: they
 * take the first argument as a Composer, check the Integer only for null, and cast target to the
 * type that composable needs. Kind 1 works differently. Its target is a list of delimiter strings
 * and its arguments are a CharSequence and a start index. It returns the match position paired
 * with the delimiter length, or null when nothing matches. The list-only constructor builds this
 * search variant.
 */
package app.main.screen;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import app.bottomsheet.UserScreen;
import app.camera.ui.CameraOverlayTab;
import app.camera.ui.CameraViewKt;
import app.chat.GroupMembersKt;
import app.content.AppPageComposables;
import app.feed.action.GroupScreen;
import app.feed.action.GroupScreenKt;
import app.home.HomeContext;
import app.mandir.MandirScreen;
import app.mandir.MandirScreenKt;
import app.music.VideoListComponent;
import app.music.VideoMusicPlayerKt;
import app.profile.LanguageScreen;
import app.profile.ProfileScreenKt2;
import app.profile.TopBarKt;
import com.dalriza.sanatan.data.GroupMemberDetails;
import screen.status.StatusScreenKt;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class CompositeActionHandler implements Function2 {
    public final int kind;
    public final Object target;

    /**
     * kind is the second int argument, and target's type must match the branch that kind selects.
     */
    public CompositeActionHandler(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                LoginScreenKt.GoogleButton((Function1) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 1: {
                // Finds the first delimiter occurring at or after the start index; yields (index, delimiter length)
                CharSequence sequence = (CharSequence) obj;
                // Unboxing a null start index throws NullPointerException before the search
                // begins.
                int startIndex = (Integer) obj2;
                // A null sequence is rejected before the list is touched.
                Intrinsics.checkNotNullParameter(sequence, "$this$DelimitedRangesSequence");
                List list = (List) this.target;
                // The list size picks the strategy. Exactly one delimiter goes through a single
                // call with the whole sequence. Zero or several delimiters are scanned position by
                // position in the else branch.
                int size = list.size();
                m9.l_2 result = null;
                m9.l_2 match;
                search: {
                    if (size == 1) {
                        int count = list.size();
                        if (count == 0) {
                            throw new NoSuchElementException("List is empty.");
                        }
                        if (count != 1) {
                            throw new IllegalArgumentException("List has more than one element.");
                        }
                        String str = (String) list.get(0);
                        // J9.u_2.F receives the sequence, the only delimiter, the unclamped start
                        // index and 4. A negative result counts as no match, and a non-negative
                        // one becomes the match position paired with that delimiter.
                        int index = J9.u_2.F(sequence, str, startIndex, 4);
                        if (index >= 0) {
                            Integer boxedIndex = index;
                            match = new m9.l_2<>(boxedIndex, str);
                        } else {
                            match = null;
                        }
                    } else {
                        // Only the scanning branch clamps the start, so a start of -3 scans from
                        // 0.
                        startIndex = startIndex < 0 ? 0 : startIndex;
                        // The loops below visit positions from the clamped start to range.x in
                        // steps of range.y, with range.x itself included.
                        G9.b_2 range = new G9.d_2(startIndex, sequence.length(), 1);
                        // A String sequence is checked with J9.r_2.t and any other CharSequence
                        // with J9.u_2.J. Otherwise the two loops walk the same positions in the
                        // same way.
                        boolean isString = sequence instanceof String;
                        int step = range.y;
                        int last = range.x;
                        if (isString) {
                            // The loop runs only when the start is on the stepping side of last.
                            // With a positive step, a start of 5 and a last of 3, it is skipped
                            // and match stays null.
                            if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                                while (true) {
                                    // The iterator restarts at every position, so all delimiters
                                    // are tried at position p before moving to p plus step. At one
                                    // position, the earliest accepted list entry wins over later
                                    // ones.
                                    Iterator iterator = list.iterator();
                                    Object found = null;
                                    while (iterator.hasNext()) {
                                        Object item = iterator.next();
                                        String delimiter = (String) item;
                                        if (J9.r_2.t(0, startIndex, delimiter.length(), delimiter, (String) sequence, false)) {
                                            found = item;
                                            break;
                                        }
                                    }
                                    String foundDelimiter = (String) found;
                                    if (foundDelimiter != null) {
                                        Integer boxedIndex = startIndex;
                                        match = new m9.l_2<>(boxedIndex, foundDelimiter);
                                        // Leaving the labelled block skips the null assignments
                                        // after the loops and keeps this match.
                                        break search;
                                    }
                                    // Testing for last before stepping makes last inclusive and
                                    // stops the walk exactly there instead of stepping past it.
                                    if (startIndex == last) {
                                        break;
                                    }
                                    startIndex += step;
                                }
                                // Reached after the last position was tried with no delimiter
                                // accepted. This includes an empty list, where no entry can ever
                                // be found.
                                match = null;
                            } else {
                                match = null;
                            }
                        } else if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                            while (true) {
                                Iterator iterator = list.iterator();
                                Object found = null;
                                while (iterator.hasNext()) {
                                    Object item = iterator.next();
                                    String delimiter = (String) item;
                                    // J9.u_2.J is given the delimiter with offset 0, then the
                                    // sequence at the current position, the delimiter length and
                                    // false.
                                    if (J9.u_2.J(delimiter, 0, sequence, startIndex, delimiter.length(), false)) {
                                        found = item;
                                        break;
                                    }
                                }
                                String foundDelimiter = (String) found;
                                if (foundDelimiter != null) {
                                    Integer boxedIndex = startIndex;
                                    match = new m9.l_2<>(boxedIndex, foundDelimiter);
                                    break search;
                                }
                                if (startIndex == last) {
                                    break;
                                }
                                startIndex += step;
                            }
                            match = null;
                        } else {
                            match = null;
                        }
                    }
                }
                // The delimiter text is dropped. The result pairs match.w with the length of the
                // String in match.x, so a ", " delimiter at position 7 gives 7 paired with 2.
                if (match != null) {
                    Integer length = ((String) match.x).length();
                    result = new m9.l_2<>(match.w, length);
                }
                // null means no delimiter was found from the start index onward.
                return result;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                GroupMembersKt.MemberDetailRow((GroupMemberDetails) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                AppPageComposables.showAppPage((HomeContext) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                GroupScreenKt.GroupScreen((GroupScreen) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                MandirScreenKt.ObserveLifecycle((MandirScreen) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                VideoMusicPlayerKt.VideoListViewer((VideoListComponent) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                TopBarKt.TopBar((LanguageScreen) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                ProfileScreenKt2.ReferralCard((UserScreen) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                StatusScreenKt.CloseButton((Function0) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Kind 10 and every other unlisted value render the camera top bar, so target must
            // then be a CameraOverlayTab.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                CameraViewKt.topBar((CameraOverlayTab) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds the delimiter-search variant. The list is stored as given and read on every invoke,
     * so later changes to it affect later searches.
     */
    public CompositeActionHandler(List list) {
        this.kind = 1;
        this.target = list;
    }
}
