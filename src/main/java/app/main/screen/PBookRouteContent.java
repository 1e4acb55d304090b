/*
 * Opens the book reader for a navigation entry: invoke reads bookId through the private arg helper
 * and hands it, with the stored user context, to showBookReader.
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
 * Content of the "pbook/{bookId}" route: the pocket book reader.
 */
public final class PBookRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    /**
     * Fixed at construction and passed to the reader on every invoke.
     */
    public final UserContext userContext;

    public PBookRouteContent(UserContext userContext) {
        this.userContext = userContext;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        // For "pbook/b21" the reader gets "b21"; 0 replaces the incoming changed value.
        app.book.BookReaderScreen.Companion.showBookReader(this.userContext, arg(entry, "bookId"), composer, 0);
        return Unit.INSTANCE;
    }

    /** The path argument [name] of the entry; "" when it is missing. */
    private static String arg(NavBackStackEntry entry, String name) {
        // getArguments may return null, so the bundle is tested before getString; either null ends
        // in the fallback.
        android.os.Bundle arguments = entry.getArguments();
        String value = arguments != null ? arguments.getString(name) : null;
        return value != null ? value : "";
    }
}
