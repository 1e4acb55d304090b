package app.postquery;

import com.dalriza.sanatan.data.EntityUsage;

public final class EntityUsageInsertAdapter extends B3.b_2 {
   @Override
   public final String i() {
      return "INSERT OR REPLACE INTO `entity_usage` (`_id`,`user_id`,`type`,`count`) VALUES (?,?,?,?)";
   }

   @Override
   public final void f(D4.d_2 statement, Object o) {
      EntityUsage entity = (EntityUsage)o;
      if (entity.get_id() == null) {
         statement.l(1);
      } else {
         statement.h0(entity.get_id(), 1);
      }

      statement.i(2, entity.getUser_id());
      if (entity.getType() == null) {
         statement.l(3);
      } else {
         statement.h0(entity.getType(), 3);
      }

      statement.i(4, (long)entity.getCount());
   }

   public EntityUsageInsertAdapter() {
      super(0);
   }
}
