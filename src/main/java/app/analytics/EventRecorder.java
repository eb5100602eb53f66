/*
 * One shared recorder whose record method accepts any event object and returns without acting on
 * it.
 */
package app.analytics;

public final class EventRecorder {
	public static final EventRecorder instance = new EventRecorder();

	public void record(@SuppressWarnings("unused") Object event) {}
}
