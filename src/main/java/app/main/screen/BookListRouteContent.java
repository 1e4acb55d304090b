/*
 * Shows a book's chapter list for a back-stack entry. The invoke method reads the postId path
 * argument through arg and passes it, with the stored user context, to BookScreen2's component.
 */
package app.main.screen;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.bottomsheet.UserContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content of the "books/list/{postId}" route: the chapter list of a book.
 */
public final class BookListRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final UserContext userContext;

    public BookListRouteContent(UserContext userContext) {
        this.userContext = userContext;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        // postId comes from this entry's own arguments, so two stacked chapter-list entries each
        // show their own book.
        app.book.BookScreen2.Companion.Component(this.userContext, arg(entry, "postId"), composer, 0);
        return Unit.INSTANCE;
    }

    /** The path argument [name] of the entry; "" when it is missing. */
    private static String arg(NavBackStackEntry entry, String name) {
        android.os.Bundle arguments = entry.getArguments();
        // getString returns null for an absent key, so a null bundle and a missing key both reach
        // the same fallback on the next line.
        String value = arguments != null ? arguments.getString(name) : null;
        return value != null ? value : "";
    }
}
