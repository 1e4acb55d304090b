/*
 * Reads one followers row for a god and user on the connection it is invoked with, and maps it to
 * a Follower, or returns null when no row matches. FollowerDao_Impl gives this block to the
 * invalidation tracker, so it runs again after each change to followers.
 */
package app.postquery;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;

import com.dalriza.sanatan.data.Follower;

public final class FollowerLookup implements Function1 {
   public final String $god_id;
   public final long $user_id;

   public FollowerLookup(String god_id, long user_id) {
      this.$god_id = god_id;
      this.$user_id = user_id;
   }

   @Override
   public final Object invoke(Object _connection) {
      // ORDER BY score is ascending, so when several rows match, the row with the lowest score is
      // returned.
      SQLiteStatement statement = ((SQLiteConnection)_connection).prepare("select * from followers where god_id=? and user_id=? and ftype=? order by score");

      Follower result;
      try {
         // A null god_id binds SQL NULL, and god_id = NULL is never true in SQL, so the result is
         // then null.
         if (this.$god_id == null) {
            statement.bindNull(1);
         } else {
            statement.bindText(1, this.$god_id);
         }

         statement.bindLong(2, this.$user_id);
         // ftype is fixed to "follow", so rows of any other ftype are ignored.
         statement.bindText(3, "follow");
         int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_id");
         int _columnIndexOfGodId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "god_id");
         int _columnIndexOfFtype = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ftype");
         int _columnIndexOfScore = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "score");
         int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updated_at");
         int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at");
         // Only the first row is read; later rows stay unread until the statement closes.
         boolean hasRow = statement.step();
         Follower follower;
         if (hasRow) {
            long _tmpUser_id = statement.getLong(_columnIndexOfUserId);
            String _tmpGod_id;
            if (statement.isNull(_columnIndexOfGodId)) {
               _tmpGod_id = null;
            } else {
               _tmpGod_id = statement.getText(_columnIndexOfGodId);
            }

            String _tmpFtype;
            if (statement.isNull(_columnIndexOfFtype)) {
               _tmpFtype = null;
            } else {
               _tmpFtype = statement.getText(_columnIndexOfFtype);
            }

            follower = new Follower(_tmpUser_id, _tmpGod_id, _tmpFtype, statement.getDouble(_columnIndexOfScore), statement.getDouble(_columnIndexOfUpdatedAt), statement.getDouble(_columnIndexOfCreatedAt));
         } else {
            follower = null;
         }

         result = follower;
      } finally {
         // Closing in finally frees the statement even if a column lookup throws.
         statement.close();
      }

      return result;
   }
}
