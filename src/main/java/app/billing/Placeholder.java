/*
 * Empty final class with no fields, methods or state.
 */
package app.billing;

public final class Placeholder {
}
