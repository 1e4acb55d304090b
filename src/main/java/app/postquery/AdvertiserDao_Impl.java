/*
 * Implements the post event DAO over the Room database's SQLite connections. bindAll writes the
 * eight columns in table order, and readRow maps one result row back to a PostEvent. observe wraps
 * a single-row read in LiveData that the invalidation tracker reruns on postEvent changes. All
 * other calls run through DBUtil.performSuspending. Insert overwrites a row with the same key,
 * while update only rewrites a row that already has the entity's key.
 */
package app.postquery;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.dalriza.sanatan.core.SanatanDatabase_Impl;
import com.dalriza.sanatan.data.PostEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Post events keyed by (user_id, post_id, ename). Reads run with true, false and writes with
 * false, true, as in the other DAOs.
 */
public final class AdvertiserDao_Impl implements AdvertiserDao {
   /**
    * Supplies the connections for every query and the invalidation tracker that observe uses.
    */
   public final SanatanDatabase_Impl __db;
   public final EntityInsertAdapter<PostEvent> __insertAdapterOfPostEvent;
   public final EntityDeleteOrUpdateAdapter<PostEvent> __updateAdapterOfPostEvent;

   public AdvertiserDao_Impl(SanatanDatabase_Impl __db) {
      this.__db = __db;
      // INSERT OR REPLACE removes a conflicting row before inserting, so insert also serves as an
      // overwrite.
      this.__insertAdapterOfPostEvent = new EntityInsertAdapter<PostEvent>() {
         @Override
         protected String createQuery() {
            return "INSERT OR REPLACE INTO `postEvent` (`user_id`,`post_id`,`ename`,`deleted`,`created_at`,`seen_time`,`total_time`,`count`) VALUES (?,?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(SQLiteStatement statement, PostEvent entity) {
            bindAll(statement, entity);
         }
      };
      this.__updateAdapterOfPostEvent = new EntityDeleteOrUpdateAdapter<PostEvent>() {
         @Override
         protected String createQuery() {
            // Slots 1 to 8 carry the new values and slots 9 to 11 the key to match. If no row has
            // that key, nothing changes.
            return "UPDATE OR ABORT `postEvent` SET `user_id` = ?,`post_id` = ?,`ename` = ?,`deleted` = ?,`created_at` = ?,`seen_time` = ?,`total_time` = ?,`count` = ? WHERE `user_id` = ? AND `post_id` = ? AND `ename` = ?";
         }

         @Override
         protected void bind(SQLiteStatement statement, PostEvent entity) {
            bindAll(statement, entity);
            // The WHERE key is taken from the same entity, so an update can never move a row to a
            // new key. It only rewrites the other columns.
            statement.bindLong(9, entity.getUser_id());
            statement.bindText(10, entity.getPost_id());
            statement.bindText(11, entity.getEname());
         }
      };
   }

   /**
    * The slot order follows the column list shared by both statements; the update's WHERE clause
    * uses slots 9 to 11 after them.
    */
   static void bindAll(SQLiteStatement statement, PostEvent entity) {
      statement.bindLong(1, entity.getUser_id());
      statement.bindText(2, entity.getPost_id());
      statement.bindText(3, entity.getEname());
      // The boolean is stored as 1 or 0, and readRow turns any non-zero value back into true.
      statement.bindLong(4, entity.getDeleted() ? 1 : 0);
      statement.bindDouble(5, entity.getCreated_at());
      statement.bindDouble(6, entity.getSeen_time());
      statement.bindDouble(7, entity.getTotal_time());
      statement.bindLong(8, entity.getCount());
   }

   /**
    * Reads at most one row and closes the statement in finally, even when binding or reading
    * throws.
    */
   static PostEvent readOne(SQLiteConnection connection, long userId, String postId, String ename) {
      SQLiteStatement statement = connection.prepare("select * from postEvent where user_id = ? and post_id = ? and ename = ?");
      try {
         statement.bindLong(1, userId);
         statement.bindText(2, postId);
         statement.bindText(3, ename);
         return readRow(statement);
      } finally {
         statement.close();
      }
   }

