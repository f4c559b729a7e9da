/*
 * Continuation for AsyncListCallback.initialize that keeps the metric counter, the step, mediation
 * info and app id across suspensions. On resume it records the value, sets the sign bit of label
 * and calls initialize again with three nulls and this object.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.publisher.MediationInfo;

import continuations.Continuation2;

public final class MediationInitContinuation extends Continuation2 {
   public com.moloco.sdk.acm.recorder.MetricCounter recorder;
   public AsyncListCallback step;
   public MediationInfo mediationInfo;
   public String appId;
   public Object result;
   public int label;
   public final AsyncListCallback owner;

   public MediationInitContinuation(AsyncListCallback step, Continuation2 completion) {
      super(completion);
      this.owner = step;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.initialize(null, null, null, this);
   }
}
