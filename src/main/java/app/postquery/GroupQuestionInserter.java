/*
 * Insert adapter for group_question. bind fills the nine placeholders of an INSERT OR REPLACE from
 * one GroupQuestion, so a question with an existing key replaces the stored row. questionQuery
 * reads the same columns back by name.
 */
package app.postquery;

import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteStatement;
import com.dalriza.sanatan.data.GroupQuestion;

public final class GroupQuestionInserter extends EntityInsertAdapter {

    @Override
    protected void bind(SQLiteStatement sqlStatement, Object entity) {
        GroupQuestion groupQuestion = (GroupQuestion) entity;
        if (groupQuestion.get_id() == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindText(1, groupQuestion.get_id());
        }
        sqlStatement.bindLong(2, groupQuestion.getUser_id());
        if (groupQuestion.getUser_name() == null) {
            sqlStatement.bindNull(3);
        } else {
            sqlStatement.bindText(3, groupQuestion.getUser_name());
        }
        // user_id and group_id are primitive longs, so they are always bound as numbers. Only the
        // text fields may be NULL.
        sqlStatement.bindLong(4, groupQuestion.getGroup_id());
        if (groupQuestion.getMsg() == null) {
            sqlStatement.bindNull(5);
        } else {
            sqlStatement.bindText(5, groupQuestion.getMsg());
        }
        if (groupQuestion.getQtype() == null) {
            sqlStatement.bindNull(6);
        } else {
            sqlStatement.bindText(6, groupQuestion.getQtype());
        }
        // Here updated_at precedes created_at, matching this table's column order.
        sqlStatement.bindDouble(7, groupQuestion.getUpdated_at());
        sqlStatement.bindDouble(8, groupQuestion.getCreated_at());
        // deleted is stored as 1 or 0 and read back with a != 0 test.
        sqlStatement.bindLong(9, groupQuestion.getDeleted() ? 1L : 0L);
    }

    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `group_question` (`_id`,`user_id`,`user_name`,`group_id`,`msg`,`qtype`,`updated_at`,`created_at`,`deleted`) VALUES (?,?,?,?,?,?,?,?,?)";
    }
}
