/**
 * Maths that CLDC 1.1's Math lacks.
 */
public class mMath {

    /**
     * Arc tangent in radians, -PI/2 to PI/2. Halving the angle, atan(x) = 2 atan(x / (1 + sqrt(1 +
     * x²))), brings x below 0.2, where the Taylor series converges fast.
     */
    public static double atan(double x) {
        if (x < 0) {
            return -atan(-x);
        }
        int halvings = 0;
        while (x > 0.2) {
            x = x / (1 + Math.sqrt(1 + x * x));
            halvings++;
        }
        double term = x, sum = 0, x2 = x * x;
        for (int n = 1; n < 30; n += 2) {
            sum += term / n;
            term = -term * x2;
        }
        return sum * (1 << halvings);
    }
}
