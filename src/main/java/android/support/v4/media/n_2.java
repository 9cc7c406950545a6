package android.support.v4.media;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

/** The onboarding screen's view binding: a is the root, c the button, b, g and f the labels, h the pager. */
public final class n_2 {
    public final View a;
    public final View c;
    public final View d;
    public final View e;
    public final View b;
    public final View g;
    public final View f;
    public final View h;

    public n_2(LinearLayout root, Button button, LinearLayout content, LinearLayout rootAgain, TextView first, TextView second,
               TextView third, ViewPager2 pager) {
        this.a = root;
        this.c = button;
        this.d = content;
        this.e = rootAgain;
        this.b = first;
        this.g = second;
        this.f = third;
        this.h = pager;
    }
}
