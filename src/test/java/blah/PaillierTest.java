/*
 * Runs the two command-line programs through their main methods, catching what they print by
 * pointing System.out at an in-memory buffer, and calls the Paillier key classes directly. One
 * program's printed lines are fed to the other as arguments, and its failures are checked by their
 * cause and printed tag. The key tests encrypt with the public key and check that decryption, a
 * key rebuilt from its bytes, and destroy behave as expected.
 */
package blah;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.io.StreamCorruptedException;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PaillierTest {
    /**
     * One SecureRandom serves key generation and every blinding factor in the tests.
     */
    private final SecureRandom rand = new SecureRandom();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Kept so restoreOut can put back the real stream after each test has redirected it.
     */
    private final PrintStream systemOut = System.out;

    @BeforeEach void captureOut() {
        // Autoflush makes each printed line reach the buffer before lines() reads it.
        System.setOut(new PrintStream(out, true));
    }

    @AfterEach void restoreOut() {
        System.setOut(systemOut);
    }

    private String[] lines() {
        // Splits on any line break; empty output gives one empty string, not an empty array.
        String[] printed = out.toString().split("\\R");
        // Clearing the buffer makes the next call see only newer output.
        out.reset();
        return printed;
    }

    /**
     * Java serialization then Base64, so an object can be passed as a text argument.
     */
    private static String serialize(Object o) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ObjectOutputStream oos = new ObjectOutputStream(bos)) {
            oos.writeObject(o);
        }
        return Base64.getEncoder().encodeToString(bos.toByteArray());
    }

    @Test void createKeyPairPrintsKeysAndSample() {
        CreateKeyPair.main(new String[0]);
        String[] first = lines();
        CreateKeyPair.main(new String[0]);
        String[] second = lines();
        assertEquals(4, first.length);
        assertEquals("314159", first[3]);
        // Each run draws fresh primes, so the first printed lines differ.
        assertNotEquals(first[0], second[0]);
    }

    @Test void readPrivKeyAndDecryptReadsCreateKeyPairsLines() {
        CreateKeyPair.main(new String[0]);
        String[] created = lines();
        ReadPrivKeyAndDecrypt.main(new String[] {created[0], created[1], created[2]});
        String[] read = lines();
        assertTrue(read[0].matches("PaillierPrivKey\\[p=\\d+, q=\\d+\\]"), read[0]);
        assertTrue(read[1].matches("PaillierPubKey\\[n=\\d+\\]"), read[1]);
        assertTrue(read[2].matches("AdditiveCiphertext\\[value=\\d+\\]"), read[2]);
        assertArrayEquals(new String[] {"", "314159", "Hello", "Hello"}, Arrays.copyOfRange(read, 3, 7));
    }

    @Test void unreadableArgumentsStopTheProgramWithTheirCause() throws IOException {
        PaillierPrivKey key = new PaillierPrivKey(512, rand);
        String privKey = Base64.getEncoder().encodeToString(key.getPrivateKey());
        String cipher = serialize(key.getPubKey().encrypt(BigInteger.TEN, rand));
        // A serialized Date stands where the public key belongs.
        String[] refused = {privKey, serialize(new Date()), cipher};
        Exception e = assertThrows(IllegalArgumentException.class, () -> ReadPrivKeyAndDecrypt.main(refused));
        assertInstanceOf(InvalidClassException.class, e.getCause());
        assertArrayEquals(new String[] {"exception5"}, lines());
        // Eight zero bytes lack the serialization stream header, so reading them fails as
        // corrupted.
        String[] corrupted = {privKey, serialize(key.getPubKey()), Base64.getEncoder().encodeToString(new byte[8])};
        e = assertThrows(IllegalArgumentException.class, () -> ReadPrivKeyAndDecrypt.main(corrupted));
        assertInstanceOf(StreamCorruptedException.class, e.getCause());
        assertArrayEquals(new String[] {"exception2.5"}, lines());
    }

    @Test void keyReadFromItsBytesDecryptsEdgeMessages() {
        PaillierPrivKey key = new PaillierPrivKey(512, rand);
        Additive_Priv_Key copy = new PaillierPrivKey(key.getPrivateKey());
        Additive_Pub_Key pub = key.getPubKey();
        // toByteArray keeps a sign byte, so this reads n back as positive.
        BigInteger n = new BigInteger(pub.getPublicKey());
        // Zero, one and n - 1 are the ends of the range; decrypt reduces mod n, so n - 1 is the
        // largest message returned unchanged.
        for (BigInteger m : new BigInteger[] {BigInteger.ZERO, BigInteger.ONE, n.subtract(BigInteger.ONE)}) {
            AdditiveCiphertext c = pub.encrypt(m, rand);
            assertEquals(m, copy.decrypt(c).getValue());
            assertEquals(m, key.partialGroupDecrypt(c, new Channel[0]).getValue());
        }
        // With c = 1, 1^phi = 1 and L(1) = 0, so the result is 0.
        assertEquals(BigInteger.ZERO, key.decrypt(pub.getEmptyCiphertext()).getValue());
        // A fresh blinding factor makes two encryptions of one message differ.
        assertNotEquals(pub.encrypt(BigInteger.ONE, rand).getValue(), pub.encrypt(BigInteger.ONE, rand).getValue());
    }

    @Test void destroyWipesOnlyThatKey() throws Exception {
        PaillierPrivKey key = new PaillierPrivKey(512, rand);
        PaillierPrivKey other = new PaillierPrivKey(512, rand);
        assertEquals(BigInteger.TWO, key.decrypt(key.getPubKey().encrypt(BigInteger.TWO, rand)).getValue());
        assertFalse(key.isDestroyed());
        key.destroy();
        assertTrue(key.isDestroyed());
        // destroy clears only its own p and q.
        assertFalse(other.isDestroyed());
    }
}
