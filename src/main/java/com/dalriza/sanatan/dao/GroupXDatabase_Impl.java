/*
 * Defines the concrete Room database for a version-9 schema of seven tables, and hands out one
 * lazily built implementation of each of four DAO interfaces. The schema is spelled out several
 * times, and the copies must agree: the CREATE statements, the DROP list, the expected TableInfo
 * objects built in onValidateSchema, and the table names given to the invalidation tracker.
 * Control starts in createOpenHelper, which wraps an anonymous delegate in a RoomOpenHelper; the
 * helper then calls the delegate's hooks to create, drop, open, migrate and check the schema.
 * onOpen stores the open database in mDatabase and starts invalidation tracking. The four DAO
 * getters share this instance as their database and guard creation with double-checked locking.
 */
package com.dalriza.sanatan.dao;

import e8.DatabaseConfiguration;
import e8.InvalidationTracker;
import e8.RoomDatabase;
import e8.RoomOpenHelper;

import g8.DBUtil;
import g8.TableInfo;

import i8.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import j8.FrameworkSQLiteDatabase;

import q8.MigrationStep1;
import q8.MigrationStep2;
import q8.MigrationStep3;

import ta.ActionDao;
import ta.ActionDaoImpl;
import ta.MigrationStep6To7;
import ta.MigrationStep7To8;
import ta.MigrationStep8To9;
import ta.PostDao;
import ta.PostDaoImpl;
import ta.TopicDao;
import ta.TopicDaoImpl;
import ta.UserFileDao;
import ta.UserFileDaoImpl;

public final class GroupXDatabase_Impl extends GroupXDatabase {
    /**
     * Each DAO field starts null and is assigned at most once, by its getter below. volatile lets
     * the unlocked fast-path read in the getter see a fully constructed instance published by
     * another thread.
     */
    public volatile ActionDaoImpl actionDao;
    public volatile PostDaoImpl postDao;
    public volatile TopicDaoImpl topicDao;
    public volatile UserFileDaoImpl userFileDao;

