/*
 * Holds field a, a read-only Kotlin list of four strings, with "asid" first.
 */
package com.ironsource.environment.d;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class a_2 {
    final List<String> a = CollectionsKt.listOf(new String[]{"asid", "lat", "tca", "tcs"});
}
