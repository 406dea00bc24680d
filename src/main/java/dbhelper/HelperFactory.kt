/*
 * Declares a factory that turns a ConfigHolder into a helper exposing a writable SQLite database.
 */
package dbhelper

import android.database.sqlite.SQLiteDatabase

interface DatabaseHelper {
  fun getWritableDatabase(): SQLiteDatabase
}

interface HelperFactory {
  fun createHelper(config: dbconfig.ConfigHolder): DatabaseHelper
}
