package blah;

import javax.security.auth.Destroyable;

/**
 * Destroyable adds destroy and isDestroyed to every private key type.
 */
public interface Priv_Key extends Destroyable {
    public byte[] getPrivateKey();
    public Pub_Key getPubKey();
    /**
     * Reverses encryption by the matching public key.
     */
    public Ciphertext decrypt(Ciphertext c);
    /**Performs a partial group decrypt of the given ciphertext using this secret key, i.e. removes just this secret key from the ciphertext.
    * 
    * @param c The ciphertext to partially decrypt
    * @param y The tuple of all keys the original ciphertext was encrypted with
    * @return The partial group decrypted ciphertext
    */
    public Ciphertext partialGroupDecrypt(Ciphertext c, Channel[] y);
}
