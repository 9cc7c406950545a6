/*
 * Marker type, without methods, that ProfilePagerFragment's host activity must implement.
 */
package ui.home;

public interface PagerFragmentHost {}
