package telredor.hnphuong.nhayaunhaytheodieunhac.document;

import java.util.HashMap;
import java.util.Vector;

import ndt.rcode.engine.DocumentView;

public class LoadingScene extends DocumentView {
	private Thread loader;
	/**
	 * Shows the loading document, then builds the target scene on a background thread. Classes are
	 * matched by identity, and any other class shows nothing. Errors are swallowed, so the loading
	 * scene stays up.
	 */
	public LoadingScene(final Class c,final HashMap<String, Vector<Integer>> hashMap,
			final int leve,final int score,final int sex,final int stage) throws Exception{
		super("/LodingScene.path");
		loader = new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					if(c==ChooseSexScreen.class)
						new ChooseSexScreen().show();
					else if(c==ChooseStageScene.class)
						new ChooseStageScene(sex).show();
					else if(c==PlayScreen.class)
						new PlayScreen(sex,stage).show();
					else if(c==GameOverScreen.class)
						new GameOverScreen(hashMap, leve, score, sex, stage).show();
				} catch (Exception e) {
				}
			}
		});
	}
	
	@Override
	public void show() {
		super.show();
		loader.start();
	}
	
}
