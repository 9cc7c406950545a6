// Stand-in for Play In-App Review's ReviewInfo (com.google.android.play:review), under the name the app's code gives it.
package review;

public final class ReviewInfo {
}
