package oracle.ias.container.timer.internal;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.ias.container.logging.ContainerServiceTraceLogger;
import oracle.ias.container.timer.TimerEmptyException;
import oracle.ias.container.timer.TimerEntry;
import oracle.ias.container.timer.TimerParseException;
import oracle.ias.container.timer.TimerService;
import oracle.ias.container.timer.internal.DateUtil.TimeUnitSpec;

/**
 * A CronEntry is a single functional line of a crontab format file.
 * <p>
 * Each time unit field accepts a single value, a name (JAN, FEB, SUN, MON, ...
 * where the field defines names), a comma separated list, a range such as
 * 1-5, the wildcard *, and a step such as 0-30/5 or * / 10 (without spaces).
 * A further token after the time unit fields is taken as the class name.
 * <p>
 * When both Day Of Month and Day Of Week are restricted, the earlier of the
 * two matching times is used.
 * <p>
 * All numbers are normalized to indexes starting at 0 by subtracting the
 * base of their field.
 * <p>
 * Times are stored in a compressed boolean vector format.
 * A field that matches every value is stored as null; otherwise the vector
 * is truncated after its last set value.
 *
 * @see TimerService
 */

public class CronEntry extends TimerEntry {

  private static Logger m_logger = ContainerServiceTraceLogger.getTraceLogger(CronEntry.class);

  /**
   * As a truncated vector this matches second 0 only. It changes only if the style has a field
   * named second.
   */
  boolean [] secondBooleanArray = {true};  // Default is SECOND=0

  /**
   * Null means every value matches. A field the style does not set stays that way.
   */
  boolean [] minuteBooleanArray;
  boolean [] hourBooleanArray;
  boolean [] dateBooleanArray;
  boolean [] monthBooleanArray;
  boolean [] yearBooleanArray;
  boolean [] dayBooleanArray;



  /**
   * Carry out of the last findNext call: 1 when the search wrapped past the vector's end.
   */
  int _rotate;

  /**
   * Working objects reused by calcNextEvent. With _rotate they make evaluation of one entry
   * stateful, so one entry must not be evaluated from two threads at once.
   */
  Calendar from = Calendar.getInstance();
  Date date = new Date(0);

 /**
  * Default style of Cron entry string.
  */
  private TimeUnitSpec[] _style = DateUtil.CRON_STYLE;


/**
  * Constructs a CronEntry using the specified cron-style entry string
  *@param s the timer entry string
  *@param style the style of time unit specifications of the timer entry string
  *@exception TimerParseException if entry string does not parse properly
  *@exception TimerEmptyException if the string has no valid values
  */

  public CronEntry(String s, TimeUnitSpec[] style)
    throws TimerParseException, TimerEmptyException {

    _style = style;
    parse(s, style);
  }


 /**
  * Constructs a CronEntry using the DateUtil CRON_STYLE definition
  *@see DateUtil
  *@exception TimerParseException if entry string does not parse properly
  *@exception TimerEmptyException if the string has no valid values
  */

  public CronEntry(String s)
    throws TimerParseException, TimerEmptyException {

    parse(s, DateUtil.CRON_STYLE);
  }



