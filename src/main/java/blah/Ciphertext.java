package blah;

import java.io.Serializable;

/**
 * Serializable so ciphertexts can be written with ObjectOutputStream.
 */
public interface Ciphertext extends Serializable {

}
