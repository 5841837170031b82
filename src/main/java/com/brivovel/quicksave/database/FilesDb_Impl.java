package com.brivovel.quicksave.database;

import android.content.Context;

import app.data.AccountDao;
import app.data.AccountDaoImpl;
import app.data.PostDao;
import app.data.PostDaoImpl;

import h.x.e;
import h.x.f_2;
import h.x.g_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Room-style database implementation: it builds the open helper for the `DownloadedFiles` and
 * `accounts` tables and creates at most one DAO of each kind.
 */
public final class FilesDb_Impl extends FilesDb {

    /**
     * Volatile so that the unlocked first read in n() sees a fully built DAO published by another
     * thread.
     */
    public volatile PostDao postDao;

    public volatile AccountDao accountDao;

    /**
     * Wires the schema callbacks into an open helper for the configured context and name.
     */
    @Override
    public h.z.a.c f(h.x.a configuration) {
        final g_2 _openCallback = new g_2(configuration, new g_2.a(1) {
            @Override
            public void c(h.z.a.b _db) {
                final List<f_2.b> _callbacks = FilesDb_Impl.this.g;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(FilesDb_Impl.this.g.get(_i));
                    }
                }
            }

            @Override
            public void d(h.z.a.b _db) {
                // The handle is stored in a_4 before i(_db) and the registered callbacks run, so
                // they all see it already set.
                FilesDb_Impl.this.a_4 = _db;
                FilesDb_Impl.this.i(_db);
                final List<f_2.b> _callbacks = FilesDb_Impl.this.g;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        FilesDb_Impl.this.g.get(_i).a(_db);
                    }
                }
            }

            // Each column type, NOT NULL flag and primary key here must match the expected maps in
            // g(), or validation reports a mismatch. The hash written into room_master_table is
            // the same string as the first hash argument passed with this callback, and the two
            // must stay identical.
            @Override
            public void a(h.z.a.b _db) {
                ((h.z.a.f.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `DownloadedFiles` (`postId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `postUrl` TEXT NOT NULL, `userName` TEXT NOT NULL, `postThumbnail` TEXT NOT NULL, `mediaUrls` TEXT NOT NULL, `description` TEXT NOT NULL, `postType` TEXT NOT NULL, `userProfileImage` TEXT NOT NULL, `localPaths` TEXT NOT NULL, `hashTags` TEXT NOT NULL)");
                ((h.z.a.f.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`userId` TEXT NOT NULL, `username` TEXT, `name` TEXT, `image` TEXT, `following` INTEGER, `followers` INTEGER, `isSelected` INTEGER NOT NULL, `cookie` TEXT, `type` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
                ((h.z.a.f.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((h.z.a.f.a) _db).a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b9bbdce613d754ed09ad2d974a9f7c65')");
            }

            // Only the two entity tables are dropped; room_master_table is kept.
            @Override
            public void b(h.z.a.b _db) {
                ((h.z.a.f.a) _db).a.execSQL("DROP TABLE IF EXISTS `DownloadedFiles`");
                ((h.z.a.f.a) _db).a.execSQL("DROP TABLE IF EXISTS `accounts`");
                final List<f_2.b> _callbacks = FilesDb_Impl.this.g;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(FilesDb_Impl.this.g.get(_i));
                    }
                }
            }

            @Override
            public void f(h.z.a.b _db) {
                h.x.l.b.a(_db);
            }

            @Override
            public g_2.b g(h.z.a.b _db) {
                // Builds the expected shape of each table and compares it with the one read from
                // the open database. The first mismatch returns a failure holding both
                // descriptions, so `accounts` is only checked once `DownloadedFiles` matches. Map
                // capacity 10 is the column count.
                final HashMap<String, h.x.l.c.a> _columnsDownloadedFiles = new HashMap<String, h.x.l.c.a>(10);
                // The boolean is true exactly for the NOT NULL columns. The fourth argument is 1
                // only on the primary-key column and 0 on every other column.
                _columnsDownloadedFiles.put("postId", new h.x.l.c.a("postId", "INTEGER", true, 1, null, 1));
                _columnsDownloadedFiles.put("postUrl", new h.x.l.c.a("postUrl", "TEXT", true, 0, null, 1));
                _columnsDownloadedFiles.put("userName", new h.x.l.c.a("userName", "TEXT", true, 0, null, 1));
                _columnsDownloadedFiles.put("postThumbnail", new h.x.l.c.a("postThumbnail", "TEXT", true, 0, null, 1));
                _columnsDownloadedFiles.put("mediaUrls", new h.x.l.c.a("mediaUrls", "TEXT", true, 0, null, 1));
                _columnsDownloadedFiles.put("description", new h.x.l.c.a("description", "TEXT", true, 0, null, 1));
                _columnsDownloadedFiles.put("postType", new h.x.l.c.a("postType", "TEXT", true, 0, null, 1));
                _columnsDownloadedFiles.put("userProfileImage", new h.x.l.c.a("userProfileImage", "TEXT", true, 0, null, 1));
                _columnsDownloadedFiles.put("localPaths", new h.x.l.c.a("localPaths", "TEXT", true, 0, null, 1));
                _columnsDownloadedFiles.put("hashTags", new h.x.l.c.a("hashTags", "TEXT", true, 0, null, 1));
                // No foreign keys or indices are declared, so the empty sets must equal what the
                // database reports.
                final HashSet<h.x.l.c.b> _foreignKeysDownloadedFiles = new HashSet<h.x.l.c.b>(0);
                final HashSet<h.x.l.c.d> _indicesDownloadedFiles = new HashSet<h.x.l.c.d>(0);
                final h.x.l.c _infoDownloadedFiles = new h.x.l.c("DownloadedFiles", _columnsDownloadedFiles, _foreignKeysDownloadedFiles, _indicesDownloadedFiles);
                final h.x.l.c _existingDownloadedFiles = h.x.l.c.a(_db, "DownloadedFiles");
                if (!_infoDownloadedFiles.equals(_existingDownloadedFiles)) {
                    return new g_2.b(false, "DownloadedFiles(com.brivovel.quicksave.database.Post).\n"
                            + " Expected:\n" + _infoDownloadedFiles + "\n"
                            + " Found:\n" + _existingDownloadedFiles);
                }
                // Capacity 9 is the column count of `accounts`. Only userId, isSelected and type
                // are NOT NULL.
                final HashMap<String, h.x.l.c.a> _columnsAccounts = new HashMap<String, h.x.l.c.a>(9);
                _columnsAccounts.put("userId", new h.x.l.c.a("userId", "TEXT", true, 1, null, 1));
                _columnsAccounts.put("username", new h.x.l.c.a("username", "TEXT", false, 0, null, 1));
                _columnsAccounts.put("name", new h.x.l.c.a("name", "TEXT", false, 0, null, 1));
                _columnsAccounts.put("image", new h.x.l.c.a("image", "TEXT", false, 0, null, 1));
                _columnsAccounts.put("following", new h.x.l.c.a("following", "INTEGER", false, 0, null, 1));
                _columnsAccounts.put("followers", new h.x.l.c.a("followers", "INTEGER", false, 0, null, 1));
                _columnsAccounts.put("isSelected", new h.x.l.c.a("isSelected", "INTEGER", true, 0, null, 1));
                _columnsAccounts.put("cookie", new h.x.l.c.a("cookie", "TEXT", false, 0, null, 1));
                _columnsAccounts.put("type", new h.x.l.c.a("type", "INTEGER", true, 0, null, 1));
                final HashSet<h.x.l.c.b> _foreignKeysAccounts = new HashSet<h.x.l.c.b>(0);
                final HashSet<h.x.l.c.d> _indicesAccounts = new HashSet<h.x.l.c.d>(0);
                final h.x.l.c _infoAccounts = new h.x.l.c("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
                final h.x.l.c _existingAccounts = h.x.l.c.a(_db, "accounts");
                if (!_infoAccounts.equals(_existingAccounts)) {
                    return new g_2.b(false, "accounts(com.brivovel.quicksave.database.Account).\n"
                            + " Expected:\n" + _infoAccounts + "\n"
                            + " Found:\n" + _existingAccounts);
                }
                // Both tables matched the expected schema.
                return new g_2.b(true, null);
            }

            @Override
            public void e(h.z.a.b _db) {
            }
        }, "b9bbdce613d754ed09ad2d974a9f7c65", "b7332380c54833fb85e00ed1feed292a");
        // A null context throws IllegalArgumentException before any helper is created.
        final Context _context = configuration.b;
        final String _name = configuration.c;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configured factory is expected to be the framework open helper factory
        final h.z.a.f.d _factory = (h.z.a.f.d) configuration.a;
        return new h.z.a.f.c(_context, _name, _openCallback);
    }

    @Override
    public e e() {
        // No shadow tables and no views; only the two named tables are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new e(this, _shadowTablesMap, _viewTables, "DownloadedFiles", "accounts");
    }

    /**
     * Double-checked lazy creation. The fast path reads the volatile field without a lock, and the
     * re-check inside the lock keeps two racing threads from each creating a DAO.
     */
    @Override
    public PostDao n() {
        if (postDao != null) {
            return postDao;
        } else {
            synchronized (this) {
                if (postDao == null) {
                    postDao = new PostDaoImpl(this);
                }
                return postDao;
            }
        }
    }

    /**
     * Same double-checked pattern as n(), also locking on this instance.
     */
    @Override
    public AccountDao m() {
        if (accountDao != null) {
            return accountDao;
        } else {
            synchronized (this) {
                if (accountDao == null) {
                    accountDao = new AccountDaoImpl(this);
                }
                return accountDao;
            }
        }
    }
}
