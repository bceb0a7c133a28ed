package app.timing;

/**
 * Digit characters for formatting numbers without building strings: the ten digits, each single
 * digit as its own array, and the text shown for a value too large to format.
 */
public final class DigitTable {
	public static final DigitTable INSTANCE = new DigitTable();
	public static final DigitTable instance = INSTANCE;

	public final char[] digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
	public final char[][] small = new char[10][];
	public final char[] overflow = {'9', '9', '+'};

	public DigitTable() {
		for (int i = 0; i < 10; i++) {
			small[i] = new char[] {digits[i]};
		}
	}
}
