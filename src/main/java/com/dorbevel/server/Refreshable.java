/*
 * Contract for objects that can refresh and take a list of changes.
 */
package com.dorbevel.server;

import java.util.List;

public interface Refreshable
{
    public void refresh ();

    public void hasChanged (List paramList);
}
