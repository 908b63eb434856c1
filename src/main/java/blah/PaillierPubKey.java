package blah;

import java.math.BigInteger;
import java.util.Random;

/**
 * Paillier public key with modulus n and generator g = n + 1.
 */
public class PaillierPubKey implements Additive_Pub_Key {
    private static final long serialVersionUID = 1L;

    private final BigInteger n;

    PaillierPubKey(BigInteger n) {
        this.n = n;
    }

    /**
     * @return The bytes of the modulus n
     */
    @Override public byte[] getPublicKey() {
        return n.toByteArray();
    }

    /**
     * @return The ciphertext 1, which decrypts to 0
     */
    @Override public AdditiveCiphertext getEmptyCiphertext() {
        return new AdditiveCiphertext(BigInteger.ONE);
    }

    /**
     * Computes (1 + m * n) * s^n mod n^2 with a blinding factor s drawn from r.
     */
    @Override public AdditiveCiphertext encrypt(BigInteger m, Random r) {
        BigInteger nSquared = n.multiply(n);
        BigInteger s;
        do {
            s = new BigInteger(n.bitLength(), r);
        } while (s.compareTo(n) >= 0 || !s.gcd(n).equals(BigInteger.ONE));
        BigInteger gm = BigInteger.ONE.add(m.multiply(n)).mod(nSquared);
        return new AdditiveCiphertext(gm.multiply(s.modPow(n, nSquared)).mod(nSquared));
    }

    /**
     * @return The modulus n
     */
    @Override public String toString() {
        return "PaillierPubKey[n=" + n + "]";
    }
}
