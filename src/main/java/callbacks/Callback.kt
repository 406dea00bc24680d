/*
 * Declares an empty marker interface, with no members, for callback types to implement.
 */
package callbacks

interface Callback
