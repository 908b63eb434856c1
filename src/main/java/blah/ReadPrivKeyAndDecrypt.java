/*
 * Rebuilds a Paillier private key from args[0] and deserializes a public key from args[1] and a
 * ciphertext from args[2], matching the order in which CreateKeyPair prints them. Both reads go
 * through one filtered stream factory and end the program with an IllegalArgumentException on
 * failure. It then decrypts the ciphertext and round-trips a string through both the deserialized
 * public key and the one derived from the private key.
 */
package blah;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Base64;

/**
 * Reads a private key, a serialized public key and a serialized ciphertext from Base64 arguments,
 * then prints them and the results of decrypting the ciphertext and two test encryptions.
 */
public class ReadPrivKeyAndDecrypt {
    /**
     * Patterns are checked left to right and the first match decides, so classes in package blah,
     * BigInteger and Number are accepted and the trailing !* rejects every other class.
     */
    private static final ObjectInputFilter SERIAL_FILTER = ObjectInputFilter.Config.createFilter(
            "blah.*;java.math.BigInteger;java.lang.Number;!*");

    private static ObjectInputStream openStream(ByteArrayInputStream bis) throws IOException {
        ObjectInputStream ois = new ObjectInputStream(bis);
        // The filter has to be installed before the first readObject call, since the stream
        // refuses a filter change once reading has started.
        ois.setObjectInputFilter(SERIAL_FILTER);
        return ois;
    }

    public static void main (String args[]) {
        Base64.Decoder decoder = Base64.getDecoder();
        // args[0] holds the raw bytes from getPrivateKey, not a serialized object, so it is
        // decoded and passed straight to the constructor.
        Additive_Priv_Key privKey = new PaillierPrivKey(decoder.decode(args[0]));
        ByteArrayInputStream bis = new ByteArrayInputStream(decoder.decode(args[1]));
        ObjectInput in = null;
        // A failed read ends the program with its cause, so later lines never see null.
        Additive_Pub_Key pubKey = null;
        try {
            in = openStream(bis);
            pubKey = (Additive_Pub_Key) in.readObject();
        } catch (IOException ex) {
            System.out.println ("exception5");
            throw new IllegalArgumentException(ex);
        } catch (ClassNotFoundException e) {
                System.out.println("exception4");
                e.printStackTrace();
                throw new IllegalArgumentException(e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                System.out.println("exception3");
            }
        }

        AdditiveCiphertext cipher = null;

        bis = new ByteArrayInputStream(decoder.decode(args[2]));
        try {
            in = openStream(bis);
            cipher = (AdditiveCiphertext) in.readObject();
        } catch (IOException ex) {
            System.out.println ("exception2.5");
            throw new IllegalArgumentException(ex);
        } catch (ClassNotFoundException e) {
                System.out.println("exception2");
                e.printStackTrace();
                throw new IllegalArgumentException(e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                System.out.println("exception1");
            }
        }

    System.out.println(privKey);
    System.out.println(pubKey);
    System.out.println(cipher);
    System.out.println();
    System.out.println(privKey.decrypt(cipher).getValue());
    // The bytes of "Hello" start with 'H' (0x48), so the BigInteger is positive and toByteArray
    // returns the same five bytes with no leading sign byte, letting the decrypted text print as
    // Hello.
    System.out.println(new String (privKey.decrypt(pubKey.encrypt(new BigInteger("Hello".getBytes()), new SecureRandom())).getValue().toByteArray()));
    System.out.println(new String (privKey.decrypt(privKey.getPubKey().encrypt(new BigInteger("Hello".getBytes()), new SecureRandom())).getValue().toByteArray()));
    }
}
