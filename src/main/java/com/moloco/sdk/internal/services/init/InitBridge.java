/*
 * An InitState variant that only carries the InitHandler it was built with.
 */
package com.moloco.sdk.internal.services.init;

public final class InitBridge extends InitState {
   public final InitHandler handler;

   public InitBridge(InitHandler handler) {
      this.handler = handler;
   }
}
