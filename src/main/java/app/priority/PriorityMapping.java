/*
 * Maps three transport Priority values to integer codes and back, using a HashMap and a
 * SparseArray filled together in the static initializer. For example, a(VERY_LOW) returns 1 and
 * b(2) returns HIGHEST. A Priority with no code throws IllegalStateException, and an unknown code
 * throws IllegalArgumentException.
 */
package app.priority;

import android.util.SparseArray;

import java.util.HashMap;

import com.google.android.datatransport.Priority;

public abstract class PriorityMapping {

    public static final SparseArray<Priority> a;
    public static final HashMap<Priority, Integer> b;

    static {
        HashMap<Priority, Integer> hashMap = new HashMap<>();
        b = hashMap;
        a = new SparseArray<>();
        hashMap.put(Priority.DEFAULT, 0);
        hashMap.put(Priority.VERY_LOW, 1);
        hashMap.put(Priority.HIGHEST, 2);
        // HashMap key order is unspecified, but SparseArray.append still stores keys correctly
        // when they arrive out of order.
        for (Priority priority : hashMap.keySet()) {
            a.append(b.get(priority), priority);
        }
    }


    public static int a(Priority priority) {
        Integer value = b.get(priority);
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }


    public static Priority b(int value) {
        Priority priority = a.get(value);
        if (priority == null)
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        return priority;
    }
}
