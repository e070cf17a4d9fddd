/*
 * Fills, once at class load, a table giving each of five OrderStatus values its own case number so
 * a switch can branch on a plain int.
 */
package app.ui.collections;

import com.elveno.app.domain.model.OrderStatus;

// Maps OrderStatus ordinals to switch case indices.
public abstract class OrderStatusSwitchMapB {
    public static final int[] $SwitchMap$com$elveno$app$domain$model$OrderStatus;

    static {
        // Indexed by ordinal; for example, CANCELLED's slot is set to 5 below, and any status not
        // listed would keep 0.
        int[] ordinals = new int[OrderStatus.values().length];
        try {
            // Each write sits in its own try so that a NoSuchFieldError for one constant leaves
            // only that slot unset.
            ordinals[OrderStatus.APPROVED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[OrderStatus.IN_PRODUCTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[OrderStatus.READY_FOR_DELIVERY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[OrderStatus.DELIVERED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[OrderStatus.CANCELLED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$elveno$app$domain$model$OrderStatus = ordinals;
    }
}
