/*
 * Parses SVG text into an SVGCanvas once, when the text is set, and draws it over what the
 * document itself draws. setSvgData must run before the first draw.
 */
package ndt.rcode.engine.items;

import android.graphics.Canvas;

import ndt.rcode.doc.Document;
import ndt.rcode.engine.svg.SVGCanvas;
import ndt.rcode.engine.svg.SVGParser;

public class SVG extends Document {

	private String svgData;
	private SVGCanvas sVGCanvas;
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		sVGCanvas.draw(canvas);
	}
	public String getSvgData() {
		return this.svgData;
	}
	public void setSvgData(String svgData) {
		this.svgData = svgData;
		this.sVGCanvas = SVGParser.getSVGFromString(this.svgData);
	}
	public String getName(){
		return "SVG";
	}
}
