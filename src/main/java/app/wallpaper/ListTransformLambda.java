/*
 * One-argument transform with six behaviors picked by the id passed in. They cover list processing
 * with a newest-first comparator, pop-up setup for the "home" route, category filtering of posts,
 * reading a destination field, collecting integer ids from a statement, and a no-op for a Matrix.
 */
package app.wallpaper;

import A9.Function1;

import B9.Intrinsics;

import android.graphics.Matrix;

import com.dalriza.sanatan.data.MusicSectionExtra;
import com.dalriza.sanatan.data.Post;

import f4.NavDestination;
import f4.NavOptionsBuilder;
import f4.PopUpToBuilder;

import m9.Unit;

import java.util.ArrayList;
import java.util.List;

import A0.g0_2;

public final class ListTransformLambda implements Function1 {
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ ListTransformLambda(int i) {
        this.$r8$classId = i;
    }

    @Override // A9.Function1
    public final Object invoke(Object p1) {
        Unit unit = Unit.a;
        switch (this.$r8$classId) {
            case 0:
                List list = (List) p1;
                Intrinsics.f("it", list);
                return n9.t_2.Z(50, n9.t_2.Y(list, new WallpaperSectionsKt.NewestFirstComparator()));
            case 1:
                NavOptionsBuilder popUp = (NavOptionsBuilder) p1;
                popUp.getClass();
                // The constant route is checked with J9.u_2.H before it is stored; if that check
                // reports true, IllegalArgumentException is thrown and the builder is left
                // unchanged.
                if (J9.u_2.H("home")) {
                    throw new IllegalArgumentException("Cannot pop up to an empty route");
                }
                popUp.e = "home";
                popUp.d = -1;
                PopUpToBuilder popUpToBuilder = new PopUpToBuilder();
                popUp.f = popUpToBuilder.a;
                return unit;
            case 2:
                Iterable iterable = (List) p1;
                Intrinsics.f("it", iterable);
                ArrayList arrayList = new ArrayList();
                // Builds a new list, in input order, of the posts for which Intrinsics.a accepts
                // the subtype and "category"; a post with no musicSectionExtra supplies null to
                // that comparison. A non-Post element throws ClassCastException.
                for (Object item : iterable) {
                    MusicSectionExtra extra = ((Post) item).musicSectionExtra();
                    if (Intrinsics.a(extra != null ? extra.getSubtype() : null, "category")) {
                        arrayList.add(item);
                    }
                }
                return arrayList;
            case 3:
                NavDestination destination = (NavDestination) p1;
                Intrinsics.f("it", destination);
                return destination.y;
            case 4:
                D4.d_2 statement = (D4.d_2) p1;
                Intrinsics.f("statement", statement);
                o9.i_2 ids = new o9.i_2();
                while (statement.I0()) {
                    // Each value is narrowed from long to int, so a value past the int range
                    // wraps, e.g. 4294967297 becomes 1.
                    ids.add(Integer.valueOf((int) statement.getLong(0)));
                }
                return g0_2.c(ids);
            default:
                Intrinsics.f("it", (Matrix) p1);
                return unit;
        }
    }
}
