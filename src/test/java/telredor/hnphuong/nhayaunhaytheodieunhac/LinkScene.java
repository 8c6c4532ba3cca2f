package telredor.hnphuong.nhayaunhaytheodieunhac;

import ndt.rcode.engine.DocumentView;

/** A DocumentView class of the app, for HyperlinkTest's instance:// link. */
public class LinkScene extends DocumentView {
	public LinkScene() throws Exception {
		super("/i/links.xml");
	}
}
