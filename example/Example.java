import seltaRia.hashing.MD5Hashing;

/**
 * Encrypts args[0] with the salt args[1], prints the array, then the MD5 hash decrypted from it.
 */
public class Example {
    public static void main(String[] args){
        MD5Hashing hashing = new MD5Hashing();
        // Needs two arguments, the text and the salt; fewer throw ArrayIndexOutOfBoundsException.
        String[] hashArray = hashing.encryptHash(args[0], args[1]);
        System.out.println(String.join(" ", hashArray));
        System.out.println(hashing.decryptHash(hashArray));
    }
}
