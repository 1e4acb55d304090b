package app.postquery;

import com.dalriza.sanatan.data.GroupMessage;
import com.dalriza.sanatan.data.PostWithScore;

import java.util.ArrayList;
import java.util.List;

/**
 * Case 0 loads one message by _id. Any other value keeps the PostWithScore elements whose topics
 * contain $id.
 */
public final class MessageQuery implements A9.l_2 {
   // Selects which of the bundled bodies runs.
   public final int $switch_field;
   public final String $id;

   public MessageQuery(String id, int switchField) {
      this.$switch_field = switchField;
      this.$id = id;
   }

   @Override
   public final Object c(Object input) {
      switch (this.$switch_field) {
         case 0: {
            D4.d_2 statement = ((D4.a_2)input).M0("select * from message where _id = ?");

            GroupMessage result;
            try {
               // $id is bound as a string with no null branch.
               statement.h0(this.$id, 1);
               int _columnIndexOfId = r1.c_2.g(statement, "_id");
               int _columnIndexOfGroupId = r1.c_2.g(statement, "group_id");
               int _columnIndexOfMsg = r1.c_2.g(statement, "msg");
               int _columnIndexOfUserId = r1.c_2.g(statement, "user_id");
               int _columnIndexOfUserName = r1.c_2.g(statement, "user_name");
               int _columnIndexOfDfileId = r1.c_2.g(statement, "dfile_id");
               int _columnIndexOfCreatedAt = r1.c_2.g(statement, "created_at");
               int _columnIndexOfUpdatedAt = r1.c_2.g(statement, "updated_at");
               int _columnIndexOfDeleted = r1.c_2.g(statement, "deleted");
               int _columnIndexOfReplyId = r1.c_2.g(statement, "reply_id");
               int _columnIndexOfMsgType = r1.c_2.g(statement, "msg_type");
               int _columnIndexOfLocalMeta = r1.c_2.g(statement, "localMeta");
               int _columnIndexOfMeta = r1.c_2.g(statement, "meta");
               boolean hasRow = statement.I0();
               GroupMessage message;
               if (hasRow) {
                  String _tmpId;
                  if (statement.isNull(_columnIndexOfId)) {
                     _tmpId = null;
                  } else {
                     _tmpId = statement.i0(_columnIndexOfId);
                  }

                  String _tmpGroup_id;
                  if (statement.isNull(_columnIndexOfGroupId)) {
                     _tmpGroup_id = null;
                  } else {
                     _tmpGroup_id = statement.i0(_columnIndexOfGroupId);
                  }

                  String _tmpMsg;
                  if (statement.isNull(_columnIndexOfMsg)) {
                     _tmpMsg = null;
                  } else {
                     _tmpMsg = statement.i0(_columnIndexOfMsg);
                  }

                  long _tmpUser_id = statement.getLong(_columnIndexOfUserId);
                  String _tmpUser_name;
                  if (statement.isNull(_columnIndexOfUserName)) {
                     _tmpUser_name = null;
                  } else {
                     _tmpUser_name = statement.i0(_columnIndexOfUserName);
                  }

                  String _tmpDfile_id;
                  if (statement.isNull(_columnIndexOfDfileId)) {
                     _tmpDfile_id = null;
                  } else {
                     _tmpDfile_id = statement.i0(_columnIndexOfDfileId);
                  }

                  // Both timestamps are read as doubles.
                  double _tmpCreated_at = statement.getDouble(_columnIndexOfCreatedAt);
                  double _tmpUpdated_at = statement.getDouble(_columnIndexOfUpdatedAt);
                  // deleted is narrowed to int before the test, so only the low 32 bits count. For
                  // example, 4294967296 becomes 0 and reads as not deleted.
                  boolean _tmpDeleted = ((int)statement.getLong(_columnIndexOfDeleted)) != 0;
                  String _tmpReply_id;
                  if (statement.isNull(_columnIndexOfReplyId)) {
                     _tmpReply_id = null;
                  } else {
                     _tmpReply_id = statement.i0(_columnIndexOfReplyId);
                  }

                  String _tmpMsg_type;
                  if (statement.isNull(_columnIndexOfMsgType)) {
                     _tmpMsg_type = null;
                  } else {
                     _tmpMsg_type = statement.i0(_columnIndexOfMsgType);
                  }

                  String _tmpLocalMeta;
                  if (statement.isNull(_columnIndexOfLocalMeta)) {
                     _tmpLocalMeta = null;
                  } else {
                     _tmpLocalMeta = statement.i0(_columnIndexOfLocalMeta);
                  }

                  String _tmpMeta;
                  if (statement.isNull(_columnIndexOfMeta)) {
                     _tmpMeta = null;
                  } else {
                     _tmpMeta = statement.i0(_columnIndexOfMeta);
                  }

                  // The 13 values must follow the GroupMessage constructor order.
                  message = (GroupMessage)(new GroupMessage(_tmpId, _tmpGroup_id, _tmpMsg, _tmpUser_id, _tmpUser_name, _tmpDfile_id, _tmpCreated_at, _tmpUpdated_at, _tmpDeleted, _tmpReply_id, _tmpMsg_type, _tmpLocalMeta, _tmpMeta));
               } else {
                  // With no matching row the result is null.
                  message = null;
               }

               result = message;
            } finally {
               statement.close();
            }

            return result;
         }
         // Unlike EntityUsageQuery, the kept elements stay PostWithScore and are not unwrapped to
         // Post.
         default: {
            Iterable it = (List)input;
            B9.o_2.f("it", it);
            ArrayList matching = new ArrayList<>();
            for (Object element : it) {
               List<String> topics = ((PostWithScore)element).getPost().getTopics();
               // A post whose topics list is null is dropped, not treated as a match.
               if (topics != null && topics.contains(this.$id)) {
                  matching.add(element);
               }
            }

            // Input order is kept. An empty input gives an empty list.
            return matching;
         }
      }
   }
}
