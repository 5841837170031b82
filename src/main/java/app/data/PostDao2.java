/*
 * Room-style data access for downloaded posts in the DownloadedFiles table. insertPost writes one
 * Post inside a transaction. getAllPosts reads every row back into Post objects. The list fields
 * mediaUrls, localPaths and hashTags are stored as single strings: CsvHelper.join flattens them on
 * write and CsvHelper.split rebuilds them on read. A post therefore makes a round trip only as far
 * as that join and split pair allows.
 */
package app.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivovel.quicksave.database.Post;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PostDao2 implements PostDao {
    /**
     * Compiled against the database passed to the constructor; insertPost runs it inside a
     * transaction.
     */
    public final EntityInsertionAdapter<Post> postInsertionAdapter;
    /**
     * One converter is shared by the insert binder and getAllPosts, so stored strings are split by
     * the same rules that joined them.
     */
    public final CsvHelper converter = new CsvHelper();
    public final RoomDatabase database;

    public PostDao2(final RoomDatabase __db) {
        this.database = __db;
        this.postInsertionAdapter = new EntityInsertionAdapter<Post>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) writes NULL for a postId of 0, so 0 becomes NULL while 57 stays 57.
                // The column order fixes the bind indices 1 to 10 in bind().
                final String _query = "INSERT OR REPLACE INTO `DownloadedFiles` (`postId`,`postUrl`,`userName`,`postThumbnail`,`mediaUrls`,`description`,`postType`,`userProfileImage`,`localPaths`,`hashTags`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
                return _query;
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Post value) {
                // postId is a primitive and is always bound; the nullif in the SQL decides whether
                // it is stored.
                statement.bindLong(1, value.getPostId());
                if (value.getPostUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getPostUrl());
                }
                if (value.getUserName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getUserName());
                }
                if (value.getPostThumbnail() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getPostThumbnail());
                }
                // The three list columns are bound with bindString and no null branch, so each
                // join result is written as a string.
                final String _tmp = PostDao2.this.converter.join(value.getMediaUrls());
                statement.bindString(5, _tmp);
                if (value.getDescription() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getDescription());
                }
                if (value.getPostType() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getPostType());
                }
                if (value.getUserProfileImage() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getUserProfileImage());
                }
                final String _tmp_1 = PostDao2.this.converter.join(value.getLocalPaths());
                statement.bindString(9, _tmp_1);
                final String _tmp_2 = PostDao2.this.converter.join(value.getHashTags());
                statement.bindString(10, _tmp_2);

            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public List<Post> getAllPosts() {
        // SQLite table names are case-insensitive, so this lower-case name reads the same table
        // the insert writes to.
        final String _sql = "SELECT * from downloadedfiles";
        // The query has no bind parameters, hence the argument count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        // The false flag asks for no cursor copy, and null means the query has no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Each index is looked up by column name and throws if the column is absent, so a
            // schema mismatch fails before any row is read.
            final int _columnIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
            final int _columnIndexOfPostUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "postUrl");
            final int _columnIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            final int _columnIndexOfPostThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "postThumbnail");
            final int _columnIndexOfMediaUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUrls");
            final int _columnIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _columnIndexOfPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "postType");
            final int _columnIndexOfUserProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileImage");
            final int _columnIndexOfLocalPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "localPaths");
            final int _columnIndexOfHashTags = CursorUtil.getColumnIndexOrThrow(_cursor, "hashTags");
            // The list is pre-sized to the row count, so filling it does not grow the backing
            // array.
            final List<Post> _result = new ArrayList<Post>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Post _item;
                _item = new Post();
                _item.setPostId(_cursor.getInt(_columnIndexOfPostId));
                _item.setPostUrl(_cursor.getString(_columnIndexOfPostUrl));
                _item.setUserName(_cursor.getString(_columnIndexOfUserName));
                _item.setPostThumbnail(_cursor.getString(_columnIndexOfPostThumbnail));
                final String _tmp = _cursor.getString(_columnIndexOfMediaUrls);
                // split reverses the join done in bind, turning the stored string back into the
                // list.
                _item.setMediaUrls(this.converter.split(_tmp));
                _item.setDescription(_cursor.getString(_columnIndexOfDescription));
                _item.setPostType(_cursor.getString(_columnIndexOfPostType));
                _item.setUserProfileImage(_cursor.getString(_columnIndexOfUserProfileImage));
                final String _tmp_1 = _cursor.getString(_columnIndexOfLocalPaths);
                _item.setLocalPaths(this.converter.split(_tmp_1));
                final String _tmp_2 = _cursor.getString(_columnIndexOfHashTags);
                _item.setHashTags(this.converter.split(_tmp_2));
                _result.add(_item);
            }
            // A table with no rows gives an empty list, not null.
            return _result;
        } finally {
            // This runs on both return and exception, so the cursor is always closed and _statement is
            // always released.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertPost(final Post post) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        // setTransactionSuccessful() runs only if the insert completes; endTransaction() runs even when it throws.
        try {
            // The adapter binds the Post and executes INSERT OR REPLACE, so a conflicting row is
            // overwritten.
            this.postInsertionAdapter.insert(post);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
