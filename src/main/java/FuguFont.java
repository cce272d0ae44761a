import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FuguFont {
	// location配列の各要素のインデックス
	public static final int CHAR_LEFT = 0;
	public static final int CHAR_TOP = 1;
	public static final int CHAR_WIDTH = 2;
	public static final int CHAR_HEIGHT =3;
	public static final int CHAR_Y_OFFSET = 4;
	private Image img_font;
	private int[][] location;
	private int c_separ =1;
	private int height;
	/**
	 * コンストラクタ
	 * 
	 * @param FileName
	 *            fntファイルのファイル名,場所まで明記
	 * @param size
	 *            フォントの高さ
	 * @throws java.io.IOException
	 */
	private FuguFont(String FileName,int size) throws IOException {
		// The height comes from the caller, not the file, and is what getHeight and vertical
		// anchoring use.
		height = size;
		
		InputStream is = this.getClass().getResourceAsStream(FileName);
		
		// A missing resource surfaces as IOException, the same as a read failure.
		if(is==null){
			throw new IOException();
		}
				
		byte temp[] = ColorProcessor.readAll(is);
		int len = temp.length;
		
		if (is != null)
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		// fntファイル中の各文字列のデータを配列に代入(PNGシグネチャまで)
		location = new int[255][];
		int i = 0;
		// Six-byte records (code, left, top, width, height, y offset) run until the PNG signature,
		// which must start on a record boundary; without it the scan runs off the array.
		while (!(((temp[i]&0xff) == 0x89) && ((temp[i + 1]&0xff) == 0x50)
				&& ((temp[i + 2]&0xff) == 0x4e) && ((temp[i + 3]&0xff) == 0x47))) {
			// The code byte is signed, so only codes 0 to 127 can be stored.
			location[temp[i]] = new int[5];
			location[temp[i]][CHAR_LEFT] = temp[i + 1]&0xff;
			location[temp[i]][CHAR_TOP] = temp[i + 2]&0xff;
			location[temp[i]][CHAR_WIDTH] = temp[i + 3]&0xff;
			location[temp[i]][CHAR_HEIGHT] = temp[i + 4]&0xff;
			
			location[temp[i]][CHAR_Y_OFFSET]=temp[i + 5]&0xff;
			i += 6;
		}

		// イメージの部分をPNGとして読み込み
		byte[] PNGbyte = new byte[len - i];
		System.arraycopy(temp, i, PNGbyte, 0, len - i);

		// Imageに代入
	img_font = Image.createImage(PNGbyte, 0, PNGbyte.length);

	}

	/**
	 * ファクトリ
	 * 
	 * @param FileName
	 *            fntファイルのファイル名
	 * @param size
	 *            フォントの高さ
	 * @throws java.io.IOException
	 * @return FuguFontクラスのインスタンス
	 */
	public static FuguFont factory(String FileName,int size) throws IOException {
		return new FuguFont(FileName,size);
	}

	/**
	 * 配置方法を指定しての文字列描画 全体長をW、高さをHとしてx座標を決定 デフォルトの文字間隔
	 * 
	 * @param g
	 *            Graphicsクラスのインスタンス
	 * @param string
	 *            String オブジェクト
	 * @param x
	 *            X 座標
	 * @param y
	 *            任意のY 座標
	 * @param Anchor
	 *            TOP LEFT VCENTER ・・・
	 */
	public void drawString(Graphics g, String string, int x, int y, int Anchor) {
		drawString(g, string, x, y, Anchor, c_separ);
	}

	/**
	 * 配置方法を指定してのスペースを追加する文字列描画 全体長をW、高さをHとしてx座標を決定
	 * 
	 * @param g
	 *            Graphicsクラスのインスタンス
	 * @param string
	 *            String オブジェクト
	 * @param x
	 *            X 座標
	 * @param y
	 *            任意のY 座標
	 * @param Anchor
	 *            TOP LEFT VCENTER ・・・
	 * @param separ
	 *            スペース
	 */
	public void drawString(Graphics g, String string, int x, int y,
			int Anchor, int separ) {
		try {

			// An invalid anchor is printed and nothing is drawn.
			testAnchor(Anchor);
			drawSLT(g, string, x + getDX(getWidth(string), Anchor), y
					+ getDY(height, Anchor), separ);

		} catch (IllegalArgumentException e) {
			System.out.println(e);
		}
	}

	/**
	 * 左上基準で文字列を描画
	 * 
	 * @param g
	 *            Graphicsクラスのインスタンス
	 * @param string
	 *            String オブジェクト
	 * @param x
	 *            X 座標
	 * @param y
	 *            任意のY 座標
	 * @param separ
	 *            スペース
	 */
	private void drawSLT(Graphics g, String string, int x, int y, int separ)
			throws NullPointerException {
		int oc[] = new int[4];
		oc[0] = g.getClipX();// 0 left
		oc[1] = g.getClipY();// 1 top
		oc[2] = g.getClipWidth();// 2 width
		oc[3] = g.getClipHeight();// 3 height

		int straslen = 0;

		for (int i = 0; i < string.length(); i++) {

			try {
				// Characters without a record, or with codes above 254, throw here and are skipped
				// without advancing.
				int height = (location[string.charAt(i)][CHAR_HEIGHT]);
				int width = (location[string.charAt(i)][CHAR_WIDTH]);
				setClip(g, getAnd(oc[0], oc[1], oc[2], oc[3], x + straslen,
						y+ location[string.charAt(i)][CHAR_Y_OFFSET], width, height));
				
				// The whole sheet is drawn shifted so the glyph lands at the pen, e.g. glyph left
				// 20 at pen x 100 draws the sheet at x 80; the clip hides the rest.
				g.drawImage(
						img_font,
						x
								+ straslen
								- (location[string.charAt(i)][CHAR_LEFT]),
						y
								- (location[string.charAt(i)][CHAR_TOP])
								+ (location[string.charAt(i)][CHAR_Y_OFFSET]),
						Graphics.TOP | Graphics.LEFT);
				straslen += location[string.charAt(i)][CHAR_WIDTH]
						+ separ;
				
				if (string.charAt(i) == 32) {
					straslen += 3;
				}

			} catch (RuntimeException e) {
				System.out.println("'" + string.charAt(i) + "'" + "(" + i
						+ ")" + " cannot be found in the font.");
			}
		}
		// Restores the caller's clip, which every glyph narrowed.
		g.setClip(oc[0], oc[1], oc[2], oc[3]);
	}

	/**
	 * 2矩形の重複部分を矩形として取得する
	 * 
	 * @param x1
	 *            int 左上
	 * @param y1
	 *            int 左上
	 * @param w1
	 *            int 幅
	 * @param h1
	 *            int 高さ
	 * @param x2
	 *            int 左上
	 * @param y2
	 *            int 左上
	 * @param w2
	 *            int 幅
	 * @param h2
	 *            int 高さ
	 */
	public int[] getAnd(int x1, int y1, int w1, int h1, int x2, int y2, int w2,
			int h2) {

		// Intersection of two rectangles, e.g. (0,0,10,10) and (5,5,10,10) give (5,5,5,5); width
		// or height goes zero or negative when they do not overlap.
		int[] res = new int[4];
		res[0] = x1 > x2 ? x1 : x2;
		res[1] = y1 > y2 ? y1 : y2;
		int i = x1 + w1;
		int j = x2 + w2;
		res[2] = (i < j ? i : j) - res[0];
		i = y1 + h1;
		j = y2 + h2;
		res[3] = (i < j ? i : j) - res[1];
		return res;
	}

	/**
	 * セット関数
	 * 
	 * @param a
	 *            矩形
	 */
	public void setClip(Graphics g, int[] a) {
		g.setClip(a[0], a[1], a[2], a[3]);
	}

	/**
	 * アンカーからX軸座標を提供する関数
	 * 
	 * @param x2
	 *            文字列の長さ
	 * @param Anchor
	 *            アンカー方向
	 */

	public int getDX(int x2, int Anchor) {
		int dx = 0;
		if ((Anchor & Graphics.RIGHT) != 0) {
			dx = -x2;
		} else if ((Anchor & Graphics.HCENTER) != 0) {
			// Half width rounds down, e.g. 41 gives -20.
			dx = -(x2 >> 1);
		}
		return dx;
	}

	/**
	 * アンカーからY軸座標を提供する関数
	 * 
	 * @param y2
	 *            文字列の高さ
	 * @param Anchor
	 *            アンカー方向
	 */
	public int getDY(int y2, int Anchor) {
		int dy = 0;
		if ((Anchor & Graphics.BOTTOM) != 0) {
			dy = -y2;
		} else if ((Anchor & Graphics.VCENTER) != 0) {
			dy = -(y2 >> 1);
		}
		return dy;
	}
	/**
	 * charの幅を返す
	 * @param c char
	 */
	public int getCharWidth(char c){
		try{
		if(c==' '){
		// Unknown characters give width 0; a space gets 3 extra pixels, as in drawSLT.
		return (location[c][CHAR_WIDTH])+c_separ+3;
		}
		return (location[c][CHAR_WIDTH])+c_separ;
		}catch(Exception e){

			System.out.println("c = "+c);
			return 0;
		}
	}
	/**
	 * 指定した文字列の長さ要素を返す
	 * 
	 * @param s
	 *            文字列
	 */
	public int getWidth(String s) {
		int width = 0;
		for (int i = 0; i < s.length(); i++) {
			try {
				width += location[s.charAt(i)][CHAR_WIDTH]
						+ c_separ;
			} catch (RuntimeException e) {
				System.out.println("'" + s.charAt(i)
						+ "' cannot be found in the font.");
			}
		}
		// Removes the spacing after the last character; an empty string gives -c_separ.
		return width - c_separ;
	}

	/**
	 * 使用中のフォントの高さを返す
	 */
	public int getHeight() {

		return height;
	}

	/**
	 * 文字間隔を指定する。
	 * 
	 * @param spear
	 *            スペース
	 */
	public void setSpear(int spear) {
		c_separ = spear;
	}

	/**
	 * 設定している文字間隔を返す。
	 */
	public int getSepar() {
		return c_separ;
	}

	/**
	 * アンカーが正しいか判断
	 * 
	 * @param Anchor
	 *            方向
	 * @throws IllegalArgumentException
	 */
	public void testAnchor(int Anchor) {
		// Exactly one horizontal and one vertical flag must be set; BASELINE, zero or combined
		// flags throw.
		int temp = (Anchor & Graphics.RIGHT) | (Anchor & Graphics.LEFT)
				| (Anchor & Graphics.HCENTER);
		switch (temp) {

		case Graphics.RIGHT:
		case Graphics.LEFT:
		case Graphics.HCENTER:
			temp = (Anchor & Graphics.TOP) | (Anchor & Graphics.BOTTOM)
					| (Anchor & Graphics.VCENTER);
			switch (temp) {
			case Graphics.TOP:
			case Graphics.VCENTER:

			case Graphics.BOTTOM:
				return;
			default:
				throw new IllegalArgumentException();

			}
		default:
			throw new IllegalArgumentException();
		}
	}
}
