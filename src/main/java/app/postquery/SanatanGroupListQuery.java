/*
 * Holds three unrelated callbacks behind one Function1, chosen by a variant fixed at construction:
 * groups in one language, posts of one cls, or the item list of a LazyColumn for the wallpaper
 * grid screen. Each query branch binds the String in second as its only parameter, maps every row
 * into an ArrayList and closes its statement in a finally block. first and second are cast to
 * different types per branch, so a variant built with the wrong objects fails with a
 * ClassCastException.
 */
package app.postquery;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.internal.Intrinsics;

import app.converter.TopicsConverter;
import app.wallpaper.GridItemLookup;
import app.wallpaper.GridRowContent;
import app.wallpaper.WallpaperGridScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.SanatanGroup;

import java.util.ArrayList;
import java.util.List;

public final class SanatanGroupListQuery implements Function1 {

    /**
     * 0 loads groups and 1 loads posts. Any other value fills the LazyColumn.
     */
    public final int variant;

    /**
     * A GroupDao, a PostDao_Impl or the item List, depending on the variant.
     */
    public final Object first;

    /**
     * The language String, the cls String or the WallpaperGridScreen, depending on the variant.
     */
    public final Object second;

    public SanatanGroupListQuery(int i, Object obj, Object obj2) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.variant) {
                case 0:
                    SQLiteConnection sqlConnection = (SQLiteConnection) obj;
                    ((GroupDao) this.first).getClass();
                    // No sort direction is given, so groups come lowest score first. The query
                    // does not filter on deleted, so deleted groups are returned too.
                    SQLiteStatement sqlStatementPrepare = sqlConnection.prepare("select * from sanatan_group where lang=? order by score");
                    String lang = (String) this.second;
                    try {
                        // A null lang is bound as SQL NULL and matches no row, so an empty list
                        // comes back.
                        if (lang == null) {
                            sqlStatementPrepare.bindNull(1);
                        } else {
                            sqlStatementPrepare.bindText(1, lang);
                        }
                        // All fourteen columns are resolved by name first. A missing one throws
                        // before any row is read.
                        int columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "_id");
                        int columnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "name");
                        int columnIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "desc");
                        int columnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "lang");
                        int columnIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "vip_only");
                        int columnIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "creator");
                        int columnIndex7 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "is_public");
                        int columnIndex8 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "moderator_only");
                        int columnIndex9 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "score");
                        int columnIndex10 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "profile");
                        int columnIndex11 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "updated_at");
                        int columnIndex12 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "created_at");
                        int columnIndex13 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "deleted");
                        int columnIndex14 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare, "topics");
                        ArrayList arrayList = new ArrayList();
                        while (sqlStatementPrepare.step()) {
                            // Each field is read into a local in the order the SanatanGroup
                            // constructor takes them.
                            long id = sqlStatementPrepare.getLong(columnIndex);
                            // Starts as null and is set only when the topics column is not NULL,
                            // so the converter receives null for a NULL column.
                            String topics = null;
                            String name = sqlStatementPrepare.isNull(columnIndex2) ? null : sqlStatementPrepare.getText(columnIndex2);
                            String desc = sqlStatementPrepare.isNull(columnIndex3) ? null : sqlStatementPrepare.getText(columnIndex3);
                            String groupLang = sqlStatementPrepare.isNull(columnIndex4) ? null : sqlStatementPrepare.getText(columnIndex4);
                            // Flags are true for any nonzero value: a stored 2 gives true, and 0
                            // gives false.
                            boolean vipOnly = ((int) sqlStatementPrepare.getLong(columnIndex5)) != 0;
                            long creator = sqlStatementPrepare.getLong(columnIndex6);
                            boolean isPublic = ((int) sqlStatementPrepare.getLong(columnIndex7)) != 0;
                            boolean moderatorOnly = ((int) sqlStatementPrepare.getLong(columnIndex8)) != 0;
                            double score = sqlStatementPrepare.getDouble(columnIndex9);
                            String profile = sqlStatementPrepare.isNull(columnIndex10) ? null : sqlStatementPrepare.getText(columnIndex10);
                            double updatedAt = sqlStatementPrepare.getDouble(columnIndex11);
                            double createdAt = sqlStatementPrepare.getDouble(columnIndex12);
                            boolean deleted = ((int) sqlStatementPrepare.getLong(columnIndex13)) != 0;
                            if (!sqlStatementPrepare.isNull(columnIndex14)) {
                                topics = sqlStatementPrepare.getText(columnIndex14);
                            }
                            // Arguments must stay in this order. Swapping two neighbours of the
                            // same type, such as updatedAt and createdAt, would still compile.
                            arrayList.add(new SanatanGroup(id, name, desc, groupLang, vipOnly, creator, isPublic, moderatorOnly, score, profile, updatedAt, createdAt, deleted, TopicsConverter.fromString(topics)));
                        }
                        // An empty list is returned when no group matches.
                        return arrayList;
                    } finally {
                        // Closes the statement whether the list is returned or a row fails to map.
                        sqlStatementPrepare.close();
                    }
                case 1:
                    SQLiteConnection sqlConnection2 = (SQLiteConnection) obj;
                    ((PostDao_Impl) this.first).getClass();
                    // Posts of the given cls, highest score first. Unlike the mtype-105 query,
                    // this one has no language filter.
                    SQLiteStatement sqlStatementPrepare2 = sqlConnection2.prepare("select * from postV2 where cls=? order by score desc");
                    String cls = (String) this.second;
                    try {
                        // A null cls is bound as SQL NULL and yields an empty list, because cls =
                        // NULL never matches.
                        if (cls == null) {
                            sqlStatementPrepare2.bindNull(1);
                        } else {
                            sqlStatementPrepare2.bindText(1, cls);
                        }
                        // The column set matches the Post constructor. Every one must be present
                        // or the lookup throws.
                        int columnIndex15 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare2, "_id");
                        int columnIndex16 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare2, "content_type");
                        int columnIndex17 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare2, "data");
                        int columnIndex18 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare2, "downloadState");
                        int columnIndex19 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare2, "mtype");
                        int columnIndex20 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare2, "score");
                        int columnIndex21 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare2, "extra");
                        int columnIndex22 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare2, "extra_en");
                        int columnIndex23 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare2, "lang");
                        int columnIndex24 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare2, "topics");
                        int columnIndex25 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare2, "premium_access");
                        int columnIndex26 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare2, "elite_access");
                        int columnIndex27 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare2, "price");
                        int columnIndex28 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare2, "created_at");
                        int columnIndex29 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare2, "updated_at");
                        int columnIndex30 = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatementPrepare2, "cls");
                        ArrayList arrayList2 = new ArrayList();
                        while (sqlStatementPrepare2.step()) {
                            // downloadState, mtype and price are narrowed to int. Text columns map
                            // NULL to null, topics go through TopicsConverter, and the two access
                            // flags are true when nonzero.
                            arrayList2.add(new Post(sqlStatementPrepare2.isNull(columnIndex15) ? null : sqlStatementPrepare2.getText(columnIndex15), sqlStatementPrepare2.isNull(columnIndex16) ? null : sqlStatementPrepare2.getText(columnIndex16), sqlStatementPrepare2.isNull(columnIndex17) ? null : sqlStatementPrepare2.getText(columnIndex17), (int) sqlStatementPrepare2.getLong(columnIndex18), (int) sqlStatementPrepare2.getLong(columnIndex19), sqlStatementPrepare2.getDouble(columnIndex20), sqlStatementPrepare2.isNull(columnIndex21) ? null : sqlStatementPrepare2.getText(columnIndex21), sqlStatementPrepare2.isNull(columnIndex22) ? null : sqlStatementPrepare2.getText(columnIndex22), sqlStatementPrepare2.isNull(columnIndex23) ? null : sqlStatementPrepare2.getText(columnIndex23), TopicsConverter.fromString(sqlStatementPrepare2.isNull(columnIndex24) ? null : sqlStatementPrepare2.getText(columnIndex24)), ((int) sqlStatementPrepare2.getLong(columnIndex25)) != 0, ((int) sqlStatementPrepare2.getLong(columnIndex26)) != 0, (int) sqlStatementPrepare2.getLong(columnIndex27), sqlStatementPrepare2.getDouble(columnIndex28), sqlStatementPrepare2.getDouble(columnIndex29), sqlStatementPrepare2.isNull(columnIndex30) ? null : sqlStatementPrepare2.getText(columnIndex30)));
                        }
                        return arrayList2;
                    } finally {
                        // Closes the second statement on every path out of this branch.
                        sqlStatementPrepare2.close();
                    }
                default:
                    // The list size sets the item count. GridItemLookup and GridRowContent share
                    // the same list, and the row content also gets the screen.
                    Intrinsics.checkNotNullParameter((LazyListScope) obj, "$this$LazyColumn");
                    List list = (List) this.first;
                    ((LazyListScope) obj).items(list.size(), null, new GridItemLookup(list), new ComposableLambdaImpl(-632812321, true, new GridRowContent(list, (WallpaperGridScreen) this.second)));
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            // Errors from either query, or from a bad cast, reach the caller unchanged.
            throw rethrow(throwable);
        }
    }

    // Passes checked exceptions (e.g. from closing the statement) through without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable. The return type exists only so that
        // throw can be written at the call site.
        throw (T) thrown;
    }
}
