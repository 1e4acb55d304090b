/*
 * Binds a Follower into a six-slot INSERT OR REPLACE on followers, so a row that conflicts with an
 * existing one replaces it.
 */
package app.postquery;

import androidx.sqlite.SQLiteStatement;
import androidx.room.EntityInsertAdapter;

import com.dalriza.sanatan.data.Follower;

public final class FollowerInsertAdapter extends EntityInsertAdapter {
   @Override
   protected String createQuery() {
      return "INSERT OR REPLACE INTO `followers` (`user_id`,`god_id`,`ftype`,`score`,`updated_at`,`created_at`) VALUES (?,?,?,?,?,?)";
   }

   @Override
   protected void bind(SQLiteStatement statement, Object o) {
      Follower entity = (Follower)o;
      statement.bindLong(1, entity.getUser_id());
      if (entity.getGod_id() == null) {
         statement.bindNull(2);
      } else {
         statement.bindText(2, entity.getGod_id());
      }

      if (entity.getFtype() == null) {
         statement.bindNull(3);
      } else {
         statement.bindText(3, entity.getFtype());
      }

      // The score and both timestamps bind as doubles and user_id binds as an integer; only the
      // two text fields can be SQL NULL.
      statement.bindDouble(4, entity.getScore());
      statement.bindDouble(5, entity.getUpdated_at());
      statement.bindDouble(6, entity.getCreated_at());
   }
}
