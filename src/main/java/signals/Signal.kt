/*
 * Empty signal class with no state, passed to SignalHandler listeners.
 */
package signals

class Signal
