// Stand-in for Room's TableInfo (renamed package schema): a table's columns, read with PRAGMA table_info.
// Foreign keys and indices are taken but neither kept nor compared.
package schema;

import android.database.Cursor;

import framework.SqliteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class TableInfo {
    public final String name;
    public final Map<String, TableColumn> columns;

    public TableInfo(String name, Map<String, TableColumn> columns, Set<?> foreignKeys, Set<?> indices) {
        this.name = name;
        this.columns = columns;
    }

    public static TableInfo read(SqliteDatabase db, String table) {
        Map<String, TableColumn> columns = new HashMap<>();
        try (Cursor c = db.query("PRAGMA table_info(`" + table.replace("`", "``") + "`)", null)) {
            while (c.moveToNext()) {
                String name = c.getString(c.getColumnIndexOrThrow("name"));
                columns.put(name, new TableColumn(c.getInt(c.getColumnIndexOrThrow("pk")), name,
                        c.getString(c.getColumnIndexOrThrow("type")), c.getString(c.getColumnIndexOrThrow("dflt_value")),
                        c.getInt(c.getColumnIndexOrThrow("notnull")) != 0, 2));
            }
        }
        return new TableInfo(table, columns, new HashSet<>(), new HashSet<>());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TableInfo && name.equals(((TableInfo) o).name) && columns.equals(((TableInfo) o).columns);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + columns.hashCode();
    }

    @Override
    public String toString() {
        // Room's TableInfo also prints its foreign keys and indices here, so a schema mismatch
        // message built from this text shows columns only.
        return "TableInfo{name='" + name + "', columns=" + columns + "}";
    }
}
