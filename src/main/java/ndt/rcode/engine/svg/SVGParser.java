/*
 * Turns SVG markup text into an SVGCanvas ready to draw.
 */
package ndt.rcode.engine.svg;

import com.caverock.androidsvg.SVG;

/**
 * Parses SVG markup with androidsvg.
 */
public class SVGParser {

	public static SVGCanvas getSVGFromString(String svg) {
		try {
			return new SVGCanvas(SVG.getFromString(svg));
		} catch (com.caverock.androidsvg.SVGParseException e) {
			// The library's checked parse error is rethrown, wrapped in this package's exception,
			// which the method does not declare.
			throw new SVGParseException(e);
		}
	}
}
