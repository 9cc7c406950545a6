/*
 * An empty marker interface that declares no methods to implement.
 */
package belraro.settings;

public interface NavigationListener {}
