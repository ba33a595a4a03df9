// Replacement for the event store's queries, picked by kind.
package filters

import android.database.sqlite.SQLiteDatabase
import events.LogEvent

class Predicate(private val kind: Int) {
    fun apply(db: SQLiteDatabase): Any? {
        if (kind != 15) throw UnsupportedOperationException("query $kind")
        db.rawQuery("SELECT DISTINCT backend_name FROM events", null).use { c ->
            return ArrayList<LogEvent>().apply { while (c.moveToNext()) add(LogEvent(c.getString(0))) }
        }
    }
}
