/*
 * Room-style data access for the accounts table. insert writes a whole Account through a prepared
 * INSERT OR REPLACE adapter. setAllSelected writes one isSelected value to every row, and
 * setSelected writes it only to rows matching a userId. Each write checks it is not inside a
 * suspending transaction, then runs in its own transaction that ends in a finally block. For
 * example, setAllSelected(false) followed by setSelected(id, true) leaves only rows with that
 * userId selected.
 */
package app.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivovel.quicksave.database.Account;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AccountDao2 implements AccountDao {
    /**
     * The database used for every transaction; the adapter and both shared statements are compiled
     * against it.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Account> accountInsertionAdapter;
    /**
     * Compiled once and reused through acquire and release. Its SQL touches every row, not one
     * account.
     */
    public final SharedSQLiteStatement clearSelectedStatement;
    /**
     * The companion to clearSelectedStatement, limited to rows whose userId equals the second
     * parameter.
     */
    public final SharedSQLiteStatement setSelectedStatement;

    public AccountDao2(final RoomDatabase __db) {
        this.database = __db;
        this.accountInsertionAdapter = new EntityInsertionAdapter<Account>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indices in bind(), from userId at 1 to type at
                // 9, so keep the two in step. OR REPLACE overwrites a row that conflicts on a
                // unique key instead of failing.
                return "INSERT OR REPLACE INTO `accounts` (`userId`,`username`,`name`,`image`,`following`,`followers`,`isSelected`,`cookie`,`type`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                         final Account value) {
                // Each nullable String column is bound as SQL NULL when absent, because bindString
                // is given only non-null values here.
                if (value.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getUserId());
                }
                if (value.getUsername() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getUsername());
                }
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                if (value.getImage() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getImage());
                }
                // following and followers are boxed numbers: null becomes NULL, otherwise the
                // value is unboxed and bound as a long.
                if (value.getFollowing() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.getFollowing());
                }
                if (value.getFollowers() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, value.getFollowers());
                }
                // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1
                // and false becomes 0.
                final int _tmp = value.isSelected() ? 1 : 0;
                statement.bindLong(7, _tmp);
                if (value.getCookie() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getCookie());
                }
                // type is bound with no null check, so it is always written as a number.
                statement.bindLong(9, value.getType());
            }
        };
        new AtomicBoolean(false);
        this.clearSelectedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // WHERE 1 is true for every row, so the single parameter sets isSelected on the
                // whole table.
                final String _query = "UPDATE accounts SET isSelected =? WHERE 1";
                return _query;
            }
        };
        this.setSelectedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Parameter 1 is the flag and parameter 2 is the userId, matching the binds in
                // setSelected.
                final String _query = "UPDATE accounts SET isSelected =? WHERE userId =?";
                return _query;
            }
        };
    }

    @Override
    public void setAllSelected(final boolean isSelected) {
        // Room throws here when the call comes from inside a suspending transaction, before any
        // statement is acquired.
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.clearSelectedStatement.acquire();
        int _argIndex = 1;
        // The flag is bound as 1 or 0 before the transaction begins and before the statement executes.
        final int _tmp = isSelected ? 1 : 0;
        stmt.bindLong(_argIndex, _tmp);
        this.database.beginTransaction();
        // setTransactionSuccessful() runs only if the update returns without throwing;
        // endTransaction() runs in every case, including failure.
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The statement goes back to the shared pool only after the transaction has ended,
            // whether or not the update succeeded.
            this.clearSelectedStatement.release(stmt);
        }
    }

    @Override
    public void setSelected(final String userId, final boolean isSelected) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.setSelectedStatement.acquire();
        stmt.bindLong(1, isSelected ? 1 : 0);
        // userId goes to bindString directly, so callers pass a non-null id.
        stmt.bindString(2, userId);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.setSelectedStatement.release(stmt);
        }
    }

    @Override
    public void insert(final Account account) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter binds the fields and executes the insert; a row that clashes on a unique
            // key is replaced, not rejected.
            this.accountInsertionAdapter.insert(account);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
