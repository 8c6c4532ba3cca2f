/*
 * Runs one screen of a dance rhythm game by wiring named elements of a loaded scene together
 * through named impacts, so that play loops in rounds. When BootLeve's "start" action ends, it
 * fires startLeve, which raises the level, deals arrows into Instruction through nextPosts and
 * starts Pintle sweeping across FramesPintle. When Pintle passes the end of the frame, the
 * listener grades the arrows, records a result in the dancer's ScoreListener map and fires
 * endPosts. endPosts clears the arrows and then chooses game over, another round with one more
 * arrow, or a new BootLeve run. Key clicks mark arrows as hit or missed, add to the score and show
 * a rating effect. Posts, Leve and Score hold the arrow count, level and score as decimal strings,
 * so each must always parse as an integer.
 */
package telredor.hnphuong.nhayaunhaytheodieunhac.document;

import java.util.HashMap;
import java.util.Random;
import java.util.Vector;

import ndt.rcode.doc.Element;
import ndt.rcode.doc.ElementFactory;
import ndt.rcode.doc.NodeList;
import ndt.rcode.engine.DocumentView;
import ndt.rcode.engine.event.ActionListener;
import ndt.rcode.engine.event.AnalyzeListener;
import ndt.rcode.engine.event.ClickListener;
import ndt.rcode.engine.event.ImpactListener;
import ndt.rcode.engine.items.Actor;
import ndt.rcode.engine.items.ImageIcon;
import ndt.rcode.engine.items.Sprite;
import ndt.rcode.engine.items.Text;
import ndt.rcode.engine.items.layout.GridLayout;
import ndt.rcode.util.Motion;
import ndt.rcode.xml.DOMElement;

public class PlayScreen extends DocumentView 
{	
	

