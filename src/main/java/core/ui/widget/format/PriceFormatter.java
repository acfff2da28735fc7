/*
 * Formats an amount with thousands separators and up to two decimals. formatPrice adds the won
 * sign after the number.
 */
package core.ui.widget.format;

import java.text.DecimalFormat;

/** Amounts with thousands separators ("10,000"); formatPrice() adds the won sign ("990원"). */
public class PriceFormatter {
    private final double amount;

    private PriceFormatter(double amount) {
        this.amount = amount;
    }

    public static PriceFormatter of(double amount) {
        return new PriceFormatter(amount);
    }

    public String format() {
        // Trailing zeros are dropped: 1234.5 gives "1,234.5" and 990.0 gives "990". The separators
        // follow the default locale.
        return new DecimalFormat("#,##0.##").format(amount);
    }

    public String formatPrice() {
        return format() + "원";
    }
}
