/*
 * Coroutine context element keyed by a ReentrantMutexContextKey, so it can be found in a context
 * under that key. fold applies the operation once, to the initial value and this element. get,
 * minusKey and plus delegate to ConfigMapper helpers and pass this element along.
 */
package com.moloco.sdk.internal.utils;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;
import kotlin.jvm.functions.Function2;

import app.bridge.ConfigMapper;

public final class ContextElement implements Element {
   public final ReentrantMutexContextKey key;

   public ContextElement(ReentrantMutexContextKey key) {
      this.key = key;
   }

   @Override
   public final Object fold(Object initial, Function2 operation) {
      return operation.invoke(initial, this);
   }

   @Override
   public final Element get(Key key) {
      return ConfigMapper.getElement(this, key);
   }

   @Override
	public final Key getKey() {
		// Returning the stored key is what links lookups by that key to this element.
		return this.key;
	}

   @Override
   public final CoroutineContext minusKey(Key key) {
      return ConfigMapper.minusElement(this, key);
   }

   @Override
   public final CoroutineContext plus(CoroutineContext context) {
      return ConfigMapper.plusContext(this, context);
   }
}
