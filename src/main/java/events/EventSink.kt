package events

class Event

class EventBatch

interface EventSink {
  fun onEvent(c: Event)

  fun onBatch(b: EventBatch)
}
