package app.data;

import android.database.Cursor;

import com.brivovel.quicksave.database.Post;

import h.x.h_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DAO for the DownloadedFiles table. List fields are stored as single strings through
 * CsvHelper.join and rebuilt with split when read.
 */
public final class PostDao2 implements PostDao {
    public final h.x.b<Post> postInsertionAdapter;
    public final CsvHelper converter = new CsvHelper();
    public final h.x.f_2 database;

    public PostDao2(final h.x.f_2 __db) {
        this.database = __db;
        this.postInsertionAdapter = new h.x.b(__db) {
            @Override
            public String b() {
                // nullif(?, 0) writes NULL for a postId of 0, so 0 becomes NULL while 57 stays 57.
                // The column order fixes the bind indices 1 to 10 in d().
                final String _query = "INSERT OR REPLACE INTO `DownloadedFiles` (`postId`,`postUrl`,`userName`,`postThumbnail`,`mediaUrls`,`description`,`postType`,`userProfileImage`,`localPaths`,`hashTags`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
                return _query;
            }

            @Override
            public void d(final h.z.a.f.f_2 statement, final Object _stub) {
                Post value = (Post) _stub;
                statement.a.bindLong(1, value.getPostId());
                if (value.getPostUrl() == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, value.getPostUrl());
                }
                if (value.getUserName() == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, value.getUserName());
                }
                if (value.getPostThumbnail() == null) {
                    statement.a.bindNull(4);
                } else {
                    statement.a.bindString(4, value.getPostThumbnail());
                }
                // The three list fields are always bound with bindString and never with bindNull,
                // unlike the nullable text columns.
                final String _tmp = PostDao2.this.converter.join(value.getMediaUrls());
                statement.a.bindString(5, _tmp);
                if (value.getDescription() == null) {
                    statement.a.bindNull(6);
                } else {
                    statement.a.bindString(6, value.getDescription());
                }
                if (value.getPostType() == null) {
                    statement.a.bindNull(7);
                } else {
                    statement.a.bindString(7, value.getPostType());
                }
                if (value.getUserProfileImage() == null) {
                    statement.a.bindNull(8);
                } else {
                    statement.a.bindString(8, value.getUserProfileImage());
                }
                final String _tmp_1 = PostDao2.this.converter.join(value.getLocalPaths());
                statement.a.bindString(9, _tmp_1);
                final String _tmp_2 = PostDao2.this.converter.join(value.getHashTags());
                statement.a.bindString(10, _tmp_2);

            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public List<Post> getAllPosts() {
        // SQLite table names are case-insensitive, so this reads the same DownloadedFiles table
        // the insert writes.
        final String _sql = "SELECT * from downloadedfiles";
        final h_2 _statement = h_2.c(_sql, 0);
        this.database.b();
        final Cursor _cursor = h.x.l.b.c(this.database, _statement, false, null);
        try {
            // Indexes are looked up by column name once before the loop, so the mapping does not
            // depend on the column order of SELECT *.
            final int _columnIndexOfPostId = h.v.a.j(_cursor, "postId");
            final int _columnIndexOfPostUrl = h.v.a.j(_cursor, "postUrl");
            final int _columnIndexOfUserName = h.v.a.j(_cursor, "userName");
            final int _columnIndexOfPostThumbnail = h.v.a.j(_cursor, "postThumbnail");
            final int _columnIndexOfMediaUrls = h.v.a.j(_cursor, "mediaUrls");
            final int _columnIndexOfDescription = h.v.a.j(_cursor, "description");
            final int _columnIndexOfPostType = h.v.a.j(_cursor, "postType");
            final int _columnIndexOfUserProfileImage = h.v.a.j(_cursor, "userProfileImage");
            final int _columnIndexOfLocalPaths = h.v.a.j(_cursor, "localPaths");
            final int _columnIndexOfHashTags = h.v.a.j(_cursor, "hashTags");
            // The list is sized to the row count. An empty table yields an empty list, never null.
            final List<Post> _result = new ArrayList<Post>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Post _item;
                _item = new Post();
                _item.setPostId(_cursor.getInt(_columnIndexOfPostId));
                _item.setPostUrl(_cursor.getString(_columnIndexOfPostUrl));
                _item.setUserName(_cursor.getString(_columnIndexOfUserName));
                _item.setPostThumbnail(_cursor.getString(_columnIndexOfPostThumbnail));
                final String _tmp = _cursor.getString(_columnIndexOfMediaUrls);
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
            return _result;
        } finally {
            // This runs on both return and exception, so the cursor is always closed and j() is
            // always called.
            _cursor.close();
            _statement.j();
        }
    }

    @Override
    public void insertPost(final Post post) {
        this.database.b();
        this.database.c();
        // l() runs only if e(post) completes; g() runs even when it throws.
        try {
            this.postInsertionAdapter.e(post);
            this.database.l();
        } finally {
            this.database.g();
        }
    }
}
