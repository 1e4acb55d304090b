package app.postquery;

import app.convert.TopicsConverter;
import app.db.SqlStatement;
import com.dalriza.sanatan.data.SanatanGroup;

import java.util.List;

/**
 * Binds one SanatanGroup to the INSERT OR REPLACE in i(). Each bind index must match that column's
 * position in the column list, from 1 for _id to 14 for topics.
 */
public final class SanatanGroupInserter extends B3.b_2 {
    public final GroupDao owner;

    public SanatanGroupInserter(GroupDao groupDao) {
        super(0);
        this.owner = groupDao;
    }

    @Override
    public final void f(SqlStatement sqlStatement, Object entity) {
        SanatanGroup sanatanGroup = (SanatanGroup) entity;
        sqlStatement.bindLong(1, sanatanGroup.get_id());
        if (sanatanGroup.getName() == null) {
            sqlStatement.bindNull(2);
        } else {
            // bindText takes the text first and the index second, the reverse of bindLong and
            // bindDouble.
            sqlStatement.bindText(sanatanGroup.getName(), 2);
        }
        if (sanatanGroup.getDesc() == null) {
            sqlStatement.bindNull(3);
        } else {
            sqlStatement.bindText(sanatanGroup.getDesc(), 3);
        }
        if (sanatanGroup.getLang() == null) {
            sqlStatement.bindNull(4);
        } else {
            sqlStatement.bindText(sanatanGroup.getLang(), 4);
        }
        // Booleans are stored as 1 or 0.
        sqlStatement.bindLong(5, sanatanGroup.getVip_only() ? 1L : 0L);
        sqlStatement.bindLong(6, sanatanGroup.getCreator());
        sqlStatement.bindLong(7, sanatanGroup.is_public() ? 1L : 0L);
        sqlStatement.bindLong(8, sanatanGroup.getModerator_only() ? 1L : 0L);
        sqlStatement.bindDouble(9, sanatanGroup.getScore());
        if (sanatanGroup.getProfile() == null) {
            sqlStatement.bindNull(10);
        } else {
            sqlStatement.bindText(sanatanGroup.getProfile(), 10);
        }
        // Timestamps are bound as doubles, not longs.
        sqlStatement.bindDouble(11, sanatanGroup.getUpdated_at());
        sqlStatement.bindDouble(12, sanatanGroup.getCreated_at());
        sqlStatement.bindLong(13, sanatanGroup.getDeleted() ? 1L : 0L);
        TopicsConverter topicsConverter = this.owner.cache;
        List<String> topics = sanatanGroup.getTopics();
        // Topics are stored as one space-separated string.
        String topicsText = topics == null ? null : n9.t_2.P(topics, " ", null, null, null, 62);
        // A null topics list leaves the column NULL rather than an empty string.
        if (topicsText == null) {
            sqlStatement.bindNull(14);
        } else {
            sqlStatement.bindText(topicsText, 14);
        }
    }

    @Override
    public final String i() {
        return "INSERT OR REPLACE INTO `sanatan_group` (`_id`,`name`,`desc`,`lang`,`vip_only`,`creator`,`is_public`,`moderator_only`,`score`,`profile`,`updated_at`,`created_at`,`deleted`,`topics`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
