package blah;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Base64;

/** Generates a 2048-bit Paillier key pair and prints the private key, the serialized public key and a
 * serialized sample ciphertext in Base64, followed by the decrypted sample value.
 */
public class CreateKeyPair {
    public static void main (String args[]) {
        SecureRandom rand = new SecureRandom();
        Additive_Priv_Key key = new PaillierPrivKey(2048, rand);
        Additive_Pub_Key pub = key.getPubKey();
        Base64.Encoder encoder = Base64.getEncoder();
        // The output order is private key, public key, ciphertext, matching args[0], args[1] and
        // args[2] of ReadPrivKeyAndDecrypt.
        System.out.println(encoder.encodeToString(key.getPrivateKey()));
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        try {
            // The public key goes through Java serialization, while the private key is printed as
            // raw bytes.
            out = new ObjectOutputStream(bos);   
            out.writeObject(pub);
            // ObjectOutputStream buffers block data, so flush before toByteArray or the bytes may
            // be incomplete.
            out.flush();
            byte[] yourBytes = bos.toByteArray();
            System.out.println(encoder.encodeToString(yourBytes));
        } catch (IOException ex) {
            // ignore write exception
        } finally {
            try {
            bos.close();
        } catch (IOException ex) {
            // ignore close exception
        }
        }
        // The last printed line should show this sample value after decryption.
        AdditiveCiphertext cipher = pub.encrypt(BigInteger.valueOf (314159), rand);
        // A fresh buffer keeps the ciphertext bytes from following the public key's bytes.
        bos = new ByteArrayOutputStream();
        out = null;
        try {
            out = new ObjectOutputStream(bos);   
            out.writeObject(cipher);
            out.flush();
            byte[] yourBytes = bos.toByteArray();
            System.out.println(encoder.encodeToString(yourBytes));
        } catch (IOException ex) {
            // ignore write exception
        } finally {
            try {
            bos.close();
        } catch (IOException ex) {
            // ignore close exception
        }
        }
        System.out.println(key.decrypt(cipher).getValue());
    }
}
