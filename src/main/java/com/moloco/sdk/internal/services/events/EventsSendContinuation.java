/*
 * Continuation for EventsService.send. Its public fields keep the service, up to three events, a
 * renderer and a timestamp across a suspension. invokeSuspend records the result and re-enters
 * send with 0, null and this object.
 */
package com.moloco.sdk.internal.services.events;

import com.moloco.sdk.AdEvent;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.EventMapper;

import continuations.Continuation2;

public final class EventsSendContinuation extends Continuation2 {
   public EventsService tracker;
   public AdEvent firstEvent;
   public AdEvent secondEvent;
   public AdEvent thirdEvent;
   public EventMapper renderer;
   public long timestamp;
   public Object result;
   public int label;
   public final EventsService owner;

   public EventsSendContinuation(EventsService owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Setting the sign bit marks the label as a resumed call before send runs again.
      this.label |= Integer.MIN_VALUE;
      return this.owner.send(0L, null, this);
   }
}
