package blah;

import java.math.BigInteger;

/**
 * A ciphertext of an additive scheme, or the message that decrypting one gives.
 */
public class AdditiveCiphertext implements Ciphertext {
    private static final long serialVersionUID = 1L;

    private final BigInteger value;

    AdditiveCiphertext(BigInteger value) {
        this.value = value;
    }

    /**
     * @return The number this ciphertext holds
     */
    public BigInteger getValue() {
        return value;
    }

    /**
     * @return The number this ciphertext holds
     */
    @Override public String toString() {
        return "AdditiveCiphertext[value=" + value + "]";
    }
}
