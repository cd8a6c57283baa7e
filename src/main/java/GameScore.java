import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * What the game keeps on the phone across restarts, in MIDP record stores: the theme, whether the
 * theme choice was offered, which levels (0-32) are unlocked and each level's best time in
 * seconds. Value i of a store is its record i + 1, kept as text; "-1" is a value never set.
 */
public class GameScore {

    static final int MAX_THEME = 3;
    RecordStore theme, settheme, lock, best;

    GameScore() {
        theme = open("GlowTheme");
        settheme = open("GlowSetTheme");
        lock = open("GlowLock");
        best = open("GlowBest");
    }

    RecordStore open(String name) {
        try {
            return RecordStore.openRecordStore(name, true);
        }
        catch (RecordStoreException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Value i of the store, or -1 when it was never set.
     */
    int read(RecordStore rs, int i) {
        try {
            if (i < rs.getNumRecords()) {
                return Integer.parseInt(new String(rs.getRecord(i + 1)));
            }
        }
        catch (RecordStoreException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Records are only ever added in order, so record i + 1 exists once the store holds i + 1.
     */
    void write(RecordStore rs, int i, int value) {
        try {
            byte[] unset = "-1".getBytes();
            while (rs.getNumRecords() <= i) {
                rs.addRecord(unset, 0, unset.length);
            }
            byte[] data = Integer.toString(value).getBytes();
            rs.setRecord(i + 1, data, 0, data.length);
        }
        catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }

    public int getthemevalue(int i) {
        return Math.max(read(theme, i), 0);
    }

    public void setthemevalue(int i, int value) {
        write(theme, i, value);
    }

    /**
     * 1 once the theme choice has been offered, else 0.
     */
    public int getsetthemevalue(int i) {
        return Math.max(read(settheme, i), 0);
    }

    public void setsetthemevalue(int i, int value) {
        write(settheme, i, value);
    }

    public boolean getLevelLock(int level) {
        return read(lock, level) == 1;
    }

    public void setlevelLock(int level, boolean unlocked) {
        write(lock, level, unlocked ? 1 : 0);
    }

    /**
     * Best time of the level in seconds, 0 before its first solve.
     */
    public int getHighScore(int level) {
        return Math.max(read(best, level), 0);
    }

    /**
     * Keeps the first time, then only a lower one. The name is not kept.
     */
    public void setHighScore(int level, int seconds, String name) {
        int old = read(best, level);
        if (old < 0 || seconds < old) {
            write(best, level, seconds);
        }
    }
}
