/*
 * Small helpers: the device SDK level, converting an ISO-8601 offset date-time to epoch
 * milliseconds, and wrappers around platform trace sections.
 */
package util

import android.os.Build
import android.os.Trace
import java.time.OffsetDateTime

object Utils {
  val sdkVersion get() = Build.VERSION.SDK_INT

  fun parseDateTime(value: String) = OffsetDateTime.parse(value).toInstant().toEpochMilli()
}

object TraceSections {
  fun begin(sectionName: String) = Trace.beginSection(sectionName)

  /**
   * Must pair with an earlier begin on the same thread.
   */
  fun end() = Trace.endSection()
}
