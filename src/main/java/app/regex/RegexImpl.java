/*
 * Empty abstract layer over RegexBase that adds no members of its own.
 */
package app.regex;

public abstract class RegexImpl extends RegexBase {}
