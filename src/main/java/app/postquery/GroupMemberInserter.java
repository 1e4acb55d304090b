/*
 * Insert adapter for group_member rows. bind fills the six placeholders of an INSERT OR REPLACE
 * from one GroupMember, in the order of the column list, so a row with an existing key is replaced
 * rather than rejected.
 */
package app.postquery;

import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteStatement;
import com.dalriza.sanatan.data.GroupMember;

public final class GroupMemberInserter extends EntityInsertAdapter {

    @Override
    protected void bind(SQLiteStatement sqlStatement, Object entity) {
        GroupMember groupMember = (GroupMember) entity;
        sqlStatement.bindLong(1, groupMember.getUser_id());
        sqlStatement.bindLong(2, groupMember.getGroup_id());
        // State and role are bound as integers. UserGroupIdsQuery selects only rows with state 1.
        sqlStatement.bindLong(3, groupMember.getState());
        sqlStatement.bindLong(4, groupMember.getRole());
        sqlStatement.bindDouble(5, groupMember.getUpdated_at());
        sqlStatement.bindDouble(6, groupMember.getCreated_at());
    }

    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `group_member` (`user_id`,`group_id`,`state`,`role`,`updated_at`,`created_at`) VALUES (?,?,?,?,?,?)";
    }
}
