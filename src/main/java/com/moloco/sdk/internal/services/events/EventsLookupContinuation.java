/*
 * Stores the suspended state of EventsService.lookup. When resumed, it saves the result, sets the
 * sign bit of labelBits and calls lookup again with itself as the continuation, passing zero and
 * nulls for the other arguments.
 */
package com.moloco.sdk.internal.services.events;

import continuations.Continuation2;

public final class EventsLookupContinuation extends Continuation2 {
   public String label;
   public Object result;
   public int labelBits;
   public final EventsService owner;

   public EventsLookupContinuation(EventsService owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.labelBits |= Integer.MIN_VALUE;
      return this.owner.lookup(0L, null, null, this);
   }
}
