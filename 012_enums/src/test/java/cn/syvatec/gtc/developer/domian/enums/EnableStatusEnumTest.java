/*
 * Checks how EnableStatusEnum reads stored status codes back: null gives no constant, 1 gives
 * ENABLED, and the other codes tried give DISABLED; boolValue is true for ENABLED and false for
 * DISABLED.
 */
package cn.syvatec.gtc.developer.domian.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EnableStatusEnumTest {

    @Test
    public void onlyOneEnablesAndNullStaysUnknown() {
        assertNull(EnableStatusEnum.enumValue(null));
        assertEquals(EnableStatusEnum.ENABLED, EnableStatusEnum.enumValue(1));
        assertEquals(EnableStatusEnum.DISABLED, EnableStatusEnum.enumValue(2));
        // A negative code also falls to DISABLED rather than to null.
        assertEquals(EnableStatusEnum.DISABLED, EnableStatusEnum.enumValue(-1));
        assertTrue(EnableStatusEnum.ENABLED.boolValue());
        assertFalse(EnableStatusEnum.DISABLED.boolValue());
    }
}