    /**
     * Builds the SQLite open helper from the configuration. The schema logic lives in the delegate
     * passed to RoomOpenHelper, and the actual helper comes from the factory carried in config.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate is built with schema version 9, the same as the target of the last
        // migration in getAutoMigrations. The first hash string passed after the delegate is the
        // same literal that createAllTables writes into room_master_table, so a schema change must
        // update both together.
        RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(9) {
            // Runs on a fresh database. IF NOT EXISTS makes each statement a no-op for a table
            // that is already there, so a rerun does not fail.
            @Override
            public final void createAllTables(FrameworkSQLiteDatabase db) {
                // The lang column is NOT NULL with DEFAULT 'hi'. onValidateSchema expects exactly
                // that default and notNull flag, so changing either here without changing it there
                // would fail validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `postV2` (`_id` TEXT NOT NULL, `content_type` TEXT NOT NULL, `data` TEXT NOT NULL, `downloadState` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `created_at` REAL NOT NULL, `updated_at` REAL NOT NULL, `created_by` INTEGER NOT NULL, `mtype` INTEGER NOT NULL, `parent` INTEGER NOT NULL, `score` REAL NOT NULL, `extra` TEXT NOT NULL, `lang` TEXT NOT NULL DEFAULT 'hi', `topics` TEXT, PRIMARY KEY(`_id`))");
                // This index must keep the same name, column and ascending order as the entry in
                // _indicesPostV2, or postV2 validation fails.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_postV2_created_at` ON `postV2` (`created_at`)");
                // The key is composite, so two rows may share a post_id as long as user_id or
                // action_type differs. The key order user_id, post_id, action_type is mirrored by
                // positions 1, 2 and 3 in _columnsPostAction.
                db.execSQL("CREATE TABLE IF NOT EXISTS `postAction` (`user_id` INTEGER NOT NULL, `post_id` TEXT NOT NULL, `action_type` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `created_at` REAL NOT NULL, `updated_at` REAL NOT NULL, `total_time` REAL NOT NULL, `seen_time` REAL NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`user_id`, `post_id`, `action_type`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `click_history` (`_id` TEXT NOT NULL, `type` TEXT NOT NULL, `time` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `post_score` (`_id` TEXT NOT NULL, `score` REAL NOT NULL, `views` INTEGER NOT NULL, `vec` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `created_at` REAL NOT NULL, `updated_at` REAL NOT NULL, `lang` TEXT DEFAULT 'hi', PRIMARY KEY(`_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `postTopic` (`_id` TEXT NOT NULL, `name` TEXT NOT NULL, `weight` REAL NOT NULL, `updated_at` REAL NOT NULL, `created_at` REAL NOT NULL, PRIMARY KEY(`_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_dfile` (`_id` TEXT NOT NULL, `content_type` TEXT NOT NULL, `data` TEXT NOT NULL, `downloadState` INTEGER NOT NULL, `type` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `created_at` REAL NOT NULL, `updated_at` REAL NOT NULL, PRIMARY KEY(`_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `shop_item` (`_id` TEXT NOT NULL, `name` TEXT NOT NULL, `lang` TEXT NOT NULL, `desc` TEXT NOT NULL, `price` REAL NOT NULL, `details` TEXT NOT NULL, `tags` TEXT NOT NULL, `score` REAL NOT NULL, `image_urls` TEXT NOT NULL, `updated_at` REAL NOT NULL, `created_at` REAL NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                // room_master_table holds the identity hash for the schema. It is created here but
                // is not dropped by dropAllTables.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps a single row, so running this again
                // overwrites the hash instead of adding a second row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bd0a4ca8c8f4e04d79f9bdfbef6f8d6a')");
            }

            // Drops the seven entity tables and then tells each registered callback that a
            // destructive migration happened. Any table added to createAllTables needs a matching
            // DROP here, or it would survive the reset.
            @Override
            public final void dropAllTables(FrameworkSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `postV2`");
                db.execSQL("DROP TABLE IF EXISTS `postAction`");
                db.execSQL("DROP TABLE IF EXISTS `click_history`");
                db.execSQL("DROP TABLE IF EXISTS `post_score`");
                db.execSQL("DROP TABLE IF EXISTS `postTopic`");
                db.execSQL("DROP TABLE IF EXISTS `user_dfile`");
                db.execSQL("DROP TABLE IF EXISTS `shop_item`");
                // mCallbacks may be null when no callbacks were registered, so each hook checks it
                // before looping. The same pattern appears in onCreate and onOpen.
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            // Only forwards creation to the registered callbacks. The tables themselves are made
            // in createAllTables.
            @Override
            public final void onCreate(FrameworkSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            // Runs each time the database is opened, before any callback sees it.
            @Override
            public final void onOpen(FrameworkSQLiteDatabase db) {
                // mDatabase is set and the invalidation tracker initialised first, so code run by
                // the callbacks below already works against a recorded, tracked database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public final void onPreMigrate() {
            }

            // Runs after migrations have been applied to db, and hands it to
            // DBUtil.dropFtsSyncTriggers.
            @Override
            public final void onPostMigrate(FrameworkSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Checks each of the seven tables in turn against the schema this code expects, by
            // building a TableInfo by hand and comparing it with TableInfo.read on the live
            // database. It returns at the first mismatch, so a broken table later in the sequence
            // is not reported until the earlier ones match. The message names the table and entity
            // class and shows both the expected and the found form.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(FrameworkSQLiteDatabase db) {
                // The map capacity equals the column count. postV2 has 14 columns, from _id
                // through topics, matching the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsPostV2 = new HashMap<String, TableInfo.Column>(14);
                // In these Column entries, the first argument tracks the primary-key position (1
                // for _id, 0 for non-key columns). The third and fourth are the name and SQL type,
                // the fifth is the default value as SQL text or null, and the last is the NOT NULL
                // flag.
                _columnsPostV2.put("_id", new TableInfo.Column(1, 1, "_id", "TEXT", null, true));
                _columnsPostV2.put("content_type", new TableInfo.Column(0, 1, "content_type", "TEXT", null, true));
                _columnsPostV2.put("data", new TableInfo.Column(0, 1, "data", "TEXT", null, true));
                _columnsPostV2.put("downloadState", new TableInfo.Column(0, 1, "downloadState", "INTEGER", null, true));
                _columnsPostV2.put("deleted", new TableInfo.Column(0, 1, "deleted", "INTEGER", null, true));
                _columnsPostV2.put("created_at", new TableInfo.Column(0, 1, "created_at", "REAL", null, true));
                _columnsPostV2.put("updated_at", new TableInfo.Column(0, 1, "updated_at", "REAL", null, true));
                _columnsPostV2.put("created_by", new TableInfo.Column(0, 1, "created_by", "INTEGER", null, true));
                _columnsPostV2.put("mtype", new TableInfo.Column(0, 1, "mtype", "INTEGER", null, true));
                _columnsPostV2.put("parent", new TableInfo.Column(0, 1, "parent", "INTEGER", null, true));
                _columnsPostV2.put("score", new TableInfo.Column(0, 1, "score", "REAL", null, true));
                _columnsPostV2.put("extra", new TableInfo.Column(0, 1, "extra", "TEXT", null, true));
                // The default is kept with its quotes, as 'hi', the same text as DEFAULT 'hi' in
                // the CREATE statement.
                _columnsPostV2.put("lang", new TableInfo.Column(0, 1, "lang", "TEXT", "'hi'", true));
                // topics is the only postV2 column declared without NOT NULL, so its flag is
                // false. Every other postV2 column passes true.
                _columnsPostV2.put("topics", new TableInfo.Column(0, 1, "topics", "TEXT", null, false));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPostV2 = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPostV2 = new HashSet<TableInfo.Index>(1);
                // The index is described by name, uniqueness false, column list and sort order.
                // These are the same values as the CREATE INDEX statement, whose column takes the
                // default ascending order.
                _indicesPostV2.add(new TableInfo.Index("index_postV2_created_at", false, Arrays.asList("created_at"), Arrays.asList("ASC")));
                final TableInfo _infoPostV2 = new TableInfo("postV2", _columnsPostV2, _foreignKeysPostV2, _indicesPostV2);
                // Reads the table as it actually exists in db. equals then compares columns,
                // foreign keys and indices against the expected description.
                final TableInfo _existingPostV2 = TableInfo.read(db, "postV2");
                if (!_infoPostV2.equals(_existingPostV2)) {
                    return new RoomOpenHelper.ValidationResult("postV2(com.dalriza.sanatan.data.PostV2).\n"
                            + " Expected:\n" + _infoPostV2 + "\n"
                            + " Found:\n" + _existingPostV2, false);
                }
                // postAction has no single-column key. user_id, post_id and action_type carry
                // positions 1, 2 and 3, following their order in the PRIMARY KEY clause.
                final HashMap<String, TableInfo.Column> _columnsPostAction = new HashMap<String, TableInfo.Column>(9);
                _columnsPostAction.put("user_id", new TableInfo.Column(1, 1, "user_id", "INTEGER", null, true));
                _columnsPostAction.put("post_id", new TableInfo.Column(2, 1, "post_id", "TEXT", null, true));
                _columnsPostAction.put("action_type", new TableInfo.Column(3, 1, "action_type", "INTEGER", null, true));
                _columnsPostAction.put("deleted", new TableInfo.Column(0, 1, "deleted", "INTEGER", null, true));
                _columnsPostAction.put("created_at", new TableInfo.Column(0, 1, "created_at", "REAL", null, true));
                _columnsPostAction.put("updated_at", new TableInfo.Column(0, 1, "updated_at", "REAL", null, true));
                _columnsPostAction.put("total_time", new TableInfo.Column(0, 1, "total_time", "REAL", null, true));
                _columnsPostAction.put("seen_time", new TableInfo.Column(0, 1, "seen_time", "REAL", null, true));
                _columnsPostAction.put("data", new TableInfo.Column(0, 1, "data", "TEXT", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPostAction = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPostAction = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPostAction = new TableInfo("postAction", _columnsPostAction, _foreignKeysPostAction, _indicesPostAction);
                final TableInfo _existingPostAction = TableInfo.read(db, "postAction");
                if (!_infoPostAction.equals(_existingPostAction)) {
                    return new RoomOpenHelper.ValidationResult("postAction(com.dalriza.sanatan.data.PostAction).\n"
                            + " Expected:\n" + _infoPostAction + "\n"
                            + " Found:\n" + _existingPostAction, false);
                }
                // click_history keys on the text _id alone; it has no indices or foreign keys.
                final HashMap<String, TableInfo.Column> _columnsClickHistory = new HashMap<String, TableInfo.Column>(4);
                _columnsClickHistory.put("_id", new TableInfo.Column(1, 1, "_id", "TEXT", null, true));
                _columnsClickHistory.put("type", new TableInfo.Column(0, 1, "type", "TEXT", null, true));
                _columnsClickHistory.put("time", new TableInfo.Column(0, 1, "time", "INTEGER", null, true));
                _columnsClickHistory.put("count", new TableInfo.Column(0, 1, "count", "INTEGER", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeysClickHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesClickHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoClickHistory = new TableInfo("click_history", _columnsClickHistory, _foreignKeysClickHistory, _indicesClickHistory);
                final TableInfo _existingClickHistory = TableInfo.read(db, "click_history");
                if (!_infoClickHistory.equals(_existingClickHistory)) {
                    return new RoomOpenHelper.ValidationResult("click_history(com.dalriza.sanatan.data.ClickHistory).\n"
                            + " Expected:\n" + _infoClickHistory + "\n"
                            + " Found:\n" + _existingClickHistory, false);
                }
                // post_score is checked the same way, with eight columns and no indices.
                final HashMap<String, TableInfo.Column> _columnsPostScore = new HashMap<String, TableInfo.Column>(8);
                _columnsPostScore.put("_id", new TableInfo.Column(1, 1, "_id", "TEXT", null, true));
                _columnsPostScore.put("score", new TableInfo.Column(0, 1, "score", "REAL", null, true));
                _columnsPostScore.put("views", new TableInfo.Column(0, 1, "views", "INTEGER", null, true));
                _columnsPostScore.put("vec", new TableInfo.Column(0, 1, "vec", "TEXT", null, true));
                _columnsPostScore.put("deleted", new TableInfo.Column(0, 1, "deleted", "INTEGER", null, true));
                _columnsPostScore.put("created_at", new TableInfo.Column(0, 1, "created_at", "REAL", null, true));
                _columnsPostScore.put("updated_at", new TableInfo.Column(0, 1, "updated_at", "REAL", null, true));
                // Unlike postV2.lang, this lang column has the 'hi' default but is nullable,
                // matching the CREATE statement that omits NOT NULL. So the flag is false while
                // the default is still given.
                _columnsPostScore.put("lang", new TableInfo.Column(0, 1, "lang", "TEXT", "'hi'", false));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPostScore = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPostScore = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPostScore = new TableInfo("post_score", _columnsPostScore, _foreignKeysPostScore, _indicesPostScore);
                final TableInfo _existingPostScore = TableInfo.read(db, "post_score");
                if (!_infoPostScore.equals(_existingPostScore)) {
                    return new RoomOpenHelper.ValidationResult("post_score(com.dalriza.sanatan.data.PostScore).\n"
                            + " Expected:\n" + _infoPostScore + "\n"
                            + " Found:\n" + _existingPostScore, false);
                }
                // postTopic has five columns, all NOT NULL, keyed on _id.
                final HashMap<String, TableInfo.Column> _columnsPostTopic = new HashMap<String, TableInfo.Column>(5);
                _columnsPostTopic.put("_id", new TableInfo.Column(1, 1, "_id", "TEXT", null, true));
                _columnsPostTopic.put("name", new TableInfo.Column(0, 1, "name", "TEXT", null, true));
                _columnsPostTopic.put("weight", new TableInfo.Column(0, 1, "weight", "REAL", null, true));
                _columnsPostTopic.put("updated_at", new TableInfo.Column(0, 1, "updated_at", "REAL", null, true));
                _columnsPostTopic.put("created_at", new TableInfo.Column(0, 1, "created_at", "REAL", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPostTopic = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPostTopic = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPostTopic = new TableInfo("postTopic", _columnsPostTopic, _foreignKeysPostTopic, _indicesPostTopic);
                final TableInfo _existingPostTopic = TableInfo.read(db, "postTopic");
                if (!_infoPostTopic.equals(_existingPostTopic)) {
                    return new RoomOpenHelper.ValidationResult("postTopic(com.dalriza.sanatan.data.PostTopic).\n"
                            + " Expected:\n" + _infoPostTopic + "\n"
                            + " Found:\n" + _existingPostTopic, false);
                }
                // user_dfile is checked with eight columns, all NOT NULL, and no indices.
                final HashMap<String, TableInfo.Column> _columnsUserDfile = new HashMap<String, TableInfo.Column>(8);
                _columnsUserDfile.put("_id", new TableInfo.Column(1, 1, "_id", "TEXT", null, true));
                _columnsUserDfile.put("content_type", new TableInfo.Column(0, 1, "content_type", "TEXT", null, true));
                _columnsUserDfile.put("data", new TableInfo.Column(0, 1, "data", "TEXT", null, true));
                _columnsUserDfile.put("downloadState", new TableInfo.Column(0, 1, "downloadState", "INTEGER", null, true));
                _columnsUserDfile.put("type", new TableInfo.Column(0, 1, "type", "INTEGER", null, true));
                _columnsUserDfile.put("user_id", new TableInfo.Column(0, 1, "user_id", "INTEGER", null, true));
                _columnsUserDfile.put("created_at", new TableInfo.Column(0, 1, "created_at", "REAL", null, true));
                _columnsUserDfile.put("updated_at", new TableInfo.Column(0, 1, "updated_at", "REAL", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserDfile = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserDfile = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserDfile = new TableInfo("user_dfile", _columnsUserDfile, _foreignKeysUserDfile, _indicesUserDfile);
                final TableInfo _existingUserDfile = TableInfo.read(db, "user_dfile");
                if (!_infoUserDfile.equals(_existingUserDfile)) {
                    return new RoomOpenHelper.ValidationResult("user_dfile(com.dalriza.sanatan.data.UserDfile).\n"
                            + " Expected:\n" + _infoUserDfile + "\n"
                            + " Found:\n" + _existingUserDfile, false);
                }
                // shop_item has twelve columns. Its lang column is NOT NULL but has no default,
                // unlike the lang columns in postV2 and post_score.
                final HashMap<String, TableInfo.Column> _columnsShopItem = new HashMap<String, TableInfo.Column>(12);
                _columnsShopItem.put("_id", new TableInfo.Column(1, 1, "_id", "TEXT", null, true));
                _columnsShopItem.put("name", new TableInfo.Column(0, 1, "name", "TEXT", null, true));
                _columnsShopItem.put("lang", new TableInfo.Column(0, 1, "lang", "TEXT", null, true));
                _columnsShopItem.put("desc", new TableInfo.Column(0, 1, "desc", "TEXT", null, true));
                _columnsShopItem.put("price", new TableInfo.Column(0, 1, "price", "REAL", null, true));
                _columnsShopItem.put("details", new TableInfo.Column(0, 1, "details", "TEXT", null, true));
                _columnsShopItem.put("tags", new TableInfo.Column(0, 1, "tags", "TEXT", null, true));
                _columnsShopItem.put("score", new TableInfo.Column(0, 1, "score", "REAL", null, true));
                _columnsShopItem.put("image_urls", new TableInfo.Column(0, 1, "image_urls", "TEXT", null, true));
                _columnsShopItem.put("updated_at", new TableInfo.Column(0, 1, "updated_at", "REAL", null, true));
                _columnsShopItem.put("created_at", new TableInfo.Column(0, 1, "created_at", "REAL", null, true));
                _columnsShopItem.put("deleted", new TableInfo.Column(0, 1, "deleted", "INTEGER", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeysShopItem = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesShopItem = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoShopItem = new TableInfo("shop_item", _columnsShopItem, _foreignKeysShopItem, _indicesShopItem);
                final TableInfo _existingShopItem = TableInfo.read(db, "shop_item");
                if (!_infoShopItem.equals(_existingShopItem)) {
                    return new RoomOpenHelper.ValidationResult("shop_item(com.dalriza.sanatan.data.ShopItem).\n"
                            + " Expected:\n" + _infoShopItem + "\n"
                            + " Found:\n" + _existingShopItem, false);
                }
                // Reached only when all seven tables matched. A null message with true marks the
                // schema as valid.
                return new RoomOpenHelper.ValidationResult(null, true);
            }
        }, "bd0a4ca8c8f4e04d79f9bdfbef6f8d6a", "c7b49b5f100cba0ea03d9e07e0c4fcbf");
        // Bundles the Android context, the database name from config and the RoomOpenHelper built
        // above as the callback into the configuration the factory needs.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(
                config.context, config.name, _openHelper, false, false);
        // The factory supplied in config decides which concrete helper is created. This method
        // only supplies its configuration.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Builds the tracker that watches the seven entity tables for changes. Both maps are empty
     * because this schema declares no shadow tables and no views.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, Set<String>> _shadowTablesMap = new HashMap<String, Set<String>>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These names must match the tables in createAllTables exactly. A table left out here
        // would not be watched for changes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "postV2","postAction","click_history","post_score","postTopic","user_dfile","shop_item");
    }

    /**
     * Returns a fresh list of six migration objects in the order added, built from fixed
     * arguments. The autoMigrationSpecs argument is not read.
     */
    @Override
    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        List _autoMigrations = new ArrayList();
        _autoMigrations.add(new MigrationStep1(1));
        _autoMigrations.add(new MigrationStep2(1));
        _autoMigrations.add(new MigrationStep3(1));
        // The last three entries are built with explicit version pairs, 6 to 7, 7 to 8 and 8 to 9.
        // The final target, 9, is the version passed to the delegate.
        _autoMigrations.add(new MigrationStep6To7(6, 7));
        _autoMigrations.add(new MigrationStep7To8(7, 8));
        _autoMigrations.add(new MigrationStep8To9(8, 9));
        return _autoMigrations;
    }

    /**
     * Returns an empty set, so this database asks for no auto-migration spec classes to be
     * supplied.
     */
    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        final Set _autoMigrationSpecsSet = new HashSet();
        return _autoMigrationSpecsSet;
    }

    /**
     * Maps each of the four DAO interfaces to an empty list, so none of them needs a type
     * converter registered on this database.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ActionDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PostDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(TopicDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(UserFileDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    /**
     * Despite its name, this getter returns the ActionDao, backed by the actionDao field. The
     * first check reads the volatile field without locking, so every call after creation returns
     * quickly.
     */
    @Override
    public final ActionDao getMemberDao() {
        if (actionDao != null) {
            return actionDao;
        } else {
            // Inside the lock the field is checked again, because another thread may have created
            // the DAO between the unlocked read and acquiring the lock. Without this second check
            // two instances could be built, and one caller would keep a DAO that is later
            // replaced.
            synchronized(this) {
                if(actionDao == null) {
                    actionDao = new ActionDaoImpl(this);
                }
                return actionDao;
            }
        }
    }

    /**
     * Returns the PostDao, backed by postDao, using the same double-checked creation as
     * getMemberDao. Each DAO is built with this database instance.
     */
    @Override
    public final PostDao getGroupDao() {
        if (postDao != null) {
            return postDao;
        } else {
            synchronized(this) {
                if(postDao == null) {
                    postDao = new PostDaoImpl(this);
                }
                return postDao;
            }
        }
    }

    /**
     * Returns the TopicDao, backed by topicDao. The first caller creates it under the lock on this
     * instance, and later callers take the unlocked path.
     */
    @Override
    public final TopicDao getMessageDao() {
        if (topicDao != null) {
            return topicDao;
        } else {
            synchronized(this) {
                if(topicDao == null) {
                    topicDao = new TopicDaoImpl(this);
                }
                return topicDao;
            }
        }
    }

    /**
     * Returns the UserFileDao, backed by userFileDao. As with the other three getters, at most one
     * instance is stored, and all callers share it once it is set.
     */
    @Override
    public final UserFileDao getChatDao() {
        if (userFileDao != null) {
            return userFileDao;
        } else {
            synchronized(this) {
                if(userFileDao == null) {
                    userFileDao = new UserFileDaoImpl(this);
                }
                return userFileDao;
            }
        }
    }
}