  public static String entryToString(boolean [] a, TimeUnitSpec timespec) {

    if (a == null)
      return "*";

    String rtn = "";
    int i;
    int from = -1;     // Starting number of streak, -1 if none
    int third = -1;    // Step between numbers in streak, -1 if not yet known
    int prev = -1;     // Previous number in streak

    /* Intent is to string together ranges and expressions */

    int nummonths = 0;

    for (i = 0; i < timespec.size; i++) {
      if ( (i < a.length && a[i] == true) && from == -1) {
	from = i;
      }

      else if ( (i < a.length && a[i] == true) &&  third == -1) {
	third = i - from;
      }
      else if ( (i < a.length && a[i] == true) && i != prev + third) {

	// A two-member run followed by the very next value: emit the first alone and rewind i so the
	// second member starts a new run with step 1.
	if (from + third == i - 1) {
	  rtn += makeEntry(nummonths++, from, from, 1, timespec);
	  from = prev;
	  i = prev;
	  third = -1;
	}
	else {
	  // A value arrived before the run's next step: close the run at i-1 and start a new one here.
	  rtn += makeEntry(nummonths++, from, i-1, third, timespec);
	  from = i;
	  third = -1;
	}

      }
      else if ( (a.length <= i || a[i] == false) && i == prev + third) {
	rtn += makeEntry(nummonths++, from, i-1, third, timespec);
	third = -1;
	from = -1;
      }

      if (i < a.length && a[i] == true)
	prev = i;
    }
    // makeEntry trims this open end back to the last step-aligned value.
    if (from != -1) {
      rtn += makeEntry(nummonths++, from, timespec.size-1, third, timespec);
    }
    return rtn;
  }


/**
  * Make a string out of a single bit.
  */
  static String makeOne(int f, TimeUnitSpec timespec) {

    // Names are indexed from 0, the same as the vector.
    if (timespec.shortNames != null && f >= 0 && f < timespec.shortNames.length) {
      return timespec.shortNames[f];
    }
    else 
      // Bias the index by the field's base.
      return Integer.toString(f + timespec.arrayBase);
    
  }


/**
  * Make a string out of a range of bits.
  */
  static String makeEntry(int nummonths, int from, int end, int third, TimeUnitSpec timespec) {
    String rtn = "";
    if (nummonths != 0) 
      rtn += ",";

    if (from == end || third == -1) {
      rtn += makeOne(from, timespec);
    }
    else {
      // A run of two, such as 0 and 5 with end 9, is written as a list.
      if (end-third < from+third) {
	rtn += makeOne(from, timespec) + "," + makeOne(from+third, timespec);
      }
      else {
	if (from == 0 && timespec.size-1 <= end) {
	  rtn += "*";
	}
	else {
	  // make output suggest step
	  end -= (end-from)%third;
	  rtn += makeOne(from, timespec) + "-" + makeOne(end, timespec);
	}
	if (1 < third) 
	  rtn += "/" + third;
      }
    }
    return rtn;
  }


  static boolean[] parseEntry (String s0, int size, int base, String[] shortNames) 
    throws TimerParseException {
	
    if (s0 == null) return null;

    StringTokenizer tok = new StringTokenizer(s0, ",");
    boolean[] rtn = new boolean[size];
    while (tok.hasMoreTokens()) 
      parseRange(tok.nextToken(), rtn, base, shortNames);
    return rtn;
  }


 /**
  * Parse and simplify a token into a boolean array
  */	
  static boolean[] parseTokenSimplify (String s0, int size, int base, String[] shortNames) 
    throws TimerParseException, TimerEmptyException {
	
    boolean [] rtn = parseEntry(s0, size, base, shortNames);
    return simplifyArray(rtn, size);
  }

  /**
   *Turn boolean arrays with null size expression into [size] array.
   */
  static boolean[] expandArray(boolean[] a, int size) {
    // Inverse of simplifyArray: null becomes all true and the truncated tail is restored as false.
    // a must not be longer than size.
    boolean[] rtn = new boolean[size];
    if (a == null) {
      for (int i=0; i < size; i++) 
	rtn[i] = true;
    }
    else {
      for (int i=0; i < a.length; i++) 
	rtn[i] = a[i];
    }

    return rtn;
  }


  /* if a has no set bits, throw; if every bit is set, return null */
  /* otherwise truncate the unset values after the last set one */
  static boolean[] simplifyArray(boolean[] a, int size) 
    throws TimerEmptyException {

    int i;
    int newstart, newsize;
    newstart = -1;
    newsize = 0;
    boolean[] rtn=null;

    // Reads a[0..size-1], so a needs at least size entries. newstart ends as the last set index:
    // {0,30} in a 60-slot field yields a 31-long vector.
    for (i = 0; i < size; i++) {
      if (a[i]) {
	newsize += 1;
	newstart = i;
      }
    }

    if (newstart < 0) {
      m_logger.finest("Illegal CronEntry has no valid times");
      throw new TimerEmptyException("Illegal CronEntry has no valid times");
    }

    if (newsize == size) 
      return null;
    else {
      rtn = new boolean[newstart+1];
      System.arraycopy(a, 0, rtn, 0, newstart+1);
      return rtn;
    }
  }


 /**
  * Convert a token name to corresponding number
  */


