package com.dorbevel.util;

/**
 * Base of the deployment descriptor objects.
 */
public abstract class AbstractDescribable
{
}
