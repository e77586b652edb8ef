package com.evneza.undelete.reveal.social.media.messages;

import com.evneza.undelete.reveal.social.media.messages.helper.Utils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The date strings the databases' retention code compares with equals, and the date-time string
 * the conversation lists parse back to sort by.
 */
public class DatesTest extends AppTest {

    @Test
    public void dateStringsMatchOnlyTheirDayAndTheTimeFormatParsesBack() throws Exception {
        List<String> daysBefore;
        Calendar today;
        do {
            today = Calendar.getInstance();
            daysBefore = Arrays.asList(Utils.getDateBeforeOneDays(), Utils.getDateBeforeTwoDays(),
                    Utils.getDateBeforeThreeDays(), Utils.getDateBeforeFourDays(), Utils.getDateBeforeFiveDays(),
                    Utils.getDateBeforeSixDays(), Utils.getDateBeforeSevenDays(), Utils.getDateBeforeEightDays());
        } while (today.get(Calendar.DAY_OF_YEAR) != Calendar.getInstance().get(Calendar.DAY_OF_YEAR));

        for (int days = 1; days <= 8; days++) {
            String dateBefore = daysBefore.get(days - 1);
            // Any time of that day, early or late, gives the same string.
            assertEquals(dateBefore, Utils.retrieveTimeDate(at(today, -days, 0, 0, 1)));
            assertEquals(dateBefore, Utils.retrieveTimeDate(at(today, -days, 23, 59, 59)));
            // The day after and before it, and the same day a year earlier, do not.
            assertFalse(dateBefore.equals(Utils.retrieveTimeDate(at(today, -days + 1, 12, 0, 0))));
            assertFalse(dateBefore.equals(Utils.retrieveTimeDate(at(today, -days - 1, 12, 0, 0))));
            Calendar yearEarlier = (Calendar) today.clone();
            yearEarlier.add(Calendar.YEAR, -1);
            assertFalse(dateBefore.equals(Utils.retrieveTimeDate(at(yearEarlier, -days, 12, 0, 0))));
        }

        long time = at(today, -3, 14, 7, 31);
        String special = Utils.retrieveTimeDateSpecialFormat(time);
        assertEquals(time, new SimpleDateFormat("dd:MM:yyyy HH:mm:ss").parse(special).getTime());
    }

    private static long at(Calendar today, int days, int hour, int minute, int second) {
        Calendar calendar = (Calendar) today.clone();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
