/*
 * Runs the front end of a bike stunt game on a 360-by-360 canvas as a state machine driven by the
 * integer introState. The screens are a logo splash with a progress bar, a sound prompt, an intro
 * picture, the main and pause menus, text pages, a top-five table, a score card, bike and mode
 * selection, and the hand-over to the game canvas. paint draws whatever the current state needs,
 * and a few states act instead of drawing (toggling sound, exiting, starting the game) before
 * changing introState. keyPressed and pressFire move between states, while animate starts or stops
 * the intro music to match the sound flag and requests a repaint. getScore and formatScore fetch a
 * global score list over HTTP and show it in state 28.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class Intro extends Canvas{
                             
	//***** Global Variables,Resources Declare*****//
	
	//Draw State	
	DareDevil240 midlet;
	/**
	 * Current screen code. The main menu is 2 and the pause menu 3; entries chosen on them map to
	 * selectIndex+10 and selectIndex+20, so their order must match menuItems and menuItems2. Other
	 * codes: 0 logo, 1000 sound prompt, 1 intro picture, 19 mode choice, 28 global scores, 29
	 * submit prompt, 30/31 loading and start, 32 score card, 60 name entry result, 100 bike
	 * choice.
	 */
	int introState;
	/**
	 * Frame counter for the timed screens 0 and 1: it grows by 5 on every paint and the screen
	 * ends when it equals 150, so each lasts 30 repaints.
	 */
	int count;
    int selectIndex;
    /**
     * 0 means music on and 1 means off; the starting value 3 is neither, so animate keeps the
     * player stopped until the sound prompt sets 0 or 1.
     */
    int sound=3;
    /**
     * Index of the first global score shown; five rows are drawn from here and the keys keep it
     * within 0..5.
     */
    int gsSelectIndex;
    int strlength;
    int selectIndex1;  
    /**
     * gameMode 0 is Practice and 1 is Race; bikeMode 0..3 picks bike, bike1, bike2 or bike3 and
     * wraps at both ends; gpIndex is subtracted from the instruction lines' y position and is
     * reset to 0 on every main-menu selection.
     */
    int gameMode,bikeMode,gpIndex;
    	
	/**
	 * Intro music player and its volume control, created in the constructor; either stays null if
	 * setup fails.
	 */
	Player sound1;
	VolumeControl control;	
	/**
	 * Entries split out of the server reply by formatScore.
	 */
	String []  globalScores;
	 	
	//Image
	Image qual0,qual1,intro,menubg;
	Image fuguLogo,pess,bike,menu_title,right,left;	
	Image bike1,bike2,bike3;
	Image lock;
	Image txt_scorecard,btn;
	Image bg1,soundImg,vol1,vol2;
	Image txt_selectbike;	
 
	/**
	 * Digit images 0..9, indexed by a digit's value when the score card is drawn.
	 */
	Image []scoreNum= new Image[10];
	/**
	 * Main menu labels; the index of each one plus 10 is the state pressFire enters. Entries 0 and
	 * 2 are relabelled at run time (Start Game, Sound On/Off).
	 */
	String[] menuItems={"Start Game","Instructions","Sound On","Top Score","About","Exit"};
	/**
	 * Pause menu labels; index plus 20 gives states 20 to 23, which are handled in paint.
	 */
	String[] menuItems2={"Continue Game","New Game","Main menu","Exit"};
	
	String[] GlobalInfo={"Retrieval of Global",
			             "Scorecard will depend",
			             "on carrier networks",
			             "and handset compatibility"};
	
	String[] webInfo={"Submit your score to",
			          "compete with gamers",
			          "all round the globe.",
			          "(This feature will",
			          "depend on carrier ",
			          "networks and handset",
			          "compatibility.)"};
	
	String[] CompanyInfo={"Bike Stunt Underground",
			              "Version 1.0.0",
			              "Copyrights 2015",
			              "All Rights Reserved",
			              "Developed & Published By",
		 	              "GAMESTUDIO",
			              "For more information",
			              "Please visit",
	                      "www.studio.example"};
	String[] Story={"Extreme bike stunt",
			          "competetion started",
			          "in your City,",
			          "hurry up and be a top",
	                  "bike stunt master!",
			          "As the danger meets",
			          "the dust at every turn,",	
			          "trick and table top,",
			          "score point for speed",
			          "and complexity of each",
			          "stunts to lead the charts."
			          };
	
	String[] Instructions={"Qualify at practice to",
			               "be able to enter the",
	                       "race. Points are awarded",
	                       "for speed and well as",
	                       "complexity of stunts",
	                       "performed. Press 5 to",
			               "start and auto accelerate.",
			               "Use your mobile keypad",
			               "to perform stunts as",
			               "indicated on the game",
	                       "screen. Pressing 4 & 6",
			               "lets you perform 360 hoops."
			               };
	int mci,ci;
	
	int selIndex;
	/**
	 * Volume step from 0 to 5. control.setLevel receives voLevel*20, so 0..100, and the on-screen
	 * bar is 5*voLevel pixels wide. Example: voLevel 3 gives level 60 and a 15-pixel bar.
	 */
	int voLevel=5;
	String countrystr;
	private String scoreText;
	
	public static final int TOP =10;
    public static final int ROW =10;
    public static final int COL =2;
    	
	/**
	 * Images are loaded before the player is built. The player is realized before getControl
	 * because the Mobile Media API needs a realized player to hand out controls. The initial
	 * volume is 5*20, the maximum of 100.
	 */
	public Intro(DareDevil240 midlet){ 	
		this.midlet=midlet;
		ImageInstallForIntro();
		
	  try {
			InputStream isIntro=getClass().getResourceAsStream("/sound/intro.mid");			
			sound1 =Manager.createPlayer(isIntro, "audio/midi");
			sound1.realize();
			control =(VolumeControl)sound1.getControl("VolumeControl");		
			control.setLevel(voLevel*20); 
			
		} catch (IOException ioe) {
			System.out.println(""+ioe );
		} catch (MediaException me) {
			me.printStackTrace();
		}
	}
	
	/**
	 * Reads a PNG resource fully, passes its bytes with the given color table to
	 * ColorProcessor.ChangeColor and decodes the returned bytes, using the original byte count as
	 * the length. Returns null when the resource is missing or when any step throws, since the
	 * exception is swallowed.
	 */
	Image changeImage(String name,int color[]) throws IOException {
		Image b = null;
		try {
			InputStream in = this.getClass().getResourceAsStream(name);
			if (in != null)
			{
				byte[] ib = ColorProcessor.readAll(in);
				b = Image.createImage(ColorProcessor.ChangeColor(ib,color), 0,ib.length);				
			}
			else
			{
				System.out.print("null");
			}
			
		} catch (Exception ex) {
			
		}
		return b;
	}
	
	/**
	 * Loads every menu image in one try block, so the first failing load leaves its field and all
	 * later fields null. bike1, bike2 and bike3 are built from the same bike.png with three
	 * 16-entry color tables.
	 */
	void ImageInstallForIntro(){
		try{
		     txt_selectbike  =Image.createImage("/txt_selectbike.png");
		     vol1			 =Image.createImage("/vol0.png"); 
			 vol2			 =Image.createImage("/vol1.png");
			 soundImg        =Image.createImage("/sound.png");
			 fuguLogo 		 =Image.createImage("/logo.png");
			 bg1 		     =Image.createImage("/menu.png");
			 intro           =Image.createImage("/intro.png");
			 menubg          =Image.createImage("/menu.png");  					  
			 pess  			 =Image.createImage("/pess.png");				
			 bike	         =Image.createImage("/bike.png");	
			 right			 =Image.createImage("/right.png");	
			 left			 =Image.createImage("/left.png");				 
			  // The three tables are identical except for entries 4 and 10, which take one value
			  // per bike variant.
			  int color1[] ={
						       16777215,	
						       2302491,	
						       4606281,	
						       0,					
						       51914,
						       3355443,
						       14344933,
						       0,
						       6710886,
						       8552208,
						       51914,
						       0,
						       4341017,
						       10527908,
						       8554120,
						       7764088
			 									                 
			 		}; 
				bike1 = changeImage("/bike.png",color1);
				
				int color2[] ={
						       16777215,	
						       2302491,	
						       4606281,	
						       0,					
						       16777215,
						       3355443,
						       14344933,
						       0,
						       6710886,
						       8552208,
						       16777215,
						       0,
						       4341017,
						       10527908,
						       8554120,
						       7764088
			 									                 
			 		};				
				 
				bike2 = changeImage("/bike.png",color2);
				int color3[] ={
						       16777215,	
						       2302491,	
						       4606281,	
						       0,					
						       458502,
						       3355443,
						       14344933,
						       0,
						       6710886,
						       8552208,
						       458502,
						       0,
						       4341017,
						       10527908,
						       8554120,
						       7764088
			 									                 
			 		};				
				 
				bike3 = changeImage("/bike.png",color3);
				 qual0           =Image.createImage("/qual0.png");
				 qual1           =Image.createImage("/qual1.png");
				 lock  			 =Image.createImage("/lock.png");
				 // Files b0.png to b9.png fill scoreNum so that the index equals the digit shown.
				 for(int i=0;i<10;i++){
				  scoreNum[i]=Image.createImage("/scorecard/b"+i+".png");
				 }
				 txt_scorecard   =Image.createImage("/scorecard/txt_scorecard.png");
				 btn             =Image.createImage("/btn.png");
				 
				System.gc();
			
		}catch(Exception e){
			
		}
	}
	/**
	 * Clears references to the splash, intro, menu background and bike images so they can be
	 * collected; btn, bg1, lock, the prompt images and the digits stay loaded.
	 */
	void ImageUnInstallForIntro(){		     
		 intro  		 =null;
		 menubg  		 =null;	
		 fuguLogo 		 =null;
		 pess  			 =null;	
		 bike	         =null;	
		 menu_title      =null;
		 right			 =null;
		 left  		     =null;
		 bike1  		 =null;
		 bike2  		 =null;
		 bike3  		 =null;		
	}	
	public void paintString(Graphics g,String []info ,int x, int y,int vap){  	  			
        	for(int i=0;i<info.length;i++){
    		     midlet.myFont.setColor(0);				
        		midlet.myFont.drawString(g,info[i],x,y+i*vap,Graphics.HCENTER|Graphics.TOP);         			        		    		
    		}        	
    }
    /**
     * Draws a menu with rows 25 pixels apart starting at cy. Row temp gets the btn image behind it
     * (2 pixels higher, left edge 81) and color 0, and the others get color 1.
     */
    public void paintMenu(Graphics g,String []str,int temp,int cy){  	  			
    	 for (int i=0;i<str.length;i++){ 
         	if (i == temp){    	    				
    			g.drawImage(btn,81,cy+temp*25-2, Graphics.TOP|Graphics.LEFT);
    			midlet.myFont.setColor(0);
    			midlet.myFont.drawString(g,str[i],180,cy+i*25,Graphics.HCENTER|Graphics.TOP);
    			
    		}else{ 
    			midlet.myFont.setColor(1);
    			midlet.myFont.drawString(g,str[i],180,cy+i*25,Graphics.HCENTER|Graphics.TOP);
    		}      		
    	}  
    }
	
	/**
	 * Each call paints one frame of the current state. Some cases also advance introState, and
	 * states 12, 15, 20-23, 31 and 60 act on state rather than only drawing, so those actions run
	 * when the canvas is repainted.
	 */
	public void paint(Graphics g){	
		System.out.println("introState="+introState);
		switch (introState){   
 	       case 0:
 	    	   g.setColor(0xffffff);
	    	   g.fillRect(0,0,360,360);
	    	   // Progress grows 5 pixels per frame; at 150 the splash moves on to the sound prompt
	    	   // (1000), not directly to the intro picture.
	    	   count+=5;
	    	   g.drawImage(fuguLogo,180 ,180,Graphics.HCENTER|Graphics.VCENTER);
	    	   g.setColor(0xff0000);
               g.fillRect(130,360-40,100,10);
               g.setColor(0x000000);
                g.fillRect(130,360-40,count,10);
               if(count==150){
            	    introState=1000;
            	    count=0;
               }
 	          break;
 	       case 1:
	    	   g.drawImage(intro, 0, 0,Graphics.TOP|Graphics.LEFT);
	    	   count+=5;
	    	   // Moves to the main menu on its own after 30 frames; FIRE in this state goes there
	    	   // at once.
	    	   if(count==150){
	    		    introState = 2;
	    		    count=0;
	    	   }
 	          break;
 	       case 2:
 	    	  g.drawImage(menubg, 0, 0,Graphics.TOP|Graphics.LEFT);
 	    	  paintMenu(g,menuItems,selectIndex,120); 
 	    	  
            	// The volume bar shows only while sound is on and the Sound row (index 2) is
            	// highlighted. vol1 is drawn first, and clipping to 5*voLevel pixels reveals that
            	// much of vol2; the clip is then restored to the full screen.
            	if(sound==0 && selectIndex==2){
            		g.drawImage(vol1,220,123+selectIndex*25, Graphics.TOP|Graphics.LEFT);
            		g.setClip(229, 123+selectIndex*25+1, 5*voLevel, 15);
            		g.drawImage(vol2,229,123+selectIndex*25+1, Graphics.TOP|Graphics.LEFT);
            		g.setClip(0, 0,360 ,360);
            	}  	
        	 	break;      
 	       case 3:
 	    	   g.drawImage(menubg, 0, 0,Graphics.TOP|Graphics.LEFT);
            	  
  	    	   paintMenu(g,menuItems2,selectIndex,120); 
        	 	 break;  
        		 //Story
 	       case 10:
 	    	   // The story shows only while the first menu label is one of these two; otherwise it
 	    	   // is skipped straight to bike selection.
 	    	   if (menuItems[0].equals("Start Game") || menuItems[0].equals("Play Again")) {
 	    		   g.drawImage(menubg, 0, 0, Graphics.TOP | Graphics.LEFT);
 	    		   paintString(g, Story, 180, 110, 15);
 	    	   } else
 	    		   introState = 100;
 	    	   break;
 	           //Help
 	       case 11:
 	    	    g.drawImage(menubg, 0, 0,Graphics.TOP|Graphics.LEFT);	            	  
         	 	// Instruction lines are spaced 14 pixels apart and shifted up by gpIndex.
         	 	for(int i=0;i<Instructions.length;i++){
         	 		midlet.myFont.setColor(0);				
         	 		midlet.myFont.drawString(g, Instructions[i],180,110-gpIndex+i*14,Graphics.HCENTER|Graphics.TOP);         			        		    		
         	 	}  
         	 	 midlet.myFont.setColor(4);
     			 midlet.myFont.drawString(g, "Menu",23,335,Graphics.TOP|Graphics.LEFT);
        	 	 break;  
        	 //Sound On/Off        
 	       case 12:
 	    	   
 	    	    // Toggling happens here rather than in pressFire. Entering 12 flips the flag,
 	    	    // stops or starts the player, relabels menu item 2 to the new setting and returns
 	    	    // to the menu with a fresh repaint.
 	    	    if(sound==0){
        			 try {
						sound1.stop();
					} catch (Exception e) {}
        			sound=1;
        			menuItems[2]="Sound Off";
        			introState=2;
        			repaint();
        		}else{
        			 try{
        				 sound1.start();
        			  }catch (Exception e) {}
        			sound=0;
        			menuItems[2]="Sound On";
        			introState=2;
        			repaint();
        		}
 	           break;
 	          //Top Score
 	       case 13:
 	       {
 	    	    g.drawImage(menubg, 0, 0,Graphics.TOP|Graphics.LEFT);
 	    	    String[] tempTop={"Top5","1","2","3","4","5"};
 	    	    String[] tempName={"Name",midlet.gameData.GName[0],midlet.gameData.GName[1],
 	    	    		midlet.gameData.GName[2],midlet.gameData.GName[3],midlet.gameData.GName[4]};
 	    	    String[] tempScore={"Score",
 	    	    		midlet.gameData.GScore[0]+"",
 	    	    		midlet.gameData.GScore[1]+"",
 	    	    		midlet.gameData.GScore[2]+"",
 	    	    		midlet.gameData.GScore[3]+"",
 	    	    		midlet.gameData.GScore[4]+""};
 	    	    // Six rows are drawn: a header plus ranks 1-5 with scores from gameData, each
 	    	    // underlined 18 pixels below its text. The row count comes from tempName's length.
 	    	    for(int i=0;i<tempName.length;i++){
 	    	    	midlet.myFont.setColor(0);
 	    	    	midlet.myFont.drawString(g, tempTop[i],107,117+i*25,Graphics.TOP|Graphics.HCENTER);
 	    	    	midlet.myFont.drawString(g, tempScore[i],240,117+i*25,Graphics.TOP|Graphics.HCENTER);
 	    	    	g.setColor(0xff0000);
 	    	    	g.drawLine(83, 135+i*25, 270, 135+i*25);
 	    	    }
 	    	    midlet.myFont.setColor(4);
 	    	    midlet.myFont.drawString(g, "Menu",23,335,Graphics.TOP|Graphics.LEFT);
 	    	    break;
 	       }
 	          //About
 	       case 14:
        	    g.drawImage(menubg, 0, 0,Graphics.TOP|Graphics.LEFT);	            	  
        	 	paintString(g,CompanyInfo,180, 100,14);        	 	
        	 	 midlet.myFont.setColor(4);
    			 midlet.myFont.drawString(g, "Menu",23,335,Graphics.TOP|Graphics.LEFT);
        	 	 break;  
        	   //Exit
 	       case 15:	
 	           
 	            // Exit stops the music before destroyApp and notifyDestroyed end the MIDlet.
 	            try {
					sound1.stop();
				} catch (Exception e) {}
 	            midlet.destroyApp(false);
 	            midlet.notifyDestroyed();
 	         
        	 	break;
  	           //Practice or Race
 	       case 19:
 	        	  g.drawImage(menubg, 0, 0,Graphics.TOP|Graphics.LEFT);
 	        	  // btn marks the chosen mode (y 118 for Practice, 150 for Race). The lock over
 	        	  // Race shows while gameData.level is 0, the same condition that keeps DOWN from
 	        	  // selecting Race.
 	        	  if(gameMode==0){
 	        	    g.drawImage(btn,81,118, Graphics.TOP|Graphics.LEFT);
 	        	  midlet.myFont.setColor(0);
   	        	  midlet.myFont.drawString(g, "Practice",180,120,Graphics.HCENTER|Graphics.TOP); 
   	          	  midlet.myFont.setColor(1);
		          midlet.myFont.drawString(g, "Race",180,152,Graphics.HCENTER|Graphics.TOP); 
	        	  }else{
	        	    g.drawImage(btn,81,150, Graphics.TOP|Graphics.LEFT);
		 	        midlet.myFont.setColor(1);
		   	        midlet.myFont.drawString(g, "Practice",180,120,Graphics.HCENTER|Graphics.TOP); 
		   	        midlet.myFont.setColor(0);
		   	        midlet.myFont.drawString(g, "Race",180,152,Graphics.HCENTER|Graphics.TOP); 
	 	          }
        	 	  if(midlet.gameData.level==0)  
    		    	   g.drawImage(lock,246,155,Graphics.TOP|Graphics.LEFT); 
 	        	  
 	           break;
        	    //Continue Game
 	       case 20:
        	    introState =100;
        	   break;
        	   //New Game
 	       case 21:
 	    	     midlet.gameCanvas.isContinue=false;
 	    	     menuItems[0]="Start Game"; 
 	    	     introState = 10;  
 	    	  break;
 	    	   //Main menu
 	       case 22:             	             
 	        selectIndex=0;	               
 	       introState = 2;
 	       break;	
 	 	    //Exit
 	       case 23:
 	        introState = 15;
 	                  break;			
 	 		   //Global score
 	       case 28://ShowGlobal Score
 	    	    g.drawImage(menubg, 0, 0, Graphics.TOP | Graphics.LEFT);
 	    	  	
		 		midlet.myFont.setColor(4);			
		 		midlet.myFont.drawString(g, "GLOBAL SCORECARD", 180, 117, Graphics.HCENTER | Graphics.TOP);
		 		 midlet.myFont.setColor(0);		 		 
		 		// Shows entries gsSelectIndex to gsSelectIndex+4; with gsSelectIndex capped at 5
		 		// that reaches index 9. The { and } markers appear only when scrolling up or down
		 		// is possible.
		 		for (int i = 0; i < 5; i++) {
		 			g.setColor(0xff0000);	
					g.drawLine(83, 160 + i * 25,	270, 160 + i * 25);	
					midlet.myFont.drawString(g, globalScores[i+gsSelectIndex], 180, 142 + i * 25,Graphics.HCENTER | Graphics.TOP);
				}
 	    	    midlet.myFont.setColor(4);	
 	    	   if(gsSelectIndex>0)
 	    		midlet.myFont.drawString(g,"{",180,330, Graphics.HCENTER | Graphics.TOP);
 	    	 if(gsSelectIndex<5)
 	    		midlet.myFont.drawString(g, "}", 180, 324, Graphics.HCENTER | Graphics.TOP);
 	    	 midlet.myFont.setColor(4);
			 midlet.myFont.drawString(g, "Menu",23,335,Graphics.TOP|Graphics.LEFT);
                      break;
                       //Submit score prompt
 	       case 29:
 	    	   g.drawImage(menubg, 0, 0,Graphics.TOP|Graphics.LEFT);	            	  
        	 	paintString(g,webInfo,180,120,14);        	 	
        	 	 midlet.myFont.setColor(4);		
        	 	midlet.myFont.drawString(g,"No(#)",310,320,Graphics.TOP|Graphics.RIGHT);				
		 		midlet.myFont.drawString(g,"Yes(*)",50,320,Graphics.TOP|Graphics.LEFT);        	
        	 	 break;  
        	   //Loading screen
 	       case 30:
        		// Two-step start: this frame stops the music and draws the loading text, then sets
        		// 31 so the game starts on the following paint, after the text has been shown.
        		// animate leaves the player alone in both states.
        		try{
					sound1.stop();
				}catch (Exception e) {}
        		
 	    	   g.setColor(0x000000);
 	    	   g.drawRect(0,0, 360, 360);
 	    	   midlet.myFont.setColor(4);	
		   	   midlet.myFont.drawString(g, "loading...",180,340,Graphics.HCENTER|Graphics.TOP); 
        	   introState =31;
        	 
        	 break;
        	 //GameState Start State
 	       case 31:
 	    	   
 	    	   // Starts the game, marks it as a fresh (not continued) run, sets animator.gameState
 	    	   // to 1 and gives the display to the game canvas.
 	    	   midlet.gameCanvas.gameStart();
 	    	   midlet.gameCanvas.tempBg1=0;
 	    	   midlet.animator.gameState=1;
 	    	   midlet.gameCanvas.isContinue=false;
 	    	   midlet.display.setCurrent(midlet.gameCanvas);
 	    	    		    	   
        	 break;
        	    //Score card
 	       case 32:       	    
 	    	    g.drawImage(menubg, 0, 0,Graphics.TOP|Graphics.LEFT);
 	    	    g.drawImage(txt_scorecard,180,129,Graphics.HCENTER|Graphics.TOP);
 	    	           	    	  
 	    	    // Scores 0..9999 are drawn as digit images 26 pixels apart, centred on x 180;
 	    	    // other values draw no digits. Example: 437 becomes "437", and its digits 4, 3, 7
 	    	    // go at x 154, 180 and 206.
 	    	    if(midlet.gameCanvas.score>=0 && midlet.gameCanvas.score<10){
 	    	    	 g.drawImage(scoreNum[midlet.gameCanvas.score],180,163,Graphics.TOP|Graphics.HCENTER);
 	    	    }else if(midlet.gameCanvas.score>=10 && midlet.gameCanvas.score<100){
 	    	    	String tempScore=(midlet.gameCanvas.score)+"";	 	    	    	
 		    	    g.drawImage(scoreNum[Integer.parseInt(tempScore.substring(0,1))],	167,163,Graphics.TOP|Graphics.HCENTER);
 		    	    g.drawImage(scoreNum[Integer.parseInt(tempScore.substring(1))],	193,163,Graphics.TOP|Graphics.HCENTER);
 	    	    }else if(midlet.gameCanvas.score>=100 && midlet.gameCanvas.score<1000){
 	    	    	String tempScore=(midlet.gameCanvas.score)+"";	 	    	    	
 		    	    g.drawImage(scoreNum[Integer.parseInt(tempScore.substring(0,1))],	154,163,Graphics.TOP|Graphics.HCENTER);
 		    	    g.drawImage(scoreNum[Integer.parseInt(tempScore.substring(1,2))],	180,163,Graphics.TOP|Graphics.HCENTER);
 		    	    g.drawImage(scoreNum[Integer.parseInt(tempScore.substring(2))],	206,163,Graphics.TOP|Graphics.HCENTER);
 	    	    }else if(midlet.gameCanvas.score>=1000 && midlet.gameCanvas.score<10000){
 	    	    	String tempScore=(midlet.gameCanvas.score)+"";	 	    	    	
 		    	    g.drawImage(scoreNum[Integer.parseInt(tempScore.substring(0,1))],	141,163,Graphics.TOP|Graphics.HCENTER);
 		    	    g.drawImage(scoreNum[Integer.parseInt(tempScore.substring(1,2))],	167,163,Graphics.TOP|Graphics.HCENTER);
 		    	    g.drawImage(scoreNum[Integer.parseInt(tempScore.substring(2,3))],	193,163,Graphics.TOP|Graphics.HCENTER);
 		    	    g.drawImage(scoreNum[Integer.parseInt(tempScore.substring(3))],	219,163,Graphics.TOP| Graphics.HCENTER);
 	    	    }
        	 	 break;
        	 	 
        	  //EnterName 
 	       case 60:        	    
       	         // Records the entered name and score, and stores the name, email and a fixed
       	         // country joined with "::" into gameData.infostr.
       	         midlet.entername.insertScore();
                 midlet.gameData.infostr=midlet.entername.gName+"::"+midlet.entername.emailstr+"::"+"India"+"::";
 	            // Online: switches to the score submission screen with the entered score and name,
 	            // and return skips SaveGameData below. Offline: if the current score beats none of
 	            // the five stored scores the menu follows, otherwise level is set to 1; the data
 	            // is then saved.
 	            if(midlet.entername.isOnline){
 	            	  midlet.animator.gameState=3;
 	            	  midlet.submitPoints.setData(midlet.entername.tempGameScore,midlet.entername.gName);
 	            	  midlet.display.setCurrent(midlet.submitPoints);  
 	            	  return; 
 	             }else{
 	            	if(midlet.gameData.GScore[0] >= midlet.gameCanvas.score && midlet.gameData.GScore[1] >= midlet.gameCanvas.score	&& midlet.gameData.GScore[2] >= midlet.gameCanvas.score
						&& midlet.gameData.GScore[3] >= midlet.gameCanvas.score && midlet.gameData.GScore[4] >= midlet.gameCanvas.score){
 	            		introState = 2;
 	            	}else
						midlet.gameData.level=1;
 	            }
    	       midlet.gameData.SaveGameData();
 	            	  break;
 	          //Bike select
 	       case 100:
 	    	   // When gameCanvas.isContinue is set, the paused game resumes directly with the
 	    	   // music stopped, instead of showing bike selection.
 	    	   if(midlet.gameCanvas.isContinue){
 	    		  try{
  					sound1.stop();
  				  }catch (Exception e) {}
 	    		   midlet.gameCanvas.isContinue=false;
 	    		   midlet.gameCanvas.isPaused=false;
 	        	   midlet.animator.gameState=1;          	    			
  				   midlet.display.setCurrent(midlet.gameCanvas); 
  				   return;
 	    	   }
 	    	    g.drawImage(bg1, 0, 0,Graphics.TOP|Graphics.LEFT);
 	        	midlet.myFont.setColor(4);	        	
            	g.drawImage(txt_selectbike, 180,277,Graphics.TOP|Graphics.HCENTER);
 	    	   
            	// bikeMode 0 uses the plain image; 1-3 use the variants built in
            	// ImageInstallForIntro.
            	switch(bikeMode){
            	
            	  case 0:
            		  g.drawImage(bike, 180,220,Graphics.TOP|Graphics.HCENTER);
            		 break;
            	  case 1:
            		  g.drawImage(bike1, 180,220,Graphics.TOP|Graphics.HCENTER);
            		  break;
            	  case 2:
            		  g.drawImage(bike2, 180,220,Graphics.TOP|Graphics.HCENTER);
            		  break;
            	  case 3:
            		  g.drawImage(bike3, 180,220,Graphics.TOP|Graphics.HCENTER);
            		  break;
            	}
            	// Arrow images on both sides of the bike point to the LEFT/RIGHT cycling.
            	g.drawImage(right, 237,235,Graphics.TOP|Graphics.RIGHT);  
            	g.drawImage(left,123,235,Graphics.TOP|Graphics.LEFT);
        	   break; 
        	  case 1900:
        	    	   g.drawImage(menubg, 0, 0,Graphics.TOP|Graphics.LEFT);	            	  
                 		paintString(g,GlobalInfo,180,120,14);        	 	
                 		midlet.myFont.setColor(4);
    	        		midlet.myFont.drawString(g, "Back(#)",300,330,Graphics.TOP|Graphics.HCENTER); 
    				    midlet.myFont.drawString(g, "Continue(*)",60,330,Graphics.TOP|Graphics.HCENTER);
       	 	 break;     
 	       //Sound prompt
 	       case 1000:
 	    	    g.setColor(0xffffff);	    	 
 	    	    g.fillRect(0, 0,360 ,360);
 	    	    g.drawImage(soundImg,180, 180,Graphics.HCENTER|Graphics.VCENTER);
 	    	   midlet.myFont.setColor(3);		    	 						
 	    	    midlet.myFont.drawString(g,"Yes(*)",20,335,Graphics.TOP|Graphics.LEFT);
 	    	    midlet.myFont.drawString(g,"No(#)",340,335,Graphics.TOP|Graphics.RIGHT);
        	 	 break;
 	    }
	   
  }
	  
	/**
	 * Uses the key's game action when it has one, else the raw key code, so both arrow/FIRE
	 * actions and number keys 2, 4, 5, 6, 8 reach the same cases. Any exception thrown while
	 * handling a key is swallowed.
	 */
	public void keyPressed(int keycode) {	
		try{
		     switch(getGameAction(keycode)!=0?getGameAction(keycode):keycode){					
		           case UP:
		        	case KEY_NUM2:
		        		// Moves the highlight up with wrap, so index 0 goes to the last row (5 in
		        		// the main menu, 3 in the pause menu). On the mode screen UP returns to
		        		// Practice; on global scores it scrolls up to 0.
		        		if(introState==2)
		        			selectIndex=selectIndex<=0?selectIndex+(menuItems.length-1):selectIndex-1;	
		        	 else if(introState==3)
		             			selectIndex=selectIndex<=0?selectIndex+(menuItems2.length-1):selectIndex-1;
		        	 else if(introState==19 && gameMode==1)
		        		 gameMode=0;
		        	 else if(introState==28 && gsSelectIndex>0)
		        		 gsSelectIndex--;
		        	break;
		        	
		           case LEFT: 
		           case KEY_NUM4:
		        	 // On bike selection LEFT cycles 3, 2, 1, 0, 3. On the main menu with sound on
		        	 // and the Sound row highlighted, it lowers the volume and stops at 0.
		        	 if(introState==100){
		        		 if(bikeMode==0)
		        			 bikeMode=3;
		        		 else
		        			 bikeMode--;
		        	 }
		        	 else if(introState==2 && sound==0 && selectIndex==2 
                         	&& voLevel>=1){            		 
                        	   voLevel--;
                        	   control.setLevel(voLevel*20);
                        }
		            	break;
		           case RIGHT:   
		           case KEY_NUM6:
		        	 // RIGHT cycles 0, 1, 2, 3, 0; the volume rises only while voLevel is at most
		        	 // 4, so it stops at 5.
		        	 if(introState==100){
		        		 if(bikeMode==3)
		        			 bikeMode=0;
		        		 else
		        			 bikeMode++;
		        	 }
		        	 else if(introState==2 && sound==0 && selectIndex==2 
		                     	&& voLevel<=4){            		 
		                    	   voLevel++;
		                    	   control.setLevel(voLevel*20);
		                    }
		           	break;
		           case FIRE:  		
		           case KEY_NUM5:
		           	pressFire();
		                break;
		           case DOWN:	   
		          case KEY_NUM8:
		        	  // DOWN wraps from the last menu row to 0. Race can be chosen only once
		        	  // gameData.level is 1, and global scores scroll down to at most 5.
		        	  if(introState==2)
		        		selectIndex=selectIndex>=menuItems.length-1?0: selectIndex+1;	
		 		     else if(introState==3)
		 		    	selectIndex=selectIndex>=menuItems2.length-1?0: selectIndex+1;	
		        	 else if(introState==19 && gameMode==0 && midlet.gameData.level==1)
		        		 gameMode=1;	
		        	 else if(introState==28 && gsSelectIndex<5)
		        		 gsSelectIndex++;		 		     
		        	 	break;
		          default: 
		        	  	// Key code -6 or * acts as Yes/Continue: it leaves the About page, opens
		        	  	// online name entry from the submit prompt, or otherwise behaves like
		        	  	// FIRE.
		        	  	if (keycode == -6 || keycode == KEY_STAR) {		        	  		
		        	       if (introState == 14){
		                     	introState = 2;
		        	       }else if (introState == 29){
		        		       midlet.entername.isOnline=true;		 
		        		       midlet.display.setCurrent(midlet.entername);		 
		        	       }else	        		
		          		       	pressFire();
		        	  	}
				if (keycode == -7 || keycode == KEY_POUND) {		 
					if (introState == 1000) {
						sound=1;
						introState = 1;
						menuItems[2] = "Sound Off";
					} else if (introState == 14) {
						introState = 2;
					} else if (introState == 29){
						// Declining submission: if the score beats any stored top-five entry, name
						// entry is marked offline. The score is then inserted, infostr rebuilt and
						// the data saved before returning to the menu.
						if(midlet.gameData.GScore[0] < midlet.gameCanvas.score 
				    			 || midlet.gameData.GScore[1] < midlet.gameCanvas.score
				    			 || midlet.gameData.GScore[2] < midlet.gameCanvas.score
				    			 || midlet.gameData.GScore[3] < midlet.gameCanvas.score
				    			 || midlet.gameData.GScore[4] < midlet.gameCanvas.score)
				    			 midlet.entername.isOnline=false;
		    	        		 
	    	        		 midlet.entername.insertScore();
	    	            	 midlet.gameData.infostr=midlet.entername.gName+"::"+midlet.entername.emailstr+"::"+"India"+"::";
	    	                 midlet.gameData.SaveGameData();
					     introState = 2;	 
					}
				}
		        	   break;
		     }
		}catch(Exception e){
			
		}
	}
	/**
	 * Downloads the global score list. It reads exactly Content-Length bytes when the server sends
	 * a positive length, and otherwise reads until end of stream. Each byte becomes one char, so
	 * the text is treated as single-byte characters. Any failure returns to the main menu.
	 */
	public void getScore()
	{
		try {
			scoreText = "";
			String url = "http://www.scores.example/backend/globalhighscore1.asp?game=DirtBikeAfrica";
			HttpConnection cn = (HttpConnection) Connector.open(url);
			InputStream inputStream = cn.openInputStream();
			int len = (int) cn.getLength();
			cn.getResponseCode();
			if (len > 0) {
				byte ch[] = new byte[len];
				new DataInputStream(inputStream).readFully(ch);
				for (int i = 0; i < ch.length; i++)
					scoreText = scoreText + (char) ch[i];
			} else {
				int ch;
				while ((ch = inputStream.read()) != -1)
					scoreText = scoreText + (char) ch;
			}
			formatScore();
		} catch (Exception e) {
			introState = 2;	
			e.printStackTrace();
		}
	}

	/**
	 * Expects entries separated by "~~", with the entry count running from after the first '{' to
	 * the end of the text. Example: "A~~B~~C~~{3" gives strlength 3 and entries A, B, C. When i
	 * reaches 2 after B is stored, the state becomes 28 and this canvas is shown, and C is stored
	 * on the next pass.
	 */
	private void formatScore() {
		try {
			strlength = Integer.parseInt(scoreText.substring(
					(scoreText.indexOf('{') + 1), scoreText.length()));
			globalScores = new String[strlength];
			int i = 0;
			while (scoreText.indexOf("~~") != -1) {
				globalScores[i] = scoreText.substring(0, scoreText.indexOf("~~"));
				scoreText = scoreText.substring(scoreText.indexOf("~~") + 2);
				// i stops at strlength-1, so any further separators overwrite the last slot rather
				// than going past the array.
				if (i < (strlength - 1)) {
					i++;
					if (i == strlength - 1) {
						introState = 28;
						midlet.display.setCurrent(midlet.intro);	
					
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Handles FIRE for each state. From the main menu the selected index plus 10 becomes the
	 * state, and from the pause menu the index plus 20; text pages and the global score list
	 * return to the main menu.
	 */
	void pressFire(){
	      switch(introState){
	    
	       case 1:		
	    	  	 introState =  2;
	    	 break;
	      case 2:			        		
	    	         introState =selectIndex+10;    	       
	    	         gpIndex = 0;
	       break;
	       case 3:	        
		               introState = selectIndex+20;		
		       break;
	      case 10:
	    	  			introState = 100;
	       break;
	      case 11: //Help
	    	  			introState = 2;	    		
	       break;
	      case 13:
	    	  			introState = 2;		    		
	       break;
	      case 14:
	    	  			introState = 2;		    		
	       break;
	      case 15:
	    	  			introState = 2;    	 
	       break;
	      case 19:
	    	  			introState = 30;
	       break;
	      case 28:
	    	  			introState = 2;
	       break;
	      case 32:
	    	  
	    	  			// A score of 500 or more unlocks Race (level 1) and is saved at once; the
	    	  			// submit prompt follows either way.
	    	  			if(midlet.gameCanvas.score>=500){
	    	  				midlet.gameData.level = 1;
	    	                midlet.gameData.SaveGameData();
	    	              }
	    	  			introState =  29;	    		
	       break;
	      case 60: 
	    	   
	    	                     // This is the same top-five test as in paint's state 60. If no
	    	                     // stored score is below the current one the menu follows;
	    	                     // otherwise the state stays 60 and level becomes 1.
	    	                     if(midlet.gameData.GScore[0] >= midlet.gameCanvas.score 
	    	              			 && midlet.gameData.GScore[1] >= midlet.gameCanvas.score
	    	              			 && midlet.gameData.GScore[2] >= midlet.gameCanvas.score
	    	              			 && midlet.gameData.GScore[3] >= midlet.gameCanvas.score
	    	              			 && midlet.gameData.GScore[4] >= midlet.gameCanvas.score)
	    			                     introState = 2 ;
								           else{
	    		                          introState = 60 ;
	    		                          midlet.gameData.level = 1;
								           }				 			 
				  break;
	      // Bike chosen: go on to the Practice/Race choice.
	      case 100:	
	    	                 introState = 19	;		
				  break;			  
	       // Yes on the sound prompt turns sound on (0) and starts the intro picture, and the menu
	       // label is set to match.
	       case 1000:	
	    	   sound=0;
		  		introState=1;
		  		menuItems[2]="Sound On";
	       break;
	    }
	}
	
	/**
	 * Keeps the player running while sound is 0 and stopped otherwise, except in states 0, 30 and
	 * 31 where it is left alone. It then repaints, which also advances the frame counters of
	 * states 0 and 1.
	 */
	public void animate(){
		
		try {
			if(sound==0 && introState!=0 && introState!=30 && introState!=31)
				sound1.start();
			else if(introState!=0 && introState!=30 && introState!=31)
				sound1.stop();
		     } catch (Exception e) {}
		     repaint();				
		}
}
