package com.ironsource.environment.d;

import java.util.List;

import mf.n_2;

/**
 * Four keys with "asid" first; package-private, so only this package reads it.
 */
public final class a_2 {
    final List<String> a = n_2.h(new String[]{"asid", "lat", "tca", "tcs"});
}
