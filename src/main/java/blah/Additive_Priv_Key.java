package blah;

/**
 * Narrows Priv_Key's return types to additive keys and ciphertexts, so callers need no casts.
 */
public interface Additive_Priv_Key extends Priv_Key {
    /**
     * Covariant override of Priv_Key.getPubKey.
     */
    public Additive_Pub_Key getPubKey();
    
    /**Decrypts the ciphertext and returns the computed message that was encrypted into the ciphertext. This is the opposite of {@link Additive_Pub_Key#encrypt(BigInteger, Random)}
    @param c The ciphertext to decrypt
    @return The computed message that is the input of the given ciphertext*/
    public AdditiveCiphertext decrypt(Ciphertext c);

    /**Performs a partial group decrypt of the given ciphertext using this secret key, i.e. removes just this secret key from the ciphertext.
    * 
    * @param c The ciphertext to partially decrypt
    * @param y The tuple of all keys the original ciphertext was encrypted with
    * @return The partial group decrypted ciphertext
    */
    @Override public AdditiveCiphertext partialGroupDecrypt(Ciphertext c, Channel[] y);

}
