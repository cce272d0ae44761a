import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ColorProcessor {

	static int[] crcTable;

	// the whole stream: available() and a single read may both give less than the file
	static byte[] readAll(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[512];
		int n;
		while ((n = is.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	// returns the PNG with palette entry i set to color[i] and the PLTE chunk's CRC computed again
	public static byte[] ChangeColor(byte[] png, int[] color) {
		// A copy, so the caller's bytes stay as read and each colour row gets its own PNG.
		byte[] out = new byte[png.length];
		System.arraycopy(png, 0, out, 0, png.length);
		// Chunks start after the 8-byte signature. Each chunk is length, type, data and CRC, so
		// the next one begins len + 12 bytes on.
		int i = 8;
		while (i + 8 <= out.length) {
			int len = readInt(out, i);
			if (out[i + 4] == 'P' && out[i + 5] == 'L' && out[i + 6] == 'T' && out[i + 7] == 'E') {
				// Stops at the shorter of the colours and the palette's 3-byte entries. Four
				// colours on a 2-entry palette (len 6) change 2, and nothing is written past the
				// chunk.
				for (int j = 0; j < color.length && j < len / 3; j++) {
					out[i + 8 + j * 3] = (byte) (color[j] >> 16);
					out[i + 9 + j * 3] = (byte) (color[j] >> 8);
					out[i + 10 + j * 3] = (byte) color[j];
				}
				// The CRC covers the 4 type bytes and the data, and is stored big-endian right
				// after the data. Only the first PLTE is changed.
				int crc = crc(out, i + 4, len + 4);
				out[i + 8 + len] = (byte) (crc >> 24);
				out[i + 9 + len] = (byte) (crc >> 16);
				out[i + 10 + len] = (byte) (crc >> 8);
				out[i + 11 + len] = (byte) crc;
				break;
			}
			i += len + 12;
		}
		return out;
	}

	static int readInt(byte[] b, int i) {
		return ((b[i] & 0xff) << 24) | ((b[i + 1] & 0xff) << 16) | ((b[i + 2] & 0xff) << 8) | (b[i + 3] & 0xff);
	}

	// CRC-32 of a PNG chunk's type and data
	static int crc(byte[] b, int off, int len) {
		// The table is built on the first call and kept.
		if (crcTable == null) {
			crcTable = new int[256];
			for (int n = 0; n < 256; n++) {
				int c = n;
				for (int k = 0; k < 8; k++) {
					c = (c & 1) != 0 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
				}
				crcTable[n] = c;
			}
		}
		// Starting from all ones and inverting at the end gives the same value as
		// java.util.zip.CRC32.
		int c = 0xffffffff;
		for (int i = off; i < off + len; i++) {
			c = crcTable[(c ^ b[i]) & 0xff] ^ (c >>> 8);
		}
		return c ^ 0xffffffff;
	}
}
