/*
 * Backs the post feed with two tables: postV2 holds the posts and postScore holds per-post
 * counters. Queries read postV2 alone or LEFT JOIN it with postScore on _id. Blocking methods hold
 * the calling thread until their block finishes, and suspending ones hand off to the continuation.
 * The shared readers at the end map rows to Post and PostWithScore by column name, so joined and
 * plain queries build posts the same way.
 */
package app.postquery;

import androidx.lifecycle.LiveData;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;

import com.dalriza.sanatan.core.SanatanDatabase_Impl;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.DbPostScore;
import com.dalriza.sanatan.data.DownloadState;
import com.dalriza.sanatan.data.PostScore;
import com.dalriza.sanatan.data.PostWithScore;

import java.util.ArrayList;
import java.util.List;

import app.converter.TopicsConverter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.coroutines.Continuation;

/**
 * Each method packs its work into a block object. Writes and one-shot reads run it through
 * DBUtil, and observed queries become LiveData of the invalidation tracker, with the names of the
 * tables the SQL reads.
 */
public final class PostDao_Impl implements PostDao {
   /**
    * The owning database; every block here runs on one of its connections.
    */
   public final SanatanDatabase_Impl database;
   /**
    * Unlike the other two adapters, this one receives this DAO at construction.
    */
   public final PostInsertAdapter postInsertAdapter;
   public final PostScoreInsertAdapter scoreInsertAdapter;
   /**
    * Holds a PostDeleteAdapter; deletePosts is its only user here.
    */
   public final PostDeleteAdapter postUpdateAdapter;

   public PostDao_Impl(SanatanDatabase_Impl __db) {
      super();
      this.database = __db;
      this.postInsertAdapter = new PostInsertAdapter(this);
      this.scoreInsertAdapter = new PostScoreInsertAdapter();
      this.postUpdateAdapter = new PostDeleteAdapter();
   }

   @Override
   public void insertScores(PostScore... score) {
      // getClass() throws NullPointerException on a null varargs array before any database work
      // starts.
      score.getClass();
      Function1<SQLiteConnection, Object> block = connection -> {
         this.scoreInsertAdapter.insert(connection, score);
         return null;
      };
      // Writes pass read-only false and in-transaction true, so if one insert throws, the scores
      // already written are rolled back with it.
      DBUtil.performBlocking(this.database, false, true, block);
   }

   @Override
   public void deletePosts(Post... posts) {
      posts.getClass();
      Function1<SQLiteConnection, Object> block = connection -> {
         // handleMultiple processes each post of the array on the one connection, inside the
         // transaction that performBlocking opens.
         this.postUpdateAdapter.handleMultiple(connection, posts);
         return null;
      };
      DBUtil.performBlocking(this.database, false, true, block);
   }

   @Override
   public void insertPosts(Post... posts) {
      posts.getClass();
      // The array insert is packed into PostArrayInserter, which receives this DAO and the posts.
      PostArrayInserter block = new PostArrayInserter(this, posts);
      DBUtil.performBlocking(this.database, false, true, block);
   }

   @Override
   public void deletePostsByType(String mtype) {
      Function1<SQLiteConnection, Unit> block = connection -> {
         // Deletes every postV2 row with this mtype; having no matching rows is not an error.
         SQLiteStatement statement = connection.prepare("delete from postV2 where mtype = ?");
         try {
            statement.bindText(1, mtype);
            // step() runs the statement once; a write yields no rows to read.
            statement.step();
         } finally {
            statement.close();
         }
         return Unit.INSTANCE;
      };
      DBUtil.performBlocking(this.database, false, true, block);
   }

   @Override
   public void markStable(String id) {
      Function1<SQLiteConnection, Unit> block = connection -> {
         SQLiteStatement statement = connection.prepare("update postV2 set downloadState = ? where _id = ?");
         try {
            // The stored value is the enum's getValue(), not its ordinal or name.
            statement.bindLong(1, DownloadState.STABLE.getValue());
            statement.bindText(2, id);
            statement.step();
         } finally {
            statement.close();
         }
         return Unit.INSTANCE;
      };
      DBUtil.performBlocking(this.database, false, true, block);
   }

   @Override
   public List<Post> getPostsByIdsSync(List<String> ids) {
      // For three ids this builds "select * from postV2 where _id in (?,?,?) order by score desc".
      // The number of placeholders equals ids.size().
      StringBuilder sb = new StringBuilder("select * from postV2 where _id in (");
      StringUtil.appendPlaceholders(sb, ids.size());
      sb.append(") order by score desc");
      String sql = sb.toString();
      PostsByArgs block = new PostsByArgs(this, sql, ids);
      // Runs read-only and outside a transaction; the block's result is cast to the list type.
      return (List)DBUtil.performBlocking(this.database, true, false, block);
   }

