package app.postquery;

import com.dalriza.sanatan.data.EntityUsage;
import com.dalriza.sanatan.data.MusicExtra;
import com.dalriza.sanatan.data.PostWithScore;

import java.util.ArrayList;
import java.util.List;

/**
 * Case 0 reads one Emoji usage row. Any other value filters a List of PostWithScore and unwraps
 * the Post objects.
 */
public final class EntityUsageQuery implements A9.l_2 {
   // Selects which of the bundled bodies runs.
   public final int $switch_field;
   public final String $type;

   public EntityUsageQuery(String type, int switchField) {
      this.$switch_field = switchField;
      this.$type = type;
   }

   @Override
   public final Object c(Object input) {
      switch (this.$switch_field) {
         case 0: {
            // The type itself is fixed in the SQL; $type is bound to the _id placeholder.
            D4.d_2 statement = ((D4.a_2)input).M0("select * from entity_usage where _id = ? and type = \'Emoji\'");

            EntityUsage result;
            try {
               if (this.$type == null) {
                  statement.l(1);
               } else {
                  statement.h0(this.$type, 1);
               }

               int _columnIndexOfId = r1.c_2.g(statement, "_id");
               int _columnIndexOfUserId = r1.c_2.g(statement, "user_id");
               int _columnIndexOfType = r1.c_2.g(statement, "type");
               int _columnIndexOfCount = r1.c_2.g(statement, "count");
               boolean hasRow = statement.I0();
               EntityUsage usage;
               if (hasRow) {
                  String _tmp_id;
                  if (statement.isNull(_columnIndexOfId)) {
                     _tmp_id = null;
                  } else {
                     _tmp_id = statement.i0(_columnIndexOfId);
                  }

                  long _tmpUser_id = statement.getLong(_columnIndexOfUserId);
                  String _tmpType;
                  if (statement.isNull(_columnIndexOfType)) {
                     _tmpType = null;
                  } else {
                     _tmpType = statement.i0(_columnIndexOfType);
                  }

                  // count is read as a long and narrowed to int. For example, 4294967297 becomes
                  // 1.
                  usage = new EntityUsage(_tmp_id, _tmpUser_id, _tmpType, (int)statement.getLong(_columnIndexOfCount));
               } else {
                  // With no matching row the result is null.
                  usage = null;
               }

               result = usage;
            } finally {
               statement.close();
            }

            return result;
         }
         default: {
            Iterable it = (List)input;
            B9.o_2.f("it", it);
            ArrayList matching = new ArrayList<>();
            for (Object element : it) {
               MusicExtra extra = ((PostWithScore)element).getPost().musicExtra();
               // A post with no musicExtra passes null to the comparison in place of a god.
               if (B9.o_2.a(extra != null ? extra.getGod() : null, this.$type)) {
                  matching.add(element);
               }
            }

            ArrayList posts = new ArrayList<>(n9.o_2.x(matching, 10));
            // The input order is kept in the returned list.
            for (PostWithScore p : (ArrayList<PostWithScore>)matching) {
               posts.add(p.getPost());
            }

            return posts;
         }
      }
   }
}
