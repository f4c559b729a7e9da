/*
 * Suspension state for UserTracker.track, with two untyped slots for values kept between steps.
 * invokeSuspend saves the resume value, flags the label and calls track again with this object.
 */
package com.moloco.sdk.internal.services.usertracker;

import continuations.Continuation2;

public final class UserTrackerContinuation extends Continuation2 {
   public Object result;
   public Object first;
   public Object second;
   public int label;
   public final UserTracker owner;

   public UserTrackerContinuation(UserTracker owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.track(this);
   }
}
