package app.postquery;

import com.dalriza.sanatan.core.SanatanDatabase_Impl;
import com.dalriza.sanatan.data.Follower;

import app.repo.UpdateFollowersContinuation;

/**
 * Insert runs as a write through A4.b_2.o. The lookup is observed on the followers table.
 */
public final class FollowerDao_Impl implements FollowerDao {
   public final SanatanDatabase_Impl __db;
   public final FollowerInsertAdapter __insertAdapterOfFollower;

   public FollowerDao_Impl(SanatanDatabase_Impl __db) {
      super();
      this.__db = __db;
      this.__insertAdapterOfFollower = new FollowerInsertAdapter();
   }

   @Override
   public Object insertFollowers(final Follower[] followers, UpdateFollowersContinuation continuation) {
      followers.getClass();
      // Case 0 of FollowerListContent expects this DAO and the array, in that order.
      FollowerListContent block = new FollowerListContent(0, this, followers);
      // Throws NullPointerException on a null array before this call.
      return A4.b_2.o(block, continuation, this.__db, false, true);
   }

   @Override
   public r4.n_2 getFollowersByGod(final String god_id, final long user_id) {
      FollowerLookup block = new FollowerLookup(god_id, user_id);
      return this.__db.e().b(new String[]{"followers"}, block);
   }
}
