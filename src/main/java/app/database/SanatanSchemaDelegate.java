package app.database;

import app.checks.ParameterChecks;
import app.collections.GrowableList;
import app.room.BackCallback;
import app.room.BaseDatabase;
import app.room.OpenDelegate;
import app.room.TableStates;
import app.sqlite.SqlConnection;
import app.sqlite.SqlStatement;
import app.strings.StringOps;
import app.text.TableInfo;
import app.util.AppPrefs;

import android.content.Intent;

import androidx.room.e_2$b;
import androidx.room.e_2$c;

import com.dalriza.sanatan.core.SanatanDatabase_Impl;
import com.google.android.gms.internal.measurement.N2_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;

/**
 * Room open hooks for the schema of SanatanDatabase_Impl: creates, drops and validates nine
 * tables, and prepares invalidation tracking when a connection opens. createAllTables,
 * onValidateSchema and the identity hash passed to the superclass describe one schema and must be
 * changed together.
 */
public final class SanatanSchemaDelegate extends OpenDelegate {

    /**
     * Source of the invalidation tracker that onOpen sets up on each new connection.
     */
    public final SanatanDatabase_Impl database;

    public SanatanSchemaDelegate(SanatanDatabase_Impl impl) {
        // The first string must equal the identity_hash written into room_master_table by
        // createAllTables, and 2 is the schema version. Any column change in createAllTables or
        // onValidateSchema needs new values here.
        super("da0e8987b75f5cc7447feadecdca9062", 2, "280c65a1a60ae7729767addbb54f5e06");
        this.database = impl;
    }

