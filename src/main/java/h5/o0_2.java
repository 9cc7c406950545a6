package h5;

/** The argument type of the renamed player listener's C, which no player event reaches. */
public final class o0_2 {
}
