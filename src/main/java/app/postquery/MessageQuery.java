/*
 * Bundles two bodies, picked by a switch value fixed at construction, that both use one id string.
 * Body 0 runs on a SQLiteConnection and reads the message row with that _id into a GroupMessage,
 * or returns null. Any other value treats its input as a list of PostWithScore and keeps the
 * entries whose post topics contain the id. The caller must pass the input type the chosen body
 * casts to.
 */
package app.postquery;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import com.dalriza.sanatan.data.GroupMessage;
import com.dalriza.sanatan.data.PostWithScore;

import java.util.ArrayList;
import java.util.List;

public final class MessageQuery implements Function1 {
   // Selects which of the bundled bodies runs.
   public final int $switch_field;
   /**
    * Body 0 uses this as the message _id; the other body uses it as the topic to look for.
    */
   public final String $id;

   public MessageQuery(String id, int switchField) {
      this.$switch_field = switchField;
      this.$id = id;
   }

   @Override
   public final Object invoke(Object input) {
      switch (this.$switch_field) {
         case 0: {
            SQLiteStatement statement = ((SQLiteConnection)input).prepare("select * from message where _id = ?");

            GroupMessage result;
            try {
               statement.bindText(1, this.$id);
               // All thirteen column indexes are resolved by name before stepping, so the column
               // order of the select does not matter, and a missing column throws before any row
               // is read.
               int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
               int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group_id");
               int _columnIndexOfMsg = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "msg");
               int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_id");
               int _columnIndexOfUserName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_name");
               int _columnIndexOfDfileId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dfile_id");
               int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at");
               int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updated_at");
               int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
               int _columnIndexOfReplyId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "reply_id");
               int _columnIndexOfMsgType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "msg_type");
               int _columnIndexOfLocalMeta = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "localMeta");
               int _columnIndexOfMeta = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "meta");
               // When step() returns false, no message has this id and the body returns null.
               boolean hasRow = statement.step();
               GroupMessage message;
               if (hasRow) {
                  String _tmpId;
                  if (statement.isNull(_columnIndexOfId)) {
                     _tmpId = null;
                  } else {
                     _tmpId = statement.getText(_columnIndexOfId);
                  }

                  String _tmpGroup_id;
                  if (statement.isNull(_columnIndexOfGroupId)) {
                     _tmpGroup_id = null;
                  } else {
                     _tmpGroup_id = statement.getText(_columnIndexOfGroupId);
                  }

                  String _tmpMsg;
                  if (statement.isNull(_columnIndexOfMsg)) {
                     _tmpMsg = null;
                  } else {
                     _tmpMsg = statement.getText(_columnIndexOfMsg);
                  }

                  // user_id is read as a plain long, so a NULL stored there reads as 0 rather than
                  // null.
                  long _tmpUser_id = statement.getLong(_columnIndexOfUserId);
                  String _tmpUser_name;
                  if (statement.isNull(_columnIndexOfUserName)) {
                     _tmpUser_name = null;
                  } else {
                     _tmpUser_name = statement.getText(_columnIndexOfUserName);
                  }

                  String _tmpDfile_id;
                  if (statement.isNull(_columnIndexOfDfileId)) {
                     _tmpDfile_id = null;
                  } else {
                     _tmpDfile_id = statement.getText(_columnIndexOfDfileId);
                  }

                  // The timestamps are read as doubles, so stored integer and fractional values
                  // both come back as double.
                  double _tmpCreated_at = statement.getDouble(_columnIndexOfCreatedAt);
                  double _tmpUpdated_at = statement.getDouble(_columnIndexOfUpdatedAt);
                  // deleted is stored as an integer: any nonzero value becomes true, and NULL
                  // reads as 0 and so becomes false.
                  boolean _tmpDeleted = ((int)statement.getLong(_columnIndexOfDeleted)) != 0;
                  String _tmpReply_id;
                  if (statement.isNull(_columnIndexOfReplyId)) {
                     _tmpReply_id = null;
                  } else {
                     _tmpReply_id = statement.getText(_columnIndexOfReplyId);
                  }

                  String _tmpMsg_type;
                  if (statement.isNull(_columnIndexOfMsgType)) {
                     _tmpMsg_type = null;
                  } else {
                     _tmpMsg_type = statement.getText(_columnIndexOfMsgType);
                  }

                  String _tmpLocalMeta;
                  if (statement.isNull(_columnIndexOfLocalMeta)) {
                     _tmpLocalMeta = null;
                  } else {
                     _tmpLocalMeta = statement.getText(_columnIndexOfLocalMeta);
                  }

                  String _tmpMeta;
                  if (statement.isNull(_columnIndexOfMeta)) {
                     _tmpMeta = null;
                  } else {
                     _tmpMeta = statement.getText(_columnIndexOfMeta);
                  }

                  // The arguments follow the constructor order: id, group, text, user id, user
                  // name, file, created, updated, deleted, reply, type, localMeta, meta. Swapping
                  // two of the String arguments would still compile but would mix up those fields.
                  message = new GroupMessage(_tmpId, _tmpGroup_id, _tmpMsg, _tmpUser_id, _tmpUser_name, _tmpDfile_id, _tmpCreated_at, _tmpUpdated_at, _tmpDeleted, _tmpReply_id, _tmpMsg_type, _tmpLocalMeta, _tmpMeta);
               } else {
                  message = null;
               }

               result = message;
            } finally {
               // Closing in finally frees the statement even when a lookup or read throws.
               statement.close();
            }

            return result;
         }
         default: {
            Iterable it = (List)input;
            Intrinsics.checkNotNullParameter(it, "it");
            ArrayList matching = new ArrayList<>();
            // An entry whose post has null topics is skipped rather than causing a failure.
            for (Object element : it) {
               List<String> topics = ((PostWithScore)element).getPost().getTopics();
               // contains uses equals, so the id must match a topic exactly. Example: with topics
               // ["a", "b"], id "b" keeps the entry and id "B" drops it.
               if (topics != null && topics.contains(this.$id)) {
                  matching.add(element);
               }
            }

            // The kept entries stay PostWithScore, in input order; an empty input gives an empty
            // list.
            return matching;
         }
      }
   }
}
