// Stand-in for Room's InvalidationTracker (renamed package room). Nothing observes tables in this app,
// so it keeps nothing.
package room;

import java.util.Map;
import java.util.Set;

public final class InvalidationTracker {
    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTables,
            Map<String, Set<String>> viewTables, String... tableNames) {
    }
}
