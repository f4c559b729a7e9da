/*
 * Suspend lambda that removes every entry from the holder's preferences. invoke builds a new copy
 * bound to the given continuation and runs its body at once with Unit, returning Unit rather than
 * a suspension marker. create gives each run its own instance sharing the same holder.
 */
package com.moloco.sdk.internal.services.init;

import kotlin.Unit;

import coroutines.SuspendContinuation;

import continuations.SuspendLambdaBase;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

public final class ClearPreferencesAction extends SuspendLambdaBase implements Function2<Object, Object, Object> {
   public final PreferencesHolder holder;

   public ClearPreferencesAction(PreferencesHolder holder, SuspendContinuation completion) {
      super(2, completion);
      this.holder = holder;
   }

   @Override
   public final SuspendContinuation create(Object value, SuspendContinuation completion) {
      return new ClearPreferencesAction(this.holder, completion);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      ClearPreferencesAction action = (ClearPreferencesAction)this.create(scope, (SuspendContinuation)continuation);
      Unit unit = Unit.INSTANCE;
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      // Rethrows when the resume value carries a failure, so the clear never runs after an error.
      ResultKt.throwOnFailure($result);

      // commit writes synchronously and its boolean result is ignored, so a failed write goes
      // unreported here.
      this.holder.preferences.edit().clear().commit();

      return Unit.INSTANCE;
   }
}
