/*
 * Declares an empty public class with no fields or methods.
 */
package app.ads.core;

public class Reserved {}
