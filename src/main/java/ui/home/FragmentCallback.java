/*
 * A marker interface with no methods for implementers to provide.
 */
package ui.home;

public interface FragmentCallback {}
