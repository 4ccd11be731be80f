package seltaRia;

/**
 * Gives the random values that MD5Hashing uses for its noise.
 *
 */
public class RandomGen {

    /**
     * returns a random integer from 0 up to, not including, max;
     * returns 0 when max is 0
     * @param max the upper bound, exclusive
     * @return the random integer
     */
    public static int getInt(int max){
        // Math.random() is below 1, so the truncated product never reaches max.
        return (int) (Math.random() * max);
    }
}
