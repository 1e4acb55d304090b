/*
 * Binds an EntityUsage into a four-slot INSERT OR REPLACE on entity_usage, so writing a row that
 * conflicts with an existing one replaces it rather than failing.
 */
package app.postquery;

import androidx.sqlite.SQLiteStatement;
import androidx.room.EntityInsertAdapter;

import com.dalriza.sanatan.data.EntityUsage;

public final class EntityUsageInsertAdapter extends EntityInsertAdapter {
   @Override
   protected String createQuery() {
      return "INSERT OR REPLACE INTO `entity_usage` (`_id`,`user_id`,`type`,`count`) VALUES (?,?,?,?)";
   }

   @Override
   protected void bind(SQLiteStatement statement, Object o) {
      // Slots are 1-based and follow the column list: a null text field binds SQL NULL, and
      // user_id and count bind as integers.
      EntityUsage entity = (EntityUsage)o;
      if (entity.get_id() == null) {
         statement.bindNull(1);
      } else {
         statement.bindText(1, entity.get_id());
      }

      statement.bindLong(2, entity.getUser_id());
      if (entity.getType() == null) {
         statement.bindNull(3);
      } else {
         statement.bindText(3, entity.getType());
      }

      statement.bindLong(4, (long)entity.getCount());
   }
}
