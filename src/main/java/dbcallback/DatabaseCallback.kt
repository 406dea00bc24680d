/*
 * Abstract schema callback that carries a database version plus hooks run on first creation and on
 * upgrade.
 */
package dbcallback

import android.database.sqlite.SQLiteDatabase

abstract class DatabaseCallback(val version: Int) {
  abstract fun onCreate(db: SQLiteDatabase)

  abstract fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
}
