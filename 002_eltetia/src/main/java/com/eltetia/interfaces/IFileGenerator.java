package com.eltetia.interfaces;

/**
 * Marks the classes that generate output files.
 */
public interface IFileGenerator {
}
