package com.eltetia.constants;

/**
 * Marks the classes that work with eIBS dates.
 */
public interface EibsDate
{
}
