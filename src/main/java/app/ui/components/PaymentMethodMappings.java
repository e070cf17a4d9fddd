/*
 * Maps each PaymentMethod constant's ordinal to a case number from 1 to 5 for use in switch
 * statements. The array is sized to the enum's current constants, and any slot not assigned stays
 * 0.
 */
package app.ui.components;

import com.elveno.app.domain.model.PaymentMethod;

public abstract class PaymentMethodMappings {
    public static final int[] $SwitchMap$com$elveno$app$domain$model$PaymentMethod;

    static {
        int[] switchMap = new int[PaymentMethod.values().length];
        // Each assignment is wrapped so that a NoSuchFieldError for one constant skips only that
        // mapping and the rest of the table is still built.
        try {
            switchMap[PaymentMethod.CASH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[PaymentMethod.DEBIT_CARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[PaymentMethod.CREDIT_CARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[PaymentMethod.BANK_TRANSFER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[PaymentMethod.DIGITAL_WALLET.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$elveno$app$domain$model$PaymentMethod = switchMap;
    }
}
