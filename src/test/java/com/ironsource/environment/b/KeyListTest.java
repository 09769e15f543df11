/*
 * Checks that a new a_2 holds, in its field a, exactly one key: asid.
 */
package com.ironsource.environment.b;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;

public class KeyListTest {

    @Test
    public void holdsAsid() {
        assertEquals(List.of("asid"), new a_2().a);
    }
}
