/*
 * Declares a receiver for single events and for event batches, both empty classes.
 */
package events

class Event

class EventBatch

interface EventSink {
  fun onEvent(event: Event)

  fun onBatch(batch: EventBatch)
}
