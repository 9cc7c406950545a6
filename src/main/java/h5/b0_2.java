package h5;

import com.google.android.exoplayer2.Player;

/** ExoPlayer's Player listener under its renamed name, in its older form: B is onPositionDiscontinuity. */
public interface b0_2 extends Player.Listener {
    void B();

    void C(o0_2 value);

    void F();

    void H();

    void b();

    void c();

    void e();

    void h();

    void o();

    void r();

    @Override
    default void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        B();
    }
}
