/*
 * Adds no members; it only places regex types under TextFunctions.
 */
package app.regex;

import text.TextFunctions;

public abstract class RegexBase extends TextFunctions {}
