/*
 * Turns an int into digit characters for display. Values under 10 and values too large come from
 * DigitTable's ready-made arrays, and all other values are written into one reused buffer.
 * lastLength tells the caller how many characters of the returned array to read, since the buffer
 * is overwritten by the next call.
 */
package app.timing;

import logging.Logger;
import app.render.RenderState;

/**
 * Converts integer values to character arrays of digit characters.
 */

public final class DigitFormatter {
	public final DigitTable table = DigitTable.INSTANCE;
	public final int maxDigits;
    public final int max;
    public final int maxValue;
    
    public final char[] buffer;
    
    public int lastLength;

    public DigitFormatter(int max) {
    	// Counts the decimal digits of max: 100 gives 3, so maxValue is 999 and buffer holds 3
    	// characters.
    	int temp = max, i = 0;
    	
    	while (temp > 0) {
            temp /= 10;
            i++;
        }
    	
    	maxDigits = i;
    	
        this.max = max;
        maxValue = max * 10 - 1;
        
        buffer = new char[maxDigits];
        
        if ((max % 10) != 0) Logger.warn(new RenderState("Exception", this, "Constructor", new Exception("Max must be power of 10")));
    }

    public char[] format(int value) {
    	final DigitTable table = this.table;
        
        if (value < 10) {
        	lastLength = 1;
        	final char[] out = table.small[value];
        	return out;
        } else if (value > maxValue) {
        	lastLength = 3;
        	return table.overflow;
        } else {
	        int offset = 0, i = 0, divInt;
	        
	        final char[] buffer = this.buffer;
	        final char[] digits = table.digits;
	        
	        // Walks the place values from max down, skipping leading zeros: with max 100, value 42
	        // gives a skipped 0, then '4' and '2', so lastLength is 2.
	        for (divInt = max; divInt >= 1; divInt /= 10) {
	        	final int digit = (value - offset) / divInt;
	            if ((digit >= 0) && (digit < 10)) {
	            	if ((digit != 0) || (i != 0)) buffer[i++] = digits[digit];
	            	offset += digit * divInt;
	            }
	        }
	        
	        lastLength = i;
	        return buffer;
        }
    }
}
