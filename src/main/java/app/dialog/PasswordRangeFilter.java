package app.dialog;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sets the input filter to accept only numeric input within a certain range.
 */
public final class PasswordRangeFilter implements InputFilter {
    public int minValue;
    public int maxValue;

    /**
     * Both bounds are parsed immediately. A non-numeric bound throws NumberFormatException from
     * the constructor, which is not caught here.
     */
    public PasswordRangeFilter(String minValue, String maxValue) {
        Intrinsics.checkParameterIsNotNull(minValue, "minValue");
        Intrinsics.checkParameterIsNotNull(maxValue, "maxValue");
        this.minValue = Integer.parseInt(minValue);
        this.maxValue = Integer.parseInt(maxValue);
    }

    /**
     * Filters the input text to only accept numeric input within a certain range.
     *
     * @param source The text input.
     * @param start  The starting index of the input.
     * @param end    The ending index of the input.
     * @param dest   The existing text.
     * @param dstart The starting index of the existing text.
     * @param dend   The ending index of the existing text.
     * @return null to accept the input if the resulting value is within the range, otherwise an empty string.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        Intrinsics.checkParameterIsNotNull(dest, "dest");
        try {
            // Get the current value of the text
            String newVal = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
            // Check if the current value is within the range
            int value = Integer.parseInt(newVal);
            int min = this.minValue;
            int max = this.maxValue;
            // Accepts the value when it lies within the two bounds inclusive, whichever bound is
            // larger. With 1 and 10 in either order, 5 and 10 pass and 11 fails.
            if (max > min ? !(min > value || max < value) : !(max > value || min < value)) {
                // Return null if the input is valid
                return null;
            }
        } catch (NumberFormatException e) {
            // Text that does not parse, such as a lone "-" or a number too large for int, ends up
            // rejected below.
            e.printStackTrace();
        }
        return "";
    }
}
