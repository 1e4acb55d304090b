/*
 * Reads and writes entity_usage rows for the shared database object. Each method wraps its work in
 * a block and passes it to Room's DBUtil.performSuspending, so the caller suspends on the
 * continuation while the block runs on a connection. Reads run read-only and outside a
 * transaction, and the upsert runs writable inside a transaction.
 */
package app.postquery;

import androidx.room.util.DBUtil;

import com.dalriza.sanatan.core.SanatanDatabase_Impl;
import androidx.sqlite.SQLiteConnection;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import com.dalriza.sanatan.data.EntityUsage;


public final class EntityUsageDao_Impl implements AddressDao {
   public final SanatanDatabase_Impl __db;
   public final EntityUsageInsertAdapter __insertAdapterOfEntityUsage;

   public EntityUsageDao_Impl(SanatanDatabase_Impl __db) {
      super();
      this.__db = __db;
      this.__insertAdapterOfEntityUsage = new EntityUsageInsertAdapter();
   }

   @Override
   public Object getUsage(final String type, Continuation continuation) {
      // Switch value 0 selects the single-row lookup in EntityUsageQuery, which gives an
      // EntityUsage, or null when no row matches.
      EntityUsageQuery block = new EntityUsageQuery(type, 0);
      return DBUtil.performSuspending(this.__db, true, false, block, continuation);
   }

   @Override
   public Object upsert(final EntityUsage usage, Continuation continuation) {
      Function1<SQLiteConnection, Unit> block = connection -> {
         this.__insertAdapterOfEntityUsage.insert(connection, usage);
         return Unit.INSTANCE;
      };
      return DBUtil.performSuspending(this.__db, false, true, block, continuation);
   }

   @Override
   public Object getAllUsage(Continuation continuation) {
      PostEventCountQuery block = new PostEventCountQuery(1);
      return DBUtil.performSuspending(this.__db, true, false, block, continuation);
   }
}
