package app.postquery;

import com.dalriza.sanatan.data.Follower;

/**
 * INSERT OR REPLACE overwrites a row whose key conflicts instead of failing.
 */
public final class FollowerInsertAdapter extends B3.b_2 {
   @Override
   public final String i() {
      return "INSERT OR REPLACE INTO `followers` (`user_id`,`god_id`,`ftype`,`score`,`updated_at`,`created_at`) VALUES (?,?,?,?,?,?)";
   }

   @Override
   public final void f(D4.d_2 statement, Object o) {
      Follower entity = (Follower)o;
      statement.i(1, entity.getUser_id());
      if (entity.getGod_id() == null) {
         statement.l(2);
      } else {
         statement.h0(entity.getGod_id(), 2);
      }

      if (entity.getFtype() == null) {
         statement.l(3);
      } else {
         statement.h0(entity.getFtype(), 3);
      }

      statement.g(4, entity.getScore());
      statement.g(5, entity.getUpdated_at());
      statement.g(6, entity.getCreated_at());
   }

   public FollowerInsertAdapter() {
      super(0);
   }
}
