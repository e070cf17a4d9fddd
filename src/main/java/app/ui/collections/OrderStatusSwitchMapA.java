/*
 * Builds at class load a case-number table for a switch over OrderStatus that handles just two
 * statuses.
 */
package app.ui.collections;

import com.elveno.app.domain.model.OrderStatus;

// Maps OrderStatus ordinals to switch case indices.
public abstract class OrderStatusSwitchMapA {
    public static final int[] $SwitchMap$com$elveno$app$domain$model$OrderStatus;

    static {
        // Other statuses such as DELIVERED or CANCELLED are never set here, so their slots stay 0
        // and fall to the default branch.
        int[] ordinals = new int[OrderStatus.values().length];
        try {
            ordinals[OrderStatus.APPROVED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[OrderStatus.IN_PRODUCTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$elveno$app$domain$model$OrderStatus = ordinals;
    }
}
