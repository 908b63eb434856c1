package blah;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.Random;

/**
 * Paillier private key, held as the two primes p and q of the modulus n = p * q.
 */
public class PaillierPrivKey implements Additive_Priv_Key {
    private BigInteger p;
    private BigInteger q;

    /**
     * Makes a key pair from two random primes of half the given size each.
     * @param bits The size of the modulus n in bits
     * @param r The source of randomness (Generally a {@code SecureRandom})
     */
    public PaillierPrivKey(int bits, Random r) {
        p = BigInteger.probablePrime(bits / 2, r);
        q = BigInteger.probablePrime(bits / 2, r);
    }

    /**
     * Reads back the key written by {@link #getPrivateKey()}.
     * @param privateKey The length of p's bytes as an int, p's bytes, then q's bytes
     */
    public PaillierPrivKey(byte[] privateKey) {
        ByteBuffer buf = ByteBuffer.wrap(privateKey);
        byte[] pBytes = new byte[buf.getInt()];
        buf.get(pBytes);
        byte[] qBytes = new byte[buf.remaining()];
        buf.get(qBytes);
        p = new BigInteger(pBytes);
        q = new BigInteger(qBytes);
    }

    /**
     * @return The length of p's bytes as an int, p's bytes, then q's bytes
     */
    @Override public byte[] getPrivateKey() {
        byte[] pBytes = p.toByteArray();
        byte[] qBytes = q.toByteArray();
        return ByteBuffer.allocate(Integer.BYTES + pBytes.length + qBytes.length).putInt(pBytes.length).put(pBytes).put(qBytes).array();
    }

    /**
     * @return The public key with modulus n = p * q
     */
    @Override public Additive_Pub_Key getPubKey() {
        return new PaillierPubKey(p.multiply(q));
    }

    /**
     * Computes L(c^phi mod n^2) * phi^-1 mod n, where L(u) = (u - 1) / n and phi = (p - 1)(q - 1).
     */
    @Override public AdditiveCiphertext decrypt(Ciphertext c) {
        BigInteger n = p.multiply(q);
        BigInteger phi = p.subtract(BigInteger.ONE).multiply(q.subtract(BigInteger.ONE));
        BigInteger u = ((AdditiveCiphertext) c).getValue().modPow(phi, n.multiply(n));
        return new AdditiveCiphertext(u.subtract(BigInteger.ONE).divide(n).multiply(phi.modInverse(n)).mod(n));
    }

    /**
     * A Paillier ciphertext is under one key alone, so removing this key leaves the message.
     */
    @Override public AdditiveCiphertext partialGroupDecrypt(Ciphertext c, Channel[] y) {
        return decrypt(c);
    }

    /**
     * Hands p and q to {@link Util#destroyBigInteger(BigInteger)} and lets go of them.
     */
    @Override public void destroy() {
        Util.destroyBigInteger(p);
        Util.destroyBigInteger(q);
        p = null;
        q = null;
    }

    /**
     * @return Whether {@link #destroy()} has been called
     */
    @Override public boolean isDestroyed() {
        return p == null;
    }

    /**
     * @return The primes p and q
     */
    @Override public String toString() {
        return "PaillierPrivKey[p=" + p + ", q=" + q + "]";
    }
}
