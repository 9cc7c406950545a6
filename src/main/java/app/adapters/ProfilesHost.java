/*
 * Interface with no members; the activity attaching MyProfilesFragment must implement it.
 */
package app.adapters;

public interface ProfilesHost {
}
