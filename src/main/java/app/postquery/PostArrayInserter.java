/*
 * Inserts a whole array of posts on the connection passed to invoke by handing both to the owning
 * DAO's postInsertAdapter; invoke returns null because there is no result to give back.
 */
package app.postquery;

import com.dalriza.sanatan.data.Post;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;

public final class PostArrayInserter implements Function1 {
  public final PostDao_Impl database;

  public final Post[] posts;

  public PostArrayInserter(PostDao_Impl database, Post[] posts) {
    this.database = database;
    this.posts = posts;
  }

  @Override
  public Object invoke(Object p1) {
    final SQLiteConnection _connection = (SQLiteConnection) p1;
    database.postInsertAdapter.insert(_connection, posts);
    return null;
  }
}
