package blah;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PaillierTest {
    private final SecureRandom rand = new SecureRandom();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream systemOut = System.out;

    @BeforeEach void captureOut() {
        System.setOut(new PrintStream(out, true));
    }

    @AfterEach void restoreOut() {
        System.setOut(systemOut);
    }

    private String[] lines() {
        String[] printed = out.toString().split("\\R");
        out.reset();
        return printed;
    }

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

    @Test void filterRefusesPublicKeyOfClassOutsideBlah() throws IOException {
        PaillierPrivKey key = new PaillierPrivKey(512, rand);
        String[] args = {Base64.getEncoder().encodeToString(key.getPrivateKey()), serialize(new Date()),
                serialize(key.getPubKey().encrypt(BigInteger.TEN, rand))};
        // The program goes on with a null public key, as it is written.
        assertThrows(NullPointerException.class, () -> ReadPrivKeyAndDecrypt.main(args));
        assertEquals("exception5", lines()[0]);
    }

    @Test void keyReadFromItsBytesDecryptsEdgeMessages() {
        PaillierPrivKey key = new PaillierPrivKey(512, rand);
        Additive_Priv_Key copy = new PaillierPrivKey(key.getPrivateKey());
        Additive_Pub_Key pub = key.getPubKey();
        BigInteger n = new BigInteger(pub.getPublicKey());
        for (BigInteger m : new BigInteger[] {BigInteger.ZERO, BigInteger.ONE, n.subtract(BigInteger.ONE)}) {
            AdditiveCiphertext c = pub.encrypt(m, rand);
            assertEquals(m, copy.decrypt(c).getValue());
            assertEquals(m, key.partialGroupDecrypt(c, new Channel[0]).getValue());
        }
        assertEquals(BigInteger.ZERO, key.decrypt(pub.getEmptyCiphertext()).getValue());
        assertNotEquals(pub.encrypt(BigInteger.ONE, rand).getValue(), pub.encrypt(BigInteger.ONE, rand).getValue());
    }

    @Test void destroyWipesOnlyThatKey() throws Exception {
        PaillierPrivKey key = new PaillierPrivKey(512, rand);
        PaillierPrivKey other = new PaillierPrivKey(512, rand);
        assertEquals(BigInteger.TWO, key.decrypt(key.getPubKey().encrypt(BigInteger.TWO, rand)).getValue());
        assertFalse(key.isDestroyed());
        key.destroy();
        assertTrue(key.isDestroyed());
        assertFalse(other.isDestroyed());
    }
}
