package pager;

/** A screen with a pager of profile icons: a tapped icon asks it to show that page. */
public interface PageAdapterListener {
    void showPage(int index);
}
