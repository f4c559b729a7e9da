/*
 * Reads a string of '0' and '1' characters from a cursor position, one bit or several at a time.
 * Every read checks bounds before it advances the cursor.
 */
package render;

import java.util.Locale;

public final class BitReader {
    public final String bits;
    public int position;
    public int alignment;

    public BitReader(int position, String bits, int mode) {
        switch (mode) {
            case 2:
                this.position = position;
                this.bits = bits;
                break;
            default:
                this.position = position;
                // Any mode other than 2 lowercases the input with the English locale; mode 2 keeps
                // the input as given.
                this.bits = bits.toLowerCase(Locale.ENGLISH);
                break;
        }
    }

    public void ensureAvailable(int bitsCount) {
        // Throws before moving, so a failed read leaves the position unchanged.
        if (this.position + bitsCount > this.bits.length()) {
            throw new IllegalArgumentException("Not enough bits");
        }
    }

    public boolean readBit() {
        ensureAvailable(1);
        int i = this.position;
        this.position = i + 1;
        return this.bits.charAt(i) == '1';
    }

    public int readBits(int bitsCount) {
        ensureAvailable(bitsCount);
        int result = 0;
        for (int i = 0; i < bitsCount; i++) {
            int bitIndex = this.position;
            this.position = bitIndex + 1;
            // Shifts the value left and ORs in the next bit, so reading 3 bits of "101" gives 5.
            // Any character other than '1' counts as 0.
            result = (result << 1) | (this.bits.charAt(bitIndex) == '1' ? 1 : 0);
        }
        return result;
    }

    public void skipBits(int bitsCount) {
        ensureAvailable(bitsCount);
        this.position += bitsCount;
    }

    public BitReader(String bits) {
        this.bits = bits;
    }
}
