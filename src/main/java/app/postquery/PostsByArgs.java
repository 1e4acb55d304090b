/*
 * Runs a caller-supplied SQL query with string arguments and maps each result row to a Post.
 * invoke prepares query on the given connection and binds args to placeholders 1, 2, 3 and so on
 * in list order. It then looks up the positions of the sixteen postV2 columns by name once, steps
 * through the rows building one Post each, and closes the statement in finally.
 */
package app.postquery;

import app.converter.TopicsConverter;
import androidx.room.util.SQLiteStatementUtil;

import com.dalriza.sanatan.data.Post;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class PostsByArgs implements Function1 {
  public final List args;

  public final String query;

  public final PostDao_Impl database;

  /**
   * query must return every postV2 column under these exact names; args is kept as given and only
   * read when invoke runs.
   */
  public PostsByArgs(PostDao_Impl database, String query, List args) {
    this.database = database;
    this.query = query;
    this.args = args;
  }

  @Override
  public Object invoke(Object p1) {
    final SQLiteConnection _connection = (SQLiteConnection) p1;
    final String _sql = query;
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // Each element is cast to String, so a non-string element throws ClassCastException; a null
      // element binds NULL, and placeholders beyond the list's size stay NULL.
      for (Object _arg : args) {
        final String _item = (String) _arg;
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _item);
        }
        _argIndex++;
      }
      // Positions are resolved by name, so column order in the SELECT doesn't matter, but a
      // missing name throws before any row is read.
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
      final List<Post> _result = new ArrayList<Post>();
      // step returns false once the rows run out, so an empty result gives an empty list.
      while (_stmt.step()) {
        final Post _item_1;
        final String _tmp;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_columnIndexOfId);
        }
        final String _tmp_1;
        if (_stmt.isNull(_columnIndexOfContentType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfContentType);
        }
        final String _tmp_2;
        if (_stmt.isNull(_columnIndexOfData)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfData);
        }
        final int _tmp_3;
        // The cast keeps the low 32 bits: a stored 4294967298 becomes 2.
        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfDownloadState));
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_columnIndexOfMtype));
        final double _tmp_5;
        // Only text columns check isNull; a NULL here reads as 0.0, and in the integer columns as
        // 0.
        _tmp_5 = _stmt.getDouble(_columnIndexOfScore);
        final String _tmp_6;
        if (_stmt.isNull(_columnIndexOfExtra)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _stmt.getText(_columnIndexOfExtra);
        }
        final String _tmp_7;
        if (_stmt.isNull(_columnIndexOfExtraEn)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _stmt.getText(_columnIndexOfExtraEn);
        }
        final String _tmp_8;
        if (_stmt.isNull(_columnIndexOfLang)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _stmt.getText(_columnIndexOfLang);
        }
        final String _tmp_9;
        if (_stmt.isNull(_columnIndexOfTopics)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _stmt.getText(_columnIndexOfTopics);
        }
        final List<String> _tmp_10;
        // The topics text, null included, goes to TopicsConverter.fromString to become the list in
        // Post.
        _tmp_10 = TopicsConverter.fromString(_tmp_9);
        final boolean _tmp_11;
        final int _tmp_12;
        _tmp_12 = (int) (_stmt.getLong(_columnIndexOfPremiumAccess));
        // Any nonzero value counts as true: 1 and 5 both give true, and 0 gives false.
        _tmp_11 = _tmp_12 != 0;
        final boolean _tmp_13;
        final int _tmp_14;
        _tmp_14 = (int) (_stmt.getLong(_columnIndexOfEliteAccess));
        _tmp_13 = _tmp_14 != 0;
        final int _tmp_15;
        _tmp_15 = (int) (_stmt.getLong(_columnIndexOfPrice));
        final double _tmp_16;
        _tmp_16 = _stmt.getDouble(_columnIndexOfCreatedAt);
        final double _tmp_17;
        _tmp_17 = _stmt.getDouble(_columnIndexOfUpdatedAt);
        final String _tmp_18;
        if (_stmt.isNull(_columnIndexOfCls)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _stmt.getText(_columnIndexOfCls);
        }
        // Arguments must follow Post's constructor order; topics goes in as the converted list,
        // not the raw text held in _tmp_9.
        _item_1 = new Post(_tmp,_tmp_1,_tmp_2,_tmp_3,_tmp_4,_tmp_5,_tmp_6,_tmp_7,_tmp_8,_tmp_10,_tmp_11,_tmp_13,_tmp_15,_tmp_16,_tmp_17,_tmp_18);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // finally closes the statement whether the loop ends normally or a lookup or cast throws.
      _stmt.close();
    }
  }
}
