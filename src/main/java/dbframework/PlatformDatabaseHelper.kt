/*
 * Adapts a DatabaseCallback to the platform SQLiteOpenHelper: the callback's version becomes the
 * schema version, and create and upgrade events are forwarded to it.
 */
package dbframework

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import dbcallback.DatabaseCallback
import dbhelper.DatabaseHelper
import java.io.File

/**
 * With noBackup and a name, the file goes in the no-backup directory, so context must be non-null;
 * a null callback throws here.
 */
class PlatformDatabaseHelper(context: Context?, name: String?, val callback: DatabaseCallback?, noBackup: Boolean)
  : SQLiteOpenHelper(context, if (noBackup && name != null) File(context!!.noBackupFilesDir, name).path else name, null, callback!!.version),
    DatabaseHelper {

  override fun onCreate(db: SQLiteDatabase) = callback!!.onCreate(db)

  override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = callback!!.onUpgrade(db, oldVersion, newVersion)
}
