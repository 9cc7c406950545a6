/*
 * Closed set of three outcomes, so any code switching on an activation result must handle OK,
 * ERROR and ALREADY.
 */
package auth.activation;

public enum ActivationResult {
    OK,
    ERROR,
    ALREADY
}
