/*
 * Declares an empty public class with no fields or methods.
 */
package com.lanrevan.data;

public class Config {
}
