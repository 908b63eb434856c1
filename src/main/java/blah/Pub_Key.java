/*
 * Serializable public-key contract: raw key bytes, an empty ciphertext, and randomized encryption
 * of a BigInteger.
 */
package blah;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Random;

public interface Pub_Key extends Serializable {
    public byte[] getPublicKey();
    public Ciphertext getEmptyCiphertext();
    @SuppressWarnings("javadoc") public Ciphertext encrypt(BigInteger m, Random r);
}
