/*
 * Immutable value holding a subtotal, tax and total exactly as given, with value equality, a
 * matching hash and a readable string form.
 */
package app.tax;

public final class TaxBreakdown {
    public final double subtotal;
    public final double tax;
    public final double total;

    public TaxBreakdown(double subtotal, double tax, double total) {
        this.subtotal = subtotal;
        this.tax = tax;
        this.total = total;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TaxBreakdown)) return false;
        TaxBreakdown otherTaxBreakdown = (TaxBreakdown) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with Double.hashCode below.
        return Double.compare(subtotal, otherTaxBreakdown.subtotal) == 0
                && Double.compare(tax, otherTaxBreakdown.tax) == 0
                && Double.compare(total, otherTaxBreakdown.total) == 0;
    }

    @Override
    public final int hashCode() {
        // The result equals 961*h(subtotal) + 31*h(tax) + h(total), computed in wrapping int
        // arithmetic.
        return Double.hashCode(total) + (Double.hashCode(tax) + Double.hashCode(subtotal) * 31) * 31;
    }

    @Override
    public final String toString() {
        return "TaxBreakdown(subtotal=" + subtotal + ", tax=" + tax + ", total=" + total + ")";
    }
}
