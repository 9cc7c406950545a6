/*
 * Marker type, without methods, that WelcomeFragment's host activity must implement.
 */
package ui.home;

public interface SimpleFragmentHost {}
