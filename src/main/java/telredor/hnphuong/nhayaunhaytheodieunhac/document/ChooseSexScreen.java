/*
 * Builds the sex choice screen from ChooseSexScene.path and wires three controls. Clicking the
 * Choose sprite flips it between two frames, and the ChooseView sprite copies that frame. Back
 * returns home, and Play passes Choose's current frame to a LoadingScene as the sex argument for
 * ChooseStageScene.
 */
package telredor.hnphuong.nhayaunhaytheodieunhac.document;

import ndt.rcode.doc.Element;
import ndt.rcode.engine.DocumentView;
import ndt.rcode.engine.event.ClickListener;
import ndt.rcode.engine.event.SingerClick;
import ndt.rcode.engine.items.Sprite;
import ndt.rcode.util.Motion;

public class ChooseSexScreen extends DocumentView {

	public ChooseSexScreen() throws Exception {
		super("/ChooseSexScene.path");
		getPath("/[@id=Main]/[@id=Choose]").setClickListener(new ClickListener() {
			private int index = 0;
			
			@Override
			public void onClick(Element self, Motion event) {
				Sprite sprite = (Sprite)self;
				// index starts at 0, so successive clicks set frames 0, 1, 0, 1. The preview is
				// synced by reading back Choose's frame after it is set.
				sprite.setFrame(index++ % 2);
				((Sprite)getPath("/[@id=Main]/[@id=ChooseView]")).setFrame(sprite.getCurrentFrame());
			}
		});
		
		getPath("/[@id=Main]/[@id=Back]").setClickListener(new SingerClick() {

			@Override
			public void onWait(Element self, Motion event) {
			}
			@Override
			public void onUsed(Element self, Motion event) {
				// HomeScreen is built on its own thread, and any exception it throws is dropped.
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
							new HomeScreen().show();
						} catch (Exception e) {
						}
					}
				}).start();
			}
		});
		getPath("/[@id=Main]/[@id=Play]").setClickListener(new SingerClick() {

			@Override
			public void onWait(Element self, Motion event) {
			}
			@Override
			public void onUsed(Element self, Motion event) {
				try {
					new LoadingScene(ChooseStageScene.class, null, 0, 0, ((Sprite)getPath("/[@id=Main]/[@id=Choose]")).getCurrentFrame(), 0).show();
				} catch (Exception e) {
				}
			}
		});
	}
}
