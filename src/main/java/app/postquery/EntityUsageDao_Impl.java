package app.postquery;

import com.dalriza.sanatan.core.SanatanDatabase_Impl;
import com.dalriza.sanatan.data.EntityUsage;

import app.repo.EmojiLatestContinuation;
import app.repo.EmojiUsageContinuation;

/**
 * Reads run with true, false and the write with false, true, matching the flags used in
 * PostDao_Impl.
 */
public final class EntityUsageDao_Impl implements AddressDao {
   public final SanatanDatabase_Impl __db;
   public final EntityUsageInsertAdapter __insertAdapterOfEntityUsage;

   public EntityUsageDao_Impl(SanatanDatabase_Impl __db) {
      super();
      this.__db = __db;
      this.__insertAdapterOfEntityUsage = new EntityUsageInsertAdapter();
   }

   @Override
   public Object getUsageByType(final String type, EmojiUsageContinuation continuation) {
      // type is bound as the row _id; the Emoji type is fixed in the SQL.
      EntityUsageQuery block = new EntityUsageQuery(type, 0);
      return A4.b_2.o(block, continuation, this.__db, true, false);
   }

   @Override
   public Object upsertUsage(final EntityUsage usage, EmojiUsageContinuation continuation) {
      // Case 0 of UsageWriteBlock casts this DAO and the usage, in that order.
      UsageWriteBlock block = new UsageWriteBlock(0, this, usage);
      return A4.b_2.o(block, continuation, this.__db, false, true);
   }

   @Override
   public Object getAllUsage(EmojiLatestContinuation continuation) {
      PostEventCountQuery block = new PostEventCountQuery(1);
      return A4.b_2.o(block, continuation, this.__db, true, false);
   }
}
