/*
 * Immutable key pairing a numeric id with a GroupSet, using value equality over both so instances
 * can key hash maps and sets. Serialization also writes the GroupSet.
 */
package app.model.key;

import java.io.Serializable;
import java.util.Objects;

public class GroupKey implements Serializable {

    private final long id;
    private final GroupSet groupSet;

    public GroupKey(long id, GroupSet groupSet) {
        this.id = id;
        this.groupSet = groupSet;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means a subclass instance never equals a plain GroupKey.
        if (o == null || getClass() != o.getClass()) return false;
        GroupKey groupKey = (GroupKey) o;
        return id == groupKey.id && Objects.equals(groupSet, groupKey.groupSet);
    }

    public GroupSet getGroupSet() {
        return groupSet;
    }

    public long getId() {
        return id;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, keeping equal keys in the same bucket.
        return Objects.hash(id, groupSet);
    }

}
