package app.data;

import com.brivovel.quicksave.database.Account;

import h.x.j_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DAO over the `accounts` table. Both UPDATE statements take the isSelected flag as their first
 * parameter.
 */
public final class AccountDao2 implements AccountDao {
    public final h.x.f_2 database;
    public final h.x.b<Account> accountInsertionAdapter;
    public final j_2 clearSelectedStatement;
    public final j_2 setSelectedStatement;

    public AccountDao2(final h.x.f_2 __db) {
        this.database = __db;
        this.accountInsertionAdapter = new h.x.b(__db) {
            @Override
            public String b() {
                // The column order here fixes the bind indices in d(), from userId at 1 to type at
                // 9, so keep the two in step. OR REPLACE overwrites a row that conflicts on a
                // unique key instead of failing.
                return "INSERT OR REPLACE INTO `accounts` (`userId`,`username`,`name`,`image`,`following`,`followers`,`isSelected`,`cookie`,`type`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(final h.z.a.f.f_2 statement,
                         final Object _stub) {
				Account value = (Account)_stub;
                if (value.getUserId() == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindString(1, value.getUserId());
                }
                if (value.getUsername() == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, value.getUsername());
                }
                if (value.getName() == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, value.getName());
                }
                if (value.getImage() == null) {
                    statement.a.bindNull(4);
                } else {
                    statement.a.bindString(4, value.getImage());
                }
                if (value.getFollowing() == null) {
                    statement.a.bindNull(5);
                } else {
                    statement.a.bindLong(5, value.getFollowing());
                }
                if (value.getFollowers() == null) {
                    statement.a.bindNull(6);
                } else {
                    statement.a.bindLong(6, value.getFollowers());
                }
                // isSelected is stored as an integer: true becomes 1, false becomes 0.
                final int _tmp = value.isSelected() ? 1 : 0;
                statement.a.bindLong(7, _tmp);
                if (value.getCookie() == null) {
                    statement.a.bindNull(8);
                } else {
                    statement.a.bindString(8, value.getCookie());
                }
                statement.a.bindLong(9, value.getType());
            }
        };
        new AtomicBoolean(false);
        this.clearSelectedStatement = new j_2(__db) {
            @Override
            public String b() {
                // WHERE 1 matches every row, so the bound flag is written to all accounts at once.
                final String _query = "UPDATE accounts SET isSelected =? WHERE 1";
                return _query;
            }
        };
        this.setSelectedStatement = new j_2(__db) {
            @Override
            public String b() {
                final String _query = "UPDATE accounts SET isSelected =? WHERE userId =?";
                return _query;
            }
        };
    }

    @Override
    public void setAllSelected(final boolean isSelected) {
        this.database.b();
        final h.z.a.f.f_2 stmt = this.clearSelectedStatement.a();
        int _argIndex = 1;
        // The flag is bound as 1 or 0 before c() runs and before the statement executes.
        final int _tmp = isSelected ? 1 : 0;
        stmt.a.bindLong(_argIndex, _tmp);
        this.database.c();
        // l() runs only if the update returns without throwing; g() runs in every case, including
        // failure.
        try {
            stmt.a();
            this.database.l();
        } finally {
            this.database.g();
            // a_4 is reset to false only when the statement that was used is the one held in c.
            if (stmt == this.clearSelectedStatement.c) {
                this.clearSelectedStatement.a_4.set(false);
            }
        }
    }
}
