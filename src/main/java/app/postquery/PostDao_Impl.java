package app.postquery;

import com.dalriza.sanatan.core.SanatanDatabase_Impl;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.PostScore;

import java.util.List;

import app.bottomsheet.PostDatabaseQueryLambda;
import app.repo.PostSnapshotUpdateContinuation;
import app.ui.StringBuilderAppender;
import app.ui.StringBuilderFinisher;
import converters.TopicsConverter;
import text.StringFormatter;

/**
 * Each method packs its work into a block object. Writes and one-shot reads run it through A4.b_2,
 * and observed queries go through database.e().b with the names of the tables the SQL reads.
 */
public final class PostDao_Impl implements PostDao {
   public final SanatanDatabase_Impl database;
   public final PostInsertAdapter postInsertAdapter;
   public final PostScoreInsertAdapter scoreInsertAdapter;
   public final PostDeleteAdapter postUpdateAdapter;
   public final TopicsConverter cache = new TopicsConverter(10);

   public PostDao_Impl(SanatanDatabase_Impl __db) {
      super();
      this.database = __db;
      this.postInsertAdapter = new PostInsertAdapter(this);
      this.scoreInsertAdapter = new PostScoreInsertAdapter();
      this.postUpdateAdapter = new PostDeleteAdapter();
   }

   @Override
   public void upsertScores(PostScore... score) {
      // getClass() throws NullPointerException on a null array, before any block is built or the
      // database is touched.
      score.getClass();
      UpsertScoresBlock block = new UpsertScoresBlock(0, this, score);
      // Every write here passes false, true, and every one-shot read passes true, false. Keep that
      // pairing when adding methods.
      A4.b_2.n(this.database, false, true, block);
   }

   @Override
   public void updatePosts(Post... posts) {
      posts.getClass();
      UpdatePostsBlock block = new UpdatePostsBlock(this, posts);
      A4.b_2.n(this.database, false, true, block);
   }

   @Override
   public void insertPosts(Post... posts) {
      posts.getClass();
      InsertPostsBlock block = new InsertPostsBlock(0, this, posts);
      A4.b_2.n(this.database, false, true, block);
   }

   @Override
   public void deletePostsByType(String mtype) {
      DeletePostsByTypeBlock block = new DeletePostsByTypeBlock(0, mtype);
      A4.b_2.n(this.database, false, true, block);
   }

   @Override
   public List<Post> getPostsByIdList(List<String> ids) {
      // The SQL text depends on ids.size(), so it is rebuilt on every call. The same list goes to
      // the block, so it must not change size in between.
      StringBuilder sb = StringFormatter.builder("select * from postV2 where _id in (");
      E7.K_2.g(ids.size(), sb);
      sb.append(") order by score desc");
      String sql = sb.toString();
      PostsByArgs block = new PostsByArgs(this, sql, ids);
      return (List)A4.b_2.n(this.database, true, false, block);
   }

   @Override
   public List<Post> getPostsPage(String lang, int mtype) {
      PostsByMtypeLangRaw block = new PostsByMtypeLangRaw(this, mtype, lang);
      return (List)A4.b_2.n(this.database, true, false, block);
   }

   @Override
   public r4.n_2 getPosts(String key) {
      PostsQuery block = new PostsQuery(this, key);
      return this.database.e().b(new String[]{"postv2"}, block);
   }

   @Override
   public r4.n_2 getPostsByTopic(String lang, int mtype) {
      PostsByMtypeLang block = new PostsByMtypeLang(this, mtype, lang);
      return this.database.e().b(new String[]{"postV2"}, block);
   }

   @Override
   public r4.n_2 getPostsByTypeAndLang(String lang, String mtype) {
      PostsByTypeQuery block = new PostsByTypeQuery(this, mtype, lang);
      return this.database.e().b(new String[]{"postV2"}, block);
   }

   @Override
   public r4.n_2 getPostsWithScoreByType(String mtype) {
      PostDatabaseQueryLambda block = new PostDatabaseQueryLambda(1, this, mtype);
      // Both tables are named because the query reads both of them.
      return this.database.e().b(new String[]{"postV2", "postScore"}, block);
   }

   @Override
   public r4.n_2 getScoresByType(String mtype) {
      PostScoreLoader block = new PostScoreLoader(0, mtype);
      return this.database.e().b(new String[]{"postScore"}, block);
   }

