/*
 * Writes Post objects into postV2 with INSERT OR REPLACE, so a row that clashes with an existing
 * one on a unique constraint replaces it instead of failing. bind fills the sixteen placeholders
 * in the same order as the column list in createQuery. Along the way it turns nulls into NULL,
 * booleans into 0 or 1, and the topic list into text.
 */
package app.postquery;

import androidx.room.EntityInsertAdapter;


import com.dalriza.sanatan.data.Post;

import java.util.List;

import kotlin.collections.CollectionsKt;

import androidx.sqlite.SQLiteStatement;

public final class PostInsertAdapter extends EntityInsertAdapter {
    public final PostDao_Impl database;

    public PostInsertAdapter(PostDao_Impl database) {
        this.database = database;
    }

    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `postV2` (`_id`,`content_type`,`data`,`downloadState`,`mtype`,`score`,`extra`,`extra_en`,`lang`,`topics`,`premium_access`,`elite_access`,`price`,`created_at`,`updated_at`,`cls`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected void bind(final SQLiteStatement statement, final Object item) {
        final Post entity = (Post) item;
        // Placeholder numbers start at 1 and must stay aligned with the column order in
        // createQuery; swapping two would store values in the wrong columns.
        if (entity.get_id() == null) statement.bindNull(1); else statement.bindText(1, entity.get_id());
        if (entity.getContent_type() == null) statement.bindNull(2); else statement.bindText(2, entity.getContent_type());
        if (entity.getData() == null) statement.bindNull(3); else statement.bindText(3, entity.getData());
        statement.bindLong(4, entity.getDownloadState());
        statement.bindLong(5, entity.getMtype());
        statement.bindDouble(6, entity.getScore());
        if (entity.getExtra() == null) statement.bindNull(7); else statement.bindText(7, entity.getExtra());
        if (entity.getExtra_en() == null) statement.bindNull(8); else statement.bindText(8, entity.getExtra_en());
        if (entity.getLang() == null) statement.bindNull(9); else statement.bindText(9, entity.getLang());
        // topics are stored as one space-separated string
        final List<String> _topics = entity.getTopics();
        // joinToString uses separator " ", an empty prefix and postfix, and limit -1 (no limit, so
        // "..." is never added): ["a", "b"] becomes "a b", an empty list becomes "", and a null
        // list stays null.
        String _tmp = _topics == null ? null : CollectionsKt.joinToString(_topics, " ", "", "", -1, "...", null);
        if (_tmp == null) statement.bindNull(10); else statement.bindText(10, _tmp);
        // true is stored as 1 and false as 0.
        final int _tmp_1 = entity.getPremium_access() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        final int _tmp_2 = entity.getElite_access() ? 1 : 0;
        statement.bindLong(12, _tmp_2);
        statement.bindLong(13, entity.getPrice());
        // Timestamps are bound as doubles, matching how the read queries fetch them with
        // getDouble.
        statement.bindDouble(14, entity.getCreated_at());
        statement.bindDouble(15, entity.getUpdated_at());
        if (entity.getCls() == null) statement.bindNull(16); else statement.bindText(16, entity.getCls());
    }
}
