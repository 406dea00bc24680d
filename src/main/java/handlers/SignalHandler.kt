/*
 * Declares a listener that receives a Signal from the signals package.
 */
package handlers

interface SignalHandler {
  fun onSignal(signal: signals.Signal)
}
