/*
 * Declares no methods; implementing it adds only the type.
 */
package app.purchase;

public interface BackPressListener {}
