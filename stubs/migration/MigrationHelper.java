// Stand-in for Room's DBUtil.dropFtsSyncTriggers (renamed package migration): drops the FTS content
// sync triggers before a migration.
package migration;

import android.database.Cursor;

import framework.SqliteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class MigrationHelper {
    public static void preMigrate(SqliteDatabase db) {
        List<String> triggers = new ArrayList<>();
        // LIKE here ignores ASCII case and lets each underscore match any character; Room checks
        // the exact prefix.
        try (Cursor c = db.query("SELECT name FROM sqlite_master WHERE type = ? AND name LIKE ?",
                new String[] {"trigger", "room_fts_content_sync_%"})) {
            while (c.moveToNext()) triggers.add(c.getString(0));
        }
        for (String t : triggers) db.execSQL("DROP TRIGGER IF EXISTS `" + t.replace("`", "``") + "`");
    }
}
