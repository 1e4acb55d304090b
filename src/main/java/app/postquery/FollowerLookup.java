package app.postquery;

import com.dalriza.sanatan.data.Follower;

/**
 * Finds the "follow" row for one god_id and user_id pair.
 */
public final class FollowerLookup implements A9.l_2 {
   public final String $god_id;
   public final long $user_id;

   public FollowerLookup(String god_id, long user_id) {
      this.$god_id = god_id;
      this.$user_id = user_id;
   }

   @Override
   public final Object c(Object _connection) {
      // The ascending order by score means the lowest-scored match is the one returned.
      D4.d_2 statement = ((D4.a_2)_connection).M0("select * from followers where god_id=? and user_id=? and ftype=? order by score");

      Follower result;
      try {
         // A null god_id takes its own binding branch, not the string binding.
         if (this.$god_id == null) {
            statement.l(1);
         } else {
            statement.h0(this.$god_id, 1);
         }

         statement.i(2, this.$user_id);
         // ftype is fixed here, so rows of any other type are never returned.
         statement.h0("follow", 3);
         int _columnIndexOfUserId = r1.c_2.g(statement, "user_id");
         int _columnIndexOfGodId = r1.c_2.g(statement, "god_id");
         int _columnIndexOfFtype = r1.c_2.g(statement, "ftype");
         int _columnIndexOfScore = r1.c_2.g(statement, "score");
         int _columnIndexOfUpdatedAt = r1.c_2.g(statement, "updated_at");
         int _columnIndexOfCreatedAt = r1.c_2.g(statement, "created_at");
         // At most one Follower is built even when several rows match. With no row the result is
         // null.
         boolean hasRow = statement.I0();
         Follower follower;
         if (hasRow) {
            long _tmpUser_id = statement.getLong(_columnIndexOfUserId);
            String _tmpGod_id;
            if (statement.isNull(_columnIndexOfGodId)) {
               _tmpGod_id = null;
            } else {
               _tmpGod_id = statement.i0(_columnIndexOfGodId);
            }

            String _tmpFtype;
            if (statement.isNull(_columnIndexOfFtype)) {
               _tmpFtype = null;
            } else {
               _tmpFtype = statement.i0(_columnIndexOfFtype);
            }

            follower = (Follower)(new Follower(_tmpUser_id, _tmpGod_id, _tmpFtype, statement.getDouble(_columnIndexOfScore), statement.getDouble(_columnIndexOfUpdatedAt), statement.getDouble(_columnIndexOfCreatedAt)));
         } else {
            follower = null;
         }

         result = follower;
      } finally {
         // Runs on both the success and the failure path.
         statement.close();
      }

      return result;
   }
}
