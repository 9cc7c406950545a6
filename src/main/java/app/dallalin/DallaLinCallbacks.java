/*
 * Lets a test fragment tell its host that the test was cancelled or completed.
 */
package app.dallalin;

public interface DallaLinCallbacks {

  void onCancelled();

  void onCompleted();
}
