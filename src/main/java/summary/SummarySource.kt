/*
 * Declares a provider of the summary text for a preference, or null when it has none.
 */
package summary

interface SummarySource {
  fun summaryFor(preference: androidx.preference.Preference): CharSequence?
}
