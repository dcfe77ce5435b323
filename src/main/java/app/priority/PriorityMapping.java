/*
 * Converts between transport Priority values and small integer codes in both directions. The
 * static block fills the Priority-to-int map first and then derives the reverse SparseArray from
 * it, so both tables hold the same three pairs.
 */
package app.priority;

import android.util.SparseArray;

import java.util.HashMap;

import com.google.android.datatransport.Priority;

public abstract class PriorityMapping {

    private static SparseArray<Priority> priorityByValue;
    private static HashMap<Priority, Integer> valueByPriority;

    static {
        priorityByValue = new SparseArray<>();
        valueByPriority = new HashMap<>();

        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        for (Priority priority : valueByPriority.keySet()) {
            // SparseArray.append falls back to a normal put when keys arrive out of ascending
            // order, so HashMap iteration order does not affect the result.
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }

    /**
     * Only DEFAULT (0), VERY_LOW (1) and HIGHEST (2) are mapped. Any other Priority, or null,
     * finds no entry and throws IllegalStateException.
     */
    public static int priorityToValue(Priority priority) {
        Integer value = valueByPriority.get(priority);
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }

    /**
     * Reverses the mapping, so 2 yields HIGHEST, and any int outside 0 to 2 throws
     * IllegalArgumentException.
     */
    public static Priority valueToPriority(int value) {
        Priority priority = priorityByValue.get(value);
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priority;
    }

}
