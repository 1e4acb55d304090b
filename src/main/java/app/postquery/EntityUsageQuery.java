/*
 * Holds two unrelated bodies, and a switch value fixed at construction picks one. Body 0 runs a
 * one-row entity_usage select on the connection it is given; any other value filters a list of
 * PostWithScore by the same string. The caller must pass the input type the chosen body casts to,
 * a SQLiteConnection or a List, or the cast fails.
 */
package app.postquery;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import com.dalriza.sanatan.data.EntityUsage;
import com.dalriza.sanatan.data.MusicExtra;
import com.dalriza.sanatan.data.PostWithScore;

import java.util.ArrayList;
import java.util.List;

public final class EntityUsageQuery implements Function1 {
   // Selects which of the bundled bodies runs.
   public final int $switch_field;
   public final String $type;

   public EntityUsageQuery(String type, int switchField) {
      this.$switch_field = switchField;
      this.$type = type;
   }

   @Override
   public final Object invoke(Object input) {
      switch (this.$switch_field) {
         case 0: {
            // The single argument fills the _id slot, and the type literal in the SQL is fixed, so
            // only rows of type 'Emoji' can match.
            SQLiteStatement statement = ((SQLiteConnection)input).prepare("select * from entity_usage where _id = ? and type = \'Emoji\'");

            EntityUsage result;
            try {
               if (this.$type == null) {
                  statement.bindNull(1);
               } else {
                  statement.bindText(1, this.$type);
               }

               // Column indexes are resolved by name before stepping, and the lookup throws if the
               // select lacks a column.
               int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
               int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_id");
               int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
               int _columnIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "count");
               // Only the first row is read; when step() returns false there is no match and the
               // result is null.
               boolean hasRow = statement.step();
               EntityUsage usage;
               if (hasRow) {
                  String _tmp_id;
                  if (statement.isNull(_columnIndexOfId)) {
                     _tmp_id = null;
                  } else {
                     _tmp_id = statement.getText(_columnIndexOfId);
                  }

                  long _tmpUser_id = statement.getLong(_columnIndexOfUserId);
                  String _tmpType;
                  if (statement.isNull(_columnIndexOfType)) {
                     _tmpType = null;
                  } else {
                     _tmpType = statement.getText(_columnIndexOfType);
                  }

                  usage = new EntityUsage(_tmp_id, _tmpUser_id, _tmpType, (int)statement.getLong(_columnIndexOfCount));
               } else {
                  usage = null;
               }

               result = usage;
            } finally {
               // Closing in finally releases the statement even when binding or reading throws.
               statement.close();
            }

            return result;
         }
         default: {
            Iterable it = (List)input;
            Intrinsics.checkNotNullParameter(it, "it");
            ArrayList matching = new ArrayList<>();
            for (Object element : it) {
               MusicExtra extra = ((PostWithScore)element).getPost().musicExtra();
               // areEqual is null-safe, so a post without musicExtra compares null with the type
               // and is kept only when the type is null. Example: with type "A", a post whose god
               // is "A" is kept, and a post with no extra is dropped.
               if (Intrinsics.areEqual(extra != null ? extra.getGod() : null, this.$type)) {
                  matching.add(element);
               }
            }

            // Unwraps the kept entries to their Post in input order; an empty input gives an empty
            // list.
            ArrayList posts = new ArrayList<>(matching.size());
            for (PostWithScore p : (ArrayList<PostWithScore>)matching) {
               posts.add(p.getPost());
            }

            return posts;
         }
      }
   }
}
