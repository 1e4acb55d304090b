/*
 * Defines the SQLite schema for a Room database at schema version 2 and the lifecycle hooks that
 * run when that database is opened. createAllTables builds nine tables and records an identity
 * hash in room_master_table, and dropAllTables removes those nine tables. onOpen passes each new
 * connection to the database's invalidation tracker, and onPostMigrate deletes leftover triggers
 * whose names start with room_fts_content_sync_. onValidateSchema builds the expected TableInfo
 * for each table and compares it with what TableInfo.read finds, stopping at the first table that
 * differs. The column names, types, nullability and defaults in the CREATE statements have to stay
 * in step with the validation column maps, or a freshly created database would fail its own check.
 */
package app.database;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.dalriza.sanatan.core.SanatanDatabase_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import kotlin.jdk7.AutoCloseableKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SanatanSchemaDelegate extends RoomOpenDelegate {

    /**
     * Held only so that onOpen can reach the database's invalidation tracker; none of the other
     * hooks use it.
     */
    public final SanatanDatabase_Impl database;

    /**
     * Takes the generated database implementation and passes the schema version and identity
     * hashes up to RoomOpenDelegate.
     */
    public SanatanSchemaDelegate(SanatanDatabase_Impl impl) {
        // Version 2 is the schema version for Room's migration logic. The first hash string must
        // equal the value that createAllTables writes into room_master_table, so the stored hash
        // and the expected hash agree when the database is reopened.
        super(2, "da0e8987b75f5cc7447feadecdca9062", "28063ffaae1229cb52887931a25d3c0c");
        this.database = impl;
    }

    /**
     * Every statement uses IF NOT EXISTS, so a table that already exists is left untouched even
     * when its columns differ. A schema change made only here therefore reaches only new
     * databases, and the matching column map in onValidateSchema has to change too.
     */
    @Override
    public final void createAllTables(SQLiteConnection connection) {
        // extra_en, topics and cls are the only nullable columns here, and created_at and
        // updated_at default to 0.0. The validation map for this table mirrors these choices with
        // notNull false and the default string "0.0".
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `postV2` (`_id` TEXT NOT NULL, `content_type` TEXT NOT NULL, `data` TEXT NOT NULL, `downloadState` INTEGER NOT NULL, `mtype` INTEGER NOT NULL, `score` REAL NOT NULL, `extra` TEXT NOT NULL, `extra_en` TEXT, `lang` TEXT NOT NULL, `topics` TEXT, `premium_access` INTEGER NOT NULL, `elite_access` INTEGER NOT NULL, `price` INTEGER NOT NULL, `created_at` REAL NOT NULL DEFAULT 0.0, `updated_at` REAL NOT NULL DEFAULT 0.0, `cls` TEXT, PRIMARY KEY(`_id`))");
        // The composite primary key allows one row per (user_id, god_id) pair, so a second insert
        // for the same pair hits the key constraint.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `followers` (`user_id` INTEGER NOT NULL, `god_id` TEXT NOT NULL, `ftype` TEXT NOT NULL, `score` REAL NOT NULL, `updated_at` REAL NOT NULL, `created_at` REAL NOT NULL, PRIMARY KEY(`user_id`, `god_id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `sanatan_group` (`_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `desc` TEXT NOT NULL, `lang` TEXT NOT NULL, `vip_only` INTEGER NOT NULL, `creator` INTEGER NOT NULL, `is_public` INTEGER NOT NULL, `moderator_only` INTEGER NOT NULL, `score` REAL NOT NULL, `profile` TEXT, `updated_at` REAL NOT NULL, `created_at` REAL NOT NULL, `deleted` INTEGER NOT NULL, `topics` TEXT, PRIMARY KEY(`_id`))");
        // The defaults 0.0, false and 'text' appear again as the literal default strings in this
        // table's validation columns, including the single quotes around 'text'.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `message` (`_id` TEXT NOT NULL, `group_id` TEXT NOT NULL, `msg` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `user_name` TEXT NOT NULL, `dfile_id` TEXT, `created_at` REAL NOT NULL, `updated_at` REAL NOT NULL DEFAULT 0.0, `deleted` INTEGER NOT NULL DEFAULT false, `reply_id` TEXT, `msg_type` TEXT NOT NULL DEFAULT 'text', `localMeta` TEXT, `meta` TEXT, PRIMARY KEY(`_id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `group_member` (`user_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `state` INTEGER NOT NULL, `role` INTEGER NOT NULL, `updated_at` REAL NOT NULL DEFAULT 0.0, `created_at` REAL NOT NULL DEFAULT 0.0, PRIMARY KEY(`user_id`, `group_id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `entity_usage` (`_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `group_question` (`_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `user_name` TEXT NOT NULL, `group_id` INTEGER NOT NULL, `msg` TEXT NOT NULL, `qtype` TEXT NOT NULL, `updated_at` REAL NOT NULL, `created_at` REAL NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // The three-part key allows one row per user, post and event name. For example, (7, "p1",
        // "like") and (7, "p1", "view") can coexist, but a second (7, "p1", "like") conflicts.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `postEvent` (`user_id` INTEGER NOT NULL, `post_id` TEXT NOT NULL, `ename` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `created_at` REAL NOT NULL, `seen_time` REAL NOT NULL, `total_time` REAL NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `post_id`, `ename`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `postScore` (`_id` TEXT NOT NULL, `lang` TEXT NOT NULL, `views` INTEGER NOT NULL, `seen` INTEGER NOT NULL, `likes` INTEGER NOT NULL, `shares` INTEGER NOT NULL, `extras` INTEGER NOT NULL, `score` REAL NOT NULL, PRIMARY KEY(`_id`))");
        // room_master_table is created together with the entity tables so that the identity hash
        // can be written straight after them.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps this table to a single row. Each call
        // overwrites the stored hash instead of adding a row.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'da0e8987b75f5cc7447feadecdca9062')");
    }

    /**
     * Drops the nine entity tables created in createAllTables but leaves room_master_table in
     * place. IF EXISTS means a missing table is skipped instead of raising an error, so a later
     * createAllTables can rebuild a clean set.
     */
    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        // Tables are dropped in the same order in which they are created, one statement each.
        // Adding a table to createAllTables needs a matching DROP here.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `postV2`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `followers`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `sanatan_group`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `message`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `group_member`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `entity_usage`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `group_question`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `postEvent`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `postScore`");
    }

    /**
     * No extra work is done after the tables are first created.
     */
    @Override
    public final void onCreate(SQLiteConnection connection) {
    }

    /**
     * Relies on the database field set in the constructor, so this delegate must be built with a
     * non-null implementation before any connection is opened.
     */
    @Override
    public final void onOpen(SQLiteConnection connection) {
        // Sets up invalidation tracking (and multi-instance invalidation) on the new connection.
        this.database.getInvalidationTracker().internalInit$room_runtime(connection);
    }

    /**
     * No preparation is needed before a migration runs.
     */
    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
    }

    /**
     * Works in two passes: it first reads every trigger name into a list and closes the query, and
     * only then issues DROP statements. This keeps the sqlite_master cursor closed while the
     * schema is being changed.
     */
    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
        try {
            // Fails fast with an exception if the connection is null, before any statement is
            // prepared.
            Intrinsics.checkNotNullParameter(connection, "connection");
            ArrayList triggerNames = new ArrayList();
            // Lists all triggers in the database, whatever table they belong to. The name filter
            // comes later in Java.
            SQLiteStatement statement = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
            try {
                // step() returns false once no rows remain, so a database without triggers leaves
                // the list empty and nothing is dropped.
                while (statement.step()) {
                    // Column 0 is the only selected column, the trigger name.
                    triggerNames.add(statement.getText(0));
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    AutoCloseableKt.closeFinally(statement, error);
                }
            }
            // Reached only on the success path, so the statement is closed exactly once.
            statement.close();
            // Drop leftover FTS content sync triggers.
            Iterator iterator = CollectionsKt.toList(triggerNames).iterator();
            while (true) {
                if (!iterator.hasNext()) break;
                String triggerName = (String) iterator.next();
                // The match is case-sensitive (ignoreCase is false). For example,
                // room_fts_content_sync_x_AFTER_INSERT is dropped, but a trigger named
                // ROOM_FTS_CONTENT_SYNC_x is kept.
                if (StringsKt.startsWith(triggerName, "room_fts_content_sync_", false)) {
                    // The name is appended without quoting. IF EXISTS keeps the statement from
                    // failing if the trigger is already gone.
                    SQLite.execSQL(connection, "DROP TRIGGER IF EXISTS ".concat(triggerName));
                }
            }
        } catch (Throwable throwable) {
            // Any failure, checked or not, leaves through rethrow, so callers see the original
            // exception object rather than a wrapper.
            throw rethrow(throwable);
        }
    }

    /**
     * Each table is checked in a fixed order, and the first mismatch returns at once, so later
     * tables are never read. Each column is given as name, SQL type, not-null flag, 1-based
     * primary key position (0 means not in the key), default value text and a final
     * creation-source argument. The failure message names the table and class and prints both the
     * expected and the found TableInfo.
     */
    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        /////////////////////
        /// POST TABLE V2 ///
        /////////////////////
        HashMap postV2Columns = new HashMap(16);
        // Position 1 marks _id as the only primary key column, matching PRIMARY KEY(`_id`) in
        // createAllTables.
        postV2Columns.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        postV2Columns.put("content_type", new TableInfo.Column("content_type", "TEXT", true, 0, null, 1));
        postV2Columns.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        postV2Columns.put("downloadState", new TableInfo.Column("downloadState", "INTEGER", true, 0, null, 1));
        postV2Columns.put("mtype", new TableInfo.Column("mtype", "INTEGER", true, 0, null, 1));
        postV2Columns.put("score", new TableInfo.Column("score", "REAL", true, 0, null, 1));
        postV2Columns.put("extra", new TableInfo.Column("extra", "TEXT", true, 0, null, 1));
        // notNull false matches the nullable extra_en column. Marking it true here without
        // changing the CREATE statement would make every freshly created database fail validation.
        postV2Columns.put("extra_en", new TableInfo.Column("extra_en", "TEXT", false, 0, null, 1));
        postV2Columns.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, 1));
        postV2Columns.put("topics", new TableInfo.Column("topics", "TEXT", false, 0, null, 1));
        postV2Columns.put("premium_access", new TableInfo.Column("premium_access", "INTEGER", true, 0, null, 1));
        postV2Columns.put("elite_access", new TableInfo.Column("elite_access", "INTEGER", true, 0, null, 1));
        postV2Columns.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, 1));
        // The default text "0.0" stands for the DEFAULT 0.0 clause. Columns created without a
        // default pass null instead.
        postV2Columns.put("created_at", new TableInfo.Column("created_at", "REAL", true, 0, "0.0", 1));
        postV2Columns.put("updated_at", new TableInfo.Column("updated_at", "REAL", true, 0, "0.0", 1));
        postV2Columns.put("cls", new TableInfo.Column("cls", "TEXT", false, 0, null, 1));
        // Both sets are empty: this table is expected to have no foreign keys and no indices.
        HashSet postV2ForeignKeys = new HashSet(0);
        HashSet postV2Indices = new HashSet(0);
        // The expected description carries the same table name that TableInfo.read uses to fetch
        // the actual schema from the connection.
        TableInfo postV2Expected = new TableInfo("postV2", postV2Columns, postV2ForeignKeys, postV2Indices);
        TableInfo postV2Found = TableInfo.read(connection, "postV2");
        // equals compares the expected description with the structure read from the database. If
        // the table is missing, the found info has no columns, so the two differ.
        if (!postV2Expected.equals(postV2Found)) {
            // The class name in parentheses identifies which entity maps to the mismatched table
            // in the error text.
            return new RoomOpenDelegate.ValidationResult(false, "postV2(com.dalriza.sanatan.data.Post).\n Expected:\n" + postV2Expected + "\n Found:\n" + postV2Found);
        }

        ///////////////////////
        /// FOLLOWERS TABLE ///
        ///////////////////////
        HashMap followersColumns = new HashMap(6);
        // Key positions 1 and 2 must follow the column order in PRIMARY KEY(`user_id`, `god_id`).
        // Swapping them would describe a different key.
        followersColumns.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, 1));
        followersColumns.put("god_id", new TableInfo.Column("god_id", "TEXT", true, 2, null, 1));
        followersColumns.put("ftype", new TableInfo.Column("ftype", "TEXT", true, 0, null, 1));
        followersColumns.put("score", new TableInfo.Column("score", "REAL", true, 0, null, 1));
        followersColumns.put("updated_at", new TableInfo.Column("updated_at", "REAL", true, 0, null, 1));
        followersColumns.put("created_at", new TableInfo.Column("created_at", "REAL", true, 0, null, 1));
        HashSet followersForeignKeys = new HashSet(0);
        HashSet followersIndices = new HashSet(0);
        TableInfo followersExpected = new TableInfo("followers", followersColumns, followersForeignKeys, followersIndices);
        TableInfo followersFound = TableInfo.read(connection, "followers");
        if (!followersExpected.equals(followersFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "followers(com.dalriza.sanatan.data.Follower).\n Expected:\n" + followersExpected + "\n Found:\n" + followersFound);
        }

        ///////////////////////
        /// GROUP TABLE ///
        ///////////////////////
        HashMap sanatanGroupColumns = new HashMap(14);
        sanatanGroupColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        sanatanGroupColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        sanatanGroupColumns.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, 1));
        sanatanGroupColumns.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, 1));
        sanatanGroupColumns.put("vip_only", new TableInfo.Column("vip_only", "INTEGER", true, 0, null, 1));
        sanatanGroupColumns.put("creator", new TableInfo.Column("creator", "INTEGER", true, 0, null, 1));
        sanatanGroupColumns.put("is_public", new TableInfo.Column("is_public", "INTEGER", true, 0, null, 1));
        sanatanGroupColumns.put("moderator_only", new TableInfo.Column("moderator_only", "INTEGER", true, 0, null, 1));
        sanatanGroupColumns.put("score", new TableInfo.Column("score", "REAL", true, 0, null, 1));
        sanatanGroupColumns.put("profile", new TableInfo.Column("profile", "TEXT", false, 0, null, 1));
        sanatanGroupColumns.put("updated_at", new TableInfo.Column("updated_at", "REAL", true, 0, null, 1));
        sanatanGroupColumns.put("created_at", new TableInfo.Column("created_at", "REAL", true, 0, null, 1));
        sanatanGroupColumns.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        sanatanGroupColumns.put("topics", new TableInfo.Column("topics", "TEXT", false, 0, null, 1));
        HashSet sanatanGroupForeignKeys = new HashSet(0);
        HashSet sanatanGroupIndices = new HashSet(0);
        TableInfo sanatanGroupExpected = new TableInfo("sanatan_group", sanatanGroupColumns, sanatanGroupForeignKeys, sanatanGroupIndices);
        TableInfo sanatanGroupFound = TableInfo.read(connection, "sanatan_group");
        if (!sanatanGroupExpected.equals(sanatanGroupFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "sanatan_group(com.dalriza.sanatan.data.SanatanGroup).\n Expected:\n" + sanatanGroupExpected + "\n Found:\n" + sanatanGroupFound);
        }

        ///////////////////////
        /// MESSAGE TABLE ///
        ///////////////////////
        HashMap messageColumns = new HashMap(13);
        messageColumns.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        // group_id is TEXT in this table, while group_member and group_question declare their
        // group_id as INTEGER. Each map must follow its own CREATE statement.
        messageColumns.put("group_id", new TableInfo.Column("group_id", "TEXT", true, 0, null, 1));
        messageColumns.put("msg", new TableInfo.Column("msg", "TEXT", true, 0, null, 1));
        messageColumns.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
        messageColumns.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0, null, 1));
        messageColumns.put("dfile_id", new TableInfo.Column("dfile_id", "TEXT", false, 0, null, 1));
        messageColumns.put("created_at", new TableInfo.Column("created_at", "REAL", true, 0, null, 1));
        messageColumns.put("updated_at", new TableInfo.Column("updated_at", "REAL", true, 0, "0.0", 1));
        // "false" is the default text exactly as it is written in the CREATE statement.
        messageColumns.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, "false", 1));
        messageColumns.put("reply_id", new TableInfo.Column("reply_id", "TEXT", false, 0, null, 1));
        // The single quotes belong to the default text, just as 'text' appears quoted in the SQL.
        messageColumns.put("msg_type", new TableInfo.Column("msg_type", "TEXT", true, 0, "'text'", 1));
        messageColumns.put("localMeta", new TableInfo.Column("localMeta", "TEXT", false, 0, null, 1));
        messageColumns.put("meta", new TableInfo.Column("meta", "TEXT", false, 0, null, 1));
        HashSet messageForeignKeys = new HashSet(0);
        HashSet messageIndices = new HashSet(0);
        TableInfo messageExpected = new TableInfo("message", messageColumns, messageForeignKeys, messageIndices);
        TableInfo messageFound = TableInfo.read(connection, "message");
        if (!messageExpected.equals(messageFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "message(com.dalriza.sanatan.data.GroupMessage).\n Expected:\n" + messageExpected + "\n Found:\n" + messageFound);
        }

        ///////////////////////
        /// GROUP_MEMBER TABLE ///
        ///////////////////////
        HashMap groupMemberColumns = new HashMap(6);
        groupMemberColumns.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, 1));
        // group_id is second in the composite key, after user_id.
        groupMemberColumns.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 2, null, 1));
        groupMemberColumns.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        groupMemberColumns.put("role", new TableInfo.Column("role", "INTEGER", true, 0, null, 1));
        groupMemberColumns.put("updated_at", new TableInfo.Column("updated_at", "REAL", true, 0, "0.0", 1));
        groupMemberColumns.put("created_at", new TableInfo.Column("created_at", "REAL", true, 0, "0.0", 1));
        HashSet groupMemberForeignKeys = new HashSet(0);
        HashSet groupMemberIndices = new HashSet(0);
        TableInfo groupMemberExpected = new TableInfo("group_member", groupMemberColumns, groupMemberForeignKeys, groupMemberIndices);
        TableInfo groupMemberFound = TableInfo.read(connection, "group_member");
        if (!groupMemberExpected.equals(groupMemberFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "group_member(com.dalriza.sanatan.data.GroupMember).\n Expected:\n" + groupMemberExpected + "\n Found:\n" + groupMemberFound);
        }

        ///////////////////////
        /// ENTITY_USAGE TABLE ///
        ///////////////////////
        HashMap entityUsageColumns = new HashMap(4);
        entityUsageColumns.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        entityUsageColumns.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
        entityUsageColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        entityUsageColumns.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        HashSet entityUsageForeignKeys = new HashSet(0);
        HashSet entityUsageIndices = new HashSet(0);
        TableInfo entityUsageExpected = new TableInfo("entity_usage", entityUsageColumns, entityUsageForeignKeys, entityUsageIndices);
        TableInfo entityUsageFound = TableInfo.read(connection, "entity_usage");
        if (!entityUsageExpected.equals(entityUsageFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "entity_usage(com.dalriza.sanatan.data.EntityUsage).\n Expected:\n" + entityUsageExpected + "\n Found:\n" + entityUsageFound);
        }

        ///////////////////////
        /// GROUP_QUESTION TABLE ///
        ///////////////////////
        HashMap groupQuestionColumns = new HashMap(9);
        groupQuestionColumns.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        groupQuestionColumns.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
        groupQuestionColumns.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0, null, 1));
        groupQuestionColumns.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, 1));
        groupQuestionColumns.put("msg", new TableInfo.Column("msg", "TEXT", true, 0, null, 1));
        groupQuestionColumns.put("qtype", new TableInfo.Column("qtype", "TEXT", true, 0, null, 1));
        groupQuestionColumns.put("updated_at", new TableInfo.Column("updated_at", "REAL", true, 0, null, 1));
        groupQuestionColumns.put("created_at", new TableInfo.Column("created_at", "REAL", true, 0, null, 1));
        groupQuestionColumns.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        HashSet groupQuestionForeignKeys = new HashSet(0);
        HashSet groupQuestionIndices = new HashSet(0);
        TableInfo groupQuestionExpected = new TableInfo("group_question", groupQuestionColumns, groupQuestionForeignKeys, groupQuestionIndices);
        TableInfo groupQuestionFound = TableInfo.read(connection, "group_question");
        if (!groupQuestionExpected.equals(groupQuestionFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "group_question(com.dalriza.sanatan.data.GroupQuestion).\n Expected:\n" + groupQuestionExpected + "\n Found:\n" + groupQuestionFound);
        }

        ////////////////////
        /// POST_EVENT TABLE ///
        ////////////////////
        HashMap postEventColumns = new HashMap(8);
        // user_id, post_id and ename hold key positions 1, 2 and 3, the same order as PRIMARY KEY
        // in createAllTables.
        postEventColumns.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, 1));
        postEventColumns.put("post_id", new TableInfo.Column("post_id", "TEXT", true, 2, null, 1));
        postEventColumns.put("ename", new TableInfo.Column("ename", "TEXT", true, 3, null, 1));
        postEventColumns.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        postEventColumns.put("created_at", new TableInfo.Column("created_at", "REAL", true, 0, null, 1));
        postEventColumns.put("seen_time", new TableInfo.Column("seen_time", "REAL", true, 0, null, 1));
        postEventColumns.put("total_time", new TableInfo.Column("total_time", "REAL", true, 0, null, 1));
        postEventColumns.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        HashSet postEventForeignKeys = new HashSet(0);
        HashSet postEventIndices = new HashSet(0);
        TableInfo postEventExpected = new TableInfo("postEvent", postEventColumns, postEventForeignKeys, postEventIndices);
        TableInfo postEventFound = TableInfo.read(connection, "postEvent");
        if (!postEventExpected.equals(postEventFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "postEvent(com.dalriza.sanatan.data.PostEvent).\n Expected:\n" + postEventExpected + "\n Found:\n" + postEventFound);
        }

        ////////////////////
        /// POST_SCORE TABLE ///
        ////////////////////
        HashMap postScoreColumns = new HashMap(8);
        postScoreColumns.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        postScoreColumns.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, 1));
        postScoreColumns.put("views", new TableInfo.Column("views", "INTEGER", true, 0, null, 1));
        postScoreColumns.put("seen", new TableInfo.Column("seen", "INTEGER", true, 0, null, 1));
        postScoreColumns.put("likes", new TableInfo.Column("likes", "INTEGER", true, 0, null, 1));
        postScoreColumns.put("shares", new TableInfo.Column("shares", "INTEGER", true, 0, null, 1));
        postScoreColumns.put("extras", new TableInfo.Column("extras", "INTEGER", true, 0, null, 1));
        // score is the only REAL column in this table. The five counters are all INTEGER and not
        // null.
        postScoreColumns.put("score", new TableInfo.Column("score", "REAL", true, 0, null, 1));
        HashSet postScoreForeignKeys = new HashSet(0);
        HashSet postScoreIndices = new HashSet(0);
        TableInfo postScoreExpected = new TableInfo("postScore", postScoreColumns, postScoreForeignKeys, postScoreIndices);
        TableInfo postScoreFound = TableInfo.read(connection, "postScore");
        if (!postScoreExpected.equals(postScoreFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "postScore(com.dalriza.sanatan.data.PostScore).\n Expected:\n" + postScoreExpected + "\n Found:\n" + postScoreFound);
        }
        // Reached only when all nine tables matched, so the result is valid and carries no
        // message.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast is not checked at run time, so the original throwable is
        // thrown as is. The RuntimeException return type only lets callers write throw
        // rethrow(...), and the method never returns normally.
        throw (T) thrown;
    }
}
