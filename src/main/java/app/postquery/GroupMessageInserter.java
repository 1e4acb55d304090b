/*
 * Insert adapter for the message table. It fills the thirteen placeholders of its INSERT OR
 * REPLACE from one GroupMessage, so writing a message with an existing key overwrites the stored
 * copy. Positions follow the column list in createQuery one for one, and GroupMessagesFlow reads
 * the same columns back by name.
 */
package app.postquery;

import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteStatement;
import com.dalriza.sanatan.data.GroupMessage;

public final class GroupMessageInserter extends EntityInsertAdapter {

    @Override
    protected void bind(SQLiteStatement sqlStatement, Object entity) {
        GroupMessage groupMessage = (GroupMessage) entity;
        // Each nullable text field takes bindNull when absent, so the column holds SQL NULL. The
        // reader turns that back into null.
        if (groupMessage.get_id() == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindText(1, groupMessage.get_id());
        }
        if (groupMessage.getGroup_id() == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindText(2, groupMessage.getGroup_id());
        }
        if (groupMessage.getMsg() == null) {
            sqlStatement.bindNull(3);
        } else {
            sqlStatement.bindText(3, groupMessage.getMsg());
        }
        sqlStatement.bindLong(4, groupMessage.getUser_id());
        if (groupMessage.getUser_name() == null) {
            sqlStatement.bindNull(5);
        } else {
            sqlStatement.bindText(5, groupMessage.getUser_name());
        }
        if (groupMessage.getDfile_id() == null) {
            sqlStatement.bindNull(6);
        } else {
            sqlStatement.bindText(6, groupMessage.getDfile_id());
        }
        // Here created_at goes to 7 and updated_at to 8, the reverse of the question and group
        // adapters, matching this table's column list.
        sqlStatement.bindDouble(7, groupMessage.getCreated_at());
        sqlStatement.bindDouble(8, groupMessage.getUpdated_at());
        // deleted is stored as 1 or 0. latestMessages filters on deleted=0, and the reader maps
        // any nonzero value back to true.
        sqlStatement.bindLong(9, groupMessage.getDeleted() ? 1L : 0L);
        if (groupMessage.getReply_id() == null) {
            sqlStatement.bindNull(10);
        } else {
            sqlStatement.bindText(10, groupMessage.getReply_id());
        }
        if (groupMessage.getMsg_type() == null) {
            sqlStatement.bindNull(11);
        } else {
            sqlStatement.bindText(11, groupMessage.getMsg_type());
        }
        if (groupMessage.getLocalMeta() == null) {
            sqlStatement.bindNull(12);
        } else {
            sqlStatement.bindText(12, groupMessage.getLocalMeta());
        }
        if (groupMessage.getMeta() == null) {
            sqlStatement.bindNull(13);
        } else {
            sqlStatement.bindText(13, groupMessage.getMeta());
        }
    }

    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `message` (`_id`,`group_id`,`msg`,`user_id`,`user_name`,`dfile_id`,`created_at`,`updated_at`,`deleted`,`reply_id`,`msg_type`,`localMeta`,`meta`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
