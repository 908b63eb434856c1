/**
 * Makes package blah, holding the key and ciphertext types, available to other modules.
 */
module encryptionProject {
    exports blah;
}
