/*
 * A MIDlet whose startApp fills a fresh key/value Hashtable for each of two agent objects and asks
 * each one to showAtStart. The separate Start_001 method puts a Screen on the display and runs
 * that Screen on a new thread. Start_000 repeats only the first agent block.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GlowPuzzlePro extends MIDlet{

	private Display display;
	
	/**
	 * Reassigned to a new table before each agent is built, so each constructor gets the table
	 * current at its own call.
	 */
	static Hashtable vservConfigHashTable;

	public void VSERV_BCI_orgApp_Start_001() {

		display = Display.getDisplay(this);
	        // The same Screen is both the displayed content and the Runnable run by the thread
	        // below.
	        Screen scr = new Screen(this);
	        display.setCurrent(scr);
	        // Any exception from creating or starting the thread is swallowed, leaving the Screen
	        // shown without its thread.
	        try {
	            Thread t = new Thread(scr);
	            t.start();
	        } catch (Exception _ex) {
    		}


	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {


	}
	
	public void VSERV_BCI_orgApp_Start_000(){
	/*************************START VservAgent**************************************/
		vservConfigHashTable = new Hashtable();
		vservConfigHashTable.put("analyticsName", "GLOW_PUZZLE_PRO");
		vservConfigHashTable.put("propId", "YOUR_PROP_ID");
		new VservAgent(this,vservConfigHashTable).showAtStart();
		
	/************************END VservAgent*****************************************/
	}

	protected void startApp() {
		/*************************START VservAgent**************************************/
		vservConfigHashTable = new Hashtable();
		vservConfigHashTable.put("analyticsName", "GLOW_PUZZLE_PRO");
		vservConfigHashTable.put("propId", "YOUR_PROP_ID");
		new VservAgent(this,vservConfigHashTable).showAtStart();
		
		/************************END VservAgent*****************************************/
		
		/*************************START VSERV_BCI_CLASS_000 START**************************************/
		vservConfigHashTable = new Hashtable();
		vservConfigHashTable.put("showAt", "both");
		vservConfigHashTable.put("cancelLabel", "Continue");
		vservConfigHashTable.put("appId_start", "YOUR_APP_ID");
		vservConfigHashTable.put("viewMandatory_start", "true");
		new VSERV_BCI_CLASS_000(this,vservConfigHashTable).showAtStart();
		/************************END VSERV_BCI_CLASS_000(start)*****************************************/
		
	}

}