    @Override
    public final void createAllTables(SqlConnection connection) {
        // Every column, type, NOT NULL flag, DEFAULT and PRIMARY KEY here is checked again in
        // onValidateSchema. A column added here but not there, or the reverse, makes validation
        // fail on the next open.
        N2_2.j(connection, "CREATE TABLE IF NOT EXISTS `postV2` (`_id` TEXT NOT NULL, `content_type` TEXT NOT NULL, `data` TEXT NOT NULL, `downloadState` INTEGER NOT NULL, `mtype` INTEGER NOT NULL, `score` REAL NOT NULL, `extra` TEXT NOT NULL, `extra_en` TEXT, `lang` TEXT NOT NULL, `topics` TEXT, `premium_access` INTEGER NOT NULL, `elite_access` INTEGER NOT NULL, `price` INTEGER NOT NULL, `created_at` REAL NOT NULL DEFAULT 0.0, `updated_at` REAL NOT NULL DEFAULT 0.0, `cls` TEXT, PRIMARY KEY(`_id`))");
        N2_2.j(connection, "CREATE TABLE IF NOT EXISTS `followers` (`user_id` INTEGER NOT NULL, `god_id` TEXT NOT NULL, `ftype` TEXT NOT NULL, `score` REAL NOT NULL, `updated_at` REAL NOT NULL, `created_at` REAL NOT NULL, PRIMARY KEY(`user_id`, `god_id`))");
        N2_2.j(connection, "CREATE TABLE IF NOT EXISTS `sanatan_group` (`_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `desc` TEXT NOT NULL, `lang` TEXT NOT NULL, `vip_only` INTEGER NOT NULL, `creator` INTEGER NOT NULL, `is_public` INTEGER NOT NULL, `moderator_only` INTEGER NOT NULL, `score` REAL NOT NULL, `profile` TEXT, `updated_at` REAL NOT NULL, `created_at` REAL NOT NULL, `deleted` INTEGER NOT NULL, `topics` TEXT, PRIMARY KEY(`_id`))");
        N2_2.j(connection, "CREATE TABLE IF NOT EXISTS `message` (`_id` TEXT NOT NULL, `group_id` TEXT NOT NULL, `msg` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `user_name` TEXT NOT NULL, `dfile_id` TEXT, `created_at` REAL NOT NULL, `updated_at` REAL NOT NULL DEFAULT 0.0, `deleted` INTEGER NOT NULL DEFAULT false, `reply_id` TEXT, `msg_type` TEXT NOT NULL DEFAULT 'text', `localMeta` TEXT, `meta` TEXT, PRIMARY KEY(`_id`))");
        N2_2.j(connection, "CREATE TABLE IF NOT EXISTS `group_member` (`user_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `state` INTEGER NOT NULL, `role` INTEGER NOT NULL, `updated_at` REAL NOT NULL DEFAULT 0.0, `created_at` REAL NOT NULL DEFAULT 0.0, PRIMARY KEY(`user_id`, `group_id`))");
        N2_2.j(connection, "CREATE TABLE IF NOT EXISTS `entity_usage` (`_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        N2_2.j(connection, "CREATE TABLE IF NOT EXISTS `group_question` (`_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `user_name` TEXT NOT NULL, `group_id` INTEGER NOT NULL, `msg` TEXT NOT NULL, `qtype` TEXT NOT NULL, `updated_at` REAL NOT NULL, `created_at` REAL NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        N2_2.j(connection, "CREATE TABLE IF NOT EXISTS `postEvent` (`user_id` INTEGER NOT NULL, `post_id` TEXT NOT NULL, `ename` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `created_at` REAL NOT NULL, `seen_time` REAL NOT NULL, `total_time` REAL NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `post_id`, `ename`))");
        N2_2.j(connection, "CREATE TABLE IF NOT EXISTS `postScore` (`_id` TEXT NOT NULL, `lang` TEXT NOT NULL, `views` INTEGER NOT NULL, `seen` INTEGER NOT NULL, `likes` INTEGER NOT NULL, `shares` INTEGER NOT NULL, `extras` INTEGER NOT NULL, `score` REAL NOT NULL, PRIMARY KEY(`_id`))");
        N2_2.j(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row id is fixed, so INSERT OR REPLACE keeps a single row and each create overwrites
        // the hash instead of adding a row. The hash text must match the constructor's first
        // argument.
        N2_2.j(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'da0e8987b75f5cc7447feadecdca9062')");
    }

    @Override
    public final void dropAllTables(SqlConnection connection) {
        // room_master_table is left in place. No table declares foreign keys, so the drop order
        // does not matter.
        N2_2.j(connection, "DROP TABLE IF EXISTS `postV2`");
        N2_2.j(connection, "DROP TABLE IF EXISTS `followers`");
        N2_2.j(connection, "DROP TABLE IF EXISTS `sanatan_group`");
        N2_2.j(connection, "DROP TABLE IF EXISTS `message`");
        N2_2.j(connection, "DROP TABLE IF EXISTS `group_member`");
        N2_2.j(connection, "DROP TABLE IF EXISTS `entity_usage`");
        N2_2.j(connection, "DROP TABLE IF EXISTS `group_question`");
        N2_2.j(connection, "DROP TABLE IF EXISTS `postEvent`");
        N2_2.j(connection, "DROP TABLE IF EXISTS `postScore`");
    }

    @Override
    public final void onCreate(SqlConnection connection) {
    }

    @Override
    public final void onOpen(SqlConnection connection) {
        // Any Throwable from the steps below, checked or not, is passed on unchanged through
        // rethrow.
        try {
            BaseDatabase database = this.database;
            // getClass() is called only so that a null reference fails here with a
            // NullPointerException.
            database.getClass();
            ParameterChecks.checkNotNull("connection", connection);
            androidx.room.c_2 helper = database.getInvalidationTracker();
            BackCallback backCallback = helper.c;
            backCallback.getClass();
            SqlStatement statement = connection.prepare("PRAGMA query_only");
            boolean queryOnly;
            try {
                statement.step();
                queryOnly = statement.getBoolean();
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    AppPrefs.closeFinally(statement, error);
                }
            }
            statement.close();
            // A query_only connection rejects the DROP and CREATE below, so read-only connections
            // skip the whole setup and go straight to the service binding.
            if (!queryOnly) {
                N2_2.j(connection, "PRAGMA temp_store = MEMORY");
                N2_2.j(connection, "PRAGMA recursive_triggers = 1");
                // Dropping first makes sure the log table is rebuilt with the schema below,
                // because IF NOT EXISTS would otherwise keep a leftover table as it is.
                N2_2.j(connection, "DROP TABLE IF EXISTS room_table_modification_log");
                if (backCallback.useTempTable) {
                    N2_2.j(connection, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
                } else {
                    // Removing "TEMP" turns the statement into "CREATE  TABLE IF NOT EXISTS
                    // room_table_modification_log ...", so the log becomes an ordinary table
                    // instead of a temporary one. The string contains "TEMP" only once.
                    N2_2.j(connection, StringOps.replace("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)", "TEMP", ""));
                }
                TableStates tracker = backCallback.observedTableStates;
                ReentrantLock lock = tracker.lock;
                // needsSync is written only while tracker.lock is held, the same lock that guards
                // the tracker's other state.
                lock.lock();
                try {
                    tracker.needsSync = true;
                    Unit unit = Unit.INSTANCE;
                } finally {
                    lock.unlock();
                }
            }
            // The null checks, the compareAndSet and the binding all run inside this one monitor.
            synchronized (helper.k) {
                androidx.room.e_2 serviceHelper = helper.j;
                if (serviceHelper != null) {
                    Intent serviceIntent = helper.i;
                    if (serviceIntent == null) {
                        // A non-null serviceHelper requires helper.i to be set, otherwise opening
                        // the connection fails here.
                        throw new IllegalStateException("Required value was null.");
                    }
                    // compareAndSet(true, false) succeeds only for the first caller that finds the
                    // value true. Later opens therefore skip the bind and the observer
                    // registration.
                    if (serviceHelper.e.compareAndSet(true, false)) {
                        e_2$c serviceConnection = serviceHelper.k;
                        // Flag 1 is Context.BIND_AUTO_CREATE, which makes the binding create the
                        // service if it is not running.
                        serviceHelper.c.bindService(serviceIntent, serviceConnection, 1);
                        androidx.room.c_2 roomDatabase = serviceHelper.b;
                        e_2$b observer = serviceHelper.i;
                        ParameterChecks.checkNotNull("observer", observer);
                        // The observer is added only after bindService has been called, in the
                        // same guarded block, so it is never added twice.
                        roomDatabase.a(observer);
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final void onPreMigrate(SqlConnection connection) {
    }

    @Override
    public final void onPostMigrate(SqlConnection connection) {
        // Any Throwable below is passed on unchanged through rethrow.
        try {
            ParameterChecks.checkNotNull("connection", connection);
            GrowableList triggerNames = new GrowableList<>(null);
            // All trigger names are collected before any is dropped, so no DROP runs while this
            // query over sqlite_master is still being stepped.
            SqlStatement statement = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
            try {
                while (statement.step()) {
                    // Column 0 is the only selected column, name.
                    triggerNames.add(statement.getText(0));
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    AppPrefs.closeFinally(statement, error);
                }
            }
            statement.close();
            // Drop leftover FTS content sync triggers.
            ListIterator iterator = AppPrefs.toList(triggerNames).listIterator(0);
            while (true) {
                // The cast assumes toList returns a list whose iterator is a
                // GrowableList.ListIter. Any other iterator type fails here with
                // ClassCastException.
                GrowableList.ListIter typedIterator = (GrowableList.ListIter) iterator;
                if (!typedIterator.hasNext()) break;
                String triggerName = (String) typedIterator.next();
                // Triggers without this prefix are never touched. An empty list drops nothing.
                if (StringOps.startsWith(triggerName, "room_fts_content_sync_", false)) {
                    N2_2.j(connection, "DROP TRIGGER IF EXISTS ".concat(triggerName));
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final OpenDelegate.ValidationResult onValidateSchema(SqlConnection connection) {
        /////////////////////
        /// POST TABLE V2 ///
        /////////////////////
        HashMap postV2Columns = new HashMap(16);
        postV2Columns.put("_id", new TableInfo.Column(1, 1, "_id", "TEXT", null, true));
        postV2Columns.put("content_type", new TableInfo.Column(0, 1, "content_type", "TEXT", null, true));
        postV2Columns.put("data", new TableInfo.Column(0, 1, "data", "TEXT", null, true));
        postV2Columns.put("downloadState", new TableInfo.Column(0, 1, "downloadState", "INTEGER", null, true));
        postV2Columns.put("mtype", new TableInfo.Column(0, 1, "mtype", "INTEGER", null, true));
        postV2Columns.put("score", new TableInfo.Column(0, 1, "score", "REAL", null, true));
        postV2Columns.put("extra", new TableInfo.Column(0, 1, "extra", "TEXT", null, true));
        postV2Columns.put("extra_en", new TableInfo.Column(0, 1, "extra_en", "TEXT", null, false));
        postV2Columns.put("lang", new TableInfo.Column(0, 1, "lang", "TEXT", null, true));
        postV2Columns.put("topics", new TableInfo.Column(0, 1, "topics", "TEXT", null, false));
        postV2Columns.put("premium_access", new TableInfo.Column(0, 1, "premium_access", "INTEGER", null, true));
        postV2Columns.put("elite_access", new TableInfo.Column(0, 1, "elite_access", "INTEGER", null, true));
        postV2Columns.put("price", new TableInfo.Column(0, 1, "price", "INTEGER", null, true));
        postV2Columns.put("created_at", new TableInfo.Column(0, 1, "created_at", "REAL", "0.0", true));
        postV2Columns.put("updated_at", new TableInfo.Column(0, 1, "updated_at", "REAL", "0.0", true));
        postV2Columns.put("cls", new TableInfo.Column(0, 1, "cls", "TEXT", null, false));
        HashSet postV2ForeignKeys = new HashSet(0);
        HashSet postV2Indices = new HashSet(0);
        TableInfo postV2Expected = new TableInfo("postV2", postV2Columns, postV2ForeignKeys, postV2Indices);
        // The found TableInfo is read from the live connection, and a table that is missing or has
        // any difference fails equals.
        TableInfo postV2Found = TableInfo.read(connection, "postV2");
        // Validation stops at the first mismatching table, so tables after it are not checked in
        // that pass. The message carries the entity class and both expected and found layouts.
        if (!postV2Expected.equals(postV2Found)) {
            return new OpenDelegate.ValidationResult("postV2(com.dalriza.sanatan.data.Post).\n Expected:\n" + postV2Expected + "\n Found:\n" + postV2Found, false);
        }

        ///////////////////////
        /// FOLLOWERS TABLE ///
        ///////////////////////
        HashMap followersColumns = new HashMap(6);
        followersColumns.put("user_id", new TableInfo.Column(1, 1, "user_id", "INTEGER", null, true));
        // Position 2 follows PRIMARY KEY(`user_id`, `god_id`).
        followersColumns.put("god_id", new TableInfo.Column(2, 1, "god_id", "TEXT", null, true));
        followersColumns.put("ftype", new TableInfo.Column(0, 1, "ftype", "TEXT", null, true));
        followersColumns.put("score", new TableInfo.Column(0, 1, "score", "REAL", null, true));
        followersColumns.put("updated_at", new TableInfo.Column(0, 1, "updated_at", "REAL", null, true));
        followersColumns.put("created_at", new TableInfo.Column(0, 1, "created_at", "REAL", null, true));
        HashSet followersForeignKeys = new HashSet(0);
        HashSet followersIndices = new HashSet(0);
        TableInfo followersExpected = new TableInfo("followers", followersColumns, followersForeignKeys, followersIndices);
        TableInfo followersFound = TableInfo.read(connection, "followers");
        if (!followersExpected.equals(followersFound)) {
            return new OpenDelegate.ValidationResult("followers(com.dalriza.sanatan.data.Follower).\n Expected:\n" + followersExpected + "\n Found:\n" + followersFound, false);
        }

        ///////////////////////
        /// GROUP TABLE ///
        ///////////////////////
        HashMap sanatanGroupColumns = new HashMap(14);
        sanatanGroupColumns.put("_id", new TableInfo.Column(1, 1, "_id", "INTEGER", null, true));
        sanatanGroupColumns.put("name", new TableInfo.Column(0, 1, "name", "TEXT", null, true));
        sanatanGroupColumns.put("desc", new TableInfo.Column(0, 1, "desc", "TEXT", null, true));
        sanatanGroupColumns.put("lang", new TableInfo.Column(0, 1, "lang", "TEXT", null, true));
        sanatanGroupColumns.put("vip_only", new TableInfo.Column(0, 1, "vip_only", "INTEGER", null, true));
        sanatanGroupColumns.put("creator", new TableInfo.Column(0, 1, "creator", "INTEGER", null, true));
        sanatanGroupColumns.put("is_public", new TableInfo.Column(0, 1, "is_public", "INTEGER", null, true));
        sanatanGroupColumns.put("moderator_only", new TableInfo.Column(0, 1, "moderator_only", "INTEGER", null, true));
        sanatanGroupColumns.put("score", new TableInfo.Column(0, 1, "score", "REAL", null, true));
        sanatanGroupColumns.put("profile", new TableInfo.Column(0, 1, "profile", "TEXT", null, false));
        sanatanGroupColumns.put("updated_at", new TableInfo.Column(0, 1, "updated_at", "REAL", null, true));
        sanatanGroupColumns.put("created_at", new TableInfo.Column(0, 1, "created_at", "REAL", null, true));
        sanatanGroupColumns.put("deleted", new TableInfo.Column(0, 1, "deleted", "INTEGER", null, true));
        sanatanGroupColumns.put("topics", new TableInfo.Column(0, 1, "topics", "TEXT", null, false));
        HashSet sanatanGroupForeignKeys = new HashSet(0);
        HashSet sanatanGroupIndices = new HashSet(0);
        TableInfo sanatanGroupExpected = new TableInfo("sanatan_group", sanatanGroupColumns, sanatanGroupForeignKeys, sanatanGroupIndices);
        TableInfo sanatanGroupFound = TableInfo.read(connection, "sanatan_group");
        if (!sanatanGroupExpected.equals(sanatanGroupFound)) {
            return new OpenDelegate.ValidationResult("sanatan_group(com.dalriza.sanatan.data.SanatanGroup).\n Expected:\n" + sanatanGroupExpected + "\n Found:\n" + sanatanGroupFound, false);
        }

        ///////////////////////
        /// MESSAGE TABLE ///
        ///////////////////////
        HashMap messageColumns = new HashMap(13);
        messageColumns.put("_id", new TableInfo.Column(1, 1, "_id", "TEXT", null, true));
        messageColumns.put("group_id", new TableInfo.Column(0, 1, "group_id", "TEXT", null, true));
        messageColumns.put("msg", new TableInfo.Column(0, 1, "msg", "TEXT", null, true));
        messageColumns.put("user_id", new TableInfo.Column(0, 1, "user_id", "INTEGER", null, true));
        messageColumns.put("user_name", new TableInfo.Column(0, 1, "user_name", "TEXT", null, true));
        messageColumns.put("dfile_id", new TableInfo.Column(0, 1, "dfile_id", "TEXT", null, false));
        messageColumns.put("created_at", new TableInfo.Column(0, 1, "created_at", "REAL", null, true));
        messageColumns.put("updated_at", new TableInfo.Column(0, 1, "updated_at", "REAL", "0.0", true));
        // "false" is kept as the literal text of the DEFAULT clause in createAllTables. Writing it
        // as "0" would no longer match.
        messageColumns.put("deleted", new TableInfo.Column(0, 1, "deleted", "INTEGER", "false", true));
        messageColumns.put("reply_id", new TableInfo.Column(0, 1, "reply_id", "TEXT", null, false));
        messageColumns.put("msg_type", new TableInfo.Column(0, 1, "msg_type", "TEXT", "'text'", true));
        messageColumns.put("localMeta", new TableInfo.Column(0, 1, "localMeta", "TEXT", null, false));
        messageColumns.put("meta", new TableInfo.Column(0, 1, "meta", "TEXT", null, false));
        HashSet messageForeignKeys = new HashSet(0);
        HashSet messageIndices = new HashSet(0);
        TableInfo messageExpected = new TableInfo("message", messageColumns, messageForeignKeys, messageIndices);
        TableInfo messageFound = TableInfo.read(connection, "message");
        if (!messageExpected.equals(messageFound)) {
            return new OpenDelegate.ValidationResult("message(com.dalriza.sanatan.data.GroupMessage).\n Expected:\n" + messageExpected + "\n Found:\n" + messageFound, false);
        }

        ///////////////////////
        /// GROUP_MEMBER TABLE ///
        ///////////////////////
        HashMap groupMemberColumns = new HashMap(6);
        groupMemberColumns.put("user_id", new TableInfo.Column(1, 1, "user_id", "INTEGER", null, true));
        // Position 2 follows PRIMARY KEY(`user_id`, `group_id`).
        groupMemberColumns.put("group_id", new TableInfo.Column(2, 1, "group_id", "INTEGER", null, true));
        groupMemberColumns.put("state", new TableInfo.Column(0, 1, "state", "INTEGER", null, true));
        groupMemberColumns.put("role", new TableInfo.Column(0, 1, "role", "INTEGER", null, true));
        groupMemberColumns.put("updated_at", new TableInfo.Column(0, 1, "updated_at", "REAL", "0.0", true));
        groupMemberColumns.put("created_at", new TableInfo.Column(0, 1, "created_at", "REAL", "0.0", true));
        HashSet groupMemberForeignKeys = new HashSet(0);
        HashSet groupMemberIndices = new HashSet(0);
        TableInfo groupMemberExpected = new TableInfo("group_member", groupMemberColumns, groupMemberForeignKeys, groupMemberIndices);
        TableInfo groupMemberFound = TableInfo.read(connection, "group_member");
        if (!groupMemberExpected.equals(groupMemberFound)) {
            return new OpenDelegate.ValidationResult("group_member(com.dalriza.sanatan.data.GroupMember).\n Expected:\n" + groupMemberExpected + "\n Found:\n" + groupMemberFound, false);
        }

        ///////////////////////
        /// ENTITY_USAGE TABLE ///
        ///////////////////////
        HashMap entityUsageColumns = new HashMap(4);
        entityUsageColumns.put("_id", new TableInfo.Column(1, 1, "_id", "TEXT", null, true));
        entityUsageColumns.put("user_id", new TableInfo.Column(0, 1, "user_id", "INTEGER", null, true));
        entityUsageColumns.put("type", new TableInfo.Column(0, 1, "type", "TEXT", null, true));
        entityUsageColumns.put("count", new TableInfo.Column(0, 1, "count", "INTEGER", null, true));
        HashSet entityUsageForeignKeys = new HashSet(0);
        HashSet entityUsageIndices = new HashSet(0);
        TableInfo entityUsageExpected = new TableInfo("entity_usage", entityUsageColumns, entityUsageForeignKeys, entityUsageIndices);
        TableInfo entityUsageFound = TableInfo.read(connection, "entity_usage");
        if (!entityUsageExpected.equals(entityUsageFound)) {
            return new OpenDelegate.ValidationResult("entity_usage(com.dalriza.sanatan.data.EntityUsage).\n Expected:\n" + entityUsageExpected + "\n Found:\n" + entityUsageFound, false);
        }

        ///////////////////////
        /// GROUP_QUESTION TABLE ///
        ///////////////////////
        HashMap groupQuestionColumns = new HashMap(9);
        groupQuestionColumns.put("_id", new TableInfo.Column(1, 1, "_id", "TEXT", null, true));
        groupQuestionColumns.put("user_id", new TableInfo.Column(0, 1, "user_id", "INTEGER", null, true));
        groupQuestionColumns.put("user_name", new TableInfo.Column(0, 1, "user_name", "TEXT", null, true));
        groupQuestionColumns.put("group_id", new TableInfo.Column(0, 1, "group_id", "INTEGER", null, true));
        groupQuestionColumns.put("msg", new TableInfo.Column(0, 1, "msg", "TEXT", null, true));
        groupQuestionColumns.put("qtype", new TableInfo.Column(0, 1, "qtype", "TEXT", null, true));
        groupQuestionColumns.put("updated_at", new TableInfo.Column(0, 1, "updated_at", "REAL", null, true));
        groupQuestionColumns.put("created_at", new TableInfo.Column(0, 1, "created_at", "REAL", null, true));
        groupQuestionColumns.put("deleted", new TableInfo.Column(0, 1, "deleted", "INTEGER", null, true));
        HashSet groupQuestionForeignKeys = new HashSet(0);
        HashSet groupQuestionIndices = new HashSet(0);
        TableInfo groupQuestionExpected = new TableInfo("group_question", groupQuestionColumns, groupQuestionForeignKeys, groupQuestionIndices);
        TableInfo groupQuestionFound = TableInfo.read(connection, "group_question");
        if (!groupQuestionExpected.equals(groupQuestionFound)) {
            return new OpenDelegate.ValidationResult("group_question(com.dalriza.sanatan.data.GroupQuestion).\n Expected:\n" + groupQuestionExpected + "\n Found:\n" + groupQuestionFound, false);
        }

        ////////////////////
        /// POST_EVENT TABLE ///
        ////////////////////
        HashMap postEventColumns = new HashMap(8);
        postEventColumns.put("user_id", new TableInfo.Column(1, 1, "user_id", "INTEGER", null, true));
        postEventColumns.put("post_id", new TableInfo.Column(2, 1, "post_id", "TEXT", null, true));
        // Position 3 follows the third column of PRIMARY KEY(`user_id`, `post_id`, `ename`).
        postEventColumns.put("ename", new TableInfo.Column(3, 1, "ename", "TEXT", null, true));
        postEventColumns.put("deleted", new TableInfo.Column(0, 1, "deleted", "INTEGER", null, true));
        postEventColumns.put("created_at", new TableInfo.Column(0, 1, "created_at", "REAL", null, true));
        postEventColumns.put("seen_time", new TableInfo.Column(0, 1, "seen_time", "REAL", null, true));
        postEventColumns.put("total_time", new TableInfo.Column(0, 1, "total_time", "REAL", null, true));
        postEventColumns.put("count", new TableInfo.Column(0, 1, "count", "INTEGER", null, true));
        HashSet postEventForeignKeys = new HashSet(0);
        HashSet postEventIndices = new HashSet(0);
        TableInfo postEventExpected = new TableInfo("postEvent", postEventColumns, postEventForeignKeys, postEventIndices);
        TableInfo postEventFound = TableInfo.read(connection, "postEvent");
        if (!postEventExpected.equals(postEventFound)) {
            return new OpenDelegate.ValidationResult("postEvent(com.dalriza.sanatan.data.PostEvent).\n Expected:\n" + postEventExpected + "\n Found:\n" + postEventFound, false);
        }

        ////////////////////
        /// POST_SCORE TABLE ///
        ////////////////////
        HashMap postScoreColumns = new HashMap(8);
        postScoreColumns.put("_id", new TableInfo.Column(1, 1, "_id", "TEXT", null, true));
        postScoreColumns.put("lang", new TableInfo.Column(0, 1, "lang", "TEXT", null, true));
        postScoreColumns.put("views", new TableInfo.Column(0, 1, "views", "INTEGER", null, true));
        postScoreColumns.put("seen", new TableInfo.Column(0, 1, "seen", "INTEGER", null, true));
        postScoreColumns.put("likes", new TableInfo.Column(0, 1, "likes", "INTEGER", null, true));
        postScoreColumns.put("shares", new TableInfo.Column(0, 1, "shares", "INTEGER", null, true));
        postScoreColumns.put("extras", new TableInfo.Column(0, 1, "extras", "INTEGER", null, true));
        postScoreColumns.put("score", new TableInfo.Column(0, 1, "score", "REAL", null, true));
        HashSet postScoreForeignKeys = new HashSet(0);
        HashSet postScoreIndices = new HashSet(0);
        TableInfo postScoreExpected = new TableInfo("postScore", postScoreColumns, postScoreForeignKeys, postScoreIndices);
        TableInfo postScoreFound = TableInfo.read(connection, "postScore");
        if (!postScoreExpected.equals(postScoreFound)) {
            return new OpenDelegate.ValidationResult("postScore(com.dalriza.sanatan.data.PostScore).\n Expected:\n" + postScoreExpected + "\n Found:\n" + postScoreFound, false);
        }
        // Only reached when all nine tables match. room_master_table is not compared here.
        return new OpenDelegate.ValidationResult(null, true);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never throws ClassCastException, and checked
        // exceptions pass through without being wrapped. The RuntimeException return type lets
        // callers write "throw rethrow(...)", which the compiler accepts as ending the path.
        throw (T) thrown;
    }
}
