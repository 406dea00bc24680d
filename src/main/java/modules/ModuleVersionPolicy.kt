/*
 * A policy picks a ModuleSelection for a named module, using a source that reports the module's
 * local and remote versions.
 */
package modules

import android.content.Context

interface ModuleVersions {
  fun localVersion(context: Context, s: String): Int

  fun remoteVersion(context: Context, s: String, b: Boolean): Int
}

interface ModuleVersionPolicy {
  fun select(context: Context, s: String, availability: ModuleVersions): selection.ModuleSelection
}
