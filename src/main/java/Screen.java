/*
 * Runs a dot-connecting puzzle game on a MIDP canvas as a state machine: currentState chooses what
 * paint draws and how keyPressed, pointerPressed and pointerReleased react, and those handlers
 * change screens by assigning it. run ticks every 60 ms forever, advancing the timed states (logo,
 * splash, hint steps, solved and failed flashes), then requests a repaint. A puzzle is a dot
 * sequence in Constants.PUZZLE_VAL. The player's path goes into PUZZLE_ORDER, visited and ringed
 * dots into PUZZLE_SIZE and PUZZLE_SIZE_ring, and used edges into Constants.CROSSED_PUZZLE_VAL;
 * the key and touch handlers fill these, paint reads them and reset_game clears them. GameScore
 * keeps the theme, level locks and best times, and ContestTimer supplies elapsed minutes and
 * seconds for both the classic and time challenge modes.
 */
import com.twist.promotion.PromotionCanvas;

import java.util.Hashtable;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class Screen extends Canvas implements Runnable {

    /**
     * Screen selector read by paint, run and every input handler: 0 logo, 1 splash, 2 menu, 3
     * level select, 4 exit screen, 6 play, 7 game over, 8 puzzle solved, 9 theme select, 10
     * instructions or about, 11 touched menu row, 12 hint. Value 5 is never assigned in this
     * class.
     */
    int currentState = 0;
    /**
     * Top-left corner of each level button, indexed by level number 1 to 32 and written by
     * draw_various_stage during paint. The level select touch handlers hit-test against these, so
     * a tap only works after that page has been painted once.
     */
    int LVL_X[] = new int[51];
    int LVL_Y[] = new int[51];
    /**
     * score holds seconds: the full time of a solved puzzle, or the current timer reading while
     * time challenge is being played. scroll drives the about page scrolling in paint and is reset
     * when leaving state 10.
     */
    int score, scroll = 0, scroll1 = 0, scroll_instruction = 0;
    int pos;
    /**
     * Row offset (0, 4, 8, ...) of the menu row under the last touch; paint passes it to
     * draw_glow_node, which multiplies it by 10 just like the row positions in
     * draw_mainmenu_option.
     */
    int pressed_row;
    /**
     * Row of name shown in state 2: 0 main menu, 1 game mode, 2 classic pause menu, 3 time
     * challenge pause menu. It also decides which vertical offset drawPopup applies.
     */
    int name_index = 0;
    /**
     * Seconds left over when the last time challenge puzzle was solved; draw_game_start adds it to
     * time_limit to form update_time for the next puzzle, and it returns to 0 when a run starts.
     */
    int time_saved = 0;
    /**
     * time_limit is the seconds allowed per time challenge puzzle and update_time that limit plus
     * time_saved. pos_time banks the seconds played before each pause, and new_time receives it on
     * resume so the shown and scored times include it. loop_count is how many hint steps are
     * shown. show_down and final_out are menu layout offsets written by draw_mainmenu_option and
     * read again by the touch handlers.
     */
    int time_limit, update_time, new_time = 0, pos_time = 0, loop_count = 1, show_down = 0, final_out = 1, pressed_item = 0;
    /**
     * Active theme, 0 to 2; it picks background frames and RGB colours directly, while the theme[]
     * flags pick themed module ids.
     */
    int theme_type;
    /**
     * hand_i and hand_j hold the last dot drawn by the hint; fail_ticks counts run ticks since a
     * failure and drives the red flashing of the wrong segment.
     */
    int hand_i = 0, hand_j = 0, ring_i = 0, ring_j = 0,  fail_ticks = 0;
    /**
     * px and py are the last pointer coordinates, used by paint to draw a pressed button. glow is
     * the vertical offset of the key focus strip in row units (4 per row). which_mainbutton is the
     * focused menu row, right_count the focused slot on the level page, check_count 0 or 16 to
     * turn a slot into a level on the current page, and highest_unlocked the highest unlocked
     * level number seen on that page.
     */
    int px, py, gameKey = 0, loop_no = 0, glow = 0, which_mainbutton = 0, right_count = 0, check_count = 0, highest_unlocked = 0;
    /**
     * array_point is the slot the key focus is drawn at, moved in step with right_count. point_x
     * and point_y are the key cursor on the puzzle grid; min_x, max_x, min_y and max_y are its
     * bounds found from the puzzle dots, with h and k as scratch for that search and p and q for
     * placing the cursor.
     */
    int array_point = 0, point_x = 0, point_y = 0, min_y = 0, h = 0, k = 0, max_x = 0, min_x = 0, max_y = 0, p = 0, q = 0;
    /**
     * Loop index shared with the first-page loop of draw_various_stage, which uses this field
     * instead of a local.
     */
    int m = 0;
    /**
     * Theme index being picked with the arrow keys in state 9.
     */
    int theme_count = 0;
    int show_scroll = 0;
    /**
     * Slot index of the level button touched on the select page, so draw_various_stage highlights
     * it while the finger is down.
     */
    int position = 0;

    /**
     * Each of these arrays holds one GTantra module or frame id per theme, indexed by theme
     * number. The draw loops scan u from 0 to GameScore.MAX_THEME - 1 and use entry u where
     * theme[u] is set, so each array needs at least MAX_THEME entries.
     */
    static final int[] theme_id = {26, 27, 28};
    static final int[] BOX = {78, 79, 80};
    static final int[] HOME_BUTTON = {17, 49, 65};
    static final int[] PAUSE_BUTTON = {30, 70, 66};
    static final int[] REPLAY_BUTTON = {12, 44, 60};
    static final int[] BACK_BUTTON = {11, 43, 59};
    static final int[] NEXT_BUTTON = {10, 42, 58};
    static final int[] DEFAULT_BUTTON = {18, 67, 69};
    static final int[] SELECTLEVEL_BUTTON = {75, 76, 77};
    static final int[] CANCEL_BUTTON = {16, 48, 64};
    static final int[] MENUSTRIP_FOCUS1_ON_POPUP = {21, 31, 32};
    static final int[] MENUSTRIP_FOCUS2_ON_POPUP = {15, 31, 32};
    static final int[] MENUSTRIP_FOCUS1 = {7, 25, 24};
    static final int[] MENUSTRIP_FOCUS2 = {14, 25, 24};
    static final int[] MENUSTRIP1_THEME = {6, 22, 23};
    static final int[] MENUSTRIP2_THEME = {13, 22, 23};
    static final int[] GLOWTEXT1 = {8, 33, 35};
    static final int[] GLOWTEXT2 = {9, 34, 36};
    static final int[] RING_IMAGE = {33, 57, 56};
    static final int[] color_button = {20, 19, 21};
    static final int[] PUZZLE_NEXT_BUTTON = {14, 46, 62};
    static final int[] PUZZLE_BACK_BUTTON = {15, 47, 63};
    static final int[] BUTTON = {74, 72, 71};
    static final int[] OK_BUTTON = {13, 45, 61};
    /**
     * Number of puzzles in Constants.PUZZLE_VAL; level equal to this value marks that the last
     * puzzle has been solved.
     */
    final int TOTAL_PUZZLE=Constants.PUZZLE_VAL.length;
    /**
     * Index of the puzzle whose data is in use. draw_game_start copies level into it except once
     * level has reached TOTAL_PUZZLE, and the replay handlers copy it back into level to restart
     * the same puzzle.
     */
    static int currentPuzzle = 0;
    /**
     * Level select page: 0 shows levels 1 to 16, 1 shows levels 17 to 32.
     */
    static int select_page = 0;
    /**
     * Zero-based level to play. Solving increments it, so after a solve it already names the next
     * puzzle; in time challenge it starts at 0 and doubles as the count of puzzles solved in the
     * run.
     */
    static int level;
    /**
     * Cached lock flags indexed by level number (1-based); draw_various_stage fills them from
     * GameScore while painting.
     */
    boolean lvl_lock[] = new boolean[51];
    /**
     * classic and time_challenge_start select the mode and are set as a pair by the mode menu;
     * instruction and about pick which text state 10 shows.
     */
    boolean which_button = true,  time_challenge_start = false, classic = false, instruction,about;
    /**
     * resume marks a return from the pause menu or from being hidden, so draw_time and the solve
     * code load pos_time into new_time. success and failure freeze the puzzle until run moves on
     * to state 8 or 7. pointer_pressed makes paint draw the pressed module under px, py; stop_time
     * stops draw_game_start from reading the timer once the puzzle ends; close_hint and handchange
     * drive the hint animation together with run.
     */
    boolean resume = false, go_inside = false, time_out = false, success = false, failure = false, exit = true,close_hint=false, handchange=false,
            ring = false,pos_clicked = false,pointer_pressed = false,stop_time = false;
    /**
     * One-hot flags mirroring theme_type; the themed draw loops draw only the entry whose flag is
     * set.
     */
    boolean theme[] = {false,false,false};
    /**
     * arrow_press becomes true once the player moves or fires the key cursor, after which
     * draw_game_start stops placing the cursor on its start dot. touch and type record whether the
     * device reports pointer and repeat events. set_clicked asks draw_various_stage to move the
     * key focus to the highest unlocked level on its next paint.
     */
    boolean arrow_press = false,touch = false,type = false,now_glow = true,set_clicked = false,show_more = false;
    /**
     * Menu labels, one row per name_index value; the row lengths 6, 2, 4 and 3 are the wrap limits
     * used by the DOWN and UP keys in state 2.
     */
    String[][] name = {{"PLAY","CHANGE THEME","BASIC VERSION","INSTRUCTIONS","ABOUT","MORE"},//mainmenu
    {"CLASSIC","TIME CHALLENGE"},{"RESUME","HINT","SELECT PUZZLE","HOME"},{"RESUME","HINT","HOME"}};
    /**
     * DRAW_X and DRAW_Y are the screen position of grid dot (0,0), set in the constructor to
     * centre the puzzle.
     */
    int DRAW_X, DRAW_Y, SCREEN_WIDTH, SCREEN_HEIGHT;
    /**
     * GRID_X and GRID_Y only feed the centring of DRAW_X and DRAW_Y; LINE_WIDTH is the
     * perpendicular offset in pixels on each side of a drawn segment.
     */
    final int GRID_X = 4, GRID_Y = 6, LINE_WIDTH = 3;
    /**
     * Per puzzle, the dots the player has chosen in order as {x, y} pairs, with PUZZLE_ORDER_NO as
     * the number of entries used; up to 48 entries fit, one per cell of a 6 by 8 grid.
     */
    int PUZZLE_ORDER[][][] = new int[TOTAL_PUZZLE][48][2];
    int[] PUZZLE_ORDER_NO = new int[TOTAL_PUZZLE];
    /**
     * Per puzzle, [x][y] flags for dots already visited, drawn lit, and for the dot carrying the
     * ring that marks the path end. The 6 by 8 size matches the touch grid in pointerPressed.
     */
    boolean PUZZLE_SIZE[][][] = new boolean[TOTAL_PUZZLE][6][8];
    boolean PUZZLE_SIZE_ring[][][] = new boolean[TOTAL_PUZZLE][6][8];
    /**
     * gt holds the themed sprite and frame data, gtfont the main text font, gtsmallfont the clock
     * digits and lskrskfont the softkey label.
     */
    GTantra gt;
    GTantra gtfont;
    GTantra gtfontfocus;
    GTantra gtsmallfont;
    GTantra lskrskfont;
    GTantra textfont;
    /**
     * Persistent store for the theme choice, the first-run flag, level locks and best times.
     */
    GameScore gs;
    MIDlet object_midlet;
    /**
     * Elapsed-time source: a new ContestTimer restarts the count, and getcurrentTime refreshes its
     * min2 and sec2 fields, which the clock display and scoring read.
     */
    ContestTimer con;
    int setTheme;
    PromotionCanvas promot;
    /**
     * Platform name taken from KeyEvent; the basic-version menu item compares it to pick one of
     * two download pages.
     */
    String platform = "ovi";
    /**
     * add_pos lifts every menu row by 20 px; zig counts repaints of the level select to wobble its
     * page arrows.
     */
    int add_pos = 20, zig = 0;
    /**
     * LVL_DIFF is the horizontal step between level slots, twice the button width after integer
     * halving, and LVL_DIFF1 the vertical step, twice the button height. ST_X and ST_Y start the
     * grid four widths left of and three and a half heights above the screen centre. With a 240 by
     * 320 screen and 26 by 26 buttons, LVL_DIFF is 52, ST_X is 120 - 104 = 16 and ST_Y is 160 - 91
     * = 69.
     */
    int LVL_DIFF1 = (Constants.BUTT_HEIGHT/2)*4, LVL_DIFF = (Constants.BUTT_WIDTH/2)*4, ST_X = (Constants.width/2)-(Constants.BUTT_WIDTH/2)*8, ST_Y = (Constants.height/2) -(Constants.BUTT_HEIGHT/2)*7;
    /**
     * Screen x of the 16 slots of one select page, laid out as an inward spiral on a 4 by 4 grid:
     * slots 0-3 along the top row, 4-6 down the right column, 7-9 back along the bottom row, 10-11
     * up the left column, then 12-13 and 14-15 through the two inner rows. Level n of a page sits
     * at slot n - 1, which is why the arrow keys in state 3 step forward or back depending on
     * which leg of the spiral the focus is on.
     */
    int lvl_x[] = {ST_X, ST_X + LVL_DIFF, ST_X + 2 * LVL_DIFF, ST_X + 3 * LVL_DIFF,
        ST_X + 3 * LVL_DIFF, ST_X + 3 * LVL_DIFF,ST_X + 3 * LVL_DIFF, ST_X + 2 * LVL_DIFF, 
        ST_X + LVL_DIFF, ST_X, ST_X, ST_X, ST_X + LVL_DIFF, ST_X + 2 * LVL_DIFF
        , ST_X + 2 * LVL_DIFF, ST_X + LVL_DIFF};
    /**
     * Screen y of the same 16 slots, in steps of LVL_DIFF1 from ST_Y.
     */
    int lvl_y[] = {ST_Y, ST_Y, ST_Y, ST_Y, ST_Y + LVL_DIFF1, ST_Y + 2 * LVL_DIFF1,
        ST_Y + 3 * LVL_DIFF1, ST_Y + 3 * LVL_DIFF1, ST_Y + 3 * LVL_DIFF1, ST_Y + 3
        * LVL_DIFF1, ST_Y + 2 * LVL_DIFF1, ST_Y + LVL_DIFF1, ST_Y + LVL_DIFF1
        , ST_Y + LVL_DIFF1, ST_Y + 2 * LVL_DIFF1, ST_Y + 2 * LVL_DIFF1};
    /**
     * Corner points of the last path segment drawn by draw_playGame, kept so the failure flash can
     * redraw that segment alone.
     */
    int last_xx,last_xx1,last_xxx1,last_yy,last_yy1,last_yyy1,last_xxx,last_yyy;
    /**
     * Configuration handed to the two end-of-app agent classes; it is rebuilt before each use.
     */
    static Hashtable vservConfigHashTable;

    /**
     * Reads saved settings, loads images and fonts, probes the device for touch support and
     * chooses the time challenge limit from it.
     */
    Screen(MIDlet mid) {
        object_midlet = mid;
        setFullScreenMode(true);
        if(gs == null)
            gs = new GameScore();
        // Slot 0 holds the saved theme and the flag telling run whether a theme has been picked
        // before; run sends a first start to the theme screen and then stores 1.
        theme_type = gs.getthemevalue(0);
        setTheme = gs.getsetthemevalue(0);
        gt = new GTantra();
        gtfont = new GTantra();
        gtfontfocus = new GTantra();
        gtsmallfont = new GTantra();
        textfont = new GTantra();
        lskrskfont = new GTantra();
        KeyEvent.init(this);
        platform = KeyEvent.PLATFORM_NAME;
        promot = new PromotionCanvas(object_midlet);
        // Level 0 is always unlocked, so the first puzzle can be chosen on a fresh install.
        gs.setlevelLock(0, true);
        // A load failure is printed and construction goes on with whatever loaded before it.
        try {
            Constants.twistlogo = Image.createImage("/twistlogo.png");
            Constants.splash = Image.createImage("/splash.png");
            gt.Load(GTantra.getFileByteData("/newgtgt.GT"),true);
            gtfont.LoadFont(GTantra.getFileByteData("/fontstrip.GT"), "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz![],.-'|/=%#$~+<>?:;(){}@^0123456789*&", 5, 15, true);
            gtsmallfont.LoadFont(GTantra.getFileByteData("/newdigi.GT"), "0123456789:", true);
            lskrskfont.LoadFont(GTantra.getFileByteData("/fontstrip.GT"), "ABCDEFGHIJKLMNOPQRSTUVWXYZ", true);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Turns the saved theme number into the one-hot theme[] flags; a stored value outside 0 to
        // MAX_THEME - 1 leaves every flag false.
        for(int i = 0; i < GameScore.MAX_THEME; i++){
            if(theme_type == i)
                theme[i] = true;
        }
        SCREEN_WIDTH = this.getWidth();
        SCREEN_HEIGHT = this.getHeight();
        DRAW_X = (SCREEN_WIDTH-(45*GRID_X))/2; DRAW_Y= (SCREEN_HEIGHT-(42*GRID_Y))/2;
        // A throwaway canvas used only to ask the device whether it reports pointer and key-repeat
        // events.
        Canvas canvas = new Canvas() {

            protected void paint(Graphics g) {
                 }
         };
        boolean pointer = canvas.hasPointerEvents();
        boolean repeats = canvas.hasRepeatEvents();
        if(pointer){
            touch = true;
        }
        if(repeats){
            type = true;
        }
        if(repeats && pointer){
            touch = true;
            type = true;
        }
        // Key-only devices start with the focus on the first menu row.
        if(!touch){
            loop_no = 0;
            which_mainbutton =0;
        }
        // Key-only devices get 50 seconds per time challenge puzzle and touch devices 20;
        // update_time starts equal to it until time_saved is added.
        if(!touch){
            time_limit=50;
            update_time=time_limit;
        }
        else{
            time_limit=20;
            update_time=time_limit;
        }
    }

    /**
     * Draws the screen for currentState; some branches also change fields, such as clearing
     * arrow_press or dropping the logo image.
     */
    protected void paint(Graphics g) {
        switch (currentState) {
            case 0: draw_logo(g);
                break;
            case 1:
                // The logo is not shown again once the splash is up, so its image reference is
                // released.
                Constants.twistlogo = null;
                draw_splash(g);
                break;
            case 2:
                draw_back_screen(g,theme_type);
                // The pause menus, name_index 2 and 3, sit in a popup over the background; the
                // main and mode menus draw on the background alone.
                if(name_index!=0 && name_index!=1)
                {
                        drawPopup(g,theme_type);
                        drawSmallBG(g,theme_type);
                }
                else{
                    draw_back_screen(g,theme_type);
                }
                draw_mainmenu_option(g,name_index);
                break;
            case 3:
                draw_back_screen(g,theme_type);
                draw_various_stage(g);
                draw_next_pre_button(g,which_button);
                draw_back_button(g);
                if(!touch){
                    draw_Lsk_Select(g);
                }
                break;
            case 4: draw_exit_screen(g);
                break;
            // The play screen plus its pause and replay buttons.
            case 6: draw_playGame(g,level);
                draw_setting_button(g);
                break;
            // Game over, reached from a wrong move through run's failure countdown or, in time
            // challenge, from running out of time.
            case 7:
                draw_back_screen(g,theme_type);
                arrow_press = false;
                drawSmallBG(g,theme_type);
                drawPopup(g,theme_type);
                if(time_challenge_start)
                {
                    // time_out is set only by the time check in draw_game_start, so a wrong move
                    // shows GAME OVER instead.
                    if(time_out){
                        gtfont.drawString(g, "TIME OUT", SCREEN_WIDTH / 2 - gtfont.getStringWidth("TIME OUT") / 2,
                        123+ gtfont.getCharHeight(), 0);
                    }
                    else{
                        String s1="GAME OVER";
                        gtfont.drawString(g,s1,getWidth()/2 - gtfont.getStringWidth(s1) / 2,123+gtfont.getCharHeight(),0);
                    }
                    String s="You Have Solved";
                    String s2;
                    // The number shown is level, which counts solved puzzles in time challenge
                    // because the run starts at 0 and each solve adds one.
                    if (currentPuzzle <= 1) {
                        s2 = "" + level + " Puzzle.";
                    } else {
                        s2 = "" + level + " Puzzles.";
                    }
                    gtfont.drawString(g, s, getWidth() / 2 - this.gtfont.getStringWidth(s) / 2, (50 * SCREEN_HEIGHT / 100) - gtfont.getCharHeight(), 0);
                    gtfont.drawString(g, s2, getWidth() / 2 - this.gtfont.getStringWidth(s2) / 2, (50 * SCREEN_HEIGHT / 100) + gtfont.getCharHeight(), 0);
                    for(int u = 0;u<GameScore.MAX_THEME;u++){
                        if(theme[u]){
                            // Bottom-right button, 37 by 30 px: drawn pressed while a touch is
                            // down inside that box, the same box pointerReleased tests for retry.
                            if(pointer_pressed && px > getWidth()-37&&px <getWidth() && py > getHeight()-30 && py < getHeight()){
                                gt.DrawModule(g, 73, getWidth()-37, getHeight()-30, 0);
                            }
                            else{
                            gt.DrawModule(g, BUTTON[u], getWidth()-37,getHeight()-30,0);
                            }
                            gt.DrawModule(g, REPLAY_BUTTON[u], getWidth()-12-18,getHeight()-12-15,0);
                        }
                    }
                    // Bottom-left button of the same 37 by 30 size, here with the home icon.
                    for(int u = 0;u<GameScore.MAX_THEME;u++){
                        if(theme[u]){
                            if(pointer_pressed && px > 0 && px < 37 && py > getHeight()-30 && py < getHeight()){
                                gt.DrawModule(g, 73, 0, getHeight()-30, 0);
                            }
                            else{
                                gt.DrawModule(g,BUTTON[u],0,getHeight()-30,0);
                            }
                            gt.DrawModule(g,HOME_BUTTON[u],8,getHeight()-15-10,0);
                        }
                    }
                }
                // Classic game over shows the time so far, timer plus banked seconds, with minutes
                // and seconds each padded to two digits by the four branches. With con.min2 1,
                // con.sec2 5 and new_time 70, minutes are 1 + 1 = 2 and seconds 5 + 10 = 15, so
                // the second branch draws "Your Time 02:15 min".
                if(classic){
                    gtfont.drawString(g, "Game Over", SCREEN_WIDTH / 2 - gtfont.getStringWidth("Game Over") / 2, 123 + gtfont.getCharHeight(), 0);
                    if(con.sec2+new_time%60<10 && con.min2+new_time/60<10){
                        gtfont.drawString(g, "Your Time 0"+ (con.min2+new_time/60) +":0"+ (con.sec2 + new_time % 60) +" min", SCREEN_WIDTH / 2 - gtfont.getStringWidth("Your Time 0"+ (con.min2+new_time/60) +":0"+ (con.sec2 + new_time % 60) +" min") / 2, (50 * SCREEN_HEIGHT / 100)-gtfont.getCharHeight(), 0);
                    }
                    else if(con.min2+new_time/60<10 && con.sec2+new_time%60>=10){
                        gtfont.drawString(g, "Your Time 0"+ (con.min2+new_time/60) +":"+ (con.sec2 + new_time % 60) +" min", SCREEN_WIDTH / 2 - gtfont.getStringWidth("Your Time 0"+ (con.min2+new_time/60) +":"+ (con.sec2 + new_time % 60) +" min") / 2, (50 * SCREEN_HEIGHT / 100)-gtfont.getCharHeight(), 0);
                    }
                    else if(con.min2+new_time/60>=10 && con.sec2+new_time%60>=10){
                        gtfont.drawString(g, "Your Time "+ (con.min2+new_time/60) +":"+ (con.sec2 + new_time % 60) +" min", SCREEN_WIDTH / 2 - gtfont.getStringWidth("Your Time "+ (con.min2+new_time/60) +":"+ (con.sec2 + new_time % 60) +" min") / 2, (50 * SCREEN_HEIGHT / 100)-gtfont.getCharHeight(), 0);
                    }
                    else{
                        gtfont.drawString(g, "Your Time "+ (con.min2+new_time/60) +":0"+ (con.sec2 + new_time % 60) +" min", SCREEN_WIDTH / 2 - gtfont.getStringWidth("Your Time "+ (con.min2+new_time/60) +":0"+ (con.sec2 + new_time % 60) +" min") / 2, (50 * SCREEN_HEIGHT / 100)-gtfont.getCharHeight(), 0);
                    }
                    for(int u = 0;u<GameScore.MAX_THEME;u++){
                        if(theme[u]){
                            if(pointer_pressed && px > getWidth()-37&&px <getWidth() && py > getHeight()-30 && py < getHeight()){
                                gt.DrawModule(g, 73, getWidth()-37, getHeight()-30, 0);
                            }
                            else{
                            gt.DrawModule(g, BUTTON[u], getWidth()-37,getHeight()-30,0);
                            }
                            gt.DrawModule(g, REPLAY_BUTTON[u], getWidth()-12-18,getHeight()-12-15,0);
                        }
                    }
                    for(int u = 0;u<GameScore.MAX_THEME;u++){
                        if(theme[u]){
                            if(pointer_pressed && px > 0 && px < 37 && py > getHeight()-30 && py < getHeight()){
                                gt.DrawModule(g, 73, 0, getHeight()-30, 0);
                            }
                            else{
                                gt.DrawModule(g,BUTTON[u],0,getHeight()-30,0);
                            }
                            gt.DrawModule(g,BACK_BUTTON[u],9,getHeight()-15-10,0);
                        }
                    }
                }
                break;
            // Solved screen, shown after run has held the success flash for 8 ticks.
            case 8:
                draw_back_screen(g, theme_type);
                arrow_press = false;
                drawPopup(g,theme_type);
                drawSmallBG(g,theme_type);

                if(classic){
                    // level has already moved past the solved puzzle, so level - 1 is the one
                    // whose best time is shown, and level reaching TOTAL_PUZZLE means the last
                    // puzzle was just solved.
                    if (level < TOTAL_PUZZLE) {
                        gtfont.drawString(g, "Puzzle Solved", SCREEN_WIDTH / 2 - this.gtfont.getStringWidth("Puzzle Solved") / 2, 123 + gtfont.getCharHeight(), 0);
                        // score is whole seconds: 75 gives 75 / 60 = 1 and 75 % 60 = 15, which
                        // takes the second branch and draws "Your Time 01:15 min".
                        if (score % 60 < 10 && score / 60 < 10) {
                            gtfont.drawString(g, "Your Time 0" + score / 60 + ":0" + score % 60 + " min", SCREEN_WIDTH / 2 - gtfont.getStringWidth("Your Time 0" + score / 60 + ":0" + score % 60 + " min") / 2, (50 * SCREEN_HEIGHT / 100) - gtfont.getCharHeight(), 0);
                        } else if (score / 60 < 10 && score % 60 >= 10) {
                            gtfont.drawString(g, "Your Time 0" + score / 60 + ":" + score % 60 + " min", SCREEN_WIDTH / 2 - gtfont.getStringWidth("Your Time 0" + score / 60 + ":" + score % 60 + " min") / 2, (50 * SCREEN_HEIGHT / 100) - gtfont.getCharHeight(), 0);
                        } else if (score / 60 >= 10 && score % 60 >= 10) {
                            gtfont.drawString(g, "Your Time " + score / 60 + ":" + score % 60 + " min", SCREEN_WIDTH / 2 - gtfont.getStringWidth("Your Time " + score / 60 + ":" + score % 60 + " min") / 2, (50 * SCREEN_HEIGHT / 100) - gtfont.getCharHeight(), 0);
                        } else {
                            gtfont.drawString(g, "Your Time " + score / 60 + ":0" + score % 60 + " min", SCREEN_WIDTH / 2 - gtfont.getStringWidth("Your Time " + score / 60 + ":0" + score % 60 + " min") / 2, (50 * SCREEN_HEIGHT / 100) - gtfont.getCharHeight(), 0);
                        }

                        if (gs.getHighScore(level - 1) % 60 < 10 && gs.getHighScore(level - 1) / 60 < 10) {
                            gtfont.drawString(g, "Best Time 0" + gs.getHighScore(level - 1) / 60 + ":0" + gs.getHighScore(level - 1) % 60 + " min", SCREEN_WIDTH / 2 - gtfont.getStringWidth("Best Time 0" + gs.getHighScore(level - 1) / 60 + ":0" + gs.getHighScore(level - 1) % 60 + " min") / 2, (50 * SCREEN_HEIGHT / 100) + gtfont.getCharHeight(), 0);
                        } else if (gs.getHighScore(level - 1) / 60 < 10 && gs.getHighScore(level - 1) % 60 >= 10) {
                            gtfont.drawString(g, "Best Time 0" + gs.getHighScore(level - 1) / 60 + ":" + gs.getHighScore(level - 1) % 60 + " min", SCREEN_WIDTH / 2 - gtfont.getStringWidth("Best Time 0" + gs.getHighScore(level - 1) / 60 + ":" + gs.getHighScore(level - 1) % 60 + " min") / 2, (50 * SCREEN_HEIGHT / 100) + gtfont.getCharHeight(), 0);
                        } else if (gs.getHighScore(level - 1) / 60 >= 10 && gs.getHighScore(level - 1) % 60 >= 10) {
                            gtfont.drawString(g, "Best Time " + gs.getHighScore(level - 1) / 60 + ":" + gs.getHighScore(level - 1) % 60 + " min", SCREEN_WIDTH / 2 - gtfont.getStringWidth("Best Time " + gs.getHighScore(level - 1) / 60 + ":" + gs.getHighScore(level - 1) % 60 + " min") / 2, (50 * SCREEN_HEIGHT / 100) + gtfont.getCharHeight(), 0);
                        } else {
                            gtfont.drawString(g, "Best Time " + gs.getHighScore(level - 1) / 60 + ":0" + gs.getHighScore(level - 1) % 60 + " min", SCREEN_WIDTH / 2 - gtfont.getStringWidth("Best Time " + gs.getHighScore(level - 1) / 60 + ":0" + gs.getHighScore(level - 1) % 60 + " min") / 2, (50 * SCREEN_HEIGHT / 100) + gtfont.getCharHeight(), 0);
                        }
                    } else {
                        // After the last puzzle a congratulation page is drawn and both times move
                        // one text line lower.
                        gtfont.drawPage(g, "Congratulations!^^You have solved all Puzzles^^^^^", 0, (-10 + gtfont.getCharHeight()), SCREEN_WIDTH, SCREEN_HEIGHT, 7);
                        if (score % 60 < 10 && score / 60 < 10) {
                            gtfont.drawString(g, "Your Time 0" + score / 60 + ":0" + score % 60 + " min", SCREEN_WIDTH / 2 - gtfont.getStringWidth("Your Time 0" + score / 60 + ":0" + score % 60 + " min") / 2, (50 * SCREEN_HEIGHT / 100) + gtfont.getCharHeight(), 0);
                        } else if (score / 60 < 10 && score % 60 >= 10) {
                            gtfont.drawString(g, "Your Time 0" + score / 60 + ":" + score % 60 + " min", SCREEN_WIDTH / 2 - gtfont.getStringWidth("Your Time 0" + score / 60 + ":" + score % 60 + " min") / 2, (50 * SCREEN_HEIGHT / 100) + gtfont.getCharHeight(), 0);
                        } else if (score / 60 >= 10 && score % 60 >= 10) {
                            gtfont.drawString(g, "Your Time " + score / 60 + ":" + score % 60 + " min", SCREEN_WIDTH / 2 - gtfont.getStringWidth("Your Time " + score / 60 + ":" + score % 60 + " min") / 2, (50 * SCREEN_HEIGHT / 100) + gtfont.getCharHeight(), 0);
                        } else {
                            gtfont.drawString(g, "Your Time " + score / 60 + ":0" + score % 60 + " min", SCREEN_WIDTH / 2 - gtfont.getStringWidth("Your Time " + score / 60 + ":0" + score % 60 + " min") / 2, (50 * SCREEN_HEIGHT / 100) + gtfont.getCharHeight(), 0);
                        }

                        if (gs.getHighScore(level - 1) % 60 < 10 && gs.getHighScore(level - 1) / 60 < 10) {
                            gtfont.drawString(g, "Best Time 0" + gs.getHighScore(level - 1) / 60 + ":0" + gs.getHighScore(level - 1) % 60 + " min", SCREEN_WIDTH / 2 - gtfont.getStringWidth("Best Time 0" + gs.getHighScore(level - 1) / 60 + ":0" + gs.getHighScore(level - 1) % 60 + " min") / 2, (50 * SCREEN_HEIGHT / 100) + 2 * gtfont.getCharHeight(), 0);
                        } else if (gs.getHighScore(level - 1) / 60 < 10 && gs.getHighScore(level - 1) % 60 >= 10) {
                            gtfont.drawString(g, "Best Time 0" + gs.getHighScore(level - 1) / 60 + ":" + gs.getHighScore(level - 1) % 60 + " min", SCREEN_WIDTH / 2 - gtfont.getStringWidth("Best Time 0" + gs.getHighScore(level - 1) / 60 + ":" + gs.getHighScore(level - 1) % 60 + " min") / 2, (50 * SCREEN_HEIGHT / 100) + 2 * gtfont.getCharHeight(), 0);
                        } else if (gs.getHighScore(level - 1) / 60 >= 10 && gs.getHighScore(level - 1) % 60 >= 10) {
                            gtfont.drawString(g, "Best Time " + gs.getHighScore(level - 1) / 60 + ":" + gs.getHighScore(level - 1) % 60 + " min", SCREEN_WIDTH / 2 - gtfont.getStringWidth("Best Time " + gs.getHighScore(level - 1) / 60 + ":" + gs.getHighScore(level - 1) % 60 + " min") / 2, (50 * SCREEN_HEIGHT / 100) + 2 * gtfont.getCharHeight(), 0);
                        } else {
                            gtfont.drawString(g, "Best Time " + gs.getHighScore(level - 1) / 60 + ":0" + gs.getHighScore(level - 1) % 60 + " min", SCREEN_WIDTH / 2 - gtfont.getStringWidth("Best Time " + gs.getHighScore(level - 1) / 60 + ":0" + gs.getHighScore(level - 1) % 60 + " min") / 2, (50 * SCREEN_HEIGHT / 100) + 2 * gtfont.getCharHeight(), 0);
                        }
                    }
                    // The right button replays the solved puzzle and the left one goes on to the
                    // next, matching the pointerReleased handling for state 8.
                    for(int u = 0;u<GameScore.MAX_THEME;u++){
                        if(theme[u]){
                            if(pointer_pressed && px > getWidth()-37&&px <getWidth() && py > getHeight()-30 && py < getHeight()){
                                gt.DrawModule(g, 73, getWidth()-37, getHeight()-30, 0);
                            }
                            else{
                            gt.DrawModule(g, BUTTON[u], getWidth()-37,getHeight()-30,0);
                            }
                        gt.DrawModule(g, REPLAY_BUTTON[u], getWidth()-12-18,getHeight()-12-15,0);
                    }
                    }
                    for(int u = 0;u<GameScore.MAX_THEME;u++){
                        if(theme[u]){
                            if(pointer_pressed && px > 0 && px < 37 && py > getHeight()-30 && py < getHeight()){
                                gt.DrawModule(g, 73, 0, getHeight()-30, 0);
                            }
                            else{
                                gt.DrawModule(g,BUTTON[u],0,getHeight()-30,0);
                            }
                            gt.DrawModule(g,NEXT_BUTTON[u],6,getHeight()-15-8,0);
                        }
                    }
                }

                // Seconds still left on the clock become time_saved, which draw_game_start adds to
                // the next puzzle's limit. With update_time 50, score 30 and new_time 5, 15
                // seconds are saved and shown as "You Saved 00:15 min", and with time_limit 50 the
                // next puzzle allows 65.
                if(time_challenge_start){
                    time_saved=update_time-score-new_time;
                    String sss;
                    if(time_saved%60<10 && time_saved/60<10){
                        sss="You Saved 0" + time_saved / 60 + ":0" + time_saved % 60 + " min";
                    }
                    else if(time_saved/60<10 && time_saved%60>=10){
                        sss="You Saved 0" + time_saved / 60 + ":" + time_saved % 60 + " min";
                    }
                    else if(time_saved/60>=10 && time_saved%60>=10){
                        sss="You Saved " + time_saved / 60 + ":" + time_saved % 60 + " min";
                    }
                    else{
                        sss="You Saved " + time_saved / 60 + ":0" + time_saved % 60 + " min";
                    }
                    gtfont.drawString(g,"Puzzle Solved",SCREEN_WIDTH/2-gtfont.getStringWidth("Puzzle Solved")/2,123+gtfont.getCharHeight(),0);
                    gtfont.drawString(g,sss,SCREEN_WIDTH/2-gtfont.getStringWidth(sss)/2,(50*SCREEN_HEIGHT/100)-gtfont.getCharHeight()/2,0);
                    // Time challenge offers only the next-puzzle button here.
                    for(int u = 0;u<GameScore.MAX_THEME;u++){
                        if(theme[u]){
                            if(pointer_pressed && px > 0 && px < 37 && py > getHeight()-30 && py < getHeight()){
                                gt.DrawModule(g, 73, 0, getHeight()-30, 0);
                            }
                            else{
                                gt.DrawModule(g,BUTTON[u],0,getHeight()-30,0);
                            }
                            gt.DrawModule(g,NEXT_BUTTON[u],6,getHeight()-15-8,0);
                        }
                    }
                }
                break;
            // Theme select: the title glow text, the popup, the three theme tiles and an OK button
            // at the bottom left.
            case 9:
                draw_back_screen(g, theme_type);
                for(int u = 0;u<GameScore.MAX_THEME;u++){
                    if(theme[u]){
                        gt.DrawFrame(g,GLOWTEXT1[u],SCREEN_WIDTH/2 - 72,5,0);
                        gt.DrawFrame(g,GLOWTEXT2[u],SCREEN_WIDTH/2 + 72 - 61,16,0);
                    }
                }
                drawPopup(g,theme_type);
                // setTheme is still 0 only on the first start, when run sends the player here
                // before the menu.
                if(setTheme == 0)
                    gtfont.drawString(g,"Select Your Theme",SCREEN_WIDTH / 2 - gtfont.getStringWidth("Select Your Theme") / 2,SCREEN_HEIGHT/3-gtfont.getCharHeight()/2, 0);
                draw_theme_Select(g);
                for(int u = 0;u<GameScore.MAX_THEME;u++){
                        if(theme[u]){
                            if(pointer_pressed && px > 0 && px < 37 && py > getHeight()-30 && py < getHeight()){
                                gt.DrawModule(g, 73, 0, getHeight()-30, 0);
                            }
                            else{
                                gt.DrawModule(g, BUTTON[u], 0, getHeight()-30, 0);
                            }
                            gt.DrawModule(g, OK_BUTTON[u], 8, getHeight()-15-10, 0);
                        }
                    }

                break;
            case 10:

                draw_back_screen(g, theme_type);
                // scroll1 falls by one per paint while the instructions are shown and is reset
                // when leaving.
                if (instruction) {

                    scroll1--;
                    gtfont.drawPage(g, "CLASSIC CHALLENGE:^^Connect the Dots to glow the entire structure. You cannot draw a line twice over the same line. Aim to cross the puzzle in less time.^^^TIME CHALLENGE:^^Connect the Dots to glow the entire structure. You cannot draw a line twice over the same line. Aim to cross the puzzle in the given time, and play maximum puzzle.", 5, 30, SCREEN_WIDTH-10, SCREEN_HEIGHT, 0);
                }
                // The about text moves as scroll drops by 2 on each paint; once it passes -1720 it
                // starts over at 0, so one pass takes about 860 paints.
                if(about){
                scroll=scroll-2;
                gtfont.drawPage(g, "Glow Puzzle Pro^^^Info and Support:^Version 1.0.2^(c)2012 Sample Games^WWW.SAMPLEGAMES.EXAMPLE^^^support@samplegames.example.^^Developed and published by^Sample Games, Inc.^^^Director:^^Alex Carter^^^Executive Producer:^^Jordan Lee^^^Producer:^^Sam Rivera^^^Art:^^Casey Morgan^^^Technical Head:^^Taylor Brooks^^^Programmers:^^Jamie Fox^Robin Hale^^^QA:^^Drew Parker^Avery Quinn^^^Special Thanks^Riley Stone", 0, SCREEN_HEIGHT, SCREEN_WIDTH, SCREEN_HEIGHT + scroll-200, 7);
                    if(scroll < -1720){
                        scroll=0;}
                }
        // For about, the theme's top border frames are drawn again after the text, so the
        // scrolling text passes under the title area.
        if(about)
        {

                for(int i=0;i<GameScore.MAX_THEME;i++){
                    switch(theme_type)
                    {
                        case 0:
                            gt.DrawFrame(g,0,0,0,0);
                            gt.DrawFrame(g,0,SCREEN_WIDTH,0,1);
                            break;
                        case 1:
                            gt.DrawFrame(g,4,0,0,0);
                            gt.DrawFrame(g,4,SCREEN_WIDTH,0,1);
                            break;
                        case 2:
                            gt.DrawFrame(g,2,0,0,0);
                            gt.DrawFrame(g,2,SCREEN_WIDTH,0,1);
                            break;
                    }
                }
            }
                if(about){
                gtfont.drawString(g,"ABOUT",getWidth()/2 - gtfont.getStringWidth("ABOUT")/2,5,0);
                }
                   if(instruction){
                gtfont.drawString(g,"INSTRUCTIONS",getWidth()/2 - gtfont.getStringWidth("INSTRUCTIONS")/2,5,0);
            }
               draw_back_button(g);
                break;
            // A touched menu row stays highlighted here until pointerReleased decides what it
            // does.
            case 11:
                draw_glow_node(g,pressed_row,name_index,pressed_item);
                break;
            // Hint playback, with the back button returning to play.
            case 12:
                draw_hint_game(g,level);
               gtfont.drawString(g,"HINT",getWidth()/2 - gtfont.getStringWidth("HINT")/2,5,0);
               draw_back_button(g);
                break;
        }
    }

    /**
     * Centres the logo image on a white screen.
     */
    public void draw_logo(Graphics g) {
        g.setColor(255,255,255);
        g.fillRect(0,0,SCREEN_WIDTH,SCREEN_HEIGHT);
        g.drawImage(Constants.twistlogo, SCREEN_WIDTH/2, SCREEN_HEIGHT/2, Graphics.VCENTER | Graphics.HCENTER);
    }

    public void draw_splash(Graphics g) {
        g.drawImage(Constants.splash, 0, 0, 0);
    }

    /**
     * Draws the highlight strip and label of the touched menu row: glow is the row offset, s_array
     * the name row and i the item. The y formula matches draw_mainmenu_option and reads the
     * show_down and final_out it left, so the strip lands on the row drawn in the last paint.
     */
    public void draw_glow_node(Graphics g,int glow,int s_array,int i){
        int font_width,font_height;
        if(name_index!=0 && name_index!=1){
            for(int u = 0;u<GameScore.MAX_THEME;u++){
                int d=0;
                int kk=0;
                if(theme[u])
                {
                    // For the first theme the right half sits at the centre untransformed; the
                    // other themes move it 94 px right of centre and draw it with transform 1.
                    if(u!=0){
                        d=88+6;
                        kk=1;
                    }
                gt.DrawFrame(g, MENUSTRIP_FOCUS1_ON_POPUP[u],getWidth()/2 - 88-6, (getHeight()-show_down)/2+show_down-final_out*10+glow*10-8-add_pos,0);
                gt.DrawFrame(g, MENUSTRIP_FOCUS2_ON_POPUP[u],getWidth()/2 +d, (getHeight()-show_down)/2+show_down-final_out*10+glow*10-8-add_pos,kk);
                }
            }
        }
        else{

            for(int u = 0;u<GameScore.MAX_THEME;u++){
                    int d=0;
                    int kk=0;
                    if(theme[u])
                    {
                        if(u!=0){
                            d=88+6;
                            kk=1;
                        }
                gt.DrawFrame(g, MENUSTRIP_FOCUS1[u],getWidth()/2 - 88-6, (getHeight()-show_down)/2+show_down-final_out*10+glow*10-8-add_pos,0);
                gt.DrawFrame(g, MENUSTRIP_FOCUS2[u],getWidth()/2 +d, (getHeight()-show_down)/2+show_down-final_out*10+glow*10-8-add_pos,kk);
                    }
                }
            }
         // A third of the character height is added so the label sits inside the strip, which
         // starts 8 px above the row.
         font_width = gtfont.getStringWidth(name[s_array][i]);
         font_height = gtfont.getCharHeight();
         font_height/=3;
        gtfont.drawString(g,name[s_array][i],getWidth()/2 - font_width / 2,(getHeight()-show_down)/2+show_down-final_out*10+glow*10+font_height-add_pos,0);
    }

    /**
     * Key-only devices show a SELECT label on the bottom-left button of the level select.
     */
    public void draw_Lsk_Select(Graphics g){
        for(int u = 0;u<GameScore.MAX_THEME;u++){
            if(theme[u]){
                if(pointer_pressed && px > 0 && px < 37 && py > getHeight()-30 && py < getHeight()){
                    gt.DrawModule(g, 73, 0, getHeight()-30, 0);
                }
                else{
                    gt.DrawModule(g, BUTTON[u], 0, getHeight()-30, 0);
                }
                lskrskfont.drawString(g,"S E L E C T",18-lskrskfont.getStringWidth("S E L E C T")/2,getHeight()-lskrskfont.getCharHeight()/2-15+1,0);
            }
        }
    }

    /**
     * Draws the rows of name[s_array], the title glow on the main and mode menus, the corner
     * buttons and the key focus strip. It also sets show_down and final_out, which pointerPressed,
     * pointerReleased and draw_glow_node reuse, so those depend on a paint of the same menu having
     * run.
     */
    public void draw_mainmenu_option(Graphics g,int s_array){
       if(name_index==0||name_index==1){
           for(int u = 0;u<GameScore.MAX_THEME;u++){
                if(theme[u]){
                    gt.DrawFrame(g,GLOWTEXT1[u],SCREEN_WIDTH/2 - 72,5,0);
                    gt.DrawFrame(g,GLOWTEXT2[u],SCREEN_WIDTH/2 + 72 - 61,16,0);
                }
           }
       }
        if(name_index==0){
            for(int u = 0;u<GameScore.MAX_THEME;u++){
                if(theme[u]){
                    if(pointer_pressed && px > getWidth()-37&&px <getWidth() && py > getHeight()-30 && py < getHeight()){
                        gt.DrawModule(g, 73, getWidth()-37, getHeight()-30, 0);
                    }
                    else{
                    gt.DrawModule(g, BUTTON[u], getWidth()-37,getHeight()-30,0);
                    }
                    gt.DrawModule(g, CANCEL_BUTTON[u], getWidth()-12-18,getHeight()-12-15,0);
                    }
                }
            }
        if(name_index==1){
            draw_back_button(g);
        }

            int font_width,font_height,D,kk,pos=0;
            int a=name[s_array].length-1;
            int lcount=0;
            // The main menu is pushed down 45 px through show_down; the other menus use the plain
            // centre.
            show_down = 0; final_out = 1;
            if(name_index==0){
                    show_down = 40+5;
            }
            else{
                show_down = 0;
            }
            // final_out centres the rows: it starts at 1 and adds 1, 1, 2, 1, 2, ... for each row
            // after the first, so six rows give 8. On a 320 px screen the main menu base is (320 -
            // 45) / 2 + 45 - 20 = 162, the first row sits at 162 - 80 = 82 and the last at 162 +
            // 120 = 282.
            for(int i = 2; i <= name[s_array].length; i++){
            if(lcount == 2){
                final_out += 2;
                lcount = 1;
            }
            else{
                final_out += 1;
                lcount++;
            }
        }

            // pos steps by 4 per row and is multiplied by 10, putting rows 40 px apart; the touch
            // handlers count pos the same way.
            for (int i = 0; i < name[s_array].length; i++) {
                font_width = gtfont.getStringWidth(name[s_array][i]);
                font_height = gtfont.getCharHeight();
                font_height/=3;

                for(int u = 0;u<GameScore.MAX_THEME;u++){
                    D=0;
                    kk=0;
                    int d1=0;
                    if(theme[u])
                    {
                        if(u!=0){
                            D=88;
                            kk=1;
                            d1=94;
                        }
                        gt.DrawFrame(g, MENUSTRIP1_THEME[u],getWidth()/2 - 88, (getHeight()-show_down)/2+show_down-final_out*10+pos*10-add_pos,0);
                        gt.DrawFrame(g, MENUSTRIP2_THEME[u],getWidth()/2 +D, (getHeight()-show_down)/2+show_down-final_out*10+pos*10-add_pos,kk);

                        // The focus strip is drawn only on key devices, at the row given by glow
                        // rather than i; glow grows by 4 per focused row, so it equals that row's
                        // pos.
                        if(i == which_mainbutton && !touch){
                            if(name_index!=2 && name_index!=3)
                            {
                                gt.DrawFrame(g, MENUSTRIP_FOCUS1[u],getWidth()/2 - 94, (getHeight()-show_down)/2+show_down-final_out*10+glow*10-8-add_pos,0);
                gt.DrawFrame(g, MENUSTRIP_FOCUS2[u],getWidth()/2 +d1, (getHeight()-show_down)/2+show_down-final_out*10+glow*10-8-add_pos,kk);
                            }
                            else{

                gt.DrawFrame(g, MENUSTRIP_FOCUS1_ON_POPUP[u],getWidth()/2 - 94, (getHeight()-show_down)/2+show_down-final_out*10+glow*10-8-add_pos,0);
                gt.DrawFrame(g, MENUSTRIP_FOCUS2_ON_POPUP[u],getWidth()/2 +d1, (getHeight()-show_down)/2+show_down-final_out*10+glow*10-8-add_pos,kk);
                            }
                        }
                    }
                }
                gtfont.drawString(g, name[s_array][i],getWidth()/2 - font_width / 2,(getHeight()-show_down)/2+show_down-final_out*10+pos*10+font_height-add_pos,0);
                pos+=4;
            }
    }

    /**
     * Lays three 60 px theme tiles across the popup with equal gaps and boxes the current one. The
     * gap is (popup_width - 180) / 4: with popup_width 220 on a 240 px screen the popup starts at
     * 10, the gap is 10, and tiles land at x 20, 90 and 160, each step adding 60 plus the gap.
     */
    public void draw_theme_Select(Graphics g){

                int popup_width = 2 * gt.getFrameWidth(19) + gt.getFrameWidth(20);
                int theme_distance = ((popup_width - (3*60)) / 4) + (getWidth() / 2 - (popup_width / 2));
                int fix_distance = theme_distance;
                int theme_distance_focus = ((popup_width - 198) / 4) + (getWidth() / 2 - (popup_width / 2));
                int fix_distance_focus = theme_distance_focus;
              for (int i = 0; i < GameScore.MAX_THEME; i++) {
                       // The current theme gets a filled box 3 px larger than its tile on each
                       // side, drawn before the tile so the tile covers its middle.
                       if(theme[i]){
                        g.setColor(205, 181, 205);
                        g.fillRect(theme_distance-3, getHeight()/2-34-3, 66, 74);
                   }
                    gt.DrawModule(g, theme_id[i],theme_distance,getHeight()/2-34,0);
                    theme_distance = theme_distance - (getWidth() / 2 - (popup_width / 2)) + (60 + fix_distance);

                }
    }

    /**
     * Back button in the bottom-right 37 by 30 box that the release handlers test.
     */
    public void draw_back_button(Graphics g){

        for(int u = 0;u<GameScore.MAX_THEME;u++){
            if(theme[u]){
            if(pointer_pressed && px > getWidth()-37&&px <getWidth() && py > getHeight()-30 && py < getHeight()){
                gt.DrawModule(g, 73, getWidth()-37, getHeight()-30, 0);
            }
            else{
            gt.DrawModule(g, BUTTON[u], getWidth()-37,getHeight()-30,0);
            }
            gt.DrawModule(g, BACK_BUTTON[u], getWidth()-9-18,getHeight()-10-15,0);
            }
        }
    }

    /**
     * Draws the theme's background frame at the four screen corners with transforms 0 to 3, then a
     * second frame 50 px in from the top and bottom edges the same way. A type outside 0 to 2
     * draws nothing.
     */
    public void draw_back_screen(Graphics g,int type){ //all inside backscreen

        switch(type)
        {
            case 0:
                gt.DrawFrame(g,0,0,0,0);
                gt.DrawFrame(g,0,SCREEN_WIDTH,0,1);
                gt.DrawFrame(g,0,0,SCREEN_HEIGHT,2);
                gt.DrawFrame(g,0,SCREEN_WIDTH,SCREEN_HEIGHT,3);

                gt.DrawFrame(g,1,0,50,0);
                gt.DrawFrame(g,1,SCREEN_WIDTH,50,1);
                gt.DrawFrame(g,1,0,SCREEN_HEIGHT-50,2);
                gt.DrawFrame(g,1,SCREEN_WIDTH,SCREEN_HEIGHT-50,3);
            break;
            case 1:
              gt.DrawFrame(g,4,0,0,0);
                gt.DrawFrame(g,4,SCREEN_WIDTH,0,1);
                gt.DrawFrame(g,4,0,SCREEN_HEIGHT,2);
                gt.DrawFrame(g,4,SCREEN_WIDTH,SCREEN_HEIGHT,3);

                gt.DrawFrame(g,5,0,50,0);
                gt.DrawFrame(g,5,SCREEN_WIDTH,50,1);
                gt.DrawFrame(g,5,0,SCREEN_HEIGHT-50,2);
                gt.DrawFrame(g,5,SCREEN_WIDTH,SCREEN_HEIGHT-50,3);
            break;


            case 2:
               gt.DrawFrame(g,2,0,0,0);
                gt.DrawFrame(g,2,SCREEN_WIDTH,0,1);
                gt.DrawFrame(g,2,0,SCREEN_HEIGHT,2);
                gt.DrawFrame(g,2,SCREEN_WIDTH,SCREEN_HEIGHT,3);

                gt.DrawFrame(g,3,0,50,0);
                gt.DrawFrame(g,3,SCREEN_WIDTH,50,1);
                gt.DrawFrame(g,3,0,SCREEN_HEIGHT-50,2);
                gt.DrawFrame(g,3,SCREEN_WIDTH,SCREEN_HEIGHT-50,3);
            break;
        }


    }

    /**
     * Adds the theme's lower border frames at the two bottom corners, used together with the
     * popups.
     */
    public void drawSmallBG(Graphics g,int type){
        switch(type){
        case 0:
            gt.DrawFrame(g,46,0,SCREEN_HEIGHT,2);
            gt.DrawFrame(g,46,SCREEN_WIDTH,SCREEN_HEIGHT,3);
            break;
        case 1:
            gt.DrawFrame(g,47,0,SCREEN_HEIGHT,2);
            gt.DrawFrame(g,47,SCREEN_WIDTH,SCREEN_HEIGHT,3);
            break;

        case 2:
            gt.DrawFrame(g,48,0,SCREEN_HEIGHT,2);
            gt.DrawFrame(g,48,SCREEN_WIDTH,SCREEN_HEIGHT,3);
            break;
        }
    }

    /**
     * Bottom-left pause button during play; on the right, a next button in state 8, a replay
     * button in classic play and none in time challenge play.
     */
    public void draw_setting_button(Graphics g){

        for(int u = 0;u<GameScore.MAX_THEME;u++){
        if(theme[u]){
            if(pointer_pressed && px > 0 && px < 37 && py > getHeight()-30 && py < getHeight()){
                gt.DrawModule(g, 73, 0, getHeight()-30, 0);
            }
            else{
            gt.DrawModule(g, BUTTON[u], 0, getHeight()-30, 0);
            }
            gt.DrawModule(g, PAUSE_BUTTON[u], 12, getHeight()-8-15, 0);
            }
        }
            if(currentState==8){
                for(int u = 0;u<GameScore.MAX_THEME;u++){
                    if(theme[u]){
                        if(pointer_pressed && px > getWidth()-37&&px <getWidth() && py > getHeight()-30 && py < getHeight()){
                            gt.DrawModule(g, 73, getWidth()-37, getHeight()-30, 0);
                        }
                        else{
                        gt.DrawModule(g,BUTTON[u],getWidth()-37,getHeight()-30,0);
                        }
                    gt.DrawModule(g,NEXT_BUTTON[u],getWidth()-12-18,getHeight()-8-15,0);
                    }
                }
            }
            else if(!time_challenge_start){
                for(int u = 0;u<GameScore.MAX_THEME;u++){
                    if(theme[u]){
                        if(pointer_pressed && px > getWidth()-37&&px <getWidth() && py > getHeight()-30 && py < getHeight()){
                            gt.DrawModule(g, 73, getWidth()-37, getHeight()-30, 0);
                        }
                        else{
                        gt.DrawModule(g, BUTTON[u], getWidth()-37, getHeight()-30, 0);
                        }
                        gt.DrawModule(g, REPLAY_BUTTON[u], getWidth()-12-18,getHeight()-12-15,0);
                    }
                }
            }
    }

    /**
     * Builds the two configuration tables and asks each agent class to show its end screen; paint
     * calls this while currentState is 4.
     */
    public void draw_exit_screen(Graphics g) {

        vservConfigHashTable = new Hashtable<String, String>();
        vservConfigHashTable
                .put("analyticsName",
                        "GLOW_PUZZLE_PRO");
        vservConfigHashTable.put("propId", "YOUR_PROP_ID");
        VservAgent vservAgent = new VservAgent(object_midlet,
                vservConfigHashTable);
        vservAgent.showAtEnd();
        vservConfigHashTable = new Hashtable<String, String>();
        vservConfigHashTable.put("appId_end", "YOUR_APP_ID");
        vservConfigHashTable.put("showAt", "both");
        vservConfigHashTable.put("cancelLabel", "Continue");
        vservConfigHashTable.put("viewMandatory_end", "true");
        VSERV_BCI_CLASS_000 newVservBCIClassObj = new VSERV_BCI_CLASS_000(
                object_midlet, vservConfigHashTable);
        newVservBCIClassObj.showAtEnd();
    }

    /**
     * Draws the page arrows of the level select. zig grows once per paint, and each arrow shifts
     * by 1% of the screen width in alternating blocks of three paints, the two arrows out of
     * phase; next shows only on the first page and back only on the second.
     */
    public void draw_next_pre_button(Graphics g, boolean which_button){

        zig++;
        for(int i = 0;i<GameScore.MAX_THEME;i++){
            if(theme[i]){
                if(select_page != 1){
                    if(zig%6 == 0 || zig%6 == 1 || zig%6 == 2){
                    gt.DrawModule(g, PUZZLE_NEXT_BUTTON[i], (((85 * SCREEN_WIDTH / 100) - 15)), 40, 0);
                    }
                    else{
                    gt.DrawModule(g, PUZZLE_NEXT_BUTTON[i], (((84 * SCREEN_WIDTH / 100) - 15)), 40, 0);
                    }
                }
                if(select_page!=0){
                    if(zig%6 == 3 || zig%6 == 4 || zig%6 == 5){
                    gt.DrawModule(g, PUZZLE_BACK_BUTTON[i], ((15 * SCREEN_WIDTH / 100)), 40, 0);
                    }
                    else{
                    gt.DrawModule(g, PUZZLE_BACK_BUTTON[i], ((16 * SCREEN_WIDTH / 100)), 40, 0);
                    }
                }
            }
        }
    }

    /**
     * Draws the clock at the top right: elapsed time in classic, time left in time challenge. The
     * colon has a fixed place and the seconds are right-aligned to the screen edge, with the
     * minutes placed left of both.
     */
    public void draw_time(Graphics g) {
        // After a pause, the banked seconds become new_time here, on the first clock draw.
        if (resume) {
            new_time = pos_time;
        }
        int carry_sec,carry_min;
        gtsmallfont.drawString(g, ":", (SCREEN_WIDTH) - 7 - 7 - gtsmallfont.getStringWidth(":"), 5, 0);

        // Classic adds the banked seconds to the timer and carries one minute when the seconds
        // pass 59. With con.sec2 50, new_time 75 and con.min2 0, 50 + 15 = 65 carries, giving
        // seconds 5 and minutes 0 + 1 + 1 = 2, shown as 02:05.
        if (classic) {
        if(con.sec2+new_time%60>59){
         carry_sec=60;
         carry_min=1;
        }
        else{
         carry_sec=0;
         carry_min=0;
        }
            if (con.sec2+new_time%60-carry_sec < 10) {
                gtsmallfont.drawString(g, "0" + (con.sec2 + new_time % 60-carry_sec), (SCREEN_WIDTH) - gtsmallfont.getStringWidth("0" + (con.sec2 + new_time % 60-carry_sec)), 5, 0);
                if(carry_min+con.min2+new_time/60<10){
               gtsmallfont.drawString(g, "0" + (carry_min+(con.min2+new_time/60)), (SCREEN_WIDTH) - gtsmallfont.getStringWidth("0" + (con.sec2 + new_time % 60-carry_sec)) - gtsmallfont.getStringWidth("0" + (carry_min+(con.min2+new_time/60))) - gtsmallfont.getStringWidth(":"), 5, 0);
            }
                else{
                   gtsmallfont.drawString(g, ""+(carry_min+(con.min2+new_time/60)), (SCREEN_WIDTH) - gtsmallfont.getStringWidth("0" + (con.sec2 + new_time % 60-carry_sec)) - gtsmallfont.getStringWidth(":"+(carry_min+con.min2+new_time/60)), 5, 0);
            }
        }
            else {
                gtsmallfont.drawString(g, "" + (con.sec2+new_time%60-carry_sec), (SCREEN_WIDTH) - gtsmallfont.getStringWidth("" + (con.sec2+new_time%60-carry_sec)), 5, 0);
                if(carry_min+(con.min2+new_time/60)<10){
                gtsmallfont.drawString(g, "0" + (carry_min+(con.min2+new_time/60)), (SCREEN_WIDTH) - gtsmallfont.getStringWidth("" + (con.sec2 + new_time % 60-carry_sec)) - gtsmallfont.getStringWidth("0" + (carry_min+(con.min2+new_time/60))) - gtsmallfont.getStringWidth(":"), 5, 0);
                }
                else{
                  gtsmallfont.drawString(g, "" + (carry_min+(con.min2+new_time/60)), (SCREEN_WIDTH) - gtsmallfont.getStringWidth("" + (con.sec2 + new_time % 60-carry_sec)) - gtsmallfont.getStringWidth(":"+(carry_min+con.min2+new_time/60)), 5, 0);
                }
            }
        }
        // The countdown shows update_time minus timer minus banked time. It is subtracted in
        // minute and second parts, with up to two 60-second borrows, first and second.
        if(time_challenge_start){
            // With update_time 65 the parts are 1 min and 5 s. If con.sec2 is 20, 5 < 20 takes the
            // first borrow; with new_time 10, 60 + 5 - 20 - 10 = 35 needs no second one, and the
            // minutes are 1 - 0 - 0 - 1 = 0, so 00:35 shows, matching 65 - 20 - 10.
            int first_borrow_sec=0,first_borrow_min=0,second_borrow_sec=0,second_borrow_min=0;
            int total_sec=update_time%60;
            int total_min=update_time/60;
            if(total_sec<con.sec2){
                first_borrow_sec = 60;
                first_borrow_min = 1;
            }
            if(first_borrow_sec+(total_sec -con.sec2 -new_time % 60)<0){
                second_borrow_sec = 60;
                second_borrow_min = 1;
            }
            if(second_borrow_sec+(first_borrow_sec+(total_sec -con.sec2 -new_time % 60))<10){
                gtsmallfont.drawString(g,"0"+(second_borrow_sec+(first_borrow_sec+(total_sec -con.sec2 -new_time % 60))),(SCREEN_WIDTH)-gtsmallfont.getStringWidth("0"+(second_borrow_sec+(first_borrow_sec+(total_sec -con.sec2 -new_time % 60)))),5,0);
                    if(total_min-con.min2  -new_time/60-first_borrow_min-second_borrow_min<10){
                        gtsmallfont.drawString(g,"0"+(total_min-con.min2  -new_time/60-first_borrow_min-second_borrow_min),((SCREEN_WIDTH)-gtsmallfont.getStringWidth("0"+(second_borrow_sec+(first_borrow_sec+(total_sec -con.sec2 -new_time % 60))))-gtsmallfont.getStringWidth("0"+(total_min-con.min2 -new_time/60-first_borrow_min-second_borrow_min))-gtsmallfont.getStringWidth(":")),5,0);
                    }
                    else{
                        gtsmallfont.drawString(g,""+(total_min-con.min2 -new_time/60-first_borrow_min-second_borrow_min),((SCREEN_WIDTH)-gtsmallfont.getStringWidth("0"+(second_borrow_sec+(first_borrow_sec+(total_sec -con.sec2 -new_time % 60))))-gtsmallfont.getStringWidth(":"+(total_min-con.min2  -new_time/60-first_borrow_min-second_borrow_min))),5,0);
                    }
                }
                else{
                    gtsmallfont.drawString(g,""+(second_borrow_sec+(first_borrow_sec+(total_sec -con.sec2  -new_time % 60))),(SCREEN_WIDTH)-gtsmallfont.getStringWidth(""+(second_borrow_sec+(first_borrow_sec+(total_sec -con.sec2 -new_time % 60)))),5,0);
                    if(total_min-con.min2  -new_time/60-first_borrow_min-second_borrow_min<10){
                        gtsmallfont.drawString(g,"0"+(total_min-con.min2 -new_time/60-first_borrow_min-second_borrow_min),((SCREEN_WIDTH)-gtsmallfont.getStringWidth(""+(second_borrow_sec+(first_borrow_sec+(total_sec -con.sec2 -new_time % 60))))-gtsmallfont.getStringWidth("0"+(total_min-con.min2 -new_time/60-first_borrow_min-second_borrow_min))-gtsmallfont.getStringWidth(":")),5,0);
                    }
                    else{
                        gtsmallfont.drawString(g,""+(total_min-con.min2 -new_time/60-first_borrow_min-second_borrow_min),((SCREEN_WIDTH)-gtsmallfont.getStringWidth(""+(second_borrow_sec+(first_borrow_sec+(total_sec -con.sec2 -new_time % 60))))-gtsmallfont.getStringWidth(":"+(total_min-con.min2  -new_time/60-first_borrow_min-second_borrow_min))),5,0);
                    }
        }
        }
        // resume is used once; new_time keeps the banked value afterwards.
        resume = false;
    }

    /**
     * Draws the popup frame centred on screen: a middle frame at top and bottom and a side frame
     * at each corner, in the theme's frames. name_index 2 adds and subtracts 5, a net 0, while
     * name_index 3 moves the popup 10 px down.
     */
    public void drawPopup(Graphics g,int type){

        int add = 0;
        int add1 = 0;

        if(name_index == 2)
            add = 5;
        if(name_index == 3)
            add = 10;
        if(name_index == 2)
            add1 = 5;

      switch(type){
                case 0:
                    gt.DrawFrame(g,20,(SCREEN_WIDTH/2) - gt.getFrameWidth(20)/2 ,(SCREEN_HEIGHT/2) -gt.getFrameHeight(20) +add-add1,0);
                    gt.DrawFrame(g,20,(SCREEN_WIDTH/2) - gt.getFrameWidth(20)/2 ,(SCREEN_HEIGHT/2) +gt.getFrameHeight(20)+add -add1,2);

                    gt.DrawFrame(g,19,(SCREEN_WIDTH/2)-gt.getFrameWidth(19) - gt.getFrameWidth(20)/2 ,(SCREEN_HEIGHT/2) -gt.getFrameHeight(19)+add -add1,0);
                    gt.DrawFrame(g,19,(SCREEN_WIDTH/2)+gt.getFrameWidth(19) + gt.getFrameWidth(20)/2 ,(SCREEN_HEIGHT/2)-gt.getFrameHeight(19) +add-add1,1);
                    gt.DrawFrame(g,19,(SCREEN_WIDTH/2) - gt.getFrameWidth(19) - gt.getFrameWidth(20)/2 ,(SCREEN_HEIGHT/2) +gt.getFrameHeight(19)+add-add1,2);
                    gt.DrawFrame(g,19,(SCREEN_WIDTH/2) + gt.getFrameWidth(19) + gt.getFrameWidth(20)/2 ,(SCREEN_HEIGHT/2) +gt.getFrameHeight(19)+add-add1,3);
                    break;
                case 1:
                    gt.DrawFrame(g,27,(SCREEN_WIDTH/2) - gt.getFrameWidth(20)/2 ,(SCREEN_HEIGHT/2) -gt.getFrameHeight(20) +add -add1,0);
                    gt.DrawFrame(g,27,(SCREEN_WIDTH/2) - gt.getFrameWidth(20)/2 ,(SCREEN_HEIGHT/2) +gt.getFrameHeight(20)+add-add1,2);

                    gt.DrawFrame(g,26,(SCREEN_WIDTH/2) - gt.getFrameWidth(19) - gt.getFrameWidth(20)/2 ,(SCREEN_HEIGHT/2) -gt.getFrameHeight(19)+add-add1,0);
                    gt.DrawFrame(g,26,(SCREEN_WIDTH/2) + gt.getFrameWidth(19) + gt.getFrameWidth(20)/2 ,(SCREEN_HEIGHT/2) -gt.getFrameHeight(19)+add-add1,1);
                    gt.DrawFrame(g,26,(SCREEN_WIDTH/2) - gt.getFrameWidth(19) - gt.getFrameWidth(20)/2 ,(SCREEN_HEIGHT/2) +gt.getFrameHeight(19)+add-add1,2);
                    gt.DrawFrame(g,26,(SCREEN_WIDTH/2)+gt.getFrameWidth(19) + gt.getFrameWidth(20)/2 ,(SCREEN_HEIGHT/2) +gt.getFrameHeight(19)+add-add1,3);
                    break;
                case 2:
                    gt.DrawFrame(g,29,(SCREEN_WIDTH/2) - gt.getFrameWidth(20)/2 ,(SCREEN_HEIGHT/2) -gt.getFrameHeight(20) +add-add1,0);
                    gt.DrawFrame(g,29,(SCREEN_WIDTH/2) - gt.getFrameWidth(20)/2 ,(SCREEN_HEIGHT/2) +gt.getFrameHeight(20)+add-add1,2);

                    gt.DrawFrame(g,28,(SCREEN_WIDTH/2) - gt.getFrameWidth(19) - gt.getFrameWidth(20)/2 ,(SCREEN_HEIGHT/2) -gt.getFrameHeight(19)+add-add1,0);
                    gt.DrawFrame(g,28,(SCREEN_WIDTH/2) + gt.getFrameWidth(19) + gt.getFrameWidth(20)/2 ,(SCREEN_HEIGHT/2) -gt.getFrameHeight(19)+add-add1,1);
                    gt.DrawFrame(g,28,(SCREEN_WIDTH/2) - gt.getFrameWidth(19) - gt.getFrameWidth(20)/2 ,(SCREEN_HEIGHT/2) +gt.getFrameHeight(19)+add-add1,2);
                    gt.DrawFrame(g,28,(SCREEN_WIDTH/2) + gt.getFrameWidth(19) + gt.getFrameWidth(20)/2 ,(SCREEN_HEIGHT/2) +gt.getFrameHeight(19)+add-add1,3);
                    break;
                }
    }

    /**
     * Clears the current puzzle: score, path length, visited and ringed dots and used-edge flags,
     * then restarts the timer. PUZZLE_ORDER entries stay, since with a zero count they are
     * overwritten before any draw reads them; ring_i and ring_j also keep their values.
     */
    public void reset_game() {
        score = 0;
        PUZZLE_ORDER_NO[currentPuzzle] = 0;
        for (int oo = 0; oo < Constants.PUZZLE_VAL[currentPuzzle].length; oo++) {
            int i = Constants.PUZZLE_VAL[currentPuzzle][oo][0];
            int j = Constants.PUZZLE_VAL[currentPuzzle][oo][1];
            if (PUZZLE_SIZE[currentPuzzle][i][j] == true) {
                PUZZLE_SIZE[currentPuzzle][i][j] = false;
                PUZZLE_SIZE_ring[currentPuzzle][i][j] = false;
            }
        }
        for (int oo = 0; oo < Constants.PUZZLE_VAL[currentPuzzle].length; oo++) {
            if(Constants.CROSSED_PUZZLE_VAL[currentPuzzle][oo][0] == true)
                Constants.CROSSED_PUZZLE_VAL[currentPuzzle][oo][0] = false;
            if(Constants.CROSSED_PUZZLE_VAL[currentPuzzle][oo][1] == true)
                Constants.CROSSED_PUZZLE_VAL[currentPuzzle][oo][1] = false;
        }
        con = new ContestTimer();
    }

   /**
    * Handles a key for the current state, after mapping the letter keys of keyboards without a
    * keypad onto keypad codes.
    */
   public void keyPressed(int key) {

        boolean qwerty = false;
        boolean keyChanged = false;

        // on keyboards without a numeric keypad, map QWERTY letter keys to their keypad equivalents
        if ((getGameAction(Canvas.KEY_NUM0) == 0) && (getGameAction(Canvas.KEY_NUM1) == 0) && (getGameAction(Canvas.KEY_NUM2) == 0) && (getGameAction(Canvas.KEY_NUM3) == 0) && (getGameAction(Canvas.KEY_NUM4) == 0) && (getGameAction(Canvas.KEY_NUM5) == 0) && (getGameAction(Canvas.KEY_NUM6) == 0) && (getGameAction(Canvas.KEY_NUM7) == 0) && (getGameAction(Canvas.KEY_NUM8) == 0) && (getGameAction(Canvas.KEY_NUM9) == 0) ) {
            // keyChanged skips the remaining tests once one code has been replaced, so each key is
            // mapped at most once.
            qwerty = true;
            if(key == 106){
                key = 35;
                keyChanged = true;
            }
            if(key == 117 && keyChanged == false) {
                key = 42;
                keyChanged = true;
            }
            if(key == 109 && keyChanged == false) {
                key = 48;
                keyChanged = true;
            }
            if(key == 114 && keyChanged == false) {
                key = 49;
                keyChanged = true;
            }
            if(key == 116 && keyChanged == false) {
                key = 50;
                keyChanged = true;
            }
            if(key == 121 && keyChanged == false) {
                key = 51;
                keyChanged = true;
            }
            if(key == 102 && keyChanged == false) {
                key = 52;
                keyChanged = true;
            }
            if(key == 103 && keyChanged == false) {
                key = 53;
                keyChanged = true;
            }
            if(key == 104 && keyChanged == false) {
                key = 54;
                keyChanged = true;
            }
            if(key == 118 && keyChanged == false) {
                key = 55;
                keyChanged = true;
            }
            if(key == 98 && keyChanged == false) {
                key = 56;
                keyChanged = true;
            }
            if(key == 110 && keyChanged == false) {
                key = 57;
                keyChanged = true;
            }
        }
        // Game actions come from the mapped code, so a mapped letter acts like the keypad key it
        // replaces.
        gameKey = getGameAction(key);

        int popup_width = 0,theme_distance_focus, theme_distance,fix_distance,fix_distance_focus;
        switch (currentState) {
            // Main and pause menus: arrows move the focus, FIRE or the left softkey runs the
            // focused item, and the right softkey backs out.
            case 2://main_menu
                // DOWN moves the focus one row down and glow by 4, the row offset; past the last
                // row of the menu in use, focus and glow return to row 0.
                if (gameKey == DOWN) {
                    this.which_mainbutton ++;
                    currentState = 2;
                    loop_no = 1;
                    glow += 4;
                    if(name_index==0 && which_mainbutton>5){
                        loop_no = 0;
                        glow = 0;
                        which_mainbutton = 0;
                    }
                    if(name_index==1 && which_mainbutton>1){
                        loop_no = 0;
                        glow = 0;
                        which_mainbutton = 0;
                    }
                    if(name_index==2 && which_mainbutton>3){
                        loop_no = 0;
                        glow = 0;
                        which_mainbutton = 0;
                    }
                    if(name_index==3 && which_mainbutton>2){
                        loop_no = 0;
                        glow = 0;
                        which_mainbutton = 0;
                    }
                }

                // UP at the top wraps to the last row: glow is 0 there, so (glow + 4) times the
                // last index gives that row's offset, 4 * 5 = 20 on the six-row main menu.
                if (gameKey == UP) {
                    if (which_mainbutton != 0) {
                        this.which_mainbutton --;
                        currentState = 2;
                        loop_no = 0;
                        glow -= 4;
                    }
                    else {
                        if(name_index==0){
                            which_mainbutton = 5;
                            glow = (glow+4) * 5;
                        }
                        else if(name_index==1){
                            which_mainbutton = 1;
                            glow = glow + 4;
                        }
                        else if(name_index==2){
                            which_mainbutton = 3;
                            glow = (glow+4) * 3;
                        }
                        else if(name_index==3){
                            which_mainbutton = 2;
                            glow = (glow+4) * 2;
                        }
                        currentState = 2;
                    }
                }
                // Items by menu: main menu play, theme, basic version, instructions, about and
                // more; mode menu classic and time challenge; pause menus resume and hint, then
                // select puzzle and home in classic or home in time challenge.
                if (gameKey == FIRE || key == KeyEvent.getLeftSoftkeyCode(this)) {
                    switch (which_mainbutton) {
                        case 0:
                            if (name_index == 0) {
                                name_index = 1;
                                loop_no = 0;
                                glow = 0;
                                which_mainbutton = 0;
                                currentState = 2;
                            }
                            else if (name_index == 1) {
                                // Classic goes to the level select.
                                classic = true;
                                time_challenge_start = false;
                                currentState = 3;
                            }
                            else if (name_index == 2) {
                                // Resume sets resume so the clock reloads the banked seconds.
                                resume = true;
                                currentState = 6;
                            }
                            else if(name_index == 3){
                                resume=true;
                                // The time challenge resume also refreshes the timer reading
                                // before returning to play.
                                con.getcurrentTime();
                                currentState=6;
                            }
                            break;
                        case 1:
                            if (name_index == 0) {
                                currentState = 9;
                            }
                             else if (name_index == 1) {
                                // Time challenge starts straight away at level 0 with a fresh
                                // timer and no saved seconds.
                                time_challenge_start = true;
                                classic = false;
                                level = 0;
                                con = new ContestTimer();
                                time_saved = 0;
                                currentState = 6;
                            }
                             else if (name_index == 2) {
                                // The hint playback starts from step 1.
                                resume = true;
                                loop_count = 1;
                                currentState = 12;
                            }
                              else if(name_index == 3){
                                resume=true;
                                loop_count = 1;
                                currentState=12;
                            }
                            break;

                        case 2:
                            if (name_index == 0) {
                                // The platform name picks which download page the device is asked
                                // to open; a failed request is only printed.
                                if (platform.compareTo("nokia") == 0) {
                                    try {
                                        object_midlet.platformRequest("http://store.ovi.com/content/269033");
                                    } catch (ConnectionNotFoundException ex) {
                                        ex.printStackTrace();
                                    }
                                } else {
                                    try {
                                        object_midlet.platformRequest("http://www.getjar.com/glowpuzzle");
                                    } catch (ConnectionNotFoundException ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                name_index = 0;
                                currentState = 2;
                            }
                            else if (name_index==2) {
                                // Select puzzle zeroes the banked time and asks the level select
                                // to focus on the highest unlocked level.
                                set_clicked=true;
                                arrow_press = false;
                                new_time = 0;
                                pos_time = 0;
                                currentState =3;
                            }
                             else if(name_index == 3){
                                // Home from the time challenge pause menu resets the focus, banked
                                // time and puzzle before showing the main menu.
                                loop_no = 0;
                                glow = 0;
                                which_mainbutton = 0;
                                arrow_press = false;
                                new_time = 0;
                                pos_time = 0;
                                name_index = 0;
                                reset_game();
                                currentState = 2;
                            }
                            break;
                        case 3:
                            if (name_index == 0) {
                                instruction = true;
                                about=false;
                                currentState = 10;

                            } else if (name_index == 2) {
                                loop_no = 0;
                                glow = 0;
                                which_mainbutton = 0;
                                arrow_press = false;
                                new_time = 0;
                                pos_time = 0;
                                name_index = 0;
                                reset_game();
                                currentState = 2;
                            }
                            break;
                        case 4:
                            if(name_index == 0){
                                instruction = false;
                                about = true;
                                currentState = 10;
                            }

                            break;
                        case 5:
                            if(name_index == 0){
                             // The last main menu item hands control to the promotion canvas.
                             promot.callpromotion(this, object_midlet, "Puzzle",
                            "English", "3", "102");
                            }

                            break;
                        default:
                            break;
                    }
                }

                // The right softkey resets the focus; on the main menu it shows the end screens,
                // on the mode menu it returns to the main menu.
                if (key == KeyEvent.getRightSoftkeyCode(this)) {
                    loop_no = 0;
                    glow = 0;
                    which_mainbutton = 0;
                    if (name_index == 0) {
                        vservConfigHashTable = new Hashtable<String, String>();
                        vservConfigHashTable.put("analyticsName",
                                "GLOW_PUZZLE_PRO");
                        vservConfigHashTable.put("propId", "YOUR_PROP_ID");
                        VservAgent vservAgent = new VservAgent(object_midlet,
                                vservConfigHashTable);
                        vservAgent.showAtEnd();
                        vservConfigHashTable = new Hashtable<String, String>();
                        vservConfigHashTable.put("appId_end", "YOUR_APP_ID");
                        vservConfigHashTable.put("showAt", "both");
                        vservConfigHashTable.put("cancelLabel", "Continue");
                        vservConfigHashTable.put("viewMandatory_end", "true");
                        VSERV_BCI_CLASS_000 newVservBCIClassObj = new VSERV_BCI_CLASS_000(
                                object_midlet, vservConfigHashTable);
                        newVservBCIClassObj.showAtEnd();
                    }
                    else if (name_index == 1) {
                        name_index = 0;
                        currentState = 2;
                    }
                }
                break;
            case 3:

                // check_count is added to the slot to compare it with highest_unlocked on the
                // current page.
                if(select_page == 0){
                    check_count = 0;
                }
                if(select_page == 1){
                    check_count = 16;
                }
                // Keys walk along the spiral. A key steps forward when the next slot lies in that
                // direction and back when the previous slot does. Forward stops at the highest
                // unlocked level (highest_unlocked - 1, zero-based), and back stops at slot 0.
                if (gameKey == RIGHT) {
                    // Worked case: focus on slot 2 of the first page with levels up to 4 unlocked
                    // gives highest_unlocked 4, so 2 + 0 < 3 holds and the focus moves to slot 3.
                    if((right_count >= 3 && right_count <= 10) || right_count>=13){
                        if(right_count < 10 && right_count > 6 || right_count == 15){
                            if(array_point != 0){
                                if(right_count+check_count <= highest_unlocked - 1){
                                    this.right_count --;
                                    this.array_point --;
                                    currentState = 3;
                                }
                            }
                        }
                    }
                    else{
                        if(right_count+check_count < highest_unlocked - 1){
                            this.right_count ++;
                            this.array_point ++;
                            currentState = 3;
                        }
                    }
                }

                // LEFT steps back on the top row and the inner top row, where the previous slot
                // lies to the left, and forward along the bottom row and from slot 14, where the
                // next slot lies to the left.
                if (gameKey == LEFT) {
                    if((right_count < 4 && right_count > 0) || (right_count > 11 && right_count < 14)){
                        if(array_point != 0){
                            if(right_count+check_count <= highest_unlocked - 1){
                                this.right_count --;
                                this.array_point --;
                                currentState = 3;
                            }
                        }
                    }
                    else{
                        if((right_count > 5 && right_count < 9) || right_count == 14){
                            if(right_count+check_count < highest_unlocked - 1){
                                this.right_count ++;
                                this.array_point ++;
                                currentState = 3;
                            }
                        }
                    }
                }

                // DOWN goes forward down the right column from slots 3 to 5 and from slot 13 to
                // 14, and back from slots 10 and 11 on the left column.
                if (gameKey == DOWN) {
                    if((right_count > 2 && right_count < 6) || right_count == 13){
                        if(right_count+check_count < highest_unlocked - 1){
                            this.right_count ++;
                            this.array_point ++;
                            currentState = 3;
                        }
                    }
                    else{
                        if(right_count > 9 && right_count < 12){
                            if(array_point != 0){
                                if(right_count+check_count <= highest_unlocked - 1){
                                    this.right_count --;
                                    this.array_point --;
                                    currentState = 3;
                                }
                            }
                        }
                    }
                }

                // UP goes back from slots 4 to 6 and 14, and forward up the left column from slots
                // 9 and 10.
                if (gameKey == UP) {
                    if((right_count > 3 && right_count < 7) || right_count == 14){
                        if(array_point != 0){
                            if(right_count+check_count <= highest_unlocked - 1){
                                this.right_count --;
                                this.array_point --;
                                currentState = 3;
                            }
                        }
                    }
                     else{
                        if((right_count > 8 && right_count < 11)){
                            if(right_count+check_count < highest_unlocked - 1){
                                this.right_count ++;
                                this.array_point ++;
                                currentState = 3;
                            }
                        }
                    }
                }

                // FIRE plays the focused level if GameScore reports it unlocked; on the second
                // page the slot is offset by 16.
                if(gameKey == FIRE || key == KeyEvent.getLeftSoftkeyCode(this)){
                    if(select_page == 0){
                        if(gs.getLevelLock(right_count)){
                            level = right_count;
                            con = new ContestTimer();
                            currentState = 6;
                        }
                    }
                    if(select_page == 1){
                        if(gs.getLevelLock(right_count+16)){
                            level = right_count+16;
                            con = new ContestTimer();
                            currentState = 6;
                        }
                    }
                }

                if (key == KeyEvent.getRightSoftkeyCode(this)) {
                        name_index = 1;
                        currentState = 2;
                }
                break;

            // Arrow keys move the grid cursor one dot step within the puzzle's bounds; FIRE adds
            // the dot under the cursor to the path.
            case 6:
             if (gameKey == RIGHT) {
                    // Finds the largest x among the puzzle's dots so the cursor cannot leave the
                    // puzzle. For example, x values 1, 3, 2 give max_x 3. The other arrows find the
                    // smallest x and the largest and smallest y the same way.
                    for (int i = 0; i < Constants.PUZZLE_VAL[currentPuzzle].length - 1; i++) {
                        if (i == 0)
                            h = Constants.PUZZLE_VAL[currentPuzzle][i][0];
                        else
                            h = max_x;

                        k = Constants.PUZZLE_VAL[currentPuzzle][i + 1][0];
                        if (h < k)
                      max_x = k;
                else if (h > k)
                       max_x = h;
                else if (h == k) {
                   max_x = h;

                }
             }
                   // Moving sets arrow_press, so draw_game_start no longer snaps the cursor to its
                   // start dot. For a puzzle with one dot the search loop does not run and the
                   // bounds keep their earlier values.
                   if(point_x < max_x){
                        point_x ++;
                        arrow_press = true;
                    }
                }

                if (gameKey == LEFT) {
                    for (int i = 0; i < Constants.PUZZLE_VAL[currentPuzzle].length - 1; i++) {
                        if (i == 0)
                            h = Constants.PUZZLE_VAL[currentPuzzle][i][0];
                        else
                            h =min_x;

                        k = Constants.PUZZLE_VAL[currentPuzzle][i + 1][0];
                        if (h < k)
                      min_x = h;
                else if (h > k)
                       min_x = k;
                else if (h == k) {
                   min_x = h;
                }
             }
                    if(point_x > min_x){
                        point_x --;
                        arrow_press = true;
                    }
                }

                if (gameKey == DOWN) {
                    for (int i = 0; i < Constants.PUZZLE_VAL[currentPuzzle].length - 1; i++) {
                        if (i == 0)
                            h = Constants.PUZZLE_VAL[currentPuzzle][i][1];
                        else
                            h = max_y;

                        k = Constants.PUZZLE_VAL[currentPuzzle][i + 1][1];
                        if (h < k)
                      max_y = k;
                else if (h > k)
                       max_y = h;
                else if (h == k) {
                   max_y = h;
                }
             }
                   if(point_y < max_y){
                        point_y ++;
                        arrow_press = true;
                    }
                }

                if (gameKey == UP) {
                    for (int i = 0; i < Constants.PUZZLE_VAL[currentPuzzle].length - 1; i++) {
                        if (i == 0)
                            h = Constants.PUZZLE_VAL[currentPuzzle][i][1];
                        else
                            h =min_y;

                        k = Constants.PUZZLE_VAL[currentPuzzle][i + 1][1];
                        if (h < k)
                      min_y = h;
                        else if (h > k)
                            min_y = k;
                        else if (h == k) {
                            min_y = h;
                        }
                    }
                    if(point_y > min_y){
                        point_y --;
                        arrow_press = true;
                    }

                }

                // FIRE also sets arrow_press, and is ignored while the success or failure flash
                // runs.
                if(gameKey == FIRE){
                    arrow_press = true;
                    boolean same_dot = false;
                    boolean edge_found = false;
                    if(failure || success){
                    }
                    else{
                         for (int kk = 0; kk < Constants.PUZZLE_VAL[currentPuzzle].length; kk++)
                         {
                            // The cursor must be on one of the puzzle's dots; an empty grid
                            // position does nothing.
                            if (Constants.PUZZLE_VAL[currentPuzzle][kk][0] == point_x && Constants.PUZZLE_VAL[currentPuzzle][kk][1] == point_y) {
                                go_inside = true;
                            }
                        }
                        if (go_inside) {
                            go_inside = false;
                             int i = 0;
                             int j = 0;
                            // The first dot may be any dot of the puzzle and needs no edge check.
                            // Choosing the dot that already ends the path sets same_dot, and the
                            // move is ignored rather than failed.
                            if (PUZZLE_ORDER_NO[currentPuzzle] > 0) {
                                i = PUZZLE_ORDER[currentPuzzle][PUZZLE_ORDER_NO[currentPuzzle] - 1][0];
                                j = PUZZLE_ORDER[currentPuzzle][PUZZLE_ORDER_NO[currentPuzzle] - 1][1];
                                if (PUZZLE_ORDER[currentPuzzle][PUZZLE_ORDER_NO[currentPuzzle] - 1][0] == point_x && PUZZLE_ORDER[currentPuzzle][PUZZLE_ORDER_NO[currentPuzzle] - 1][1] == point_y) {
                                    same_dot = true;
                                }
                            }
                            if (same_dot == false) {
                                // The dot is recorded in the path and marked visited before the
                                // edge check, so a wrong move is drawn too, as the segment the
                                // failure flash blinks.
                                PUZZLE_ORDER[currentPuzzle][PUZZLE_ORDER_NO[currentPuzzle]][0] = point_x;
                                PUZZLE_ORDER[currentPuzzle][PUZZLE_ORDER_NO[currentPuzzle]][1] = point_y;
                                PUZZLE_SIZE[currentPuzzle][point_x][point_y] = true;
                                if (PUZZLE_SIZE[currentPuzzle][point_x][point_y] == true) {
                                    PUZZLE_SIZE_ring[currentPuzzle][point_x][point_y] = true;
                                    // ring_i/ring_j hold the dot found ringed during the last paint,
                                    // so this moves the ring from the old path end to the new one.
                                    PUZZLE_SIZE_ring[currentPuzzle][ring_i][ring_j] = false;
                                }
                                // An edge joins entries oo - 1 and oo of PUZZLE_VAL;
                                // CROSSED_PUZZLE_VAL[oo][0] marks it entered at its end and [oo -
                                // 1][1] from its start, and both must be false, so an edge counts
                                // once in either direction. With dots A, B, C, going A to B sets
                                // [1][0]; going back B to A then finds [1][0] set and fails. A dot
                                // listed more than once is checked at each listing until one fits.
                                if (PUZZLE_ORDER_NO[currentPuzzle] > 0) {
                                    edge_found = false;
                                    for (int oo = 0; oo < Constants.PUZZLE_VAL[currentPuzzle].length; oo++) {
                                        if (Constants.PUZZLE_VAL[currentPuzzle][oo][0] == point_x && Constants.PUZZLE_VAL[currentPuzzle][oo][1] == point_y) {
                                            i = PUZZLE_ORDER[currentPuzzle][PUZZLE_ORDER_NO[currentPuzzle] - 1][0];
                                            j = PUZZLE_ORDER[currentPuzzle][PUZZLE_ORDER_NO[currentPuzzle] - 1][1];
                                            if (oo > 0 && Constants.PUZZLE_VAL[currentPuzzle][oo - 1][0] == i && Constants.PUZZLE_VAL[currentPuzzle][oo - 1][1] == j && Constants.CROSSED_PUZZLE_VAL[currentPuzzle][oo][0] == false && Constants.CROSSED_PUZZLE_VAL[currentPuzzle][oo - 1][1] == false) {
                                                Constants.CROSSED_PUZZLE_VAL[currentPuzzle][oo][0] = true;
                                                edge_found = true;
                                                break;
                                            } else if (oo < Constants.PUZZLE_VAL[currentPuzzle].length - 1 && Constants.PUZZLE_VAL[currentPuzzle][oo + 1][0] == i && Constants.PUZZLE_VAL[currentPuzzle][oo + 1][1] == j && Constants.CROSSED_PUZZLE_VAL[currentPuzzle][oo][1] == false && Constants.CROSSED_PUZZLE_VAL[currentPuzzle][oo + 1][0] == false) {
                                                Constants.CROSSED_PUZZLE_VAL[currentPuzzle][oo][1] = true;
                                                edge_found = true;
                                                break;

                                            }
                                        }
                                    }
                                    // No usable edge ends the attempt: the timer is read to freeze
                                    // the time, the count grows so the bad segment is drawn, and
                                    // the break leaves the switch, skipping the solve check.
                                    if (edge_found == false) {
                                        if (success == false) {
                                            con.getcurrentTime();
                                            failure = true;
                                            success = false;
                                            PUZZLE_ORDER_NO[currentPuzzle]++;
                                            break;
                                        }
                                    }
                                }
                                // Each accepted move sets one flag, so the puzzle is solved when
                                // the flag count equals the number of edges, one less than the
                                // dots listed; a five-entry puzzle needs 4 moves.
                                int crossed_count = 0;
                                for (int oo = 0; oo < Constants.PUZZLE_VAL[currentPuzzle].length; oo++) {
                                    if (Constants.CROSSED_PUZZLE_VAL[currentPuzzle][oo][0]) {
                                        crossed_count++;
                                    }
                                    if (Constants.CROSSED_PUZZLE_VAL[currentPuzzle][oo][1]) {
                                        crossed_count++;
                                    }
                                }
                                if (crossed_count == Constants.PUZZLE_VAL[currentPuzzle].length - 1) {
                                    // select_page is the select page to show next. Solving level
                                    // 15, the sixteenth puzzle, switches to the 17-32 page, and
                                    // level 0 returns it to the first page.
                                    if(level == 0){
                                        select_page = 0;
                                    }
                                    if(level == 15){
                                        select_page = 1;
                                    }
                                    if(resume){
                                        new_time = pos_time;
                                    }
                                    // score is total seconds including banked time: con.min2 1,
                                    // con.sec2 10 and new_time 30 give 10 + 30 + 60 = 100.
                                    score = con.sec2+ new_time%60+(con.min2+new_time/60)*60;
                                    gs.setHighScore(level, score, "");
                                    // Solving advances level, and classic also unlocks the next
                                    // level in GameScore.
                                    if(level != TOTAL_PUZZLE){
                                        level++;
                                    if(classic){
                                        gs.setlevelLock(level, true);
                                    }
                                 }

                                    success = true;
                                    failure = false;
                                }
                                // Counts the accepted dot, so the next move starts from it.
                                PUZZLE_ORDER_NO[currentPuzzle]++;
                            }
                        }
                    }
                }

                // In classic the right softkey restarts the current puzzle; level takes
                // currentPuzzle back so the same puzzle is drawn.
                if(key == KeyEvent.getRightSoftkeyCode(this)){
                    if(classic){
                    arrow_press = false;
                    new_time  = 0;
                    reset_game();
                    level = currentPuzzle;
                    currentState = 6;
                    }
                }

                // The left softkey pauses: elapsed time joins pos_time, a new timer starts and the
                // pause menu of the mode opens. With pos_time 30 and a reading of 0:45, pos_time
                // becomes 75.
                if(key == KeyEvent.getLeftSoftkeyCode(this)){
                        loop_no = 0;
                        glow = 0;
                        which_mainbutton = 0;
                        con.getcurrentTime();
                        pos_time = (con.sec2+con.min2*60)+pos_time;
                        con = new ContestTimer();
                    if (classic) {
                        name_index = 2;
                    }
                    if(time_challenge_start){
                        name_index = 3;
                    }
                        currentState = 2;
                }
                break;

            // Game over: the right softkey retries, and time challenge restarts its run from level
            // 0 with no saved time; the left softkey goes to the level select in classic or home
            // in time challenge.
            case 7:
                if(key == KeyEvent.getRightSoftkeyCode(this)){
                    new_time = 0;
                    pos_time = 0;
                    if(classic){
                        reset_game();
                        currentState = 6;
                    } else if(time_challenge_start){
                    reset_game();
                    level = 0;
                    con = new ContestTimer();
                    time_saved = 0;
                    time_out = false;
                        currentState = 6;
                    }
                }

                if(key == KeyEvent.getLeftSoftkeyCode(this)){
                    new_time = 0;
                    pos_time = 0;
                    if(classic){
                        set_clicked = true;
                        currentState = 3;
                    }
                    else if(time_challenge_start){
                        reset_game();
                        time_out = false;
                        name_index = 0;
                        which_mainbutton = 0;
                        glow = 0;
                        currentState = 2;
                    }
                }
                break;

            // Solved screen: the right softkey in classic replays the puzzle just solved, which
            // currentPuzzle still holds; the left softkey plays the next level if unlocked, opens
            // the level select after the last puzzle, and goes straight on in time challenge.
            case 8:
                 if(key == KeyEvent.getRightSoftkeyCode(this)){
                    new_time = 0;
                    pos_time = 0;
                    if (classic) {
                        arrow_press = false;
                        reset_game();
                        level = currentPuzzle;
                        currentState = 6;
                    }
                }

                if(key == KeyEvent.getLeftSoftkeyCode(this)){
                    new_time = 0;
                    pos_time = 0;
                    if(level == TOTAL_PUZZLE){
                        select_page = 0;
                        currentState=3;
                    }
                    else if (classic) {
                        if(gs.getLevelLock(level)){
                            new_time = 0;
                            reset_game();
                            currentState = 6;
                        }
                    }
                    else if(time_challenge_start){
                        reset_game();
                        currentState = 6;
                    }

                }

                break;
            case 9:
                // A tap may have changed the theme since the last arrow, so the switch below
                // starts from the theme on screen.
                theme_count = theme_type;

                if(key == KeyEvent.getLeftSoftkeyCode(this)){
                    name_index=0;
                    currentState=2;
                }

                // RIGHT starts from the theme on screen, steps to the next one and wraps from 2 to
                // 0; LEFT steps back and wraps from 0 to 2.
                if (gameKey == RIGHT) {
                    if(theme[0]){
                        theme_count = 0;
                    }
                    if(theme[1]){
                        theme_count = 1;
                    }
                    if(theme[2]){
                        theme_count = 2;
                    }
                    popup_width = 2 * gt.getFrameWidth(19) + gt.getFrameWidth(20);
                    fix_distance = ((popup_width - (3*63)) / 4) + (getWidth() / 2 - (popup_width / 2));
                    theme_distance_focus = fix_distance;
                    fix_distance_focus = theme_distance_focus;
                    this.theme_count++;
                    if(theme_count>2){
                        theme_count = 0;
                    }
                    theme_distance = theme_distance_focus - (getWidth() / 2 - (popup_width / 2)) + (60 + fix_distance_focus);
                }

                if (gameKey == LEFT) {
                     if(theme[0]){
                        theme_count = 0;
                    }
                    if(theme[1]){
                        theme_count = 1;
                    }
                    if(theme[2]){
                        theme_count = 2;
                    }
                    popup_width = 2 * gt.getFrameWidth(19) + gt.getFrameWidth(20);
                    fix_distance = ((popup_width -  (3*63)) / 4) + (getWidth() / 2 - (popup_width / 2));
                    theme_distance_focus = fix_distance;
                    fix_distance_focus = theme_distance_focus;
                    this.theme_count--;
                    if(theme_count<0){
                        theme_count = 2;
                    }
                    theme_distance = theme_distance_focus - (getWidth() / 2 - (popup_width / 2)) + (60 + fix_distance_focus);
                }

                // The theme in theme_count is applied and saved on every key in this state,
                // including keys that leave it unchanged.
                switch(theme_count)
                    {
                        case 0:
                            theme_type=0;
                            gs.setthemevalue(0,0);
                            theme[0] = true;
                            theme[1] = false;
                            theme[2] = false;
                        break;

                        case 1:
                            theme_type=1;
                            gs.setthemevalue(0,1);
                            theme[0] = false;
                            theme[1] = true;
                            theme[2] = false;
                        break;

                        case 2:
                            theme_type=2;
                            gs.setthemevalue(0,2);
                            theme[0] = false;
                            theme[1] = false;
                            theme[2] = true;
                        break;
                    }
                break;

                 // The right softkey leaves the text screens and clears both scroll positions.
                 case 10:
                 if(key == KeyEvent.getRightSoftkeyCode(this)){
                    name_index=0;
                    scroll=0;
                    scroll1=0;
                    show_scroll=0;
                    scroll_instruction=0;
                    currentState=2;
                }
                  break;
             // The right softkey ends the hint and sets the next one to start at step 1.
             case 12://hint
                 if(key == KeyEvent.getRightSoftkeyCode(this)){
                    loop_count=1;
                    currentState=6;
                }
                 break;
    }
    }

    /**
     * Records the touch point and marks what was hit; most actions wait for pointerReleased, which
     * checks the same boxes.
     */
    protected void pointerPressed(int x, int y){
        super.pointerPressed(x, y);
        px=x; py=y;
        switch(currentState){
            // Menu rows are 176 px wide, centred, and 20 px tall from the y of their label row,
            // using the show_down and final_out from the last paint. A hit moves to state 11,
            // which highlights the row until release.
            case 2: pos = 0;
                    int a = name[name_index].length-1;
                    for (int i = 0; i < name[name_index].length; i++) {
                        now_glow = true;

                        if (x > getWidth()/2 - 88 && x < getWidth()/2 + 88 && y > (getHeight()-show_down)/2+show_down-final_out*10+pos*10-add_pos && y < (getHeight()-show_down)/2+show_down-final_out*10+pos*10+20-add_pos) {

                                 if(name_index == 4 && i>0 ){
                                     now_glow = false;
                                     if(gs.getLevelLock(16)){
                                         now_glow = true;
                                     }
                                 }

                             pressed_row = pos;
                             pressed_item = i;
                             if(now_glow){
                              currentState = 11;
                             }
                         }
                        pos += 4;
                    }

                // exit is reset on every press; pointerReleased clears it after leaving the mode
                // menu so the same release does not also open the exit screen.
                exit = true;
                if(name_index == 1 && x > getWidth()-37 && x < getWidth() && y > getHeight()-30 && y < getHeight()){
                    pointer_pressed = true;
                }
                if(exit){
                    if(name_index == 0 && x > getWidth()-37&&x <getWidth() && y > getHeight()-30 && y < getHeight()){
                        pointer_pressed = true;
                    }
                }

            break;

            // Level buttons are tested against LVL_X and LVL_Y from the last paint, with the same
            // LVL_DIFF offsets used to draw them. Only unlocked levels are marked, and position
            // keeps the page slot for the highlight.
            case 3: if(classic){
                if(select_page == 0){
                    for(int m = 1; m < 17; m++){
                         if(x > LVL_X[m] + (LVL_DIFF/3) && x < LVL_X[m] + (LVL_DIFF/3) + (Constants.BUTT_WIDTH) && y > LVL_Y[m] + (LVL_DIFF/6) && y < LVL_Y[m] + (LVL_DIFF/6) + (Constants.BUTT_HEIGHT))
                        {
                            if(gs.getLevelLock(m - 1)){
                                pointer_pressed = true;
                                position = m-1;

                            }
                        }
                    }
                }
                if(select_page == 1){
                    for(int m = 17; m < 33; m++){
                        if(x > LVL_X[m] + (LVL_DIFF/3) && x < LVL_X[m] + (LVL_DIFF/3) + (Constants.BUTT_WIDTH) && y > LVL_Y[m] + (LVL_DIFF/6) && y < LVL_Y[m] + (LVL_DIFF/6) + (Constants.BUTT_HEIGHT))
                        {
                            if(gs.getLevelLock(m - 1)){
                                pointer_pressed = true;
                                position = m-1-16;

                            }
                        }
                 }
                }

             // The page arrows change page on the press itself; each box is 26 by 15 px at y 40 to
             // 55, by the 15% and 85% widths where the arrows are drawn.
             if(select_page == 1 && x > ((15 * SCREEN_WIDTH / 100)) && x < ((15 * SCREEN_WIDTH / 100)) + 26 && y > 40 && y < 55){
                    select_page--;
                    which_button =true;
             }
             if(select_page == 0 && x > (((85 * SCREEN_WIDTH / 100)) - 26) && x < ((85 * SCREEN_WIDTH / 100)) && y > 40 && y < 55){
                    select_page++;
                    which_button = true;
             }

         if(x > getWidth()-37 && x < getWidth() && y > getHeight()-30 && y < getHeight()){
                    pointer_pressed = true;
                }
            }
            break;

            // Each grid dot accepts a touch inside a 26 px box centred on it: with DRAW_X 30, dot
            // i = 2 is centred at 120 and x from 108 to 132 selects it. The move then follows the
            // same rules as FIRE in keyPressed.
            case 6:
                for (int i = 0; i < 6; i++) {
                    for (int j = 0; j < 8; j++) {

                        if (DRAW_X + i * 45 - 13 < x && DRAW_X + i * 45 - 13 + 26 > x &&
                                DRAW_Y + j * 42 - 13 < y && DRAW_Y + j * 42 - 13 + 26 > y &&
                               failure == false && success == false) {
                            for (int kk = 0; kk < Constants.PUZZLE_VAL[currentPuzzle].length; kk++)
                            {
                                if (Constants.PUZZLE_VAL[currentPuzzle][kk][0] == i && Constants.PUZZLE_VAL[currentPuzzle][kk][1] == j) {
                                    go_inside = true;
                                }
                            }
                            if(go_inside){
                                go_inside = false;
                                boolean same_dot=false;
                                boolean edge_found=false;

                                if(PUZZLE_ORDER_NO[currentPuzzle] > 0){
                                    if (PUZZLE_ORDER[currentPuzzle][PUZZLE_ORDER_NO[currentPuzzle] - 1][0] == i && PUZZLE_ORDER[currentPuzzle][PUZZLE_ORDER_NO[currentPuzzle] - 1][1] == j) {
                                         same_dot = true;
                                     }
                                }

                                if (same_dot == false) {
                                    PUZZLE_ORDER[currentPuzzle][PUZZLE_ORDER_NO[currentPuzzle]][0] = i;
                                    PUZZLE_ORDER[currentPuzzle][PUZZLE_ORDER_NO[currentPuzzle]][1] = j;
                                    PUZZLE_SIZE[currentPuzzle][i][j] = true;
                                    if(PUZZLE_SIZE[currentPuzzle][i][j]==true){
                                        PUZZLE_SIZE_ring[currentPuzzle][i][j]=true;
                                     // ring_i/ring_j come from the last paint's ringed dot, so the
                                     // ring moves to the dot just added.
                                     PUZZLE_SIZE_ring[currentPuzzle][ring_i][ring_j]=false;
                                      }
                                    if(PUZZLE_ORDER_NO[currentPuzzle] > 0){
                                        for(int oo=0;oo<Constants.PUZZLE_VAL[currentPuzzle].length;oo++)
                                        {
                                            if(Constants.PUZZLE_VAL[currentPuzzle][oo][0]==i && Constants.PUZZLE_VAL[currentPuzzle][oo][1]==j)
                                            {
                                                int prei = PUZZLE_ORDER[currentPuzzle][PUZZLE_ORDER_NO[currentPuzzle] - 1][0];
                                                int prej = PUZZLE_ORDER[currentPuzzle][PUZZLE_ORDER_NO[currentPuzzle] - 1][1];
                                                if(oo>0 && Constants.PUZZLE_VAL[currentPuzzle][oo-1][0]==prei && Constants.PUZZLE_VAL[currentPuzzle][oo-1][1]==prej && Constants.CROSSED_PUZZLE_VAL[currentPuzzle][oo][0]==false && Constants.CROSSED_PUZZLE_VAL[currentPuzzle][oo-1][1]==false)
                                                {
                                                    Constants.CROSSED_PUZZLE_VAL[currentPuzzle][oo][0] = true;
                                                    edge_found=true;
                                                    break;
                                                }
                                                else if(oo<Constants.PUZZLE_VAL[currentPuzzle].length-1 && Constants.PUZZLE_VAL[currentPuzzle][oo+1][0]==prei && Constants.PUZZLE_VAL[currentPuzzle][oo+1][1]==prej && Constants.CROSSED_PUZZLE_VAL[currentPuzzle][oo][1]==false && Constants.CROSSED_PUZZLE_VAL[currentPuzzle][oo+1][0]==false)
                                                {
                                                    Constants.CROSSED_PUZZLE_VAL[currentPuzzle][oo][1] = true;
                                                    edge_found=true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (edge_found == false) {
                                            if (success == false) {
                                                con.getcurrentTime();
                                                failure = true;
                                                success = false;
                                                PUZZLE_ORDER_NO[currentPuzzle]++;
                                                // This break leaves only the j loop, but failure is
                                                // now set, so every remaining hit test fails.
                                                break;
                                            }
                                        }
                                    }
                                    // Solved once every edge is used, as in keyPressed.
                                    int crossed_count = 0;
                                    for(int oo=0;oo<Constants.PUZZLE_VAL[currentPuzzle].length;oo++)
                                    {
                                        if(Constants.CROSSED_PUZZLE_VAL[currentPuzzle][oo][0]==true)
                                        {
                                            crossed_count++;
                                        }
                                        if(Constants.CROSSED_PUZZLE_VAL[currentPuzzle][oo][1]==true)
                                        {
                                            crossed_count++;
                                        }
                                    }
                                    if(crossed_count == Constants.PUZZLE_VAL[currentPuzzle].length-1){
                                        if(level == 0){
                                            select_page = 0;
                                        }
                                        if(level == 15){
                                            select_page = 1;
                                        }

                                        if(resume){
                                            new_time = pos_time;
                                        }
                                        // Same total-seconds score as the key path.
                                        score = con.sec2+ new_time%60+(con.min2+new_time/60)*60;
                                        gs.setHighScore(level, score, "");

                                        // level is capped at 32 as the all-solved marker.
                                        // Unlocking here is limited to the puzzles, levels below
                                        // 32, and to classic mode.
                                        if(level != TOTAL_PUZZLE){
                                            level++;
                                        }
                                        if(level < TOTAL_PUZZLE){
                                            if(classic){
                                            gs.setlevelLock(level, true);
                                            }
                                        }
                                        success = true;
                                        failure = false;
                                    }
                                    PUZZLE_ORDER_NO[currentPuzzle]++;
                                }
                            }
                        }
                    }
                }

                // The pause and replay buttons are only marked pressed here; pointerReleased acts
                // on them.
                if(x > 0 && x < 37 && y > getHeight()-30 && y < getHeight()){
                     pointer_pressed = true;
                }
                if(x > getWidth()-37&&x <getWidth() && y > getHeight()-30 && y < getHeight()){
                        pointer_pressed = true;
            }
            break;

            // Marks the retry and leave buttons as pressed so paint draws them highlighted.
            case 7:
                if(classic){
                    if(x > getWidth()-37&&x <getWidth() && y > getHeight()-30 && y < getHeight()){
                        pointer_pressed = true;
                    }

                    if(x < 37 && x > 0 && y > getHeight()-30 && y < getHeight()){
                        pointer_pressed = true;
                    }
                }
                if(time_challenge_start){
                    if(x > getWidth()-37&&x <getWidth() && y > getHeight()-30 && y < getHeight()){
                        pointer_pressed = true;
                    }
                }

                if(x > 0 && x < 37 && y > getHeight()-30 && y < getHeight()){
                        pointer_pressed = true;
                    }

                break;

            case 8:
                if(classic){
                    if(x > getWidth()-37&&x <getWidth() && y > getHeight()-30 && y < getHeight()){
                        pointer_pressed = true;
                    }

                    if(level > 100){
                        if(x > 0 && x < 37 && y > getHeight()-30 && y < getHeight()){
                        pointer_pressed = true;
                    }
                    }
                }
                if(time_challenge_start){
                    if(x > 0 && x < 37 && y > getHeight()-30 && y < getHeight()){
                        pointer_pressed = true;
                    }
                }
            break;

             case 9:
                if(x > 0 && x < 37 && y > getHeight()-30 && y < getHeight()){
                        pointer_pressed = true;
                    }
                    break;

             case 10:

                if(x > getWidth()-37&&x <getWidth() && y > getHeight()-30 && y < getHeight()){
                    pointer_pressed = true;
                }
            break;

            case 12://hint
                if(x > getWidth()-37&&x <getWidth() && y > getHeight()-30 && y < getHeight()){
                        pointer_pressed = true;
                    }
                break;
        }
    }

    /**
     * Acts on the release point using the same boxes as pointerPressed; pointer_pressed is cleared
     * where a button acts.
     */
    protected void pointerReleased(int x, int y){
        super.pointerReleased(x, y);
        px=x; py=y;
        switch(currentState){
            case 2:
                // Back from the mode menu. exit is cleared because name_index is now 0 and the
                // next test would otherwise send the same release on to the exit screen.
                if(name_index == 1 && x > getWidth()-37 && x < getWidth() && y > getHeight()-30 && y < getHeight()){
                    pointer_pressed = false;
                    name_index = 0;
                    currentState = 2;
                    exit = false;
                }
                if(exit){
                    if(name_index == 0 && x > getWidth()-37&&x <getWidth() && y > getHeight()-30 && y < getHeight()){
                        pointer_pressed = false;
                        currentState = 4;
                    }
                }
                break;

            // A release on the back button returns to the mode menu. A level starts only when the
            // press marked a button and the release still lies on an unlocked one.
            case 3:
                if(x > getWidth()-37 && x < getWidth() && y > getHeight()-30 && y < getHeight()){
                    pointer_pressed = false;
                    name_index = 1;
                    currentState = 2;
                }
                if(pointer_pressed){
                if(classic){
                        pointer_pressed = false;
                        if(select_page == 0){
                            for(int m = 1; m < 17; m++){
                         if(x > LVL_X[m] + (LVL_DIFF/3) && x < LVL_X[m] + (LVL_DIFF/3) + (Constants.BUTT_WIDTH) && y > LVL_Y[m] + (LVL_DIFF/6) && y < LVL_Y[m] + (LVL_DIFF/6) + (Constants.BUTT_HEIGHT))
                        {
                            if(gs.getLevelLock(m - 1)){
                                level = m-1;
                                con = new ContestTimer();
                                currentState = 6;
                            }
                        }
                    }
                }
                if(select_page == 1){
                    for(int m = 17; m < 33; m++){
                        if(x > LVL_X[m] + (LVL_DIFF/3) && x < LVL_X[m] + (LVL_DIFF/3) + (Constants.BUTT_WIDTH) && y > LVL_Y[m] + (LVL_DIFF/6) && y < LVL_Y[m] + (LVL_DIFF/6) + (Constants.BUTT_HEIGHT))
                        {
                            if(gs.getLevelLock(m - 1)){
                                level = m-1;
                                con = new ContestTimer();
                                currentState = 6;
                            }
                        }
                    }
                }
                }
                }
            break;

            // The left button pauses as the left softkey does, banking elapsed seconds; the right
            // button restarts a classic puzzle.
            case 6:
                if(x > 0 && x < 37 && y > getHeight()-30 && y < getHeight()){
                     pointer_pressed = false;

                     con.getcurrentTime();
                     pos_time = (con.sec2+con.min2*60)+pos_time;
                     con = new ContestTimer();

                    if (classic) {
                        name_index = 2;
                    }
                    if(time_challenge_start){
                        name_index = 3;
                    }
                        currentState = 2;
                }

                if(x > getWidth()-37&&x <getWidth() && y > getHeight()-30 && y < getHeight()){
                        pointer_pressed = false;
                        if(classic){
                        new_time = 0;
                        reset_game();
                        level = currentPuzzle;
                        currentState = 6;
                        }
                }
            break;

            // Any release in this state clears the banked time before the buttons are tested.
            case 7:
                new_time = 0;
                pos_time = 0;
                if(classic){
                    if(x > getWidth()-37&&x <getWidth() && y > getHeight()-30 && y < getHeight()){
                         pointer_pressed = false;
                        reset_game();
                        currentState = 6;
                    }

                    if(x < 37 && x > 0 && y > getHeight()-30 && y < getHeight()){
                        pointer_pressed = false;
                        set_clicked = true;
                        currentState = 3;
                    }
                }
                if(time_challenge_start){
                    if(x > getWidth()-37&&x <getWidth() && y > getHeight()-30 && y < getHeight()){
                         pointer_pressed = false;
                        reset_game();
                        level = 0;
                        con = new ContestTimer();
                        time_saved = 0;
                        time_out = false;
                        currentState = 6;
                    }
                    if(x > 0 && x < 37 && y > getHeight()-30 && y < getHeight()){
                        pointer_pressed = false;
                        reset_game();
                        time_out = false;
                        name_index = 0;
                        currentState = 2;
                    }

                }
            break;

            // The right button replays the solved classic puzzle; the left one plays the next
            // level, or opens the level select after the last. In time challenge the left button
            // starts the next puzzle.
            case 8:
                new_time = 0;
                pos_time = 0;

                if(classic){
                    if(x > getWidth()-37&&x <getWidth() && y > getHeight()-30 && y < getHeight()){
                        pointer_pressed = false;
                        new_time  = 0;
                        reset_game();
                        level = currentPuzzle;
                        currentState = 6;
                    }

                    if(x > 0 && x < 37 && y > getHeight()-30 && y < getHeight()){
                        pointer_pressed = false;
                        if(level != TOTAL_PUZZLE){
                        if(gs.getLevelLock(level)){
                            new_time = 0;
                            reset_game();
                            currentState = 6;
                        }
                        }
                    // level equal to TOTAL_PUZZLE means every puzzle is solved, so the select
                    // screen opens on its first page.
                    if(level == TOTAL_PUZZLE){
                        select_page=0;
                        currentState = 3;
                    }
                    }
                }

                if(time_challenge_start){
                    if(x > 0 && x < 37 && y > getHeight()-30 && y < getHeight()){
                        pointer_pressed = false;
                        reset_game();
                        currentState = 6;
                    }
                }
            break;

            // Tiles are tested with the same layout as draw_theme_Select, 60 px wide and 68 px
            // tall around the screen middle; a hit applies and saves that theme.
            case 9:
                int popup_width = 2 * gt.getFrameWidth(19) + gt.getFrameWidth(20);
                int theme_distance = ((popup_width - (3*60)) / 4) + (getWidth() / 2 - (popup_width / 2));
                int fix_distance = theme_distance;
                for(int i=0;i<GameScore.MAX_THEME;i++){
               if(x > theme_distance && x < theme_distance+60&&y > getHeight()/2-34&&y < getHeight()/2+34){
                theme_type=i;
                                   switch(i+1)
                    {
                        case 1:
                            theme_type=0;
                            gs.setthemevalue(0,0);
                            theme[0] = true;
                            theme[1] = false;
                            theme[2] = false;
                        break;

                        case 2:
                            theme_type=1;
                            gs.setthemevalue(0,1);
                            theme[0] = false;
                            theme[1] = true;
                            theme[2] = false;
                        break;

                        case 3:
                            theme_type=2;
                            gs.setthemevalue(0,2);
                            theme[0] = false;
                            theme[1] = false;
                            theme[2] = true;
                        break;
                    }
                }

            theme_distance=theme_distance-(getWidth()/2-(popup_width/2))+(60+fix_distance);
          }
            // The OK button returns to the main menu with the theme already applied.
            if(x > 0 && x < 37 && y > getHeight()-30 && y < getHeight()){
                        pointer_pressed = false;
                        name_index = 0;
                        currentState = 2;
                    }
            break;

            case 10://instruction
                if(x > getWidth()-37&&x <getWidth() && y > getHeight()-30 && y < getHeight()){
                    pointer_pressed = false;
                    name_index = 0;
                    scroll=0;
                    currentState = 2;
                }
            break;

            // Runs the item whose row the finger is released on; release_counter stays 0 when the
            // release misses every row, and then the last pass returns to the menu without acting.
            case 11://draw_glow-node
                int release_counter = 0;
                int a = name[name_index].length-1;
                pos = 0;
                for (int i = 0; i < name[name_index].length; i++) {

                    if (x > getWidth()/2 - 88 && x < getWidth()/2 + 88 && y > (getHeight()-show_down)/2+show_down-final_out*10+pos*10-add_pos && y < (getHeight()-show_down)/2+show_down-final_out*10+pos*10+20-add_pos) {
                release_counter += 1;

                if (name_index == 0) {
                    switch (i) {
                        case 0:
                            name_index = 1;
                            currentState = 2;
                            break;
                        case 1:
                            currentState = 9;
                            break;
                        case 2:
                            if (platform.compareTo("nokia") == 0) {
                                try {
                                    object_midlet.platformRequest("http://store.ovi.com/content/269033");
                                } catch (ConnectionNotFoundException ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                try {
                                    object_midlet.platformRequest("http://www.getjar.com/glowpuzzle");
                                } catch (ConnectionNotFoundException ex) {
                                    ex.printStackTrace();
                                }
                            }
                            name_index = 0;
                            currentState = 2;
                            break;
                        case 3:
                            instruction = true;
                            about = false;
                            currentState = 10;
                            break;
                        case 4:
                            instruction = false;
                            about = true;
                            currentState = 10;
                            break;
                        case 5:
                            name_index = 0;
                            currentState = 2;
                            exit = false;
                            // The promotion is shown with name_index already back at 0.
                            promot.callpromotion(this, object_midlet, "Puzzle",
                            "English", "3", "102");
                            break;
                    }
                }
                else if(name_index==1){
                    switch(i)
                    {
                        case 0:
                            name_index=0;
                            classic = true;
                            time_challenge_start = false;
                            set_clicked=true;
                            currentState=3;
                            break;
                        case 1:
                           time_challenge_start = true;
                           classic = false;
                           level = 0;
                           con = new ContestTimer();
                           time_saved = 0;
                           currentState = 6;
                           break;
                    }
                }
                else if(name_index==2)
		{
                    switch(i)
                    {
                        case 0:
                            resume=true;
                            currentState=6;
                            break;
                        case 1:
                            resume=true;
                            loop_count=1;
                            currentState = 12;
                            break;
                        case 2:
                            set_clicked = true;
                            new_time = 0;
                            pos_time = 0;
                            currentState=3;
                            break;
                        case 3:
                            new_time = 0;
                            pos_time = 0;
                            name_index = 0;
                            reset_game();
                            currentState = 2;
                            break;
                    }
                }
                else if(name_index==3)
                {
                    switch(i)
                    {
                        case 0:
                            resume=true;
                            con.getcurrentTime();
                            currentState=6;
                            break;
                        case 1:
                            resume=true;
                            loop_count=1;
                            currentState = 12;
                            break;
                        case 2:
                            new_time = 0;
                            pos_time = 0;
                            name_index = 0;
                            reset_game();
                            currentState=2;
                            break;
                    }
                }
            }
         if(i == a && release_counter == 0){
            currentState = 2;
        }
                pos += 4;
            }
            break;

            case 12:
                if(x > getWidth()-37&&x <getWidth() && y > getHeight()-30 && y < getHeight()){
                    pointer_pressed = false;
                    loop_count=1;
                    currentState=6;
                }
            break;
        }
    }

    /**
     * Paints the level select: title box, page heading, connector bars between consecutive level
     * buttons, the buttons with their numbers, and the focus. It calls reset_game on each paint,
     * so the current puzzle is cleared and its timer restarted while this screen is up.
     */
    public void draw_various_stage(Graphics g) {

        for(int u = 0;u<GameScore.MAX_THEME;u++){
            if(theme[u]){
              gt.DrawModule(g,BOX[u],SCREEN_WIDTH/2 - 119, 5, 0);
              gt.DrawModule(g,BOX[u],SCREEN_WIDTH/2, 5, 1);
            }
        }
        int add = 3;
        int Rect_Width, Rect_Height;
        reset_game();
        if(select_page==0){
        gtfont.drawString(g, "Puzzle 1-16", SCREEN_WIDTH / 2 - gtfont.getStringWidth("Puzzle 1-16") / 2, 40, 0);

            if(classic){
                // For levels 1 to 16, level m sits at slot m - 1, and a bar joins it to slot m
                // except for level 16.
                for(m=1;m<17;m++){
                    if(m!=16)
                    {
                        // A bar spans the distance to the next slot, 6 px thick and centred 13 px
                        // into the buttons. Two slots in one row give Rect_Height 0 and a
                        // horizontal bar of LVL_DIFF from the left slot; two in one column give
                        // Rect_Width 0 and a vertical bar.
                        if(lvl_x[m]>=lvl_x[m-1]){
                         Rect_Width=(lvl_x[m]+LVL_DIFF/3)-(lvl_x[m-1]+LVL_DIFF/3);
                         }
                            else{
                          Rect_Width=(lvl_x[m-1]+LVL_DIFF/3)-(lvl_x[m]+LVL_DIFF/3);
                             }

                          if(lvl_y[m]>=lvl_y[m-1]){
                        Rect_Height=(lvl_y[m]+LVL_DIFF/6)-(lvl_y[m-1]+LVL_DIFF/6);
                    }
                        else{
                        Rect_Height=(lvl_y[m-1]+LVL_DIFF/6)-(lvl_y[m]+LVL_DIFF/6);
                    }

                    // A bar takes the theme's lit colour when lvl_lock[m + 1] is set and the dim
                    // colour otherwise.
                    if(lvl_lock[m+1]==true){
                        switch(theme_type){
                            case 0:
                                g.setColor(26,126,152);
                                break;
                            case 1:
                                g.setColor(145,42,42);
                                break;
                            case 2:
                                g.setColor(117,145,42);
                                break;
                        }
                    }else{
                        switch(theme_type){
                            case 0:
                                g.setColor(24,55,64);
                                break;
                            case 1:
                                g.setColor(59,19,19);
                                break;
                            case 2:
                                g.setColor(27,59,19);
                                break;
                        }
                    }

                        if(Rect_Height==0 && lvl_x[m]>=lvl_x[m-1]){
                    g.fillRect((lvl_x[m-1]+LVL_DIFF/3+13), (lvl_y[m-1]+LVL_DIFF/6-3+13), Rect_Width, 6);
                    }
                    else{
                    g.fillRect((lvl_x[m]+LVL_DIFF/3+13), (lvl_y[m-1]+LVL_DIFF/6-3+13), Rect_Width, 6);
                    }

                    if(Rect_Width==0 && lvl_y[m]>=lvl_y[m-1]){
                    g.fillRect((lvl_x[m-1]+LVL_DIFF/3-3+13), (lvl_y[m-1]+LVL_DIFF/6+13), 6, Rect_Height);
                    }
                    else{
                    g.fillRect((lvl_x[m-1]+LVL_DIFF/3-3+13), (lvl_y[m]+LVL_DIFF/6+13), 6, Rect_Height);
                    }
                }

                // lvl_lock[m] holds the lock of level number m (1-based), read from
                // getLevelLock(m-1). highest_unlocked ends as the highest unlocked level number
                // on the page.
                lvl_lock[m]=gs.getLevelLock(m-1);
                    // An unlocked level draws the select module and a locked one the default
                    // module, with the level number on top.
                    for(int u = 0;u<GameScore.MAX_THEME;u++){
                        if(theme[u]){
                            if(lvl_lock[m]){
                                highest_unlocked = m;
                                gt.DrawModule(g, SELECTLEVEL_BUTTON[u], lvl_x[m-1] + LVL_DIFF/3, lvl_y[m-1] + LVL_DIFF/6, 0);
                            }
                         else{
                                gt.DrawModule(g,DEFAULT_BUTTON[u], lvl_x[m-1] + LVL_DIFF/3, lvl_y[m-1] + LVL_DIFF/6, 0);
                            }
                        }
                        gtfont.drawString(g, "" + m, lvl_x[m-1] + LVL_DIFF/3 + 13 - gtfont.getStringWidth("" + m) / 2, lvl_y[m-1] + LVL_DIFF/6 + 5 + add, 0);
                    }
                    // Stores slot m - 1's position under level m for the touch handlers.
                    LVL_X[m] = lvl_x[m-1];
                    LVL_Y[m]= lvl_y[m-1];
                }

     // set_clicked moves the key focus to the highest unlocked level on the page, once.
     if(set_clicked)
     {
         array_point = highest_unlocked - 1;
         right_count = highest_unlocked - 1;
         set_clicked = false;
     }

                // While a touch is down on a level its slot is highlighted; otherwise the key
                // focus is, labelled right_count + 1.
                if(pointer_pressed){
                    gt.DrawModule(g, 23, lvl_x[position] + LVL_DIFF/3, lvl_y[position] + LVL_DIFF/6, 0);
                    gtfont.drawString(g, "" + (position+1), lvl_x[position] + LVL_DIFF/3 + 13 - gtfont.getStringWidth("" + (position+1)) / 2, lvl_y[position] + LVL_DIFF/6 + 5 + add, 0);
        }
        else{
                    gt.DrawModule(g, 23, lvl_x[array_point] + LVL_DIFF/3, lvl_y[array_point] + LVL_DIFF/6, 0);
                    gtfont.drawString(g, "" + (right_count+1), lvl_x[array_point] + LVL_DIFF/3 + 13 - gtfont.getStringWidth("" + (right_count+1)) / 2, lvl_y[array_point] + LVL_DIFF/6 + 5 + add, 0);
                }
            }
        }
        // Second page: level m uses slot m - 17, bars run from slot m - 17 to m - 16, and level 32
        // has none.
        if(select_page == 1){
        gtfont.drawString(g, "Puzzle 17-32", SCREEN_WIDTH / 2 - gtfont.getStringWidth("Puzzle 17-32") / 2, 40, 0);
        if(classic){
                for(int m=17; m<33; m++){

                    if(m!=32)
                    {
                         if(lvl_x[m-16]>=lvl_x[m-16-1]){
                          Rect_Width=(lvl_x[m-16]+LVL_DIFF/3)-(lvl_x[m-16-1]+LVL_DIFF/3);
                         }
                         else{
                            Rect_Width=(lvl_x[m-16-1]+LVL_DIFF/3)-(lvl_x[m-16]+LVL_DIFF/3);
                        }

                    if(lvl_y[m-16]>=lvl_y[m-16-1]){
                        Rect_Height=(lvl_y[m-16]+LVL_DIFF/6)-(lvl_y[m-16-1]+LVL_DIFF/6);
                    }
                    else{
                        Rect_Height=(lvl_y[m-16-1]+LVL_DIFF/6)-(lvl_y[m-16]+LVL_DIFF/6);
                    }

                    if(lvl_lock[m+1]==true){
                        switch(theme_type){
                            case 0:
                                g.setColor(26,126,152);
                                break;
                            case 1:
                                g.setColor(145,42,42);
                                break;
                            case 2:
                                g.setColor(117,145,42);
                                break;
                        }
                    }
                    else{
                         switch(theme_type){
                             case 0:
                                g.setColor(24,55,64);
                                 break;
                             case 1:
                                g.setColor(59,19,19);
                                 break;
                             case 2:
                                g.setColor(27,59,19);
                                 break;
                     }
                   }

                   if(Rect_Height==0 && lvl_x[m-16]>=lvl_x[m-16-1]){
                    g.fillRect((lvl_x[m-16-1]+LVL_DIFF/3+13), (lvl_y[m-16-1]+LVL_DIFF/6-3+13), Rect_Width, 6);
                    }
                    else{
                    g.fillRect((lvl_x[m-16]+LVL_DIFF/3+13), (lvl_y[m-16-1]+LVL_DIFF/6-3+13), Rect_Width, 6);
                    }

                    if(Rect_Width==0 && lvl_y[m-16]>=lvl_y[m-16-1]){
                    g.fillRect((lvl_x[m-16-1]+LVL_DIFF/3-3+13), (lvl_y[m-16-1]+LVL_DIFF/6+13), 6, Rect_Height);
                    }
                    else{
                    g.fillRect((lvl_x[m-16-1]+LVL_DIFF/3-3+13), (lvl_y[m-16]+LVL_DIFF/6+13), 6, Rect_Height);
                    }
                }
                    lvl_lock[m]=gs.getLevelLock(m-1);
                        for(int u = 0;u<GameScore.MAX_THEME;u++){
                            if(theme[u]){
                                if(lvl_lock[m]){
                                    highest_unlocked = m;
                                    gt.DrawModule(g, SELECTLEVEL_BUTTON[u], lvl_x[m-17] + LVL_DIFF/3, lvl_y[m-17] + LVL_DIFF/6, 0);
                                }
                             else{
                                    gt.DrawModule(g,DEFAULT_BUTTON[u], lvl_x[m-17] + LVL_DIFF/3, lvl_y[m-17] + LVL_DIFF/6, 0);
                                }
                            }
                            gtfont.drawString(g, "" + m, lvl_x[m-17] + LVL_DIFF/3 + 13 - gtfont.getStringWidth("" + m) / 2, lvl_y[m-17] + LVL_DIFF/6+ 5 + add, 0);
                        }
                        LVL_X[m] = lvl_x[m-17];
                        LVL_Y[m]= lvl_y[m-17];
                }

            // Page-two focus exists only once level 16 is unlocked. highest_unlocked - 17 turns
            // the level number into a slot index.
            if(gs.getLevelLock(16)){
                    if(set_clicked)
                    {
                        array_point = highest_unlocked - 16 - 1;
                        right_count = highest_unlocked - 16 - 1;
                        set_clicked = false;
                    }

                        if(pointer_pressed){
                        gt.DrawModule(g, 23, lvl_x[position] + LVL_DIFF/3, lvl_y[position] + LVL_DIFF/6, 0);
                    gtfont.drawString(g, "" + (position+16+1), lvl_x[position] + LVL_DIFF/3 + 13 - gtfont.getStringWidth("" + (position+16+1)) / 2, lvl_y[position] + LVL_DIFF/6 + 5 + add, 0);
                }
            else{
                    gt.DrawModule(g, 23, lvl_x[array_point] + LVL_DIFF/3, lvl_y[array_point] + LVL_DIFF/6, 0);
                    gtfont.drawString(g, "" + (right_count+16+1), lvl_x[array_point] + LVL_DIFF/3 + 13 - gtfont.getStringWidth("" + (right_count+16+1)) / 2, lvl_y[array_point] + LVL_DIFF/6 + 5 + add, 0); }
                }
            }
        }
    }

    /**
     * Draws the background, the clock and the dim outline of every edge of puzzle a, and in time
     * challenge switches to state 7 when time runs out. The timer is read only while stop_time is
     * false, so the time stays put during the success and failure flashes.
     */
    public void draw_game_start(Graphics g,int a){

        draw_back_screen(g,theme_type);
        if(stop_time==false){
        con.getcurrentTime();
        }

        if(classic){
        draw_time(g);
        }

        if(time_challenge_start){
            // score is the current timer reading in seconds, and update_time adds the seconds
            // saved on the last puzzle to the base limit.
            score = con.sec2 + con.min2 * 60;
            update_time = time_limit + time_saved;
            draw_time(g);
                 // Time runs out when the timer reaches the limit less the banked seconds; with
                 // update_time 50 and new_time 10 that is 40 seconds on this timer.
                 if (score >= update_time - new_time) {
                        currentState = 7;
                        time_out = true;
                    }
        }

        switch(theme_type){
            case 0:
                g.setColor(24,55,64);
                break;
            case 1:
                g.setColor(59,19,19);
                break;
            case 2:
                g.setColor(27,59,19);
                break;
        }

        // Once level has passed the last puzzle, currentPuzzle keeps the last one for the final
        // solved screen.
        if(level != TOTAL_PUZZLE){
            currentPuzzle = a;
        }
            for (int oo = 0; oo < Constants.PUZZLE_VAL[currentPuzzle].length - 1; oo++) {
                int x = Constants.PUZZLE_VAL[currentPuzzle][oo][0];
                int y = Constants.PUZZLE_VAL[currentPuzzle][oo][1];
                int x1 = Constants.PUZZLE_VAL[currentPuzzle][oo + 1][0];
                int y1 = Constants.PUZZLE_VAL[currentPuzzle][oo + 1][1];

                // Until the player moves, the cursor takes the dot with the smallest x, ties
                // broken by the smallest y, by comparing it with each next dot. For dots (2,1),
                // (1,3), (1,0) it moves to (1,3) and then to (1,0).
                if (!arrow_press) {
                    if (oo == 0) {
                        p = x;
                        q = y;
                    }
                    else {
                        p = point_x;
                        q = point_y;
                    }

                    if (p < x1) {
                        point_x = p;
                        point_y = q;
                    }
                    else if (p > x1) {
                        point_x = x1;
                        point_y = y1;
                    }
                    else if (p == x1) {
                        if (q < y1) {
                            point_x = p;
                            point_y = q;
                        }
                        else if (q > y1) {
                            point_x = x1;
                            point_y = y1;
                        }
                    }

                    // The start x seeds min_x before any LEFT key search.
                    min_x = point_x;
                }
                // A segment is drawn as a quad of two triangles whose corners lie LINE_WIDTH px
                // either side of the line along its perpendicular: the atan result, treated as
                // radians, is turned by 90 degrees. A flat segment gives yfactor 3 and xfactor 0,
                // a 45 degree one truncates to 2 and -2, and one with equal x takes xfactor 3
                // directly.
                int xfactor=0,yfactor=0;
                if(x1-x !=0){
                    double ang=mMath.atan(((double)(y-y1))/(x-x1));
                    yfactor=(int)(Math.sin(Math.toRadians(90+Math.toDegrees(ang)))*(LINE_WIDTH));
                    xfactor=(int)(Math.cos(Math.toRadians(90+Math.toDegrees(ang)))*(LINE_WIDTH));
                }
                else{
                    xfactor=LINE_WIDTH;
                    yfactor=0;
                }

                // Dots are 45 px apart across and 42 px apart down from DRAW_X, DRAW_Y.
                int xx=DRAW_X + x * 45+xfactor;
                int xx1=DRAW_X + x * 45-xfactor;
                int yy=DRAW_Y + y * 42+yfactor;
                int yy1=DRAW_Y + y * 42-yfactor;
                int xxx=DRAW_X + x1 * 45+xfactor;
                int xxx1=DRAW_X + x1 * 45-xfactor;
                int yyy=DRAW_Y + y1 * 42+yfactor;
                int yyy1=DRAW_Y + y1 * 42-yfactor;
                g.fillTriangle(xx,yy,xxx,yyy ,xxx1,yyy1);
                g.fillTriangle(xxx1,yyy1,xx1,yy1,xx,yy);


            }
        }

    /**
     * Paints the play screen: the outline, the player's path in the lit colour, the dots, the ring
     * on the path end, the puzzle number and the key cursor. After a solve level has already moved
     * on, so a - 1 keeps the solved puzzle on screen during the success flash.
     */
    public void draw_playGame(Graphics g,int a){
        if (success == false && failure == false) {
            stop_time = false;
            draw_game_start(g,a);
        }
        if (failure || success) {
            stop_time = true;
            if(failure){
                draw_game_start(g,a);
            }
            else{
            draw_game_start(g,a-1);
        }
        }

        // A path of n dots gives n - 1 segments; segment oo joins path entries oo and oo + 1.
        for (int oo = 0; oo < PUZZLE_ORDER_NO[currentPuzzle] - 1; oo++) {
            int x = PUZZLE_ORDER[currentPuzzle][oo][0];
            int y = PUZZLE_ORDER[currentPuzzle][oo][1];
            int x1 = PUZZLE_ORDER[currentPuzzle][oo + 1][0];
            int y1 = PUZZLE_ORDER[currentPuzzle][oo + 1][1];
            int xfactor=0,yfactor=0;
                if(x1-x !=0){
                    double ang=mMath.atan(((double)(y-y1))/(x-x1));
                    yfactor=(int)(Math.sin(Math.toRadians(90+Math.toDegrees(ang)))*(LINE_WIDTH));
                    xfactor=(int)(Math.cos(Math.toRadians(90+Math.toDegrees(ang)))*(LINE_WIDTH));
                }
                else{
                    xfactor=LINE_WIDTH;
                    yfactor=0;
                }

            int xx=DRAW_X + x * 45+xfactor;
                int xx1=DRAW_X + x * 45-xfactor;
                int yy=DRAW_Y + y * 42+yfactor;
                int yy1=DRAW_Y + y * 42-yfactor;
                int xxx=DRAW_X + x1 * 45+xfactor;
                int xxx1=DRAW_X + x1 * 45-xfactor;
                int yyy=DRAW_Y + y1 * 42+yfactor;
                int yyy1=DRAW_Y + y1 * 42-yfactor;
        switch(theme_type){
            case 0:
                g.setColor(26,126,152);
                break;
            case 1:
                g.setColor(145,42,42);
                break;
            case 2:
                g.setColor(117,145,42);
                break;
    }
                g.fillTriangle(xx, yy,xxx,yyy, xxx1, yyy1);

                g.fillTriangle(xxx1,yyy1,xx1,yy1, xx, yy);

        last_xx=xx;
        last_yy=yy;
        last_xxx=xxx;
        last_yyy=yyy;
        last_xxx1=xxx1;
        last_yyy1=yyy1;
        last_xx1=xx1;
        last_yy1=yy1;
        }

        // On failure the last segment alternates between red and the theme colour on each tick of
        // fail_ticks, counted in run.
        if(failure){
            if(fail_ticks%2 == 0){
                g.setColor(255,59,59);
            }
        else{
        switch(theme_type){
            case 0:
                g.setColor(26,126,152);
                break;
            case 1:
                g.setColor(145,42,42);
                break;
            case 2:
                g.setColor(117,145,42);
                break;
            }
        }
            g.fillTriangle(last_xx, last_yy,last_xxx,last_yyy,last_xxx1,last_yyy1);
            g.fillTriangle(last_xxx1,last_yyy1,last_xx1,last_yy1,last_xx,last_yy);
        }

        // Visited dots take the lit module and the rest the default one; the ringed dot also
        // updates ring_i and ring_j.
        for (int oo = 0; oo < Constants.PUZZLE_VAL[currentPuzzle].length; oo++) {
            int i = Constants.PUZZLE_VAL[currentPuzzle][oo][0];
            int j = Constants.PUZZLE_VAL[currentPuzzle][oo][1];
            if (PUZZLE_SIZE[currentPuzzle][i][j] == false) {
                for(int u = 0;u<GameScore.MAX_THEME;u++){
                 if(theme[u]){
                        gt.DrawModule(g, DEFAULT_BUTTON[u], DRAW_X + i * 45 - 13, DRAW_Y + j * 42 - 13, 0);
                 }
                }
    }
            else {
                for(int u = 0;u<GameScore.MAX_THEME;u++){

                    if(theme[u]){
                        gt.DrawModule(g, color_button[u], DRAW_X + i * 45 - 13, DRAW_Y + j * 42 - 13, 0);
                       }
                }

            }
                
                // ring_i/ring_j record the ringed dot so the next accepted move can clear its ring.
                if(PUZZLE_SIZE_ring[currentPuzzle][i][j]==true)
                {
                    ring_i=i;ring_j=j;
                    for(int u = 0;u<GameScore.MAX_THEME;u++){
                                if(theme[u]){
            gt.DrawModule(g, RING_IMAGE[u], DRAW_X + ring_i * 45 - 17, DRAW_Y + ring_j * 42 - 17, 0);
                                }
                    }
               }
            }

    switch(theme_type){
        case 0:
            g.setColor(26,126,152);
            break;
        case 1:
            g.setColor(145,42,42);
            break;
        case 2:
            g.setColor(117,145,42);
            break;
    }

   // Shows the one-based puzzle number.
   gtfont.drawString(g,"Puzzle#"+(currentPuzzle+1),1,5,0);

    // The cursor module is drawn only on key-only devices.
    if(!touch){
                    gt.DrawModule(g, 32, DRAW_X + (point_x) * 45 -8, DRAW_Y + (point_y) * 42 - 4, 0);
               }

        }

    /**
     * Replays the solution: the first loop_count dots of PUZZLE_VAL are lit and joined, with a
     * hand on the last one. run raises loop_count every 16 ticks; once it passes the dot count,
     * close_hint is set and loop_count is held there, so run returns to play at its next step.
     */
    public void draw_hint_game(Graphics g,int a){

                if (loop_count <= Constants.PUZZLE_VAL[currentPuzzle].length) {
                    draw_game_start(g,a);
                }
                if (loop_count > Constants.PUZZLE_VAL[currentPuzzle].length) {
                   close_hint = true;
                   loop_count = 1 + Constants.PUZZLE_VAL[currentPuzzle].length;
                }

            // All dots are first drawn unlit, then the steps shown so far are lit over them.
            if (loop_count <= Constants.PUZZLE_VAL[currentPuzzle].length) {
                for (int oo = 0; oo < Constants.PUZZLE_VAL[currentPuzzle].length; oo++) {
                    int i = Constants.PUZZLE_VAL[currentPuzzle][oo][0];
                    int j = Constants.PUZZLE_VAL[currentPuzzle][oo][1];

                    for(int u = 0;u<GameScore.MAX_THEME;u++){
                    if(theme[u]){
                            gt.DrawModule(g, DEFAULT_BUTTON[u], DRAW_X + i * 45 - 13, DRAW_Y + j * 42 - 13, 0);
                     }
                    }
                }
               }

            if (loop_count <= Constants.PUZZLE_VAL[currentPuzzle].length) {
                // Step bb draws the segment from dot bb - 1 to bb and lights both ends; the last
                // step leaves hand_i and hand_j on dot loop_count - 1.
                for (int bb = 0; bb < loop_count; bb++) {
                    if (bb > 0) {
                        int x = Constants.PUZZLE_VAL[currentPuzzle][bb - 1][0];
                        int y = Constants.PUZZLE_VAL[currentPuzzle][bb - 1][1];
                        int x1 = Constants.PUZZLE_VAL[currentPuzzle][bb][0];
                        int y1 = Constants.PUZZLE_VAL[currentPuzzle][bb][1];


                        int xfactor=0,yfactor=0;
                        if(x1-x !=0){
                            double ang=mMath.atan(((double)(y-y1))/(x-x1));
                            yfactor=(int)(Math.sin(Math.toRadians(90+Math.toDegrees(ang)))*(LINE_WIDTH));
                            xfactor=(int)(Math.cos(Math.toRadians(90+Math.toDegrees(ang)))*(LINE_WIDTH));
                        }
                        else{
                            xfactor=LINE_WIDTH;
                            yfactor=0;
                        }

                        int xx=DRAW_X + x * 45+xfactor;
                            int xx1=DRAW_X + x * 45-xfactor;
                            int yy=DRAW_Y + y * 42+yfactor;
                            int yy1=DRAW_Y + y * 42-yfactor;
                            int xxx=DRAW_X + x1 * 45+xfactor;
                            int xxx1=DRAW_X + x1 * 45-xfactor;
                            int yyy=DRAW_Y + y1 * 42+yfactor;
                            int yyy1=DRAW_Y + y1 * 42-yfactor;

                    switch(theme_type){
                        case 0:
                            g.setColor(26,126,152);
                            break;

                        case 1:
                            g.setColor(145,42,42);
                            break;

                        case 2:
                            g.setColor(117,145,42);
                            break;
                         }

                            g.fillTriangle(xx, yy,xxx,yyy, xxx1, yyy1);

                            g.fillTriangle(xxx1,yyy1,xx1,yy1, xx, yy);

                    }
                    int i = Constants.PUZZLE_VAL[currentPuzzle][bb][0];
                    int j = Constants.PUZZLE_VAL[currentPuzzle][bb][1];

                    if (bb > 0) {
                        int h = Constants.PUZZLE_VAL[currentPuzzle][bb - 1][0];
                        int k = Constants.PUZZLE_VAL[currentPuzzle][bb - 1][1];

                        for(int u = 0;u<GameScore.MAX_THEME;u++){
                         if(theme[u]){
                    gt.DrawModule(g, color_button[u], DRAW_X + h * 45 - 13, DRAW_Y + k * 42 - 13, 0);
                        }
                    }

                    }

                    for(int u = 0;u<GameScore.MAX_THEME;u++){
                    if(theme[u]){
                       gt.DrawModule(g, color_button[u], DRAW_X + i * 45 - 13, DRAW_Y + j * 42 - 13, 0);
                        hand_i = i;
                        hand_j = j;
                    }
                    }
                }

                // pointing hand on the last dot reached by the hint
                if (!handchange) {
                    // run sets handchange on ticks 8 to 15 of each step and this draw clears it,
                    // so the second hand module shows on the paints after those ticks.
                    gt.DrawModule(g, 31, (DRAW_X + (hand_i) * 45 - 8), (DRAW_Y + (hand_j) * 42 - 4), 0);
                } else {
                    gt.DrawModule(g, 32, (DRAW_X + (hand_i) * 45 - 8), (DRAW_Y + (hand_j) * 42 - 4), 0);
                    handchange = false;
                }
            }
        }
    
    /**
     * Called when the canvas is hidden. During play or hint the elapsed seconds are banked into
     * pos_time, a fresh timer starts, and the pause menu of the current mode is shown.
     */
    public void hideNotify(){
                if (currentState == 6 || currentState==12) {
            pos_clicked = true;

            con.getcurrentTime();
            pos_time = (con.sec2+con.min2*60)+pos_time;

            con = new ContestTimer();
                    if (classic) {
                        name_index = 2;
                    }
                    if(time_challenge_start){
                        name_index = 3;
                    }
                        currentState = 2;
                }
    }

    /**
     * Marks a return, so the next clock draw loads the banked seconds into new_time.
     */
    public void showNotify(){
        resume = true;
    }

    /**
     * Game loop: each 60 ms tick advances the timed states, then requests a repaint. It never
     * returns.
     */
    public void run(){
        int logo_ticks = 0, splash_ticks = 0,hint_ticks=0,solved_ticks=0;
        while (true) {
            // The logo stays for 51 ticks, about 3 s, and then the splash for another 51.
            if (currentState == 0) {
                logo_ticks++;
            }
            if (logo_ticks > 50) {
                logo_ticks = 0;
                currentState = 1;
            }
            if (currentState == 1) {
               splash_ticks++;

            }

              if (splash_ticks > 50) {
                splash_ticks = 0;
               // A first start goes to theme select and records that the theme screen has been
               // shown, so later starts go straight to the menu.
               if(setTheme == 0){
                   currentState =9;
                   gs.setsetthemevalue(0,1);
               }
               else
                   currentState = 2;
            }
 // Each hint step lasts 16 ticks, about 1 s.
 if(currentState==12){
                hint_ticks++;
            }

            if(hint_ticks>7){
                handchange=true; 
            }

            if(hint_ticks>15){
                hint_ticks=0;
                loop_count++;
                // close_hint, set by draw_hint_game after the last step, makes the next step
                // boundary return to play with loop_count back at 1.
                if(close_hint){
                    close_hint=false;
                    loop_count=1;
                    currentState = 6;

                }
            }

            // The success flash lasts 8 ticks, about half a second, before the solved screen;
            // clearing success lets the next puzzle accept moves.
            if(success){
                solved_ticks++;
            }
            if(solved_ticks>7){
                solved_ticks=0;
                currentState=8;
                success=false;
            }

            // A failure flashes for 11 ticks, counted by fail_ticks, before the game over screen.
            if(failure){
                fail_ticks++;
            }
        if(fail_ticks>10){
                fail_ticks=0;
                currentState=7;
                failure=false;
            }

            // An interrupted sleep is ignored and the loop goes on.
            try {
                Thread.sleep(60);
            } catch (Exception e) {
            }
            repaint();
        }
    }
}
