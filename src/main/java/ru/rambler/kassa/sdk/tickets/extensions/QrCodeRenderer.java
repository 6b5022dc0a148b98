/*
 * Turns text into a QR bitmap. encode picks a version, packs the UTF-8 bytes into data codewords
 * and adds Reed-Solomon error correction. It then lays function patterns and codewords onto the
 * grid and keeps the mask with the lowest penalty. render scales that grid into an ImageView. The
 * fields size, modules and function hold the grid of the latest encode, and encode returns that
 * same array, so one instance must not encode two texts at once.
 */
package ru.rambler.kassa.sdk.tickets.extensions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import java.nio.charset.StandardCharsets;

/**
 * Draws a text as a QR code (byte mode, error correction level M, the smallest version that holds
 * it) with the standard four-module quiet zone.
 */
public class QrCodeRenderer {

    // Error correction codewords per block and number of blocks at level M, by version (index 0 unused).
    private static final int[] ECC_PER_BLOCK = {-1, 10, 16, 26, 18, 24, 16, 18, 22, 22, 26, 30, 22, 22, 24, 24,
            28, 28, 26, 26, 26, 26, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28};
    /**
     * Both tables are indexed by version 1 to 40; their product is what dataCodewords subtracts.
     */
    private static final int[] BLOCKS = {-1, 1, 1, 1, 2, 2, 4, 4, 4, 5, 5, 5, 8, 9, 9, 10, 10, 11, 13, 14, 16,
            17, 17, 18, 20, 21, 23, 25, 26, 28, 29, 31, 33, 35, 37, 38, 40, 43, 45, 47, 49};
    /**
     * Counted in modules and multiplied by the scale like the code itself.
     */
    private static final int QUIET_ZONE = 4;

    /**
     * Side length in modules: 21 at version 1 and 177 at version 40.
     */
    private int size;
    private boolean[][] modules;
    /**
     * Marks modules owned by patterns or format and version bits; codeword placement and masking
     * skip them.
     */
    private boolean[][] function;

    public void render(ImageView imageView, String code, Context context) {
        // A null code is drawn as empty text. encode throws IllegalArgumentException if the text
        // needs more than version 40.
        boolean[][] qr = encode(code != null ? code : "");
        // Pixels per module: about 4dp. A density of 2 gives 8 pixels, and a scale of at least 1
        // is always kept.
        int scale = Math.max(1, Math.round(4 * context.getResources().getDisplayMetrics().density));
        // For example, version 1 (21 modules) at scale 8 gives (21 + 8) * 8 = 232 pixels a side.
        int side = (qr.length + 2 * QUIET_ZONE) * scale;
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        // The whole bitmap starts white, so only dark modules are painted and the quiet zone stays
        // light.
        bitmap.eraseColor(Color.WHITE);
        for (int y = 0; y < qr.length; y++) {
            for (int x = 0; x < qr.length; x++) {
                if (qr[y][x]) {
                    for (int dy = 0; dy < scale; dy++) {
                        for (int dx = 0; dx < scale; dx++) {
                            bitmap.setPixel((x + QUIET_ZONE) * scale + dx, (y + QUIET_ZONE) * scale + dy, Color.BLACK);
                        }
                    }
                }
            }
        }
        imageView.setImageBitmap(bitmap);
    }

    /**
     * The modules of the code, row by row; true is dark.
     */
    boolean[][] encode(String text) {
        // Capacity is counted in UTF-8 bytes, not characters.
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        int version = 1;
        // The size needed is 4 mode bits, a count of 8 bits below version 10 or 16 from there,
        // plus 8 bits a byte. "ABC" needs 36 bits, and version 1 holds 16 * 8 = 128, so the
        // version stays 1.
        while (dataCodewords(version) * 8 < 4 + (version < 10 ? 8 : 16) + data.length * 8) {
            version++;
            if (version > 40) {
                throw new IllegalArgumentException("Text too long for a QR code");
            }
        }
        int capacity = dataCodewords(version);
        byte[] codewords = new byte[capacity];
        int bit = 0;
        // Mode indicator 4, written as the bits 0100, selects byte mode.
        bit = append(codewords, bit, 4, 4);
        bit = append(codewords, bit, data.length, version < 10 ? 8 : 16);
        for (byte b : data) {
            bit = append(codewords, bit, b & 0xFF, 8);
        }
        // Adds up to four zero terminator bits, never past capacity; the new array is already
        // zero.
        bit = Math.min(bit + 4, capacity * 8);
        // Fills whole bytes after the terminator with pad bytes. XORing with 0xEC ^ 0x11 flips pad
        // between 0xEC and 0x11 on each step.
        for (int i = (bit + 7) / 8, pad = 0xEC; i < capacity; i++, pad ^= 0xEC ^ 0x11) {
            codewords[i] = (byte) pad;
        }

        size = version * 4 + 17;
        modules = new boolean[size][size];
        function = new boolean[size][size];
        // Function patterns must come first so their function marks are set before drawCodewords
        // skips them.
        drawFunctionPatterns(version);
        drawCodewords(addErrorCorrection(codewords, version));

        int bestMask = 0;
        int bestPenalty = Integer.MAX_VALUE;
        // applyMask XORs, so calling it again restores the grid. Format bits are redrawn each time
        // because they carry the mask number.
        for (int mask = 0; mask < 8; mask++) {
            applyMask(mask);
            drawFormatBits(mask);
            int penalty = penalty();
            if (penalty < bestPenalty) {
                bestPenalty = penalty;
                bestMask = mask;
            }
            applyMask(mask);
        }
        // Reapplies the winning mask to the unmasked grid; ties keep the lowest mask number.
        applyMask(bestMask);
        drawFormatBits(bestMask);
        return modules;
    }

