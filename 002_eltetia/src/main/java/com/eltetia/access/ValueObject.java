package com.eltetia.access;

import java.io.Serializable;

/**
 * Base of all value objects
 */
public abstract class ValueObject implements Serializable
{
}
