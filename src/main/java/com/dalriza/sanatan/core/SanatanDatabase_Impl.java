/*
 * Supplies the Room hooks for SanatanDatabase: an open delegate, an invalidation tracker and a
 * clear over the same nine table names, a converter map saying five DAO types need no converters,
 * no auto-migrations, and one getter per DAO. Each getter builds its DAO lazily with
 * double-checked locking on `this`, so one instance per database is shared by all threads. The
 * objects the getters build differ by name from the types they return: the field `_followerDao`
 * holds a FollowerDao_Impl handed out as AudioDao, and `_groupDao` holds a GroupDao handed out as
 * AdDao.
 */
package com.dalriza.sanatan.core;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import app.database.SanatanSchemaDelegate;
import app.postquery.AdDao;
import app.postquery.AddressDao;
import app.postquery.AdvertiserDao;
import app.postquery.AdvertiserDao_Impl;
import app.postquery.AudioDao;
import app.postquery.EntityUsageDao_Impl;
import app.postquery.FollowerDao_Impl;
import app.postquery.GroupDao;
import app.postquery.PostDao;
import app.postquery.PostDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation Room finds by name for SanatanDatabase. The schema lives in
 * SanatanSchemaDelegate; each DAO is created on first request and then reused.
 */
public final class SanatanDatabase_Impl extends SanatanDatabase {
    /**
     * Volatile so that the unlocked first read in a getter sees a DAO fully built by another
     * thread inside the synchronized block, not a partly built one.
     */
    private volatile PostDao_Impl _postDao;
    private volatile FollowerDao_Impl _followerDao;
    private volatile GroupDao _groupDao;
    private volatile EntityUsageDao_Impl _entityUsageDao;
    private volatile AdvertiserDao_Impl _postEventDao;

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        // Room calls this while opening the database; each call makes a new delegate bound to this
        // instance.
        return new SanatanSchemaDelegate(this);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: the schema has no shadow tables and no views, so the tracker
        // watches only the nine names passed below.
        final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "postV2", "followers", "sanatan_group", "message", "group_member", "entity_usage", "group_question", "postEvent", "postScore");
    }

    @Override
    public void clearAllTables() {
        // The false flag tells Room there are no foreign keys to switch off during the delete; the
        // nine tables are the same ones the tracker watches.
        super.performClear(false, "postV2", "followers", "sanatan_group", "message", "group_member", "entity_usage", "group_question", "postEvent", "postScore");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // An empty list for a DAO means it needs no converter instance to be supplied to the
        // database builder.
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PostDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(AudioDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(AdDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(AddressDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(AdvertiserDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs, and getAutoMigrations below adds no migrations either.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public PostDao getAdStatsDao() {
        // Fast path: once the field is set it never changes, so later calls return it without
        // taking the lock.
        if (_postDao != null) {
            return _postDao;
        }
        synchronized (this) {
            // Checked again under the lock: two threads that both saw null on the fast path still
            // create only one PostDao_Impl.
            if (_postDao == null) {
                _postDao = new PostDao_Impl(this);
            }
            return _postDao;
        }
    }

    @Override
    public AudioDao getAudioDao() {
        // The same double-checked pattern as getAdStatsDao, here building a FollowerDao_Impl that
        // callers receive as their AudioDao.
        if (_followerDao != null) {
            return _followerDao;
        }
        synchronized (this) {
            if (_followerDao == null) {
                _followerDao = new FollowerDao_Impl(this);
            }
            return _followerDao;
        }
    }

    @Override
    public AdDao getAdDao() {
        // Same pattern, creating a GroupDao returned as the AdDao.
        if (_groupDao != null) {
            return _groupDao;
        }
        synchronized (this) {
            if (_groupDao == null) {
                _groupDao = new GroupDao(this);
            }
            return _groupDao;
        }
    }

    @Override
    public AddressDao getAddressDao() {
        // Same pattern; the EntityUsageDao_Impl is what callers get as AddressDao.
        if (_entityUsageDao != null) {
            return _entityUsageDao;
        }
        synchronized (this) {
            if (_entityUsageDao == null) {
                _entityUsageDao = new EntityUsageDao_Impl(this);
            }
            return _entityUsageDao;
        }
    }

    @Override
    public AdvertiserDao getAdvertiserDao() {
        // Same pattern, kept in `_postEventDao`.
        if (_postEventDao != null) {
            return _postEventDao;
        }
        synchronized (this) {
            if (_postEventDao == null) {
                _postEventDao = new AdvertiserDao_Impl(this);
            }
            return _postEventDao;
        }
    }
}
