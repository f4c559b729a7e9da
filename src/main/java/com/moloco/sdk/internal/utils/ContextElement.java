package com.moloco.sdk.internal.utils;

import coroutines.ContextEntry;
import coroutines.ContextKey;
import coroutines.ExecutionContext;

import functions.TwoArgFunction;

import app.bridge.ConfigMapper;

/**
 * A context entry keyed by a ReentrantMutexContextKey; get, minusKey and plus all defer to
 * ConfigMapper.
 */
public final class ContextElement implements ContextEntry {
   public final ReentrantMutexContextKey key;

   public ContextElement(ReentrantMutexContextKey key) {
      this.key = key;
   }

   @Override
   public final Object fold(Object initial, TwoArgFunction operation) {
      // As a single entry, fold applies operation exactly once.
      return operation.invoke(initial, this);
   }

   @Override
   public final ContextEntry get(ContextKey key) {
      return ConfigMapper.getElement(this, key);
   }

   @Override
	public final ContextKey getKey() {
		return this.key;
	}

   @Override
   public final ExecutionContext minusKey(ContextKey key) {
      return ConfigMapper.minusElement(this, key);
   }

   @Override
   public final ExecutionContext plus(ExecutionContext context) {
      return ConfigMapper.plusContext(this, context);
   }
}
