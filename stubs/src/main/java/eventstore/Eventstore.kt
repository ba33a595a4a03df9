// Replacement for the transport event store: a SQLite database with its schema.
package eventstore

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import filters.Predicate

fun interface Clock {
    fun getTime(): Long
}

class LogStore(context: Context, val clock: Clock = Clock { System.currentTimeMillis() }) : SQLiteOpenHelper(context, "log_events.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL)")
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL, PRIMARY KEY(log_source, reason))")
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER PRIMARY KEY)")
        db.execSQL("INSERT INTO global_log_event_state VALUES (?)", arrayOf(clock.getTime()))
    }

    // Ignores upgrades; the transport store migrates its schema step by step.
    override fun onUpgrade(db: SQLiteDatabase, old: Int, new: Int) {}

    fun getDatabase(): SQLiteDatabase = writableDatabase

    fun runInTransaction(fn: Predicate): Any? {
        val db = getDatabase()
        db.beginTransaction()
        try {
            return fn.apply(db).also { db.setTransactionSuccessful() }
        } finally {
            db.endTransaction()
        }
    }
}
