/*
 * Entry menu loaded from HomeScene.path. Help toggles the element with id Help on and off, and
 * Play opens ChooseSexScreen through a LoadingScene with all numeric arguments zero.
 */
package telredor.hnphuong.nhayaunhaytheodieunhac.document;

import ndt.rcode.doc.Element;
import ndt.rcode.engine.DocumentView;
import ndt.rcode.engine.event.ClickListener;
import ndt.rcode.engine.event.SingerClick;
import ndt.rcode.util.Motion;

public class HomeScreen extends DocumentView {

	public HomeScreen() throws Exception {
		super("/HomeScene.path");
		getPath("/[@id=Main]/[@id=Help]").setClickListener(new ClickListener() {
			
			// The toggle state is kept per listener and starts false, so the first click enables
			// the element and the next click disables it.
			private boolean show = false;
			@Override
			public void onClick(Element self, Motion event) {
				show = !show;
				getElementById("Help").setEnable(show);
			}
		});
		
		getPath("/[@id=Main]/[@id=Play]").setClickListener(new SingerClick() {
			
			@Override
			public void onWait(Element self, Motion event) {
			}
			
			@Override
			public void onUsed(Element self, Motion event) {
				try {
					new LoadingScene(ChooseSexScreen.class, null, 0, 0, 0, 0).show();
				} catch (Exception e) {
				}
			}
		});
	}
}