   /**
    * Reads the next row of a select of postEvent columns; null when no row is left.
    */
   static PostEvent readRow(SQLiteStatement statement) {
      // Indexes are resolved by name before stepping, so select * works whatever the column order.
      // A missing column throws instead of reading the wrong slot.
      int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_id");
      int _columnIndexOfPostId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "post_id");
      int _columnIndexOfEname = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ename");
      int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
      int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at");
      int _columnIndexOfSeenTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen_time");
      int _columnIndexOfTotalTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "total_time");
      int _columnIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "count");
      // Each call advances one row. false ends both the single read and the getUnsent loop.
      if (!statement.step()) {
         return null;
      }
      // count is narrowed from long with an int cast, so a stored value beyond int range would
      // wrap.
      return new PostEvent(statement.getLong(_columnIndexOfUserId), statement.getText(_columnIndexOfPostId), statement.getText(_columnIndexOfEname), statement.getLong(_columnIndexOfDeleted) != 0, statement.getDouble(_columnIndexOfCreatedAt), statement.getDouble(_columnIndexOfSeenTime), statement.getDouble(_columnIndexOfTotalTime), (int) statement.getLong(_columnIndexOfCount));
   }

   @Override
   public LiveData<PostEvent> observe(String postId, String ename, long userId) {
      // Although observe takes its parameters in a different order than find, both pass userId,
      // postId and ename to readOne in the same order.
      Function1<SQLiteConnection, PostEvent> block = connection -> readOne(connection, userId, postId, ename);
      // The block is not wrapped in a transaction and reruns whenever the postEvent table is
      // invalidated.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"postEvent"}, false, block);
   }

   @Override
   public Object find(long userId, String postId, String ename, Continuation<? super PostEvent> continuation) {
      Function1<SQLiteConnection, PostEvent> block = connection -> readOne(connection, userId, postId, ename);
      // Returns either the row, null, or the coroutine suspension marker, as a suspend function
      // does when called from Java.
      return DBUtil.performSuspending(this.__db, true, false, block, continuation);
   }

   @Override
   public Object insert(PostEvent event, Continuation<? super Unit> continuation) {
      Function1<SQLiteConnection, Unit> block = connection -> {
         this.__insertAdapterOfPostEvent.insert(connection, event);
         return Unit.INSTANCE;
      };
      // The write runs inside a transaction, so a failing insert leaves the table as it was.
      return DBUtil.performSuspending(this.__db, false, true, block, continuation);
   }

   @Override
   public Object update(PostEvent event, Continuation<? super Unit> continuation) {
      Function1<SQLiteConnection, Unit> block = connection -> {
         // handle runs the UPDATE, and matching no row is not treated as an error.
         this.__updateAdapterOfPostEvent.handle(connection, event);
         return Unit.INSTANCE;
      };
      return DBUtil.performSuspending(this.__db, false, true, block, continuation);
   }

   @Override
   public Object count(Continuation<? super Integer> continuation) {
      return DBUtil.performSuspending(this.__db, true, false, new PostEventCountQuery(0), continuation);
   }

   @Override
   public Object getPostIds(Continuation<? super java.util.List<String>> continuation) {
      return DBUtil.performSuspending(this.__db, true, false, new PostEventIdsQuery(0), continuation);
   }

   @Override
   public Object getUnsent(Continuation<? super java.util.List<PostEvent>> continuation) {
      // An event stays unsent until sync marks it deleted.
      Function1<SQLiteConnection, java.util.List<PostEvent>> block = connection -> {
         SQLiteStatement statement = connection.prepare("select * from postEvent where deleted = ?");
         try {
            // Binds 0, matching rows that bindAll stored with deleted false.
            statement.bindLong(1, 0);
            java.util.ArrayList<PostEvent> events = new java.util.ArrayList<>();
            PostEvent event;
            // Because readRow steps once per call, the loop collects every unsent row and stops at
            // the first null.
            while ((event = readRow(statement)) != null) {
               events.add(event);
            }
            return events;
         } finally {
            // Closed in finally, so the statement is released even when a row fails to map.
            statement.close();
         }
      };
      return DBUtil.performSuspending(this.__db, true, false, block, continuation);
   }
}
