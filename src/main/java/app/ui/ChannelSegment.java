/*
 * One segment in a linked chain of channel segments, holding SEGMENT_SIZE slots in a shared atomic
 * array. Each slot has an element cell and a state cell. Cancellation moves a waiting slot to an
 * interrupted marker with a compare-and-set, clears its element and reports cleanup. getState,
 * setState and casState work on state cells, and setStateLazy writes element cells.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ChannelSegment extends LinkedSegment {
   public final SegmentChannel channel;
   // Two cells per slot: the element at 2 * i and its state at 2 * i + 1.
   public final AtomicReferenceArray states;

   /**
    * id and previous place the segment in its chain through LinkedSegment, and pointerCount is
    * handed to the superclass unchanged.
    */
   public ChannelSegment(long id, ChannelSegment previous, SegmentChannel channel, int pointerCount) {
      super(id, previous, pointerCount);
      this.channel = channel;
      this.states = new AtomicReferenceArray(ChannelStates.SEGMENT_SIZE * 2);
   }

   @Override
   public final int slotCount() {
      return ChannelStates.SEGMENT_SIZE;
   }

   /**
    * An index at or above SEGMENT_SIZE marks a sender's slot and is shifted back into range, while
    * a lower index is a receiver's slot.
    */
   @Override
   public final void onSlotCancelled(int i, JobContext context) {
      boolean isSender;
      if (i >= ChannelStates.SEGMENT_SIZE) {
         isSender = true;
      } else {
         isSender = false;
      }
      if (isSender) {
         i -= ChannelStates.SEGMENT_SIZE;
      }

      this.states.get(i * 2);

      while (true) {
         Object state = this.getState(i);
         // A slot still holding a waiter is interrupted in the else branch below. Any other state
         // is handled in place.
         if (!(state instanceof SlotWaiter) && !(state instanceof WaiterWrapper)) {
            if (state != ChannelStates.SENDER_INTERRUPTED && state != ChannelStates.RECEIVER_INTERRUPTED) {
               // A slot that is being resumed is retried until it settles.
               if (state != ChannelStates.RESUMING_RECEIVE && state != ChannelStates.RESUMING_EXPAND) {
                  // Done, poisoned or closed slots need no work and end the loop. Any state not
                  // listed here throws.
                  if (state != ChannelStates.DONE_RECEIVE && state != ChannelStates.POISONED && state != ChannelStates.CLOSED) {
                     throw new IllegalStateException(("unexpected state: " + state).toString());
                  }

                  break;
               }
            } else {
               // The slot already carries an interrupted marker, so only its element cell is
               // cleared and cleanupSlot is not run again.
               this.setStateLazy(i, null);
               if (isSender) {
                  SegmentChannel channel = this.channel;
                  channel.getClass();
               }
               break;
            }
         } else {
            Object interrupted = isSender ? ChannelStates.SENDER_INTERRUPTED : ChannelStates.RECEIVER_INTERRUPTED;
            // Only the thread whose CAS installs the interrupted marker clears and cleans the
            // slot. If the CAS fails, the loop rereads the state that replaced it.
            if (this.casState(i, state, interrupted)) {
               this.setStateLazy(i, null);
               // The receiver flag is the inverse of isSender, so only cancelled receivers report
               // their global index to the channel.
               this.cleanupSlot(i, !isSender);
               if (isSender) {
                  SegmentChannel channel = this.channel;
                  channel.getClass();
               }
               break;
            }
         }
      }

   }

   /**
    * Retries while the cell still holds expected. It returns false only once some other value is
    * there, and compares by reference.
    */
   public final boolean casState(int index, Object expected, Object update) {
      attempt: {
         index = index * 2 + 1;

         boolean swapped;
         AtomicReferenceArray states;
         do {
            states = this.states;
            if (states.compareAndSet(index, expected, update)) {
               swapped = true;
               break attempt;
            }
         } while (states.get(index) == expected);

         swapped = false;
      }

      return swapped;
   }

   public final Object getState(int index) {
      return this.states.get(index * 2 + 1);
   }

   public final void cleanupSlot(int index, boolean isReceiver) {
      if (isReceiver) {
         long segmentSize = (long) ChannelStates.SEGMENT_SIZE;
         // Turns the local slot into a channel-wide position. With a segment size of 32, segment 3
         // and index 5 give 3 * 32 + 5 = 101.
         long globalIndex = this.id * segmentSize + (long) index;
         this.channel.onCancelledSlot(globalIndex);
      }

      this.onSlotCleaned();
   }

   /**
    * Writes the element cell at 2 * index, not the state cell, using lazySet ordering.
    */
   public final void setStateLazy(int index, Object value) {
      this.states.lazySet(index * 2, value);
   }

   public final void setState(int index, Object value) {
      this.states.set(index * 2 + 1, value);
   }
}
