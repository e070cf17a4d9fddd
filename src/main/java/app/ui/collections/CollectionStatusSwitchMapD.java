/*
 * Produces a table, built once at class initialization, that converts a CollectionStatus ordinal
 * into the case number a switch branches on.
 */
package app.ui.collections;

import com.elveno.app.domain.model.CollectionStatus;

// Maps CollectionStatus ordinals to switch case indices.
public abstract class CollectionStatusSwitchMapD {
    public static final int[] $SwitchMap$com$elveno$app$domain$model$CollectionStatus;

    static {
        // Every slot starts at 0; the lines below overwrite the slots of the four listed statuses,
        // e.g. SHARED's slot becomes 3.
        int[] ordinals = new int[CollectionStatus.values().length];
        try {
            // Wrapping each write in its own try means a missing constant only leaves its own slot
            // at the default 0.
            ordinals[CollectionStatus.DRAFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CollectionStatus.ACTIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CollectionStatus.SHARED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CollectionStatus.ARCHIVED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$elveno$app$domain$model$CollectionStatus = ordinals;
    }
}