  static int entryToIndex(String[] tokens, String tok, int base) 
    throws TimerParseException {

    if (tok.length() == 0)
      throw new TimerParseException("Can't parse number: " + tok);
    char c = tok.charAt(0);

    // A token starting with a non-letter, or any token when the field has no names, must be an
    // integer.
    if (! Character.isLetter(c) || tokens == null) {
      try {
	return Integer.parseInt(tok);
      }
      catch (NumberFormatException e) {
	m_logger.finest("Can't parse number: " + tok);
	throw new TimerParseException("Can't parse number: " + tok);
      }
    }

    // Matches only if shortNames are upper case. The index is offset by base so the caller's later
    // subtraction yields the array index.
    tok = tok.toUpperCase();
    for (int i=0; i < tokens.length; i++) {
      if (tok.equals(tokens[i]))
	return i + base;
    }
    throw new TimerParseException("Name: " + tok + " not understood");

  }

 
 /**
  * Parse a range token into a boolean array 
  */

  static void parseRange(String s0, boolean[] rtn, int base, String[] shortNames) 
    throws TimerParseException {


    int i;

    // Remove step expression
    int end = s0.length();

    int step = 1;
    int idx = s0.indexOf('/');
    if (0 < idx) {
      try {
	step = Integer.parseInt(s0.substring(idx+1));
      }
      catch (NumberFormatException e) {
	throw new TimerParseException("Can't parse number: " + s0.substring(idx+1));
      }
      if (step < 1)
	throw new TimerParseException("Step must be positive: " + s0.substring(idx+1));
      end = idx;
    }

    // remove * or range expression
    String exp = s0.substring(0,end);
    int from = 0;
    int to = 0;

    if (exp.equals("*")) {
      from = 0;
      to = rtn.length-1;
    }
    else {
      idx = s0.indexOf("-");
      if (idx > 0) {
	from = entryToIndex(shortNames, exp.substring(0, idx), base);
	to = entryToIndex(shortNames, exp.substring(idx+1), base);
      }
      else {
	if (step != 1)
	  throw new TimerParseException("Must combine step syntax '/' with a range");
	else 
	  from = to = entryToIndex(shortNames, exp, base);
      }
      from -= base;
      to -= base;
    }

    // Bounds are checked after removing the base: with base 1 and size 12, 1-12 maps to 0-11 and
    // 13 fails. A reversed range such as 5-2 sets nothing here, and simplifyArray rejects a field
    // left empty.
    if (from < 0 || rtn.length <= to) {
      m_logger.finest("Number out of range");
      throw new TimerParseException("Number out of range");
    }

    // Steps count from the range start: 3-20/5 sets 3, 8, 13 and 18.
    for (i = from; i <= to; i+= step) {
      rtn[i] = true;
    }
  }


/**
  * Set and simplify the value for the given field.
  *@param v the value of a given time unit field 
  *@param timeUnitSpec the time unit specification for the corresponding field
  *@exception TimerParseException if the value could not be parsed
  *@exception TimerEmptyException if value yields no interesting bits.
  */

  public void set(String v, TimeUnitSpec timeUnitSpec) 
    throws TimerParseException, TimerEmptyException {

    Class c = CronEntry.class;


    boolean[] set = CronEntry.parseTokenSimplify(v, timeUnitSpec.size, 
						timeUnitSpec.arrayBase, 
						timeUnitSpec.shortNames);
  
    try {
      // The spec's name plus "BooleanArray" must name one of the fields above. Otherwise the value
      // is only logged and dropped.
      Field fld = c.getDeclaredField(timeUnitSpec.name + "BooleanArray");

      fld.set(this, set);

    } catch (NoSuchFieldException ex) { 
      m_logger.finest("CronEntry -- NoSuchFieldException: Can't happen");
    } catch (IllegalAccessException ex) { 
      m_logger.finest("CronEntry -- IllegalAccessException: Can't happen");
    }

  }


/**
  * Set the value for the given field.
  *@param a the value of array for a given time unit field 
  *@param timeUnitSpec the time unit specification for the corresponding field
  *@exception TimerEmptyException if value yields no interesting bits.
  */

