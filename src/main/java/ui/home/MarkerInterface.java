/*
 * Declares no methods, so implementing it adds a type but no behavior.
 */
package ui.home;

public interface MarkerInterface {
}
