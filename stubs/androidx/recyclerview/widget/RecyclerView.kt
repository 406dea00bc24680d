// Stand-in for AndroidX RecyclerView, which no reachable registry serves.
package androidx.recyclerview.widget

import android.content.Context
import android.view.View

/**
 * Extends View here; AndroidX RecyclerView extends ViewGroup.
 */
class RecyclerView(context: Context) : View(context)