  public void set(boolean [] a, TimeUnitSpec timeUnitSpec) 
    throws TimerEmptyException {

    Class c = CronEntry.class;


    // a needs at least timeUnitSpec.size entries. The stored vector is a truncated copy, or null
    // when every value is set.
    boolean[] set = CronEntry.simplifyArray(a, timeUnitSpec.size);
  
    try {
      Field fld = c.getDeclaredField(timeUnitSpec.name + "BooleanArray");

      fld.set(this, set);

    } catch (NoSuchFieldException ex) { 
      m_logger.finest("CronEntry -- NoSuchFieldException: Can't happen");
    } catch (IllegalAccessException ex) { 
      TimerService.instance().error("CronEntry", "IllegalAccessException: Can't happen");
    }

  }


/**
  * Get the string representation for the given field.
  *@param timeUnitSpec the time unit specification for the corresponding field
  */

  public String getString(TimeUnitSpec timeUnitSpec) {

    Class c = CronEntry.class;


    try {
      Field fld = c.getDeclaredField(timeUnitSpec.name + "BooleanArray");
      boolean [] set = (boolean[]) fld.get(this);
      return entryToString(set, timeUnitSpec);
    } catch (NoSuchFieldException ex) { 
      m_logger.finest("CronEntry -- NoSuchFieldException: Can't happen");
    } catch (IllegalAccessException ex) { 
      m_logger.finest("CronEntry -- IllegalAccessException: Can't happen");
    }

    // Reached only when the spec names no field.
    return null;
  }


/**
  * Get the array for the given field.
  *@param timeUnitSpec the time unit specification for the corresponding field
  */

  public boolean[] getArray(TimeUnitSpec timeUnitSpec) {

    Class c = CronEntry.class;


    try {
      Field fld = c.getDeclaredField(timeUnitSpec.name + "BooleanArray");
      boolean [] set = (boolean[]) fld.get(this);
      return expandArray(set, timeUnitSpec.size);
    } catch (NoSuchFieldException ex) { 
      m_logger.finest("CronEntry -- NoSuchFieldException: Can't happen");
    } catch (IllegalAccessException ex) { 
      m_logger.finest("CronEntry -- IllegalAccessException: Can't happen");
    }

    return null;
  }


/**
  * Return the next event time
  *@param fromTime the specified event starting time
  *@return the time of next event
  */

  public long nextEvent(long fromTime) {

    long last = 0;
    long time = calcNextEvent(fromTime);

    // Repeats until a pass returns its own input, which is a time whose fields all match already.
    // One pass can leave a time that still fails some field.
    do {
      last = time;
      time = calcNextEvent(last);
    } while (last != time);

    return last;

  }

/**
  * Parse and set cron entry
  *@param str the entry string to be parsed
  *@param timeUnitSpecs the time unit specifications for this cron entry
  *@exception TimerParseException if the value could not be parsed
  *@exception TimerEmptyException if the string has no valid values
  */
  
  public void parse(String str, TimeUnitSpec[] timeUnitSpecs) 
    throws TimerParseException, TimerEmptyException {

    // Fields are assigned in spec order, and runs of spaces give no empty tokens. Each field is
    // stored as soon as it is read, so a later failure leaves earlier fields changed.
    StringTokenizer tok = new StringTokenizer(str, " ");
    int i=0;

    while (tok.hasMoreElements()) {
      String s0 = tok.nextToken();
      // Tokens after the class name are counted but ignored.
      if (i < timeUnitSpecs.length) {
	set(s0, timeUnitSpecs[i]);
      }
      else if (i == timeUnitSpecs.length) {
	// Class name
	super.setClass(s0);
      } 
      i++;
    }

    if (i < timeUnitSpecs.length) {
      m_logger.finest("At least " + (timeUnitSpecs.length + 1) + " terms required");
      throw new TimerParseException("At least " + (timeUnitSpecs.length + 1) + " terms required");
    }
  }


