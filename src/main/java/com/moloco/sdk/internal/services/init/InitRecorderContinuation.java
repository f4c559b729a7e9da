/*
 * Lets AsyncListCallback.record suspend while keeping a lock and a metric recorder. On resume it
 * stores the value, sets the sign bit of label and re-enters record with nulls and this object as
 * the continuation.
 */
package com.moloco.sdk.internal.services.init;

import continuations.Continuation2;

public final class InitRecorderContinuation extends Continuation2 {
   public Object result;
   public com.moloco.sdk.acm.AcmLock lock;
   public com.moloco.sdk.acm.recorder.MetricRecorder recorder;
   public int label;
   public final AsyncListCallback owner;

   public InitRecorderContinuation(AsyncListCallback owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;

      return this.owner.record(null, null, this);
   }
}
