package share;

/**
 * The callback slot of the ShareHandler methods; every caller passes null and no handler calls it.
 */
public interface ShareCallback {
}
