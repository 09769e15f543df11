/*
 * Checks that a new a_2 holds, in a, exactly asid, lat, tca and tcs, in that order.
 */
package com.ironsource.environment.d;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;

public class KeyListTest {

    @Test
    public void holdsTheFourKeysInOrder() {
        assertEquals(List.of("asid", "lat", "tca", "tcs"), new a_2().a);
    }
}
