package blah;

import java.math.BigInteger;
import java.util.Random;

/**
 * Redeclares Pub_Key methods so they return AdditiveCiphertext.
 */
public interface Additive_Pub_Key extends Pub_Key {
    public byte[] getPublicKey();
    /**
     * Covariant override of Pub_Key.getEmptyCiphertext.
     */
    public AdditiveCiphertext getEmptyCiphertext();
    /**Encrypts the given message into a ciphertext that can be decrypted by this key's respective secret key
     * @param m The message to be encrypted
     * @param r The source of randomness (Generally a {@code SecureRandom})
     * @return The message encoded into a ciphertext that can be decrypted by this key's secret key*/
    public AdditiveCiphertext encrypt(BigInteger m, Random r);
}
