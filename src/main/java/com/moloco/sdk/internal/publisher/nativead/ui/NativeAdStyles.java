/*
 * Exposes the default style, which is the same lambda object as NativeAdDefaults.defaultContent.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import lambdas.ComposeLambda;

public abstract class NativeAdStyles {
   public static final ComposeLambda defaultStyle = NativeAdDefaults.defaultContent;
}
