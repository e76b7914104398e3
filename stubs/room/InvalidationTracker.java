// Stand-in for Room's InvalidationTracker (renamed package room). Nothing observes tables in this app,
// so it only keeps the names of the tables it was made for.
package room;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class InvalidationTracker {
    public final List<String> tableNames;

    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTables,
            Map<String, Set<String>> viewTables, String... tableNames) {
        this.tableNames = Arrays.asList(tableNames);
    }
}
