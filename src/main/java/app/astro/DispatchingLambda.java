/*
 * Bundles unrelated one-argument callbacks behind c, picked by kind. They are a disposable-effect
 * body that returns a releaser for a MediaPlayer, a LazyColumn body that lists a book's sections,
 * a forwarder of an integer index to a J9.g_2, and a restorer that copies navigation back-stack
 * state from a saved Bundle into a navigator built from a Context. The target field holds the
 * player, book screen, J9.g_2 or Context, and c casts it according to kind.
 */
package app.astro;

import app.book.BookScreen;
import app.book.IndexedItemAction;
import app.book.ReaderItemLambda;
import com.dalriza.sanatan.data.BookSection;

// Runs one of several lambda bodies, selected by kind.
public final class DispatchingLambda implements A9.l_2 {
    public final int kind;
    public final Object target;

    public DispatchingLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object c(Object p1) {
        switch (kind) {
            case 0:
                B9.o_2.f("$this$DisposableEffect", (N0.K_2) p1);
                // Nothing else runs on entry; the target player is only wrapped in the returned
                // RashiScreen.MediaPlayerReleaser.
                return new RashiScreen.MediaPlayerReleaser((android.media.MediaPlayer) target);
            case 1:
                C0.G_2 LazyColumn = (C0.G_2) p1;
                B9.o_2.f("$this$LazyColumn", LazyColumn);
                BookScreen bookScreen = (BookScreen) target;
                java.util.List<BookSection> sections =
                        bookScreen.bookExtra.getSection_new();
                // The item count is read once. itemAction and itemLambda both capture this same
                // list and the start value 0, so the count and their lookups refer to one list.
                int size = sections.size();
                int i = 0;
                IndexedItemAction itemAction =
                        new IndexedItemAction(i, sections);
                ReaderItemLambda itemLambda =
                        new ReaderItemLambda(sections, bookScreen, i);
                LazyColumn.a(
                        size,
                        null,
                        itemAction,
                        new V0.b_2(-632812321, true, itemLambda));
                return m9.v_2.a;
            case 2:
                Integer index = (Integer) p1;
                // Unboxing the index throws NullPointerException if p1 is null.
                return ((J9.g_2) target).f(index.intValue());
            default:
                android.os.Bundle bundle = (android.os.Bundle) p1;
                android.content.Context context = (android.content.Context) target;
                // Every call builds its navigator from the Context and returns it; when bundle is
                // null nothing is restored and it is returned as built.
                f4.g_2 navigator = com.google.android.gms.internal.measurement.N2_2.i(context);
                if (bundle != null) {
                    // The class loader is set before any nested value is read, so the Bundle
                    // unparcels the saved entries with the navigator's loader.
                    bundle.setClassLoader(navigator.a.getClassLoader());
                }
                i4.i_2 destinationState = navigator.b;
                // Throws NullPointerException here if navigator.b is null.
                destinationState.getClass();
                if (bundle != null) {
                    destinationState.d = bundle.containsKey(
                                    "android-support-nav:controller:navigatorState")
                            ? A1.X_2.o(
                                    "android-support-nav:controller:navigatorState", bundle)
                            : null;
                    destinationState.e = bundle.containsKey(
                                    "android-support-nav:controller:backStack")
                            ? (android.os.Bundle[])
                                    A1.X_2.p(
                                                    "android-support-nav:controller:backStack",
                                                    bundle)
                                            .toArray(new android.os.Bundle[0])
                            : null;
                    java.util.LinkedHashMap linkedHashMap = destinationState.n;
                    // The map is cleared before it is refilled, so entries from an earlier restore
                    // do not survive.
                    linkedHashMap.clear();
                    // Both id keys must be present; the two arrays are then paired by position.
                    if (bundle.containsKey("android-support-nav:controller:backStackDestIds")
                            && bundle.containsKey(
                                    "android-support-nav:controller:backStackIds")) {
                        int i2 = 0;
                        int[] destIds = bundle.getIntArray(
                                "android-support-nav:controller:backStackDestIds");
                        if (destIds != null) {
                            java.util.List ids = bundle.getStringArrayList(
                                    "android-support-nav:controller:backStackIds");
                            if (ids != null) {
                                // Each destination id is paired with the id string at the same
                                // index, and an empty string is stored as null: destIds [7, 9]
                                // with ids ["a", ""] give {7="a", 9=null}. ids must be at least as
                                // long as destIds, or get throws.
                                for (int destId : destIds) {
                                    destinationState.m.put(
                                            Integer.valueOf(destId),
                                            !B9.o_2.a(ids.get(i2), "")
                                                    ? (String) ids.get(i2)
                                                    : null);
                                    i2++;
                                }
                            } else {
                                // A key that is present but maps to null reaches A4.b_2.k and then
                                // throw null, so this branch never returns normally.
                                A4.b_2.k(
                                        "android-support-nav:controller:backStackIds");
                                throw null;
                            }
                        } else {
                            A4.b_2.k(
                                    "android-support-nav:controller:backStackDestIds");
                            throw null;
                        }
                    }
                    if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                        java.util.List stackStates = bundle.getStringArrayList(
                                "android-support-nav:controller:backStackStates");
                        if (stackStates != null) {
                            java.util.Iterator it = stackStates.iterator();
                            while (it.hasNext()) {
                                String nextID = (String) it.next();
                                // Each listed id names its own entry key, built by appending the
                                // id to this prefix; ids without such an entry are skipped.
                                String key = "android-support-nav:controller:backStackStates:"
                                        + nextID;
                                B9.o_2.f("key", key);
                                if (bundle.containsKey(key)) {
                                    java.util.List bundleList =
                                            A1.X_2.p(
                                                    "android-support-nav:controller:"
                                                            + "backStackStates:"
                                                            + nextID,
                                                    bundle);
                                    // Entries are added with addLast in list order, so the deque
                                    // keeps the saved order before it is stored under the id.
                                    n9.k_2 deque =
                                            new n9.k_2(bundleList.size());
                                    java.util.Iterator state = bundleList.iterator();
                                    while (state.hasNext()) {
                                        android.os.Bundle entryBundle = (android.os.Bundle)
                                                state.next();
                                        deque.addLast(new f4.f_2(entryBundle));
                                    }
                                    linkedHashMap.put(nextID, deque);
                                }
                            }
                        } else {
                            A4.b_2.k(
                                    "android-support-nav:controller:backStackStates");
                            throw null;
                        }
                    }
                }
                if (bundle != null) {
                    Boolean bool = Boolean.FALSE;
                    boolean deepLinkHandled =
                            bundle.getBoolean("android-support-nav:controller:deepLinkHandled",
                                    bool.booleanValue());
                    // If the key is absent, the two reads give false and true, so bool stays
                    // FALSE. If it is stored as false, both reads give false and bool becomes
                    // false. If it is stored as true, bool becomes true.
                    if (deepLinkHandled
                            || !bundle.getBoolean(
                                    "android-support-nav:controller:deepLinkHandled", true)) {
                        bool = deepLinkHandled;
                    }
                    navigator.e = bool;
                }
                return navigator;
        }
    }
}
