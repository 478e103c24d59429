package com.dorbevel.server.http;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as HTTP writes them, always in GMT.
 */
public class HttpDateFormat
{
  public static final TimeZone GMT_TIMEZONE = TimeZone.getTimeZone("GMT");

  private static SimpleDateFormat newFormat()
  {
    SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
    format.setTimeZone(GMT_TIMEZONE);
    return format;
  }

  /**
   * The time as an HTTP date, such as "Sun, 06 Nov 1994 08:49:37 GMT".
   */
  public static String format(long time)
  {
    return newFormat().format(new Date(time));
  }

  /**
   * The time of an HTTP date, or -1 when the text is not one.
   */
  public static long parse(String text)
  {
    try
    {
      return newFormat().parse(text.trim()).getTime();
    }
    catch (ParseException e)
    {
      return -1;
    }
  }

  /**
   * The current time, in milliseconds.
   */
  public static long currentTimeMillis()
  {
    return System.currentTimeMillis();
  }
}
