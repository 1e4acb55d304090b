package app.postquery;

import app.dbadapter.EntityAdapter;

import com.dalriza.sanatan.data.Post;

import androidx.sqlite.SQLiteStatement;

/**
 * Deletes postV2 rows by _id only. All other Post fields are ignored.
 */
public final class PostDeleteAdapter extends EntityAdapter {

    public PostDeleteAdapter() {
        super(0);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `postV2` WHERE `_id` = ?";
    }

    @Override
    public void bind(final SQLiteStatement statement, final Object item) {
        final Post entity = (Post) item;
        // A null _id binds NULL, and "_id = NULL" matches no row, so nothing is deleted.
        if (entity.get_id() == null) statement.bindNull(1); else statement.bindText(1, entity.get_id());
    }
}
