/*
 * Checks the phone, name and date helpers of Utils with plain JUnit, without Android. A typed
 * phone number must map to the numeric user id and format back to the same text. A stored full
 * name splits into its words, and a purchase date with a zone offset is reformatted.
 */
package com.ralrimex.add.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void typedPhoneNumberIsTheUserIdAndBack() {
        String typed = "+38 (050) 123 45 67";
        assertTrue(Utils.isPhoneNumberValid(typed));
        assertFalse(Utils.isPhoneNumberValid("+38 (050) 123 45 6"));
        assertEquals(380501234567L, Utils.getLongUserId(typed));
        assertEquals(typed, Utils.getFormattedPhoneNumber(380501234567L));
        // An id of -1, which the saved user holds before sign-in in the other tests, formats to
        // the empty string.
        assertEquals("", Utils.getFormattedPhoneNumber(-1));
    }

    @Test
    public void storedNameSplitsIntoLastFirstMiddle() {
        assertEquals("Petrov", Utils.getFirstWord("Petrov Ivan Olegovich"));
        assertEquals("Ivan", Utils.getSecondWord("Petrov Ivan Olegovich"));
        assertEquals("Olegovich", Utils.getLastWord("Petrov Ivan Olegovich"));
        assertEquals("", Utils.getLastWord("Petrov Ivan "));
        assertEquals("", Utils.getFirstWord(""));
    }

    @Test
    public void purchaseDateWithZoneSuffixIsFormatted() {
        String in = "yyyy-MM-dd'T'HH:mm:ssZ";
        assertEquals("01.05.2019", Utils.getFormattedDate("2019-05-01T12:00:00+00:00", in, "dd.MM.yyyy"));
        // Without an offset the pattern's Z has nothing to match, so the helper gives the empty
        // string instead of throwing.
        assertEquals("", Utils.getFormattedDate("2019-05-01T12:00:00", in, "dd.MM.yyyy"));
    }
}