  /**
   * Returns the first set index at or after i, wrapping to 0. A wrap sets _rotate to 1 as a carry
   * that the caller adds to the next larger field. Example: minutes {0,30} and i=45 give 0 with
   * _rotate=1. A null vector matches everything, so i comes back unchanged, possibly one past the
   * field's range.
   */
  int findNext(int i, boolean [] ba) throws TimerEmptyException {
    int count = 0;
    _rotate = 0;

    while (ba != null && ((ba.length <= i || ba[i] == false) && count <= ba.length)) {
      count++;
      i++;
      if (ba.length <= i) { 
	_rotate = 1;
	i = 0; 

      }
    }
    // More than ba.length steps without a set bit means the vector has none.
    if (ba != null && ba.length < count) {
      m_logger.finest("Illegal CronEntry has no valid times");
      throw new TimerEmptyException("Illegal CronEntry has no valid times");
    }
    return i;
  }


/**
 * Takes the given 'from' date, and check it against this crontab entry.
 * Returns 'from' (up to the whole second) when every field matches, or Long.MAX_VALUE if no time
 * matches. Otherwise it returns a later time that is no later than the next match: the start of
 * the next candidate in the largest field that fails (year, month, day, hour, minute, second).
 * nextEvent repeats this until it stays put.
 */  

  long calcNextEvent(long fromTime)
  {

    date.setTime(fromTime);
    from.setTime(date);
    // A time inside a second searches from the next whole second.
    if (from.get(Calendar.MILLISECOND) != 0) {
      from.set(Calendar.MILLISECOND, 0);
      from.add(Calendar.SECOND, 1);
    }

    int sec1 = from.get(Calendar.SECOND);
    int min1 = from.get(Calendar.MINUTE);
    int hour1 = from.get(Calendar.HOUR_OF_DAY);
    // Day of month and day of week become 0-based to index the vectors, and the year becomes an
    // offset from DateUtil.k_startBaseYear.
    int date1 = from.get(Calendar.DAY_OF_MONTH) - 1;
    int day1 = from.get(Calendar.DAY_OF_WEEK) - 1;  // GregCal sunday = 1
    int month1 = from.get(Calendar.MONTH);
    int year1 = from.get(Calendar.YEAR)-DateUtil.k_startBaseYear;

    try {
      if (! matches(year1, yearBooleanArray)) {
        int year2 = findNext(Math.max(year1, 0), yearBooleanArray);
        // A carry out of the year field means the year vector has no later set value.
        if (_rotate != 0 || 100 <= year2)
          return Long.MAX_VALUE;
        from.set(year2 + DateUtil.k_startBaseYear, Calendar.JANUARY, 1, 0, 0, 0);
        return from.getTimeInMillis();
      }
      if (100 <= year1) {
	/* year beyond the supported range */
	return Long.MAX_VALUE;
      }

      if (! matches(month1, monthBooleanArray)) {
        int mon2 = findNext(month1, monthBooleanArray);
        from.set(from.get(Calendar.YEAR) + _rotate, mon2, 1, 0, 0, 0);
        return from.getTimeInMillis();
      }

      // A null vector matches every day, so the other rule alone decides; when both are
      // restricted, a day matching either one matches.
      boolean dayMatches;
      if (dayBooleanArray == null)
        dayMatches = matches(date1, dateBooleanArray);
      else if (dateBooleanArray == null)
        dayMatches = matches(day1, dayBooleanArray);
      else
        dayMatches = matches(date1, dateBooleanArray) || matches(day1, dayBooleanArray);
      if (! dayMatches) {
        from.add(Calendar.DAY_OF_MONTH, 1);
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        return from.getTimeInMillis();
      }

      if (! matches(hour1, hourBooleanArray)) {
        int hour2 = findNext(hour1, hourBooleanArray);
        if (_rotate != 0)
          from.add(Calendar.DAY_OF_MONTH, 1);
        from.set(Calendar.HOUR_OF_DAY, _rotate != 0 ? 0 : hour2);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        return from.getTimeInMillis();
      }

      if (! matches(min1, minuteBooleanArray)) {
        int min2 = findNext(min1, minuteBooleanArray);
        if (_rotate != 0)
          from.add(Calendar.HOUR_OF_DAY, 1);
        from.set(Calendar.MINUTE, _rotate != 0 ? 0 : min2);
        from.set(Calendar.SECOND, 0);
        return from.getTimeInMillis();
      }

      if (! matches(sec1, secondBooleanArray)) {
        int sec2 = findNext(sec1, secondBooleanArray);
        if (_rotate != 0)
          from.add(Calendar.MINUTE, 1);
        from.set(Calendar.SECOND, _rotate != 0 ? 0 : sec2);
        return from.getTimeInMillis();
      }

      return from.getTimeInMillis();

    }
    catch (TimerEmptyException e) {
      return Long.MAX_VALUE;
    }
  }

