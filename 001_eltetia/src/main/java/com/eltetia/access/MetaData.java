package com.eltetia.access;

import java.io.Serializable;

/**
 * Base of all meta data, which gives the length of each key property
 */
public abstract class MetaData implements Serializable
{
}