    /**
     * Counts the bits left after finders, timing, alignment and format/version areas, then rounds
     * down to bytes. Version 1: 144 + 64 = 208 bits, which is 26 codewords. Version 2: 384 - 25 =
     * 359 bits, which is 44.
     */
    private static int rawCodewords(int version) {
        int result = (16 * version + 128) * version + 64;
        if (version >= 2) {
            int align = version / 7 + 2;
            result -= (25 * align - 10) * align - 55;
            if (version >= 7) {
                result -= 36;
            }
        }
        return result / 8;
    }

    /**
     * Version 1: 26 raw minus 10 * 1 error correction codewords leaves 16.
     */
    private static int dataCodewords(int version) {
        return rawCodewords(version) - ECC_PER_BLOCK[version] * BLOCKS[version];
    }

    /**
     * Writes the low length bits of value, most significant first, and returns the next bit
     * position. The version loop makes sure out is large enough.
     */
    private static int append(byte[] out, int bit, int value, int length) {
        for (int i = length - 1; i >= 0; i--, bit++) {
            if (((value >>> i) & 1) != 0) {
                out[bit >>> 3] |= 0x80 >>> (bit & 7);
            }
        }
        return bit;
    }

    /**
     * Splits the data into blocks, appends each block's error correction, then interleaves them.
     * At version 8, 242 raw codewords make 4 blocks: 2 short ones of 60 codewords (38 data) and 2
     * of 61 (39 data), each with 22 error correction codewords.
     */
    private byte[] addErrorCorrection(byte[] data, int version) {
        int blocks = BLOCKS[version];
        int eccLength = ECC_PER_BLOCK[version];
        int raw = rawCodewords(version);
        int shortBlocks = blocks - raw % blocks;
        int shortLength = raw / blocks;
        byte[] generator = generator(eccLength);
        byte[][] all = new byte[blocks][];
        for (int i = 0, k = 0; i < blocks; i++) {
            int dataLength = shortLength - eccLength + (i < shortBlocks ? 0 : 1);
            // One byte longer than a short block, so short blocks keep a zero gap at their last
            // data position.
            byte[] block = new byte[shortLength + 1];
            System.arraycopy(data, k, block, 0, dataLength);
            k += dataLength;
            // The remainder is taken over the data bytes only, never over the gap.
            byte[] ecc = remainder(block, dataLength, generator);
            System.arraycopy(ecc, 0, block, shortLength + 1 - eccLength, eccLength);
            all[i] = block;
        }
        byte[] result = new byte[raw];
        // Interleaves by position: codeword i of every block, then codeword i + 1.
        for (int i = 0, k = 0; i <= shortLength; i++) {
            for (int j = 0; j < blocks; j++) {
                // Short blocks have no codeword at the last data position.
                if (i != shortLength - eccLength || j >= shortBlocks) {
                    result[k++] = all[j][i];
                }
            }
        }
        return result;
    }

    /**
     * Builds the Reed-Solomon divisor as the product of factors for the roots 1, 2, 4, and so on
     * in the byte field. Coefficients are stored highest first, with the leading 1 left out.
     */
    private static byte[] generator(int degree) {
        byte[] result = new byte[degree];
        result[degree - 1] = 1;
        int root = 1;
        for (int i = 0; i < degree; i++) {
            for (int j = 0; j < degree; j++) {
                result[j] = (byte) multiply(result[j] & 0xFF, root);
                if (j + 1 < degree) {
                    result[j] ^= result[j + 1];
                }
            }
            root = multiply(root, 0x02);
        }
        return result;
    }

