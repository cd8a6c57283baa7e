/**
 * Counts play time from its first sample, so a timer made at a pause counts nothing until play
 * goes on. getcurrentTime samples the time gone into min2 and sec2.
 */
public class ContestTimer {

    // 0 until the first sample.
    long start;
    int min2, sec2;

    public void getcurrentTime() {
        long now = System.currentTimeMillis();
        if (start == 0) {
            start = now;
        }
        int seconds = (int) ((now - start) / 1000);
        min2 = seconds / 60;
        sec2 = seconds % 60;
    }
}
