/*
 * Lets the player pick a stage. Each child of MenuStage, when used, sets the ChooseStage sprite to
 * the frame held in its Stage variable. Play passes that frame and the sex chosen earlier to a
 * LoadingScene for PlayScreen, and Back returns to ChooseSexScreen through a LoadingScene.
 */
package telredor.hnphuong.nhayaunhaytheodieunhac.document;

import ndt.rcode.doc.Element;
import ndt.rcode.doc.NodeList;
import ndt.rcode.engine.DocumentView;
import ndt.rcode.engine.event.SingerClick;
import ndt.rcode.engine.items.Sprite;
import ndt.rcode.util.Motion;

public class ChooseStageScene extends DocumentView {
	/**
	 * Field initializers run only after the super constructor returns, so this lookup happens once
	 * super has been given the scene file.
	 */
	private Sprite ChooseStage = (Sprite)getPath("/[@id=Main]/[@id=ChooseStage]");
	public ChooseStageScene(final int sex) throws Exception {
		super("/ChooseStageScene.path");
		NodeList nodeList = getPath("/[@id=Main]/[@id=MenuStage]").getChilds();
		for(int i = 0;i<nodeList.size();i++){
			nodeList.get(i).setClickListener(new SingerClick() {
				
				@Override
				public void onWait(Element self, Motion event) {
				}
				
				@Override
				public void onUsed(Element self, Motion event) {
					ChooseStage.setFrame(self.getVarInt("Stage"));
				}
			});
		}
		
		getPath("/[@id=Main]/[@id=Back]").setClickListener(new SingerClick() {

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
		
		getPath("/[@id=Main]/[@id=Play]").setClickListener(new SingerClick() {

			@Override
			public void onWait(Element self, Motion event) {
			}
			
			@Override
			public void onUsed(Element self, Motion event) {
				try {
					// The stage is whatever frame ChooseStage shows at the moment Play is used,
					// including the initial frame if no menu item was chosen.
					new LoadingScene(PlayScreen.class, null, 0, 0, sex, ChooseStage.getCurrentFrame()).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
}
