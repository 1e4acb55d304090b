package app.postquery;

import app.db.SqlStatement;
import com.dalriza.sanatan.data.GroupMessage;

/**
 * Binds a GroupMessage to the message table insert. Positions follow the column list in i(), so
 * adding a column means shifting every later index in both places.
 */
public final class GroupMessageInserter extends B3.b_2 {
    public GroupMessageInserter() {
        super(0);
    }

    @Override
    public final void f(SqlStatement sqlStatement, Object entity) {
        GroupMessage groupMessage = (GroupMessage) entity;
        // Text fields, including _id and group_id, bind NULL when absent, while user_id is always
        // bound as a number.
        if (groupMessage.get_id() == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindText(groupMessage.get_id(), 1);
        }
        if (groupMessage.getGroup_id() == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindText(groupMessage.getGroup_id(), 2);
        }
        if (groupMessage.getMsg() == null) {
            sqlStatement.bindNull(3);
        } else {
            sqlStatement.bindText(groupMessage.getMsg(), 3);
        }
        sqlStatement.bindLong(4, groupMessage.getUser_id());
        if (groupMessage.getUser_name() == null) {
            sqlStatement.bindNull(5);
        } else {
            sqlStatement.bindText(groupMessage.getUser_name(), 5);
        }
        if (groupMessage.getDfile_id() == null) {
            sqlStatement.bindNull(6);
        } else {
            sqlStatement.bindText(groupMessage.getDfile_id(), 6);
        }
        // created_at comes before updated_at here, the opposite of the group and question tables.
        sqlStatement.bindDouble(7, groupMessage.getCreated_at());
        sqlStatement.bindDouble(8, groupMessage.getUpdated_at());
        // deleted is stored as 1 or 0, which the deleted=0 filter in the latest-messages query
        // relies on.
        sqlStatement.bindLong(9, groupMessage.getDeleted() ? 1L : 0L);
        if (groupMessage.getReply_id() == null) {
            sqlStatement.bindNull(10);
        } else {
            sqlStatement.bindText(groupMessage.getReply_id(), 10);
        }
        if (groupMessage.getMsg_type() == null) {
            sqlStatement.bindNull(11);
        } else {
            sqlStatement.bindText(groupMessage.getMsg_type(), 11);
        }
        if (groupMessage.getLocalMeta() == null) {
            sqlStatement.bindNull(12);
        } else {
            sqlStatement.bindText(groupMessage.getLocalMeta(), 12);
        }
        if (groupMessage.getMeta() == null) {
            sqlStatement.bindNull(13);
        } else {
            sqlStatement.bindText(groupMessage.getMeta(), 13);
        }
    }

    @Override
    public final String i() {
        return "INSERT OR REPLACE INTO `message` (`_id`,`group_id`,`msg`,`user_id`,`user_name`,`dfile_id`,`created_at`,`updated_at`,`deleted`,`reply_id`,`msg_type`,`localMeta`,`meta`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
