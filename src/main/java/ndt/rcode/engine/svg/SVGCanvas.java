package ndt.rcode.engine.svg;

import android.graphics.Canvas;

import com.caverock.androidsvg.SVG;

/**
 * A parsed SVG picture, drawn at its own size from the canvas origin.
 */
public class SVGCanvas {

	private final SVG svg;

	SVGCanvas(SVG svg) {
		this.svg = svg;
	}

	public void draw(Canvas canvas) {
		svg.renderToCanvas(canvas);
	}
}
