/*
 * Holds a final LessonsFragment reference, which LessonsFragment passes to its
 * StudyDayPagerAdapter.
 */
package app.recording;

public final class FragmentOwnerRef
{
    public final LessonsFragment owner;

    public FragmentOwnerRef(LessonsFragment owner)
    {
        this.owner = owner;
    }
}
