/*
 * Insert adapter for sanatan_group. bind fills the fourteen placeholders of an INSERT OR REPLACE
 * from one SanatanGroup, storing booleans as 1 or 0 and the topic list as one joined string. The
 * back-reference to GroupDao gives access to the DAO's shared TopicsConverter, and
 * GroupDao.readGroups decodes the same columns.
 */
package app.postquery;

import androidx.room.EntityInsertAdapter;

import app.converter.TopicsConverter;
import kotlin.collections.CollectionsKt;
import androidx.sqlite.SQLiteStatement;
import com.dalriza.sanatan.data.SanatanGroup;

import java.util.List;

public final class SanatanGroupInserter extends EntityInsertAdapter {
    /**
     * The DAO that built this adapter.
     */
    public final GroupDao owner;

    public SanatanGroupInserter(GroupDao groupDao) {
        this.owner = groupDao;
    }

    @Override
    protected void bind(SQLiteStatement sqlStatement, Object entity) {
        SanatanGroup sanatanGroup = (SanatanGroup) entity;
        // _id is a primitive long, so it is always bound. name, desc, lang and profile may be
        // NULL.
        sqlStatement.bindLong(1, sanatanGroup.get_id());
        if (sanatanGroup.getName() == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindText(2, sanatanGroup.getName());
        }
        if (sanatanGroup.getDesc() == null) {
            sqlStatement.bindNull(3);
        } else {
            sqlStatement.bindText(3, sanatanGroup.getDesc());
        }
        if (sanatanGroup.getLang() == null) {
            sqlStatement.bindNull(4);
        } else {
            sqlStatement.bindText(4, sanatanGroup.getLang());
        }
        // vip_only, is_public, moderator_only and deleted become 1 or 0, which readGroups maps
        // back with a != 0 test.
        sqlStatement.bindLong(5, sanatanGroup.getVip_only() ? 1L : 0L);
        sqlStatement.bindLong(6, sanatanGroup.getCreator());
        sqlStatement.bindLong(7, sanatanGroup.is_public() ? 1L : 0L);
        sqlStatement.bindLong(8, sanatanGroup.getModerator_only() ? 1L : 0L);
        sqlStatement.bindDouble(9, sanatanGroup.getScore());
        if (sanatanGroup.getProfile() == null) {
            sqlStatement.bindNull(10);
        } else {
            sqlStatement.bindText(10, sanatanGroup.getProfile());
        }
        sqlStatement.bindDouble(11, sanatanGroup.getUpdated_at());
        sqlStatement.bindDouble(12, sanatanGroup.getCreated_at());
        sqlStatement.bindLong(13, sanatanGroup.getDeleted() ? 1L : 0L);
        TopicsConverter topicsConverter = this.owner.cache;
        List<String> topics = sanatanGroup.getTopics();
        // Topics are stored as one space-separated string.
        String topicsText = topics == null ? null : CollectionsKt.joinToString(topics, " ", "", "", -1, "...", null);
        // A null topic list stores NULL, while an empty list joins to an empty string, so the two
        // stay distinct. Example: ["a", "b"] joins to "a b". A limit of -1 means no truncation, so
        // the "..." marker is never added.
        if (topicsText == null) {
            sqlStatement.bindNull(14);
        } else {
            sqlStatement.bindText(14, topicsText);
        }
    }

    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `sanatan_group` (`_id`,`name`,`desc`,`lang`,`vip_only`,`creator`,`is_public`,`moderator_only`,`score`,`profile`,`updated_at`,`created_at`,`deleted`,`topics`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
