// Stand-in for AndroidX Preference, which no reachable registry serves; its R comes from aapt.
package androidx.preference

import android.content.Context

open class Preference(val context: Context)

class ListPreference(context: Context) : Preference(context) {
  /**
   * Settable here; in AndroidX, the entry is derived from the value.
   */
  var entry: CharSequence? = null
}
