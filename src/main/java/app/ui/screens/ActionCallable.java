/*
 * Holds an integer kind and one untyped target. When invoked, it casts the target to the type that
 * kind expects and performs one UI step: requesting focus, recording a reading position, hiding a
 * sheet and a dialog, navigating to a fixed route, passing a membership tier to a callback, or
 * compiling a search pattern. The constructor only stores both values, so a kind paired with the
 * wrong target type is caught only by the ClassCastException thrown at invoke time.
 */
package app.ui.screens;

import app.bottomsheet.BottomSheetComponentType;
import app.bottomsheet.CoreScreen;
import app.bottomsheet.DialogComponentType;
import app.bottomsheet.NavRoute;
import app.bottomsheet.NegateIntLambda;
import app.bottomsheet.UserScreen;
import app.feed.action.GroupScreen;
import app.filters.SearchFilter;
import app.repo.PostActionRepo;
import app.profile.ProfilePage;
import app.book.BookReaderScreen;
import app.vip.MembershipTier;
import app.wallpaper.GodProfileScreen;
import kotlin.Unit;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.text.RegexOption;
import kotlin.text.Regex;

/**
 * Runs one of several actions chosen by kind, and target is cast to the type that kind needs.
 * Every case returns Unit.INSTANCE except the default, which returns a Regex or null.
 */
public final class ActionCallable implements Function0 {
    /**
     * Selects the branch. Any value other than 0 to 5, negatives included, falls through to the
     * default search-pattern branch.
     */
    public final int kind;
    public final Object target;

    public ActionCallable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((FocusRequester) target).requestFocus();
                return Unit.INSTANCE;
            case 1: {
                PostActionRepo repo = PostActionRepo.INSTANCE;
                BookReaderScreen screen = (BookReaderScreen) target;
                // Records the id of the item open right now together with the screen's position
                // read at this moment, so a later call records whatever the screen shows by then.
                repo.record(screen.current.id, screen.position);
                return Unit.INSTANCE;
            }
            case 2: {
                BottomSheetComponentType none = BottomSheetComponentType.NONE;
                CoreScreen screen = (GodProfileScreen) target;
                // Hides the bottom sheet first and the dialog second; both are set to NONE.
                screen.showBottomSheet(none);
                screen.showDialog(DialogComponentType.NONE);
                return Unit.INSTANCE;
            }
            case 3: {
                NavRoute route = UserScreen.ROUTE;
                NegateIntLambda options = new NegateIntLambda(0);
                ((GroupScreen) target).navigate("group/join", options);
                return Unit.INSTANCE;
            }
            case 4: {
                NavRoute route = UserScreen.ROUTE;
                NegateIntLambda options = new NegateIntLambda(0);
                ((ProfilePage) target).navigate("profile/edit", options);
                return Unit.INSTANCE;
            }
            case 5: {
                MembershipTier tier = MembershipTier.VIP;
                ((Function1) target).invoke(tier);
                return Unit.INSTANCE;
            }
            default: {
                String query = ((SearchFilter) target).query;
                Regex pattern;
                if (query != null) {
                    RegexOption[] options = RegexOption.values();
                    // Builds the pattern with no options. An invalid query makes the Regex
                    // constructor throw PatternSyntaxException, while a null query skips
                    // compilation and yields null.
                    pattern = new Regex(query);
                } else {
                    pattern = null;
                }
                return pattern;
            }
        }
    }
}
