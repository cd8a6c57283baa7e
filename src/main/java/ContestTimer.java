/**
 * Counts play time from its creation. getcurrentTime samples the time gone into min2 and sec2.
 */
public class ContestTimer {

    long start;
    int min2, sec2;

    ContestTimer() {
        start = System.currentTimeMillis();
    }

    public void getcurrentTime() {
        int seconds = (int) ((System.currentTimeMillis() - start) / 1000);
        min2 = seconds / 60;
        sec2 = seconds % 60;
    }
}
