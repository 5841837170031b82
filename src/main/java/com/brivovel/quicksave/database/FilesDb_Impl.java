/*
 * Implements the Room database for the `DownloadedFiles` and `accounts` tables by supplying the
 * open helper, the invalidation tracker, lazily built DAOs and a table wipe. createOpenHelper
 * wraps a RoomOpenHelper delegate at schema version 1, whose hooks create, drop, validate and open
 * the schema. The configuration's SQLite helper factory then builds the real helper around that
 * delegate. The invalidation tracker watches both tables by name, and each DAO is handed this
 * instance so its queries run through it. clearAllTables must be called off the main thread.
 */
package com.brivovel.quicksave.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.AccountDao;
import app.data.AccountDao2;
import app.data.PostDao;
import app.data.PostDao2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class FilesDb_Impl extends FilesDb {

    /**
     * Volatile so that the unlocked first read in postDao() sees a fully built DAO published by another
     * thread.
     */
    public volatile PostDao _postDao;

    /**
     * Built on the first call to accountDao(); volatile for the same reason as _postDao.
     */
    public volatile AccountDao _accountDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper compares the identity hash stored in room_master_table with the hash
        // strings passed after this delegate to decide whether the file already holds this schema.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Each registered callback is only checked for null here; none of their methods is
                // invoked from this hook.
                final List<RoomDatabase.Callback> _callbacks = FilesDb_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(FilesDb_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored in mDatabase before the invalidation tracker and the
                // registered callbacks run, so they all see it already set.
                FilesDb_Impl.this.mDatabase = _db;
                // Starts change tracking on this connection so writes to either table notify
                // observers; it needs the handle stored just above.
                FilesDb_Impl.this.internalInitInvalidationTracker(_db);
                final List<RoomDatabase.Callback> _callbacks = FilesDb_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // Callbacks receive onOpen in list order, after tracking is set up.
                        FilesDb_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Each column type, NOT NULL flag and primary key here must match the expected maps in
            // onValidateSchema, or validation reports a mismatch. The hash written into room_master_table is
            // the same string as the first hash argument passed with this callback, and the two
            // must stay identical.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // AUTOINCREMENT makes SQLite give each new row an id larger than any used before,
                // so ids of deleted downloads are not handed out again; every column is required.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadedFiles` (`postId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `postUrl` TEXT NOT NULL, `userName` TEXT NOT NULL, `postThumbnail` TEXT NOT NULL, `mediaUrls` TEXT NOT NULL, `description` TEXT NOT NULL, `postType` TEXT NOT NULL, `userProfileImage` TEXT NOT NULL, `localPaths` TEXT NOT NULL, `hashTags` TEXT NOT NULL)");
                // Keyed by the text `userId`. `username`, `name`, `image`, `following`,
                // `followers` and `cookie` may be null, while `isSelected` and `type` may not.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`userId` TEXT NOT NULL, `username` TEXT, `name` TEXT, `image` TEXT, `following` INTEGER, `followers` INTEGER, `isSelected` INTEGER NOT NULL, `cookie` TEXT, `type` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 keeps a single row, so INSERT OR REPLACE overwrites the stored
                // hash rather than adding a second one.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b9bbdce613d754ed09ad2d974a9f7c65')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used when RoomOpenHelper must rebuild the schema; createAllTables recreates both
                // tables afterwards.
                _db.execSQL("DROP TABLE IF EXISTS `DownloadedFiles`");
                _db.execSQL("DROP TABLE IF EXISTS `accounts`");
                final List<RoomDatabase.Callback> _callbacks = FilesDb_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(FilesDb_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes full-text-search sync triggers before any migration step runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsDownloadedFiles = new HashMap<String, TableInfo.Column>(10);
                // Arguments after the type are NOT NULL, then primary key position (1 for the
                // first key column, 0 for none), then default value (null means none).
                _columnsDownloadedFiles.put("postId", new TableInfo.Column("postId", "INTEGER", true, 1, null, 1));
                _columnsDownloadedFiles.put("postUrl", new TableInfo.Column("postUrl", "TEXT", true, 0, null, 1));
                _columnsDownloadedFiles.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, 1));
                _columnsDownloadedFiles.put("postThumbnail", new TableInfo.Column("postThumbnail", "TEXT", true, 0, null, 1));
                _columnsDownloadedFiles.put("mediaUrls", new TableInfo.Column("mediaUrls", "TEXT", true, 0, null, 1));
                _columnsDownloadedFiles.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                _columnsDownloadedFiles.put("postType", new TableInfo.Column("postType", "TEXT", true, 0, null, 1));
                _columnsDownloadedFiles.put("userProfileImage", new TableInfo.Column("userProfileImage", "TEXT", true, 0, null, 1));
                _columnsDownloadedFiles.put("localPaths", new TableInfo.Column("localPaths", "TEXT", true, 0, null, 1));
                _columnsDownloadedFiles.put("hashTags", new TableInfo.Column("hashTags", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadedFiles = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDownloadedFiles = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDownloadedFiles = new TableInfo("DownloadedFiles", _columnsDownloadedFiles, _foreignKeysDownloadedFiles, _indicesDownloadedFiles);
                // TableInfo.read describes the live table. Equality covers columns, foreign keys
                // and indices, so an extra column or a changed NOT NULL flag fails the check.
                final TableInfo _existingDownloadedFiles = TableInfo.read(_db, "DownloadedFiles");
                if (!_infoDownloadedFiles.equals(_existingDownloadedFiles)) {
                    // The message names the entity class and prints both descriptions. Returning
                    // here skips the accounts check entirely.
                    return new RoomOpenHelper.ValidationResult(false, "DownloadedFiles(com.brivovel.quicksave.database.Post).\n"
                            + " Expected:\n" + _infoDownloadedFiles + "\n"
                            + " Found:\n" + _existingDownloadedFiles);
                }
                final HashMap<String, TableInfo.Column> _columnsAccounts = new HashMap<String, TableInfo.Column>(9);
                _columnsAccounts.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
                _columnsAccounts.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
                _columnsAccounts.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsAccounts.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                _columnsAccounts.put("following", new TableInfo.Column("following", "INTEGER", false, 0, null, 1));
                _columnsAccounts.put("followers", new TableInfo.Column("followers", "INTEGER", false, 0, null, 1));
                _columnsAccounts.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
                _columnsAccounts.put("cookie", new TableInfo.Column("cookie", "TEXT", false, 0, null, 1));
                _columnsAccounts.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAccounts = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAccounts = new HashSet<TableInfo.Index>(0);
                // The accounts table likewise has no foreign keys or indices, so the expected set
                // stays empty and any index on the live table fails equality.
                final TableInfo _infoAccounts = new TableInfo("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
                final TableInfo _existingAccounts = TableInfo.read(_db, "accounts");
                if (!_infoAccounts.equals(_existingAccounts)) {
                    return new RoomOpenHelper.ValidationResult(false, "accounts(com.brivovel.quicksave.database.Account).\n"
                            + " Expected:\n" + _infoAccounts + "\n"
                            + " Found:\n" + _existingAccounts);
                }
                // Reached only when both tables match exactly.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "b9bbdce613d754ed09ad2d974a9f7c65", "b7332380c54833fb85e00ed1feed292a");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // Checked after the delegate is built but before any helper exists, so a missing context
        // fails fast.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // A null name gives the SupportSQLite helper an in-memory database.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context)
                .name(_name).callback(_openCallback).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no shadow tables or views, so just these two tables are tracked; the names
        // must match the CREATE statements exactly.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DownloadedFiles", "accounts");
    }

    @Override
    public PostDao postDao() {
        // Lock-free fast path once built; the second null check inside the lock stops two threads
        // that both saw null from each creating a PostDao2.
        if (_postDao != null) {
            return _postDao;
        } else {
            synchronized (this) {
                if (_postDao == null) {
                    _postDao = new PostDao2(this);
                }
                return _postDao;
            }
        }
    }

    /**
     * Same double-checked pattern as postDao(), also locking on this instance.
     */
    @Override
    public AccountDao accountDao() {
        if (_accountDao != null) {
            return _accountDao;
        } else {
            synchronized (this) {
                if (_accountDao == null) {
                    _accountDao = new AccountDao2(this);
                }
                return _accountDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // The base class rejects calls made on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `DownloadedFiles`");
            _db.execSQL("DELETE FROM `accounts`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in the finally block even when a delete fails. A full WAL checkpoint copies
            // logged pages back into the main file, and the cursor is closed at once because only
            // the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
        }
    }
}
