/*
 * Keeps one shared default content lambda, built from NativeAdComposables.defaultLambda when the
 * class loads.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import composition.CharUtils;

import lambdas.ComposeLambda;

public abstract class NativeAdDefaults {
   public static final ComposeLambda defaultContent = CharUtils.createLambda(1019496058, false, NativeAdComposables.defaultLambda);
}