    /**
     * Long division of the data polynomial by the divisor, done as a shift register; the result
     * has one byte per divisor coefficient.
     */
    private static byte[] remainder(byte[] data, int length, byte[] generator) {
        byte[] result = new byte[generator.length];
        for (int i = 0; i < length; i++) {
            int factor = (data[i] ^ result[0]) & 0xFF;
            System.arraycopy(result, 1, result, 0, result.length - 1);
            result[result.length - 1] = 0;
            for (int j = 0; j < result.length; j++) {
                result[j] ^= multiply(generator[j] & 0xFF, factor);
            }
        }
        return result;
    }

    /**
     * Multiplies in the 256-element field by shift-and-add over y's bits. When z overflows past 8
     * bits, XORing 0x11D folds it back into a byte.
     */
    private static int multiply(int x, int y) {
        int z = 0;
        for (int i = 7; i >= 0; i--) {
            z = (z << 1) ^ ((z >>> 7) * 0x11D);
            z ^= ((y >>> i) & 1) * x;
        }
        return z;
    }

    private void drawFunctionPatterns(int version) {
        // Timing lines fill all of row and column 6; the finders drawn next overwrite their ends.
        for (int i = 0; i < size; i++) {
            set(6, i, i % 2 == 0);
            set(i, 6, i % 2 == 0);
        }
        drawFinder(3, 3);
        drawFinder(size - 4, 3);
        drawFinder(3, size - 4);
        if (version > 1) {
            int count = version / 7 + 2;
            // Spacing between alignment centers. Version 7: count 3, step 70 / 8 * 2 = 16, and
            // size 45 gives centers 6, 22 and 38. Version 2 gives 6 and 18.
            int step = (version * 8 + count * 3 + 5) / (count * 4 - 4) * 2;
            int[] positions = new int[count];
            positions[0] = 6;
            for (int i = count - 1, pos = size - 7; i >= 1; i--, pos -= step) {
                positions[i] = pos;
            }
            for (int i = 0; i < count; i++) {
                for (int j = 0; j < count; j++) {
                    // The three corner positions that fall on finder patterns are skipped.
                    boolean finder = (i == 0 && j == 0) || (i == 0 && j == count - 1) || (i == count - 1 && j == 0);
                    if (!finder) {
                        for (int dy = -2; dy <= 2; dy++) {
                            for (int dx = -2; dx <= 2; dx++) {
                                set(positions[i] + dx, positions[j] + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
                            }
                        }
                    }
                }
            }
        }
        // Draws placeholder format bits only to mark their modules as function; encode draws the
        // real bits per mask.
        drawFormatBits(0);
        if (version >= 7) {
            int rem = version;
            for (int i = 0; i < 12; i++) {
                // Twelve shift-and-reduce steps leave the 12-bit BCH remainder of the version
                // number.
                rem = (rem << 1) ^ ((rem >>> 11) * 0x1F25);
            }
            int bits = version << 12 | rem;
            // The 18 version bits go into a 6x3 block near the top-right and its mirror near the
            // bottom-left.
            for (int i = 0; i < 18; i++) {
                boolean dark = ((bits >>> i) & 1) != 0;
                set(size - 11 + i % 3, i / 3, dark);
                set(i / 3, size - 11 + i % 3, dark);
            }
        }
    }

    /**
     * Draws a 9x9 area around a finder center: rings at distance 2 and 4 are light, the rest dark.
     * Ring 4 is the separator, and it is clipped at the grid's edges.
     */
    private void drawFinder(int x, int y) {
        for (int dy = -4; dy <= 4; dy++) {
            for (int dx = -4; dx <= 4; dx++) {
                int distance = Math.max(Math.abs(dx), Math.abs(dy));
                if (x + dx >= 0 && x + dx < size && y + dy >= 0 && y + dy < size) {
                    set(x + dx, y + dy, distance != 2 && distance != 4);
                }
            }
        }
    }

    private void drawFormatBits(int mask) {
        // Five data bits (two zero level bits and the 3-bit mask) followed by a 10-bit BCH
        // remainder make 15 bits.
        int data = mask; // level M has the format bits 00
        int rem = data;
        for (int i = 0; i < 10; i++) {
            rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        }
        // The XOR mask is applied after the remainder is computed.
        int bits = (data << 10 | rem) ^ 0x5412;
        // First copy: around the top-left finder, stepping over the timing module at row and
        // column 6.
        for (int i = 0; i <= 5; i++) {
            set(8, i, bit(bits, i));
        }
        set(8, 7, bit(bits, 6));
        set(8, 8, bit(bits, 7));
        set(7, 8, bit(bits, 8));
        for (int i = 9; i < 15; i++) {
            set(14 - i, 8, bit(bits, i));
        }
        // Second copy: bits 0-7 along row 8 at the right edge, bits 8-14 down column 8 at the
        // bottom.
        for (int i = 0; i < 8; i++) {
            set(size - 1 - i, 8, bit(bits, i));
        }
        for (int i = 8; i < 15; i++) {
            set(8, size - 15 + i, bit(bits, i));
        }
        set(8, size - 8, true);
    }

    /**
     * Places bits in two-module-wide columns from the right edge, going alternately up and down
     * and skipping function modules.
     */
    private void drawCodewords(byte[] data) {
        int i = 0;
        for (int right = size - 1; right >= 1; right -= 2) {
            // Column 6 is the vertical timing line, so the pair shifts left by one from there on.
            if (right == 6) {
                right = 5;
            }
            for (int vert = 0; vert < size; vert++) {
                for (int j = 0; j < 2; j++) {
                    int x = right - j;
                    // The direction flips with each column pair; the rightmost pair goes upward.
                    int y = ((right + 1) & 2) == 0 ? size - 1 - vert : vert;
                    // Once the data runs out, the remaining free modules stay light.
                    if (!function[y][x] && i < data.length * 8) {
                        modules[y][x] = bit(data[i >>> 3], 7 - (i & 7));
                        i++;
                    }
                }
            }
        }
    }

    /**
     * Each mask inverts the non-function modules where its formula is true.
     */
    private void applyMask(int mask) {
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                boolean invert;
                switch (mask) {
                    case 0: invert = (x + y) % 2 == 0; break;
                    case 1: invert = y % 2 == 0; break;
                    case 2: invert = x % 3 == 0; break;
                    case 3: invert = (x + y) % 3 == 0; break;
                    case 4: invert = (x / 3 + y / 2) % 2 == 0; break;
                    case 5: invert = x * y % 2 + x * y % 3 == 0; break;
                    case 6: invert = (x * y % 2 + x * y % 3) % 2 == 0; break;
                    default: invert = ((x + y) % 2 + x * y % 3) % 2 == 0; break;
                }
                if (!function[y][x] && invert) {
                    modules[y][x] = !modules[y][x];
                }
            }
        }
    }

    /**
     * Runs of five or more, 2x2 blocks and an unbalanced share of dark modules count against a
     * mask.
     */
    private int penalty() {
        // Adds run, block and balance scores for the current grid.
        int result = 0;
        int dark = 0;
        for (int a = 0; a < size; a++) {
            int rowRun = 1;
            int columnRun = 1;
            for (int b = 1; b < size; b++) {
                rowRun = modules[a][b] == modules[a][b - 1] ? rowRun + 1 : 1;
                columnRun = modules[b][a] == modules[b - 1][a] ? columnRun + 1 : 1;
                // A run scores 3 when it reaches five modules and 1 more for each module beyond,
                // so a run of 7 adds 3 + 1 + 1 = 5. Row and column runs share the loop by swapping
                // indices.
                result += (rowRun == 5 ? 3 : rowRun > 5 ? 1 : 0) + (columnRun == 5 ? 3 : columnRun > 5 ? 1 : 0);
            }
            for (int b = 0; b < size; b++) {
                dark += modules[a][b] ? 1 : 0;
                // Each 2x2 block of one color is counted at its lower-right corner, so overlapping
                // blocks each add 3.
                if (a > 0 && b > 0 && modules[a][b] == modules[a - 1][b] && modules[a][b] == modules[a][b - 1]
                        && modules[a][b] == modules[a - 1][b - 1]) {
                    result += 3;
                }
            }
        }
        int total = size * size;
        // Balance term: for 21x21 (441 modules) with 265 dark, |5300 - 4410| = 890, and (890 +
        // 440) / 441 = 3, which gives 30.
        return result + (Math.abs(dark * 20 - total * 10) + total - 1) / total * 10;
    }

    /**
     * Used only for pattern and format/version modules. Codeword placement and masking write
     * modules directly, so they never mark function.
     */
    private void set(int x, int y, boolean dark) {
        modules[y][x] = dark;
        function[y][x] = true;
    }

    /**
     * Tests bit index of value, counting from the least significant bit.
     */
    private static boolean bit(int value, int index) {
        return ((value >>> index) & 1) != 0;
    }
}