   @Override
   public List<Post> getPostsByLangSync(String lang, int mtype) {
      PostsByMtypeLangRaw block = new PostsByMtypeLangRaw(this, mtype, lang);
      return (List)DBUtil.performBlocking(this.database, true, false, block);
   }

   @Override
   public LiveData getPostById(String id) {
      PostByIdQuery block = new PostByIdQuery(this, id);
      return this.database.getInvalidationTracker().createLiveData(new String[]{"postv2"}, false, block);
   }

   @Override
   public LiveData getPostsByLang(String lang, int mtype) {
      PostsByMtypeLang block = new PostsByMtypeLang(this, mtype, lang);
      // Passing false for inTransaction means each recompute of the block does not run inside a
      // transaction.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"postV2"}, false, block);
   }

   @Override
   public LiveData getPostLive(String lang, String key) {
      // A page post is found by its key in content_type, in the given language; the first
      // matching row, or null.
      PostsByTypeQuery block = new PostsByTypeQuery(this, key, lang);
      return this.database.getInvalidationTracker().createLiveData(new String[]{"postV2"}, false, block);
   }

   @Override
   public LiveData getPostsWithScores(String lang) {
      Function1<SQLiteConnection, List<PostWithScore>> block = connection -> {
         // The LEFT JOIN keeps posts that have no postScore row and gives them null score columns,
         // and COALESCE then ranks those posts by 0.00001 times their own score. Example: an
         // unscored post with score 2000 sorts as 0.02, below a scored post at 0.5.
         SQLiteStatement statement = connection.prepare("\n        select p.*,\n        s.views, s.seen, s.likes, s.shares,  s.extras, s.score as postScore\n         from postV2 p\n        LEFT JOIN postScore s ON p._id = s._id \n         where (p.mtype ==?   or p.mtype ==?)  and p.lang = ? \n        ORDER BY COALESCE(s.score, 0.00001*p.score) DESC\n          ");
         try {
            // Slots 1 and 2 hold the two accepted mtype values.
            statement.bindLong(1, 4102L);
            statement.bindLong(2, 4101L);
            // A null lang binds SQL NULL, and p.lang = NULL is never true, so the list is then
            // empty.
            if (lang == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, lang);
            }
            return readPostsWithScores(statement);
         } finally {
            statement.close();
         }
      };
      // Both tables are watched because the rows and their order depend on each.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"postV2", "postScore"}, false, block);
   }

   @Override
   public LiveData getPostScore(String id) {
      Function1<SQLiteConnection, PostScore> block = connection -> {
         SQLiteStatement statement = connection.prepare("select * from postScore where _id=?");
         try {
            // With a null id the query matches no row, and the block returns null.
            if (id == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, id);
            }
            int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
            int langColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lang");
            int viewsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "views");
            int seenColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
            int likesColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "likes");
            int sharesColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "shares");
            int extrasColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "extras");
            int scoreColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "score");
            // No row gives null; otherwise only the first row is read.
            if (!statement.step()) {
               return null;
            }
            // Counters are read as longs and the score as a double; only _id and lang can come
            // back null.
            return new PostScore(statement.isNull(idColumn) ? null : statement.getText(idColumn), statement.isNull(langColumn) ? null : statement.getText(langColumn), statement.getLong(viewsColumn), statement.getLong(seenColumn), statement.getLong(likesColumn), statement.getLong(sharesColumn), statement.getLong(extrasColumn), statement.getDouble(scoreColumn));
         } finally {
            statement.close();
         }
      };
      return this.database.getInvalidationTracker().createLiveData(new String[]{"postScore"}, false, block);
   }

   @Override
   public LiveData getFilteredPosts(int mtype, List topics, String lang) {
      // topics is compared with IN against the whole stored topics column, with one placeholder
      // per list entry.
      StringBuilder sb = new StringBuilder("\n    SELECT p.*\n    FROM postV2 p\n    WHERE p.mtype = ?\n      AND p.lang = ?\n      AND p.topics IN (");
      StringUtil.appendPlaceholders(sb, topics.size());
      sb.append(")");
      sb.append("\n");
      sb.append("    ORDER BY score DESC");
      String sql = sb.toString();
      // Bound in placeholder order: mtype, lang, then the topics.
      ArrayList args = new ArrayList();
      // mtype goes into the same list as the strings, as its decimal text.
      args.add(String.valueOf(mtype));
      args.add(lang);
      // For topics [x, y] the list is [mtype, lang, x, y], which fills placeholders 1 to 4.
      args.addAll(topics);
      PostListQuery block = new PostListQuery(this, sql, args);
      return this.database.getInvalidationTracker().createLiveData(new String[]{"postV2"}, false, block);
   }

   @Override
   public LiveData getPostsWithScores(String lang, List mtypes) {
      StringBuilder sb = new StringBuilder("\n    SELECT p.*, \n    s.views, s.seen, s.likes, s.shares,  s.extras, s.score as postScore \n    FROM postV2 p\n    LEFT JOIN postScore s ON p._id = s._id\n    WHERE p.mtype in (");
      int size = mtypes.size();
      // The mtype placeholders come first, so lang's placeholder sits at position size + 1, and
      // size is also passed to PostsByIdsQuery. Example: two mtypes give "in (?,?)", with lang at
      // position 3.
      StringUtil.appendPlaceholders(sb, size);
      sb.append(")");
      sb.append("\n");
      sb.append("      AND p.lang = ");
      sb.append("?").append("\n").append("    ORDER BY COALESCE(s.score, 0.00001*p.score) DESC").append("\n");
      // The trailing spaces and newlines only shape the SQL text and do not change the result.
      String sql = sb.append("    ").toString();
      PostsByIdsQuery block = new PostsByIdsQuery(size, this, sql, lang, mtypes);
      return this.database.getInvalidationTracker().createLiveData(new String[]{"postV2", "postScore"}, false, block);
   }

   @Override
   public LiveData getPostsByIds(List ids) {
      StringBuilder sb = new StringBuilder("select * from postV2 where _id in (");
      // Same SQL as getPostsByIdsSync, but observed on postV2 instead of run once.
      StringUtil.appendPlaceholders(sb, ids.size());
      sb.append(") order by score desc");
      String sql = sb.toString();
      PostListQuery block = new PostListQuery(this, sql, ids);
      return this.database.getInvalidationTracker().createLiveData(new String[]{"postV2"}, false, block);
   }

   @Override
   public LiveData getPostsByStype(int mtype, int limit, String lang) {
      // postScore is watched as well, so score changes also rerun TopPostsQuery, not only post
      // changes.
      TopPostsQuery block = new TopPostsQuery(this, mtype, lang, limit);
      return this.database.getInvalidationTracker().createLiveData(new String[]{"postV2", "postScore"}, false, block);
   }

   @Override
   public Object getPostsByCls(String cls, Continuation continuation) {
      Function1<SQLiteConnection, List<Post>> block = connection -> {
         // Results are ordered by the post's own score, highest first, with no join on postScore.
         SQLiteStatement statement = connection.prepare("select * from postV2 where cls=? order by score desc");
         try {
            if (cls == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, cls);
            }
            return readPosts(statement);
         } finally {
            statement.close();
         }
      };
      // The caller suspends on the continuation; the list is empty when no post has this cls.
      return DBUtil.performSuspending(this.database, true, false, block, continuation);
   }

   @Override
   public LiveData getBannersLive(String lang) {
      // Banners come from PostListQuery2, built with this DAO, the language and the value 1.
      PostListQuery2 block = new PostListQuery2(this, lang, 1);
      return this.database.getInvalidationTracker().createLiveData(new String[]{"postV2"}, false, block);
   }

   @Override
   public LiveData getPostsWithScoresByIds(List ids) {
      // Joined like getPostsWithScores, so each post carries its counters, but filtered by id
      // rather than by mtype and language.
      StringBuilder sb = new StringBuilder("\n            select p.*,\n            s.views, s.seen, s.likes, s.shares,  s.extras, s.score as postScore\n             from postV2 p   \n            LEFT JOIN postScore s ON p._id = s._id \n            where  p._id in (");
      StringUtil.appendPlaceholders(sb, ids.size());
      sb.append(")  ");
      sb.append("\n");
      // Same ordering as getPostsWithScores: unscored posts rank by 0.00001 x p.score.
      sb.append("            ORDER BY COALESCE(s.score, 0.00001*p.score) DESC");
      String sql = sb.toString();
      Function1<SQLiteConnection, List<PostWithScore>> block = connection -> {
         SQLiteStatement statement = connection.prepare(sql);
         try {
            // Arguments bind in list order from placeholder 1.
            int argIndex = 1;
            for (Object arg : ids) {
               String item = (String) arg;
               // A null id binds SQL NULL, which matches no _id, so it only fills its slot.
               if (item == null) {
                  statement.bindNull(argIndex);
               } else {
                  statement.bindText(argIndex, item);
               }
               argIndex++;
            }
            return readPostsWithScores(statement);
         } finally {
            statement.close();
         }
      };
      // Both tables are observed because score updates change the row content as well as the
      // order.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"postV2", "postScore"}, false, block);
   }

   /**
    * Looks up the 16 postV2 column indexes by name once, before stepping, so the column order of
    * the select does not matter.
    */
   static int[] postColumns(SQLiteStatement statement) {
      // The order of these names fixes the indexes that readPost uses: c[0] is _id, c[9] is topics
      // and c[15] is cls.
      String[] names = {"_id", "content_type", "data", "downloadState", "mtype", "score", "extra", "extra_en", "lang", "topics", "premium_access", "elite_access", "price", "created_at", "updated_at", "cls"};
      int[] columns = new int[names.length];
      for (int i = 0; i < names.length; i++) {
         // The lookup throws if the select lacks any of these columns, so every query read this
         // way must return all postV2 columns.
         columns[i] = SQLiteStatementUtil.getColumnIndexOrThrow(statement, names[i]);
      }
      return columns;
   }

   /**
    * Builds the Post of the current row. Any nonzero stored flag counts as true, and integer
    * columns are narrowed to int.
    */
   static Post readPost(SQLiteStatement statement, int[] c) {
      // The arguments follow the Post constructor order, which must line up with the names array
      // in postColumns. topics goes through TopicsConverter, and a NULL read as an integer gives
      // 0, so such a flag reads false.
      return new Post(
         statement.isNull(c[0]) ? null : statement.getText(c[0]),
         statement.isNull(c[1]) ? null : statement.getText(c[1]),
         statement.isNull(c[2]) ? null : statement.getText(c[2]),
         (int) statement.getLong(c[3]),
         (int) statement.getLong(c[4]),
         statement.getDouble(c[5]),
         statement.isNull(c[6]) ? null : statement.getText(c[6]),
         statement.isNull(c[7]) ? null : statement.getText(c[7]),
         statement.isNull(c[8]) ? null : statement.getText(c[8]),
         TopicsConverter.fromString(statement.isNull(c[9]) ? null : statement.getText(c[9])),
         ((int) statement.getLong(c[10])) != 0,
         ((int) statement.getLong(c[11])) != 0,
         (int) statement.getLong(c[12]),
         statement.getDouble(c[13]),
         statement.getDouble(c[14]),
         statement.isNull(c[15]) ? null : statement.getText(c[15]));
   }

   /**
    * Reads every remaining row of a select of postV2 columns. An empty result gives an empty list.
    */
   static List<Post> readPosts(SQLiteStatement statement) {
      int[] columns = postColumns(statement);
      ArrayList<Post> result = new ArrayList<>();
      // Each step() moves to the next row until it returns false, and readPost reads the current
      // row.
      while (statement.step()) {
         result.add(readPost(statement, columns));
      }
      return result;
   }

   /**
    * Reads every remaining row of a postV2 select joined with the six postScore columns (the score
    * as postScore). The score part is null when all six columns are null.
    */
   static List<PostWithScore> readPostsWithScores(SQLiteStatement statement) {
      // The six score columns must be selected under these names; the join queries alias s.score
      // as postScore so it does not clash with p.score.
      int[] columns = postColumns(statement);
      int viewsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "views");
      int seenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
      int likesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "likes");
      int sharesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "shares");
      int extrasIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "extras");
      int postScoreIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "postScore");
      ArrayList<PostWithScore> result = new ArrayList<>();
      while (statement.step()) {
         DbPostScore postScore;
         // All six null means the LEFT JOIN found no postScore row. A partly filled row still
         // becomes a DbPostScore, with each NULL counter read as 0.
         if (statement.isNull(viewsIndex) && statement.isNull(seenIndex) && statement.isNull(likesIndex) && statement.isNull(sharesIndex) && statement.isNull(extrasIndex) && statement.isNull(postScoreIndex)) {
            postScore = null;
         } else {
            postScore = new DbPostScore(statement.getLong(viewsIndex), statement.getLong(seenIndex), statement.getLong(likesIndex), statement.getLong(sharesIndex), statement.getLong(extrasIndex), statement.getDouble(postScoreIndex));
         }
         result.add(new PostWithScore(readPost(statement, columns), postScore));
      }
      return result;
   }
}
