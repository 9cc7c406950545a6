/*
 * Abstract base whose static block, run once when the class is initialised, sets version to 0 and
 * registers RolloutEncoder.INSTANCE for this class and for RolloutAssignment.
 */
package rollout;

public abstract class RolloutRegistry {
    public static final int version;

    static {
        version = 0;
        final lb.a_2 adapterFactory = new mb.d_2();
        adapterFactory.a(RolloutRegistry.class, RolloutEncoder.INSTANCE);
        adapterFactory.a(RolloutAssignment.class, RolloutEncoder.INSTANCE);
    }
}
