package com.dorbevel.server.http;

import java.util.TimeZone;

/**
 * Dates as HTTP writes them, always in GMT.
 */
public class HttpDateFormat
{
  public static final TimeZone GMT_TIMEZONE = TimeZone.getTimeZone("GMT");
}
