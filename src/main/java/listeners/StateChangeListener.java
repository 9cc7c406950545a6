package listeners;

/** Told by MicSwitcher when its state changes (through its animation listener). */
public interface StateChangeListener {}
