package listeners;

/**
 * Tap on an item of a history grid.
 */
public interface ImageClickListener {
    void onItemClick(int position);
}
