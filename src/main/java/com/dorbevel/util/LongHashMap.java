package com.dorbevel.util;

import java.util.HashMap;

/**
 * A map keyed by long values.
 */
public class LongHashMap extends HashMap<Long, Object>
{
}
