/*
 * A single callback that carries only the count, not which photo changed.
 */
package app.album.core.listener;

/**
 * Hears the number of selected photos after every tap on a grid's check box.
 */
public interface SelectChangeListener {
    void onChanged(int selectedCount);
}
