/*
 * Holds an untyped context, name and callback plus a flag, as passed to a HelperFactory.
 */
package dbconfig

class ConfigHolder(val context: Any?, val name: Any?, val callback: Any?, val flag: Boolean)