   @Override
   public r4.n_2 getPostsByTypeAndTopics(int mtype, List topics, String lang) {
      // The leading newlines and indentation are trimmed by StringBuilderFinisher.finish, so they
      // never reach the statement text.
      StringBuilder sb = StringFormatter.builder("\n    SELECT p.*\n    FROM postV2 p\n    WHERE p.mtype = ?\n      AND p.lang = ?\n      AND p.topics IN (");
      E7.K_2.g(topics.size(), sb);
      sb.append(")");
      sb.append("\n");
      sb.append("    ORDER BY score DESC");
      String sql = StringBuilderFinisher.finish(sb, "\n", "    ");
      PostsByTypeAndTopicsQuery block = new PostsByTypeAndTopicsQuery(mtype, this, sql, lang, topics);
      return this.database.e().b(new String[]{"postV2"}, block);
   }

   @Override
   public r4.n_2 getPostsWithScores(String lang, List mtypes) {
      // The LEFT JOIN keeps posts that have no postScore row, with null s.* columns.
      StringBuilder sb = StringFormatter.builder("\n    SELECT p.*, \n    s.views, s.seen, s.likes, s.shares,  s.extras, s.score as postScore \n    FROM postV2 p\n    LEFT JOIN postScore s ON p._id = s._id\n    WHERE p.mtype in (");
      int size = mtypes.size();
      E7.K_2.g(size, sb);
      sb.append(")");
      sb.append("\n");
      sb.append("      AND p.lang = ");
      // COALESCE ranks a post with no score row by a scaled-down p.score. For example, p.score 500
      // sorts as 0.005, below any scored post above that value.
      StringBuilderAppender.appendValues(sb, "?", "\n", "    ORDER BY COALESCE(s.score, 0.00001*p.score) DESC", "\n");
      String sql = sb.append("    ").toString();
      // size is passed so the block knows how many mtypes placeholders come before the lang one.
      PostsByIdsQuery block = new PostsByIdsQuery(size, this, sql, lang, mtypes);
      return this.database.e().b(new String[]{"postV2", "postScore"}, block);
   }

   @Override
   public r4.n_2 getPostsByIds(List ids) {
      StringBuilder sb = StringFormatter.builder("select * from postV2 where _id in (");
      E7.K_2.g(ids.size(), sb);
      sb.append(") order by score desc");
      String sql = sb.toString();
      PostListQuery block = new PostListQuery(this, sql, ids);
      return this.database.e().b(new String[]{"postV2"}, block);
   }

   @Override
   public r4.n_2 getPostsWithScoreRange(int mtype, int limit, String lang) {
      TopPostsQuery block = new TopPostsQuery(this, mtype, lang, limit);
      return this.database.e().b(new String[]{"postV2", "postScore"}, block);
   }

   @Override
   public Object fetchPost(String id, PostSnapshotUpdateContinuation continuation) {
      SanatanGroupListQuery block = new SanatanGroupListQuery(1, this, id);
      // This one-shot read returns through the continuation, not an observable.
      return A4.b_2.o(block, continuation, this.database, true, false);
   }

   @Override
   public r4.n_2 getPostById(String id) {
      PostListQuery2 block = new PostListQuery2(this, id, 1);
      return this.database.e().b(new String[]{"postV2"}, block);
   }

   @Override
   public r4.n_2 getPostsWithScoresByIds(List ids) {
      StringBuilder sb = StringFormatter.builder("\n            select p.*,\n            s.views, s.seen, s.likes, s.shares,  s.extras, s.score as postScore\n             from postV2 p   \n            LEFT JOIN postScore s ON p._id = s._id \n            where  p._id in (");
      E7.K_2.g(ids.size(), sb);
      sb.append(")  ");
      sb.append("\n");
      // Same ordering as getPostsWithScores: unscored posts rank by 0.00001 × p.score.
      sb.append("            ORDER BY COALESCE(s.score, 0.00001*p.score) DESC");
      String sql = StringBuilderFinisher.finish(sb, "\n", "            ");
      PostWithScoreQuery block = new PostWithScoreQuery(this, sql, ids, 0);
      return this.database.e().b(new String[]{"postV2", "postScore"}, block);
   }
}
