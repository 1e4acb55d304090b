/*
 * Holds two unrelated bodies behind one Function1, chosen by $r8$classId. With 0 it runs the SQL
 * text held in input, binds the strings in extra to its placeholders, and turns every result row
 * into a PostWithScore that pairs a Post with an optional DbPostScore. With any other id it starts
 * a background save of a cropped bitmap. The three Object fields change meaning with the id, so
 * callers must pass values of the types the matching branch casts to, or invoke throws
 * ClassCastException.
 */
package app.postquery;

import app.camera.ui.SaveBitmapTask;
import app.converter.TopicsConverter;
import androidx.room.util.SQLiteStatementUtil;

import android.content.Context;
import android.graphics.Bitmap;

import com.dalriza.sanatan.data.DbPostScore;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.PostWithScore;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class PostWithScoreQuery implements Function1 {
  public final /* synthetic */ int $r8$classId;

  public final Object input;

  public final Object extra;

  public final Object owner;

  /**
   * The argument order is owner, input, extra, id, which differs from the field order; a mix-up
   * only fails later, at the casts in invoke.
   */
  public /* synthetic */ PostWithScoreQuery(Object owner, Object input, Object extra, int id) {
    this.$r8$classId = id;
    this.owner = owner;
    this.input = input;
    this.extra = extra;
  }

  @Override
  public Object invoke(Object p1) {
    // SQLite placeholders are numbered from 1, so the first string goes to ?1; the bitmap branch
    // never reads this counter.
    int _argIndex = 1;
    switch ($r8$classId) {
        case 0:
            List args = (List) extra;
            SQLiteConnection _connection = (SQLiteConnection) p1;
            final String _sql = (String) input;
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Each argument must be a String or null, and a null binds NULL. Placeholders left
                // without an argument stay NULL, as SQLite does for unbound parameters.
                for (Object _arg : args) {
                    final String _item = (String) _arg;
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindText(_argIndex, _item);
                    }
                    _argIndex++;
                }

                // Each lookup throws if the result lacks that column name, so the SQL must return
                // all sixteen post columns and the six score columns, including one named
                // postScore alongside score.
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
                final int _columnIndexOfContentType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_type");
                final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
                final int _columnIndexOfDownloadState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadState");
                final int _columnIndexOfMtype = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mtype");
                final int _columnIndexOfScore = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "score");
                final int _columnIndexOfExtra = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extra");
                final int _columnIndexOfExtraEn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extra_en");
                final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
                final int _columnIndexOfTopics = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "topics");
                final int _columnIndexOfPremiumAccess = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "premium_access");
                final int _columnIndexOfEliteAccess = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "elite_access");
                final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
                final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
                final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
                final int _columnIndexOfCls = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cls");

                final int _columnIndexOfViews = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "views");
                final int _columnIndexOfSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seen");
                final int _columnIndexOfLikes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "likes");
                final int _columnIndexOfShares = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shares");
                final int _columnIndexOfExtras = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extras");
                final int _columnIndexOfPostScore = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postScore");

                final List<PostWithScore> _result = new ArrayList<PostWithScore>();
                while (_stmt.step()) {
                    PostWithScore _item_1;
                    String id, cls, contentType, data, extra1, extra2, lang;
                    List topics;
                    int downloadState, mtype, price;
                    boolean premiumAccess, eliteAccess;
                    double score, createdAt, updatedAt;
                    id = _stmt.isNull(_columnIndexOfId) ? null :
                            _stmt.getText(_columnIndexOfId);
                    contentType = _stmt.isNull(_columnIndexOfContentType) ? null :
                            _stmt.getText(_columnIndexOfContentType);
                    data = _stmt.isNull(_columnIndexOfData) ? null :
                            _stmt.getText(_columnIndexOfData);
                    // (int) keeps only the low 32 bits of the long: a stored 4294967297 reads back
                    // as 1.
                    downloadState = (int) (_stmt.getLong(_columnIndexOfDownloadState));
                    mtype = (int) (_stmt.getLong(_columnIndexOfMtype));
                    score = (double) (_stmt.getDouble(_columnIndexOfScore));
                    extra1 = _stmt.isNull(_columnIndexOfExtra) ? null :
                            _stmt.getText(_columnIndexOfExtra);
                    extra2 = _stmt.isNull(_columnIndexOfExtraEn) ? null :
                            _stmt.getText(_columnIndexOfExtraEn);
                    lang = _stmt.isNull(_columnIndexOfLang) ? null :
                            _stmt.getText(_columnIndexOfLang);
                    // The topics text, or null, goes to TopicsConverter.fromString to become the
                    // list held by Post.
                    topics = TopicsConverter.fromString(_stmt.isNull(_columnIndexOfTopics) ? null :
                            _stmt.getText(_columnIndexOfTopics));
                    // Any nonzero int counts as true, so 2 gives true; the cast runs first, so a
                    // stored 4294967296 becomes 0 and reads as false.
                    premiumAccess = ((int) (_stmt.getLong(_columnIndexOfPremiumAccess))) != 0;
                    eliteAccess = ((int) (_stmt.getLong(_columnIndexOfEliteAccess))) != 0;
                    price = (int) (_stmt.getLong(_columnIndexOfPrice));
                    createdAt = (double) (_stmt.getDouble(_columnIndexOfCreatedAt));
                    updatedAt = (double) (_stmt.getDouble(_columnIndexOfUpdatedAt));
                    cls = _stmt.isNull(_columnIndexOfCls) ? null :
                            _stmt.getText(_columnIndexOfCls);

                    // Arguments follow Post's constructor order; score, createdAt and updatedAt
                    // are all doubles, so swapping them would compile and store the wrong values.
                    Post _item_0 = new Post(
                            id, contentType, data, downloadState, mtype, score,
                            extra1, extra2, lang, topics, premiumAccess, eliteAccess,
                            price, createdAt, updatedAt, cls);

                    // The score part stays null only when every score column is null.
                    DbPostScore extras_0;
                    if (_stmt.isNull(_columnIndexOfViews) && _stmt.isNull(_columnIndexOfSeen) &&
                            _stmt.isNull(_columnIndexOfLikes) && _stmt.isNull(_columnIndexOfShares) &&
                            _stmt.isNull(_columnIndexOfExtras) && _stmt.isNull(_columnIndexOfPostScore)) {
                        extras_0 = null;
                    } else {
                        long views, seen, likes, shares, extras;
                        double postScore;
                        // If only some score columns are null, the object is still built, and
                        // those nulls read as 0 or 0.0 through getLong and getDouble.
                        views = _stmt.getLong(_columnIndexOfViews);
                        seen = _stmt.getLong(_columnIndexOfSeen);
                        likes = _stmt.getLong(_columnIndexOfLikes);
                        shares = _stmt.getLong(_columnIndexOfShares);
                        extras = _stmt.getLong(_columnIndexOfExtras);
                        postScore = _stmt.getDouble(_columnIndexOfPostScore);
                        extras_0 = new DbPostScore(views, seen, likes, shares, extras, postScore);
                    }
                    _item_1 = new PostWithScore(_item_0, extras_0);
                    _result.add(_item_1);
                }
                // Rows come back in the order the query yields them; with no rows the list is
                // empty, not null.
                return _result;
            } finally {
                // Closing in finally frees the statement even when a column lookup or a cast
                // throws midway.
                _stmt.close();
            }
        default:
            Bitmap croppedBitmap = (Bitmap) p1;
            // A null bitmap throws here, before any coroutine is launched.
            Intrinsics.checkNotNullParameter(croppedBitmap, "croppedBitmap");
            CoroutineDispatcher coroutineDispatcher = Dispatchers.getIO();
            SaveBitmapTask saveBitmapTask = new SaveBitmapTask((Context) input, croppedBitmap, (Function1) extra, null);
            // The save runs on the IO dispatcher inside the scope held in owner; launch returns at
            // once, so invoke yields Unit before the save finishes. The context, the bitmap and
            // the Function1 in extra all go to SaveBitmapTask.
            BuildersKt.launch((CoroutineScope) owner, coroutineDispatcher, CoroutineStart.DEFAULT, saveBitmapTask);
            return Unit.INSTANCE;
    }
}
}
