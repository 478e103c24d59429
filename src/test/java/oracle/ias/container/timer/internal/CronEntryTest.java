/*
 * Checks CronEntry parsing and next-firing computation on local calendar times built with
 * GregorianCalendar. It also covers rejection of malformed lines and the remaining wait. It checks
 * writing and reading back an entry whose fields use a reordered set of time units, asserting both
 * its printed line and its next firing.
 */
package oracle.ias.container.timer.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;

import oracle.ias.container.timer.TimerParseException;

import org.junit.Test;

public class CronEntryTest
{
  private static long at(int year, int month, int day, int hour, int minute)
  {
    // The month is zero-based, as with the Calendar constants, and the time is local.
    return new GregorianCalendar(year, month, day, hour, minute).getTimeInMillis();
  }

  @Test
  public void parsesComputesTheNextTimeAndPrintsTheLineBack() throws Exception
  {
    CronEntry entry = new CronEntry("0,30 5 * * *");
    // Minutes 0 and 30 of hour 5: from 03:11, the next firing is 05:00 the same day.
    assertEquals(at(2026, Calendar.MARCH, 4, 5, 0), entry.nextEvent(at(2026, Calendar.MARCH, 4, 3, 11)));
    // From 05:31 both minutes of hour 5 have passed, so the next firing is 05:00 the following
    // day.
    assertEquals(at(2026, Calendar.MARCH, 5, 5, 0), entry.nextEvent(at(2026, Calendar.MARCH, 4, 5, 31)));
    // 2026-03-01 is a Sunday
    assertEquals(at(2026, Calendar.MARCH, 2, 0, 0),
                 new CronEntry("0 0 * * MON").nextEvent(at(2026, Calendar.MARCH, 1, 12, 0)));
    // Month and weekday names are accepted in lower case and printed back in upper case.
    assertEquals("0 0 1 JAN SUN", new CronEntry("0 0 1 jan sun").getString());
  }

  @Test
  public void malformedLinesAreRefused() throws Exception
  {
    // In turn: a minute out of range, too few fields, a non-numeric field and an unknown month
    // name.
    for (String line : new String[] { "61 * * * *", "* * *", "x * * * *", "* * * FOO *" })
    {
      try
      {
        new CronEntry(line);
        fail(line);
      }
      catch (TimerParseException expected)
      {
      }
    }
  }

  @Test
  public void timeRemainingIsTheWaitUntilTheNextEvent() throws Exception
  {
    long remaining = new CronEntry("* * * * *").getTimeRemaining();
    // An entry firing every minute is never more than 60000 ms from its next firing.
    assertTrue(String.valueOf(remaining), remaining >= 0 && remaining <= 60000);
  }

  @Test
  public void anEntryOfItsOwnStyleIsReadBack() throws Exception
  {
    DateUtil.TimeUnitSpec[] cron = DateUtil.CRON_STYLE;
    // The first two units are swapped, so "5 30" means hour 5 and minute 30, as the 05:30 result
    // below shows.
    CronEntry entry = new CronEntry("5 30 * * *", new DateUtil.TimeUnitSpec[] { cron[1], cron[0], cron[2], cron[3], cron[4] });
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes))
    {
      entry.writeEntry(out);
    }
    CronEntry read = new CronEntry();
    read.readEntry(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
    assertEquals("5 30 * * *", read.getString());
    // The read entry keeps the swapped order: from 03:11 it fires at 05:30.
    assertEquals(at(2026, Calendar.MARCH, 4, 5, 30), read.nextEvent(at(2026, Calendar.MARCH, 4, 3, 11)));
  }
}
