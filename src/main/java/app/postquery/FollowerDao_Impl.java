/*
 * Stores and watches follower rows of the shared database object. insertAll wraps the adapter call
 * in a block that Room runs in a write transaction while the caller suspends. The lookup by god
 * and user is built by FollowerLookup and recomputed by the invalidation tracker.
 */
package app.postquery;

import androidx.lifecycle.LiveData;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import com.dalriza.sanatan.core.SanatanDatabase_Impl;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import com.dalriza.sanatan.data.Follower;


/**
 * Insert runs as a write through DBUtil.performSuspending. The lookup is observed on the followers
 * table.
 */
public final class FollowerDao_Impl implements AudioDao {
   public final SanatanDatabase_Impl __db;
   public final FollowerInsertAdapter __insertAdapterOfFollower;

   public FollowerDao_Impl(SanatanDatabase_Impl __db) {
      super();
      this.__db = __db;
      this.__insertAdapterOfFollower = new FollowerInsertAdapter();
   }

   @Override
   public Object insertAll(final Follower[] followers, Continuation continuation) {
      // getClass() throws NullPointerException on a null array before any database work starts.
      followers.getClass();
      Function1<SQLiteConnection, Unit> block = connection -> {
         this.__insertAdapterOfFollower.insert(connection, followers);
         return Unit.INSTANCE;
      };
      return DBUtil.performSuspending(this.__db, false, true, block, continuation);
   }

   @Override
   public LiveData getFollowersByGod(final String god_id, final long user_id) {
      // The lookup yields the first followers row for this god and user whose ftype is "follow",
      // or null.
      FollowerLookup block = new FollowerLookup(god_id, user_id);
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"followers"}, false, block);
   }
}
