/*
 * Supplies the delete statement and its binding, which remove the postV2 row whose _id matches a
 * given Post.
 */
package app.postquery;

import androidx.room.EntityDeleteOrUpdateAdapter;


import com.dalriza.sanatan.data.Post;

import androidx.sqlite.SQLiteStatement;

public final class PostDeleteAdapter extends EntityDeleteOrUpdateAdapter {

    @Override
    protected String createQuery() {
        return "DELETE FROM `postV2` WHERE `_id` = ?";
    }

    @Override
    protected void bind(final SQLiteStatement statement, final Object item) {
        final Post entity = (Post) item;
        // A null _id binds NULL, and `_id = NULL` is never true in SQL, so a post without an id
        // deletes nothing.
        if (entity.get_id() == null) statement.bindNull(1); else statement.bindText(1, entity.get_id());
    }
}