  /**
   * Whether index i is set; a null vector matches everything.
   */
  static boolean matches(int i, boolean [] ba) {
    return ba == null || (0 <= i && i < ba.length && ba[i]);
  }

  public String toString() {
    return "@: " + getString() + " nextTimeout " + getNextTimeout( lastScheduled) +
      " lastScheduled " + new Date(lastScheduled) + " timer " + timer;
  }

  public String getString() {
    StringBuffer str = new StringBuffer();
    for (int i=0; i < _style.length; i++) {

      if (i > 0) 
	str.append(" ");

      str.append(getString(_style[i]));
    }

    return str.toString();
  }


  public boolean repeats () { return true; }

  public long getTimeRemaining() 
    throws IllegalStateException
  {
    long now = System.currentTimeMillis();
    return nextEvent(now) - now;
  }

  public Date getNextTimeout() throws IllegalStateException
  {
    long nextTime = nextEvent(System.currentTimeMillis());
    return new Date(nextTime);
  }

  public Date getNextTimeout(long lastScheduled)
  {
    long nextTime = nextEvent(lastScheduled);
    return new Date(nextTime);
  }


  public CronEntry () { }

 /**
   * Reads the serializable state of a this CronEntry
   *
   *@param in the ObjectInputStream to read state from
   *@exception ClassNotFoundException If a class in the stream cannot be found
   *@exception IOException If a broken stream
   */ 

  public void readEntry(ObjectInputStream in) 
    throws ClassNotFoundException, IOException {

    // Must read in writeEntry's order: _rotate, style name (UNKNOWN_STYLE followed by the style's
    // own array), field string, then the base state.
    _rotate = in.readInt();    
 
    String style = in.readUTF();
    _style = getStyle(style);
    if (_style == null)
      _style = (TimeUnitSpec[]) in.readObject();

    String cronStr = in.readUTF();

    // A parse failure is only logged. Fields keep what they held before the failure, and the base
    // state is still read.
    try {
      parse(cronStr, _style);
    }
    catch (TimerParseException e) {
      m_logger.finest("TimerParseException " + e);
      if (m_logger.isLoggable(Level.FINEST))
        m_logger.log(Level.FINEST,e.getMessage(),e);
    }
    catch (TimerEmptyException e) {
      m_logger.finest("TimerEmptyException " + e);
      if (m_logger.isLoggable(Level.FINEST))
        m_logger.log(Level.FINEST,e.getMessage(),e);
    }
    read(in);
  }

 /**
   * Writes the serializable state of a CronEntry
   *
   *@param out the ObjectOutputStream to write state to
   *@exception IOException If a broken stream
   */ 

  public void writeEntry(ObjectOutputStream out) throws IOException {

    out.writeInt(_rotate);

    String style = getStyleString();
    out.writeUTF(style);
    if (getStyle(style) == null)
      out.writeObject(_style);

    out.writeUTF(getString());

    write(out);
  }

  /**
   * Returns the style of this CronEntry in a string format
   */
  public String getStyleString() {
    // Compared by identity, so any other array is written as UNKNOWN_STYLE, even one with equal
    // contents.
    if (_style == DateUtil.CRON_STYLE) {  
      return "CRON_STYLE";
    }
    else if (_style == DateUtil.CRON_STYLE_AND_YEARS) {
      return "CRON_STYLE_AND_YEARS";
    }
    else if (_style == DateUtil.CRON_STYLE_WITH_SECONDS_AND_YEARS) {
      return "CRON_STYLE_WITH_SECONDS_AND_YEARS";
    }
    else {
      return "UNKNOWN_STYLE";
    }
  }


 /**
   * Returns the corresponding style of this CronEntry in TimeUnitSpec format
   *@param s the style name
   */
  public TimeUnitSpec[] getStyle(String s) {
    if (s.equals("CRON_STYLE")) {
      return DateUtil.CRON_STYLE;
    }
    else if (s.equals("CRON_STYLE_AND_YEARS")) {
      return DateUtil.CRON_STYLE_AND_YEARS;
    }
    else if (s.equals("CRON_STYLE_WITH_SECONDS_AND_YEARS")) {
      return DateUtil.CRON_STYLE_WITH_SECONDS_AND_YEARS;
    }
    else {
      return null;
    }
  }
}
