package ndt.rcode.engine.style.font;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Arrays;

import ndt.rcode.engine.items.TextBitmap;

/**
 * One text laid out in lines of a BitMapFont's glyphs. Until layout is called it is one line.
 */
public class BitMapFontViewer {

	private final BitMapFont font;
	private final String input;
	/** Glyph index in the font of each drawn character. */
	private final int[] glyphs;
	/** Start and end (exclusive) in glyphs of each line. */
	private int[][] lines;
	private int orientation = TextBitmap.LEFT;
	private int paddingVertical;

	BitMapFontViewer(BitMapFont font, String input) {
		this.font = font;
		this.input = input;
		int[] g = new int[input.length()];
		int n = 0;
		for (int i = 0; i < g.length; i++) {
			int index = font.characterMap.indexOf(input.charAt(i));
			if (index >= 0) g[n++] = index;
		}
		glyphs = Arrays.copyOf(g, n);
		lines = new int[][] { { 0, n } };
	}

	/**
	 * Breaks lines at the last space that fits, or before the glyph that does not. A width of 0 or
	 * less is no limit, and a first line width of 0 or less takes lineWidth. maxLines of 0 or less
	 * keeps all lines. The last two arguments are not used (TextBitmap passes null).
	 */
	public void layout(int firstLineWidth, int lineWidth, int paddingVertical, int orientation,
			int maxLines, Object appendix, Object appendixPosition) {
		this.paddingVertical = paddingVertical;
		this.orientation = orientation;
		ArrayList<int[]> list = new ArrayList<int[]>();
		int limit = firstLineWidth > 0 ? firstLineWidth : lineWidth;
		int start = 0, space = -1, w = 0;
		for (int i = 0; i < glyphs.length; i++) {
			if (font.characterMap.charAt(glyphs[i]) == ' ') space = i;
			w += font.characterWidths[glyphs[i]];
			if (limit > 0 && w > limit && i > start) {
				list.add(new int[] { start, space > start ? space : i });
				start = space > start ? space + 1 : i;
				w = width(start, i + 1);
				space = -1;
				limit = lineWidth;
			}
		}
		list.add(new int[] { start, glyphs.length });
		if (maxLines > 0 && list.size() > maxLines) list.subList(maxLines, list.size()).clear();
		lines = list.toArray(new int[list.size()][]);
	}

	private int width(int start, int end) {
		int w = 0;
		for (int i = start; i < end; i++) w += font.characterWidths[glyphs[i]];
		return w;
	}

	/**
	 * x is the lines' left edge for LEFT, right edge for RIGHT and centre for HCENTER; y is the top.
	 */
	public void paint(int x, int y, Canvas canvas) {
		int h = getFontHeight();
		for (int[] line : lines) {
			int lx = x;
			if (orientation == TextBitmap.RIGHT) lx -= width(line[0], line[1]);
			else if (orientation == TextBitmap.HCENTER) lx -= width(line[0], line[1]) / 2;
			for (int i = line[0]; i < line[1]; i++) {
				int sx = font.xPositions[glyphs[i]];
				int cw = font.characterWidths[glyphs[i]];
				canvas.drawBitmap(font.image, new Rect(sx, 0, sx + cw, h), new Rect(lx, y, lx + cw, y + h), null);
				lx += cw;
			}
			y += h + paddingVertical;
		}
	}

	public int getFontHeight() {
		return font.image.getHeight();
	}

	/** Width of the widest line. */
	public int getWidth() {
		int w = 0;
		for (int[] line : lines) w = Math.max(w, width(line[0], line[1]));
		return w;
	}

	public int getHeight() {
		return lines.length * (getFontHeight() + paddingVertical) - paddingVertical;
	}

	/** Index of the last space in the text, or -1. */
	public int getLastSpaceIndex() {
		return input.lastIndexOf(' ');
	}

	/** Width of each drawn character, in order. */
	public byte[] getUsedCharactersWidths() {
		byte[] widths = new byte[glyphs.length];
		for (int i = 0; i < widths.length; i++) widths[i] = font.characterWidths[glyphs[i]];
		return widths;
	}
}
