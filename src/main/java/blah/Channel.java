/*
 * Declares an empty marker type used as the key tuple in partial group decrypts.
 */
package blah;

public interface Channel {

}
