package callback;

/** Told by EarSwitcher when its state changes (through its animation listener). */
public interface StateChangeListener {}
