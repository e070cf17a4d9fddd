/*
 * Builds at class load a case-number table for a switch over CollectionStatus that handles just
 * DRAFT and ARCHIVED.
 */
package app.ui.collections;

import com.elveno.app.domain.model.CollectionStatus;

// Maps CollectionStatus ordinals to switch case indices.
public abstract class CollectionStatusSwitchMapF {
    public static final int[] $SwitchMap$com$elveno$app$domain$model$CollectionStatus;

    static {
        // ACTIVE and SHARED are never assigned here, so their slots stay 0 and such a switch sends
        // them to its default branch.
        int[] ordinals = new int[CollectionStatus.values().length];
        try {
            ordinals[CollectionStatus.DRAFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // ARCHIVED maps to 2 here because this table numbers only the two handled statuses.
            ordinals[CollectionStatus.ARCHIVED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$elveno$app$domain$model$CollectionStatus = ordinals;
    }
}
