/*
 * Supplies CreationExtras for view model creation as a no-argument Kotlin function. If a producer
 * function was given and returns non-null extras, those are used. Otherwise, including when the
 * producer itself is null, the activity's default creation extras are returned. A null value there
 * makes the Intrinsics check throw. Each invoke reads the values afresh rather than caching them.
 */
package com.zentaza.animatedgiflivewallpapers.downlaoder.gif;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExtrasProducer extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 extrasProducer;
    final ComponentActivity activity;

    public ExtrasProducer(Function0 function0, ComponentActivity activity) {
        super(0);
        this.extrasProducer = function0;
        this.activity = activity;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras approxExtras;
        Function0 function0 = this.extrasProducer;
        if (function0 != null && (approxExtras = (CreationExtras) function0.invoke()) != null) {
            return approxExtras;
        }
        CreationExtras defaultViewModelCreationExtras = this.activity.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