	/**
	 * These lookups run after the super constructor call, so they depend on the document it loads
	 * and need each path id to exist there.
	 */
	ImageIcon Pintle = (ImageIcon)getPath("/[@id=Main]/[@id=Pintle]");
	ImageIcon FramesPintle = (ImageIcon)getPath("/[@id=Main]/[@id=FramesPintle]");
	Element DanceLayer = getPath("/[@id=Main]/[@id=DanceLayer]");
	Element Stage = getPath("/[@id=Main]/[@id=Stage]");
	NodeList KeyboradList = getPath("/[@id=Main]/[@id=Keyborad]").getChilds();
	GridLayout Instruction = (GridLayout)getPath("/[@id=Main]/[@id=Instruction]");
	Text Posts = (Text)getPath("/[@id=Main]/[@id=Posts]");
	Text Leve = (Text)getPath("/[@id=Main]/[@id=Leve]");
	Text Score = (Text)getPath("/[@id=Main]/[@id=Score]");
	Actor BootLeve = (Actor)getPath("/[@id=Main]/[@id=BootLeve]");
	
	
	public PlayScreen(final int sex,int stage) throws Exception 
	{
		super("/PlayScene.path");
	
		// Stage and DanceLayer hold templates keyed by a number in string form, so the stage and
		// sex arguments choose which scenery and dancer are built.
		Stage.appendChild(Stage.getVarDOMElement(String.valueOf(stage)));

		final Actor Dancer = (Actor) ElementFactory.create(DanceLayer.getVarDOMElement(String.valueOf(sex)));
		
		DanceLayer.appendChild(Dancer);
		
	
		addImpact("startLeve", new ImpactListener() {
			
			@Override
			public void onImpact(String name, Element target, Element sender, Object value) 
			{
				// Posts starts at 1 because nextPosts increments it before dealing, so the first
				// round of every level has two arrows.
				Posts.setValue("1");
				Leve.setValue(""+(Integer.parseInt(Leve.getValue())+1));
				impact("nextPosts", Instruction, 0);
				impact("start", Pintle, 0);
			}
		});
		
		addImpact("endLeve", new ImpactListener() {
			
			@Override
			public void onImpact(String name, Element target, Element sender, Object value) 
			{
				impact("start", BootLeve, 0);
			}
		});
		
		addImpact("gameOver", new ImpactListener() {
			
			@Override
			public void onImpact(String name, Element target, Element sender, Object value) 
			{
				try
				{
					// The first number passed is the level times the arrow count of the last
					// round, so Leve 2 and Posts 5 give 10.
					new LoadingScene(GameOverScreen.class, (HashMap) Dancer.getVar("ScoreListener"),Integer.parseInt(Leve.getValue())*Integer.parseInt(Posts.getValue()) , Integer.parseInt(Score.getValue()), sex, stage).show();
				}catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
		});
		
		// There is one vector per rating, and each graded round appends its points to one of them:
		// Miss 0, Ok 10, Wow 20 or Con 30.
		HashMap map = new HashMap();
		map.put("Miss", new Vector<Integer>());
		map.put("Ok", new Vector<Integer>());
		map.put("Con", new Vector<Integer>());
		map.put("Wow", new Vector<Integer>());
		
		Dancer.putVar("ScoreListener",map);
		
		Instruction.addImpact("nextPosts", new ImpactListener() {
			// frames of arrows still waiting for a key press
			int[] actives = {0,3,6,9};
			@Override
			public void onImpact(String name, Element target, Element sender, Object value) 
			{
				Posts.setValue(""+(Integer.parseInt(Posts.getValue())+1));
				
				// The score at the start of the round is saved so that endPosts can tell whether
				// any points were earned during it.
				Instruction.putVar("scoreStartPosts",Integer.parseInt(Score.getValue()));
				Instruction.setColumns(Integer.parseInt(Posts.getValue()));
				
				for (int i = 0; i < Integer.parseInt(Posts.getValue()); i++) 
				{
					Sprite lead = (Sprite) ElementFactory.create((DOMElement)Instruction.getVar("lead"));
					// nextInt(10) is already non-negative, and 0..9 mod 4 gives the indices
					// 0,1,2,3,0,1,2,3,0,1, so frames 0 and 3 each come up three times in ten and
					// frames 6 and 9 twice.
					lead.setFrame(actives[Math.abs(new Random().nextInt(10))%4]);
					Instruction.appendChild(lead);
				}
			}
		});
		
		Instruction.addImpact("endPosts", new ImpactListener() {
			
			@Override
			public void onImpact(String name, Element target, Element sender, Object value) 
			{
				int size = Instruction.getChilds().size();
				
				// Destroys the child at index 0 once per original child, ignoring any failure; the
				// clear afterwards empties the list in either case.
				for (int i = 0; i < size; i++) 
				{
					try {
					Instruction.getChilds().get(0).destroy(true);
					} catch ( Exception ex ) {}
				}
				Instruction.getChilds().clear();
				
				System.out.println("x"+Instruction.getChilds().size());

				// no points gained during this round ends the game
				if(Integer.parseInt(Score.getValue())==Instruction.getVarInt("scoreStartPosts"))
				Instruction.impact("gameOver", PlayScreen.this, null);
				else if(Integer.parseInt(Posts.getValue())<8) Instruction.impact("nextPosts", Instruction, 0);
				else{
				// Because a round with fewer than 8 arrows leads to one with one more arrow, each
				// level runs rounds of 2 through 8 arrows before BootLeve plays again.
				Instruction.impact("endLeve", PlayScreen.this, 0);
				}
			}
		});
		
		Pintle.addImpact("start", new ImpactListener() {
			
			@Override
			public void onImpact(String name, final Element el, Element sender, Object value) 
			{
				// Each start puts Pintle back at the left edge of FramesPintle and installs a new
				// listener with its own timer and speed.
				el.setX(FramesPintle.getX());
				el.setAnalyzeListener(new AnalyzeListener() {
					
					private long timeLoop;
					private int rate = 20;
					// The speed is fixed when the sweep starts at Leve units per step, so level 3
					// moves 3 units each time more than 20 time units have passed.
					private int dx = Integer.parseInt(Leve.getValue());
					
					// frames of arrows hit with the correct key
					int[] actives = {1,4,7,10};
					
					@Override
					public void onLive(Element element, long time) 
					{
						if(time-timeLoop>rate)
						{
							timeLoop = time;
							element.move(dx, 0);
							// The limit is the furthest x at which Pintle still fits inside the
							// frame: the frame's left edge plus its width minus Pintle's width.
							if(element.getFixX()>FramesPintle.getFixX()+FramesPintle.getWidth()-Pintle.getWidth())
							{
							
								// Pintle's "end" impact restarts the sweep at once, before this
								// round is graded and cleared.
								FramesPintle.impact("end", element, 0);
								
								int size = Instruction.getChilds().size();
								float win = 0;
								for (int i = 0; i < size; i++) 
								{
									Sprite sp = (Sprite) Instruction.getElementByIndex(i);
									for (int j : actives)
									{
										if(j==sp.getCurrentFrame()) win++;
									}
								}
								System.out.println(Instruction.getChilds().size());
								// This is the fraction of arrows hit correctly: 3 hits among 4
								// arrows give 0.75, which counts as Ok.
								win = win/Instruction.getChilds().size();
								
								if(win<0.5f)
								{
									Instruction.putVar("lastWin", false);
									((Vector) ((HashMap) Dancer.getVar("ScoreListener")).get("Miss")).add(0);
								}
								else if(win>=0.5f&&win<1.0f)
								{
									Instruction.putVar("lastWin", false);
									((Vector) ((HashMap) Dancer.getVar("ScoreListener")).get("Ok")).add(10);
								}
								else if(win==1.0f)
								{
									// A perfect round scores Con only if the previous round was
									// also perfect, because every imperfect round sets lastWin to
									// false.
									if (Instruction.getVarBoolean("lastWin")) {
										((Vector) ((HashMap) Dancer.getVar("ScoreListener")).get("Con")).add(30);
									} else ((Vector) ((HashMap) Dancer.getVar("ScoreListener")).get("Wow")).add(20);
									Instruction.putVar("lastWin", true);
								}
								// endPosts runs last because it destroys the arrows that were just
								// graded.
								element.impact("endPosts", Instruction, 0);
							}
							
						}
					}
				});
			}
		});
		
		Pintle.addImpact("end", new ImpactListener() {
			
			@Override
			public void onImpact(String name, Element el, Element sender, Object value) 
			{
				impact("start", Pintle, 0);
			}
		});
		
		
		int size = KeyboradList.size();
		for (int i = 0; i < size; i++) 
		{
			// Each key element carries an int var "key" that equals the pending frame of the arrow
			// it matches.
			KeyboradList.get(i).setClickListener(new ClickListener() {
				
				// pending arrow frames; +1 marks a hit, +2 a miss
				int[] actives = {0,3,6,9};
				int[] complate = {1,4,7,10};
				
				private NodeList InstructionList = Instruction.getChilds();
				
				@Override
				public void onClick(Element element, Motion mt) 
				{
					
					// Each click judges only the first arrow that is still pending, in list order.
					int size = InstructionList.size();
					for (int i = 0; i < size; i++) 
					{
						Sprite sp = (Sprite) InstructionList.get(i);
						for (int j : actives)
						{
							if(j==sp.getCurrentFrame())
							{
								if(element.getVarInt("key")==sp.getCurrentFrame())
								{
									sp.setFrame(sp.getCurrentFrame()+1);
									// Points are the level times the arrow's 1-based position plus
									// the arrow count, so level 1, Posts 3 and the second arrow
									// give 1*(2+3)=5.
									Score.setValue(String.valueOf(Integer.parseInt(Score.getValue())+Integer.parseInt(Leve.getValue())* (i+1+Integer.parseInt(Posts.getValue()))));
								}else{
									sp.setFrame(sp.getCurrentFrame()+2);
								}
								// Judging any arrow but the last ends the click; judging the last
								// one, or a click with no pending arrows, falls through to show a
								// rating.
								if(i<size-1) return;
							}
						}
						
						
					}
					
					int size2 = Instruction.getChilds().size();
					float win = 0;
					for (int i = 0; i < size2; i++) 
					{
						Sprite sp = (Sprite) Instruction.getElementByIndex(i);
						for (int j : complate)
						{
							if(j==sp.getCurrentFrame()) win++;
						}
					}
					// The thresholds match the round grading in the Pintle listener, but lastWin
					// here still holds the previous round's result, because only the Pintle end
					// check updates it.
					win = win/Instruction.getChilds().size();
					
					if(win<0.5f)
					{
						// Each rating effect is a new actor built from a DanceLayer template,
						// placed at (600, 500) and started.
						Actor miss = (Actor) ElementFactory.create(DanceLayer.getVarDOMElement("Miss"));
						miss.setX(600);
						miss.setY(500);
						DanceLayer.appendChild(miss);
						miss.autoStart();
					}
					else if(win>=0.5f&&win<1.0f)
					{
						Actor miss = (Actor) ElementFactory.create(DanceLayer.getVarDOMElement("Ok"));
						miss.setX(600);
						miss.setY(500);
						DanceLayer.appendChild(miss);
						miss.autoStart();
					}
					else if(win==1.0f)
					{
						if(Instruction.getVarBoolean("lastWin"))
						{
							Actor miss = (Actor) ElementFactory.create(DanceLayer.getVarDOMElement("Con"));
							miss.setX(600);
							miss.setY(500);
							DanceLayer.appendChild(miss);
							miss.autoStart();
						}else{
							Actor miss = (Actor) ElementFactory.create(DanceLayer.getVarDOMElement("Wow"));
							miss.setX(600);
							miss.setY(500);
							DanceLayer.appendChild(miss);
							miss.autoStart();
						}
					}
					
				}
			});
		}
		
		BootLeve.addImpact("start", new ImpactListener() {
			
			@Override
			public void onImpact(String name, Element target, Element sender, Object value) 
			{
				// Playing "start" makes BootLeve visible, and when the action ends, endedAction
				// fires startLeve, so every level is preceded by one BootLeve run.
				BootLeve.action("start");
			}
		});
		
		BootLeve.setActionListener(new ActionListener() {
			
			@Override
			public void startAction(String action, Element actor) 
			{
				if(action.equals("start")) actor.setVisible(true);
				else if(action.equals("off")) actor.setVisible(false);
			}
			
			@Override
			public void runingAction(String action, Element actor) 
			{
				
			}
			
			@Override
			public void endedAction(String action, Element actor, boolean isStop) 
			{
				if(action.equals("start"))
				{
					impact("startLeve", PlayScreen.this, 0);
				}
				
			}
		});
	}

}
