package app.postquery;

import app.db.SqlStatement;
import com.dalriza.sanatan.data.GroupQuestion;

/**
 * Binds a GroupQuestion. _id is text while user_id and group_id are numbers, matching the
 * positions in i().
 */
public final class GroupQuestionInserter extends B3.b_2 {
    public GroupQuestionInserter() {
        super(0);
    }

    @Override
    public final void f(SqlStatement sqlStatement, Object entity) {
        GroupQuestion groupQuestion = (GroupQuestion) entity;
        if (groupQuestion.get_id() == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindText(groupQuestion.get_id(), 1);
        }
        sqlStatement.bindLong(2, groupQuestion.getUser_id());
        if (groupQuestion.getUser_name() == null) {
            sqlStatement.bindNull(3);
        } else {
            sqlStatement.bindText(groupQuestion.getUser_name(), 3);
        }
        sqlStatement.bindLong(4, groupQuestion.getGroup_id());
        if (groupQuestion.getMsg() == null) {
            sqlStatement.bindNull(5);
        } else {
            sqlStatement.bindText(groupQuestion.getMsg(), 5);
        }
        if (groupQuestion.getQtype() == null) {
            sqlStatement.bindNull(6);
        } else {
            sqlStatement.bindText(groupQuestion.getQtype(), 6);
        }
        // updated_at precedes created_at in this table, so swapping these two binds would store
        // the times reversed without any error.
        sqlStatement.bindDouble(7, groupQuestion.getUpdated_at());
        sqlStatement.bindDouble(8, groupQuestion.getCreated_at());
        // deleted is stored as 1 or 0.
        sqlStatement.bindLong(9, groupQuestion.getDeleted() ? 1L : 0L);
    }

    @Override
    public final String i() {
        return "INSERT OR REPLACE INTO `group_question` (`_id`,`user_id`,`user_name`,`group_id`,`msg`,`qtype`,`updated_at`,`created_at`,`deleted`) VALUES (?,?,?,?,?,?,?,?,?)";
    }
}
