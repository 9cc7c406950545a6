package pager;

/**
 * A screen with a pager of profile icons: a tapped icon asks it to show that page; a screen of
 * saved profiles also shows the profile of the page the pager settled on.
 */
public interface PageAdapterListener {
    void showPage(int index);

    default void showProfile(int index) {
    }
}
