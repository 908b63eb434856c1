package blah;

import java.math.BigInteger;

/**Utility methods for this encryption library*/
@SuppressWarnings("javadoc")
public abstract class Util {

    /**Placeholder for wiping a {@code BigInteger}; currently does nothing.
    @param destroyThis The {@code BigInteger} to destroy*/
    public static final void destroyBigInteger (BigInteger destroyThis) {
    }
}
