/*
 * Writes PostScore objects into postScore with INSERT OR REPLACE, so a row that collides on a
 * unique constraint is replaced. Text columns bind NULL when their getter returns null. Counters
 * bind as longs and score as a double, each at the placeholder that matches its column in the
 * query.
 */
package app.postquery;

import androidx.room.EntityInsertAdapter;


import com.dalriza.sanatan.data.PostScore;

import androidx.sqlite.SQLiteStatement;

public final class PostScoreInsertAdapter extends EntityInsertAdapter {

    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `postScore` (`_id`,`lang`,`views`,`seen`,`likes`,`shares`,`extras`,`score`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    protected void bind(final SQLiteStatement statement, final Object item) {
        final PostScore entity = (PostScore) item;
        if (entity.get_id() == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, entity.get_id());
        }
        if (entity.getLang() == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, entity.getLang());
        }
        statement.bindLong(3, entity.getViews());
        statement.bindLong(4, entity.getSeen());
        statement.bindLong(5, entity.getLikes());
        statement.bindLong(6, entity.getShares());
        statement.bindLong(7, entity.getExtras());
        statement.bindDouble(8, entity.getScore());
    }
}
