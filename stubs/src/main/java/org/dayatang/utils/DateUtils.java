package org.dayatang.utils;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Stand-in for the domain library's date helpers, written for this project.
 */
public final class DateUtils {

    /**
     * A date far ahead, standing for "never".
     */
    public static final Date MAX_DATE = new GregorianCalendar(9999, 11, 31).getTime();

    private DateUtils() {
    }
}
