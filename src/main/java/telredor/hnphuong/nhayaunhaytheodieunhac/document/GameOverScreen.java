/*
 * Fills the game-over document's text fields with the score, the leve value and the number of
 * entries in each outcome list in history. It then wires two controls. PlayAgain reloads
 * PlayScreen through a LoadingScene with the same sex and stage, and Home builds HomeScreen
 * directly.
 */
package telredor.hnphuong.nhayaunhaytheodieunhac.document;

import java.util.HashMap;
import java.util.Vector;

import ndt.rcode.doc.Element;
import ndt.rcode.engine.DocumentView;
import ndt.rcode.engine.event.ClickListener;
import ndt.rcode.engine.items.Text;
import ndt.rcode.util.Motion;

public class GameOverScreen extends DocumentView {

	public GameOverScreen(HashMap<String, Vector<Integer>> history, final int leve, final int score,
			final int sex, final int stage) throws Exception {
		super("/GameOverScene.path");
		((Text)getPath("/[@id=Main]/[@id=Score]")).setValue(String.valueOf(score));
		((Text)getPath("/[@id=Main]/[@id=Leve]")).setValue(String.valueOf(leve));
		((Text)getPath("/[@id=Main]/[@id=MissL]")).setValue(String.valueOf(history.get("Miss").size()));
		((Text)getPath("/[@id=Main]/[@id=OkL]")).setValue(String.valueOf(history.get("Ok").size()));
		((Text)getPath("/[@id=Main]/[@id=WowL]")).setValue(String.valueOf(history.get("Wow").size()));
		((Text)getPath("/[@id=Main]/[@id=ConL]")).setValue(String.valueOf(history.get("Con").size()));
		
		getPath("/[@id=Main]/[@id=PlayAgain]").setClickListener(new ClickListener() {
			
			@Override
			public void onClick(Element self, Motion event) {
				try {
					new LoadingScene(PlayScreen.class, null, 0, 0,sex,stage).show();
				} catch (Exception e) {
				}
			}
		});
		
		getPath("/[@id=Main]/[@id=Home]").setClickListener(new ClickListener() {
			
			@Override
			public void onClick(Element self, Motion event) {
				try {
					new HomeScreen().show();
				} catch (Exception e) {
				}
			}
		});
	}

}
