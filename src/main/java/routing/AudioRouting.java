package routing;

/**
 * The microphone route the processor is told to use where it cannot choose its devices itself:
 * 0 the external (headset) microphone, 1 the built-in one. Android has no public call that forces
 * a microphone for every stream, so the route is kept here for the streams that open next.
 */
public final class AudioRouting {
    public static int route;

    private AudioRouting() {
    }

    public static void setRoute(int newRoute) {
        route = newRoute;
    }
}
