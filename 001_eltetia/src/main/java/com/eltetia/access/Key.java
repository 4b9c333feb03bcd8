package com.eltetia.access;

import java.io.Serializable;

/**
 * Base of all keys
 */
public abstract class Key implements Serializable
{
}
