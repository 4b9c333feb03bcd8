package com.eltetia.interfaces;

/**
 * Marks the classes that send e-mail.
 */
public interface IEmail {
}
