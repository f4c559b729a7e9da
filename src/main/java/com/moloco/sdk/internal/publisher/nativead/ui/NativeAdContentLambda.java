/*
 * Composable body whose behaviour depends on mode. Each mode first skips when the composer says
 * nothing changed, and then draws the content lambda in one of three ways. Mode 0 passes a fill
 * modifier and flag 6. Mode 1 wraps a new mode-0 instance of this class, remembered on the
 * composer under a fixed key, and hands it to RangeUtils.render. Every other mode calls the
 * content with only the composer and 0.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import composition.CharUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import lambdas.ComposeLambda;

import layout.LayoutModifiers;

import modifiers.UiModifiers;

import runtime.UiComposer;

import widgets.RangeUtils;

public final class NativeAdContentLambda implements Function2<Object, Object, Object> {
   /**
    * Only 0 and 1 have their own branches; any other value, negative ones included, falls to the
    * default branch.
    */
   public final int mode;
   public final ComposeLambda content;

   public NativeAdContentLambda(ComposeLambda content, int mode) {
      this.mode = mode;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.mode) {
         case 0: {
            UiComposer composer = (UiComposer)composerArg;

            // Nothing to recompose: let the composer skip this group
            if ((((Number)changedArg).intValue() & 3) == 2 && composer.isSkipping()) {
               composer.skipToGroupEnd();
               return Unit.INSTANCE;
            }

            this.content.invoke(LayoutModifiers.fill(UiModifiers.DEFAULT), composer, 6);

            return Unit.INSTANCE;
         }
         case 1: {
            UiComposer composer = (UiComposer)composerArg;
            // The same skip test as mode 0: for example, a changed value of 6 gives 6 & 3 = 2, so
            // the group is skipped if the composer allows it.
            if ((((Number)changedArg).intValue() & 3) == 2 && composer.isSkipping()) {
               composer.skipToGroupEnd();
               return Unit.INSTANCE;
            }

            // Builds a mode-0 copy that shares this content, so the renderer ends up drawing the
            // same content with the fill modifier.
            RangeUtils.render(null, null, null, CharUtils.rememberLambda(composer, -964093233, new NativeAdContentLambda(this.content, 0)), composer, 3072, 7);
            return Unit.INSTANCE;
         }
         default: {
            UiComposer composer = (UiComposer)composerArg;
            if ((((Number)changedArg).intValue() & 3) == 2 && composer.isSkipping()) {
               composer.skipToGroupEnd();
               return Unit.INSTANCE;
            }

            this.content.invoke(composer, 0);

            return Unit.INSTANCE;
         }
      }
   }
}
