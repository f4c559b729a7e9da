/*
 * Continuation for InitStep.run that keeps the lock, metric recorder, service data, config, step
 * and store across suspensions. invokeSuspend stores the resume value in result2, not result. It
 * then flags the label as a resumption and calls run again with null arguments and itself.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.internal.services.ServiceStore;
import com.moloco.sdk.internal.services.ServiceData;

import continuations.Continuation2;

public final class InitContinuation extends Continuation2 {
   public Object result;
   public Object result2;
   public com.moloco.sdk.acm.AcmLock lock;
   public com.moloco.sdk.acm.recorder.MetricRecorder recorder;
   public ServiceData service;
   public Object config;
   public InitStep step;
   public ServiceStore store;
   public int label;
   public final InitStep owner;

   public InitContinuation(InitStep step, Continuation2 completion) {
      super(completion);
      this.owner = step;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result2 = $result;
      this.label |= Integer.MIN_VALUE;

      return this.owner.run(null, null, null, this);
   }
}
