/*
 * Subclass of SpannableString built from any CharSequence, adding no behavior of its own.
 */
package text

import android.text.SpannableString

class SpannableText(text: CharSequence) : SpannableString(text)
