package handlers

interface SignalHandler {
  fun onSignal(b: signals.Signal)
}
