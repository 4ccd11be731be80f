package seltaRia.hashing;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

import seltaRia.RandomGen;

/**
 * Currently only MD5 hashing is supported.\n
 * After making a md5 hash;\n
 * we turn every character the hash contains into an integer and add a RandomInteger to it;\n
 * random integers get inserted at a random interval, the interval being stored at the start of the array;\n
 * Every integer will be turned into a HexInteger afterwards as well.\n
 * encryptHash will return a String[]; \n
 * The last element will be a checksum calculated by accumulating the values of the previous HexIntegers.
 * For the decryption all steps will be reversed using the aforementioned checksum to ensure that the Array is unchanged.\n
 * A custom Exception {@link ChecksumException} will be thrown when the checksum does not calculate.
 * When decrypting the original hash will be returned, meaning the md5 hash of the key with the salt included.
 *
 */
public class MD5Hashing {

    /**
     * encrypts a given String into a hash saved into an array.
     * Save this reference in order to decrypt the actual hash later on.
     * @param key the String to be hashed
     * @param salt the salt that should be added
     * @return String array with hash consisting out of HexIntegers
     */
    public String[] encryptHash(String key, String salt){
        String hash = addSalt(key, salt);
        // decryptHash cannot undo this reversal, so it returns the digest of the reversed salted
        // key.
        hash = addNoise(hash);
        hash = md5Hashing(hash);
        String[] hashArray =  toHexArray(hash);
        hashArray = addNoise(hashArray);
        // Must stay last, because the checksum covers the increment, noise and power entries too.
        hashArray = addChecksum(hashArray);
        return hashArray;
    }

    /**
     * returns the original MD5 hash when given the hash array returned from encrypting a hash;
     * the array is the one returned by MD5Hashing#encryptHash(String key, String salt);
     * @param hashArray the array containing the hash
     * @return the original md5 hash in String format
     */
    public String decryptHash(String[] hashArray){
        // The checksum goes first, since removeNoise spares only one trailing entry, which must be
        // the power.
        String[] hashIRArray = resolveChecksum(hashArray);
        hashIRArray = removeNoise(hashIRArray);
        String md5Hash = toHashString(hashIRArray);
        // Removes the char 0 that the trailing power entry decodes to in toHashString.
        md5Hash = md5Hash.trim();
        return md5Hash;
    }

    /**
     * adds the salt to the key before messing with the order and turning it into an array
     * @param key the string to be turned into a hash
     * @param salt the string to get inserted into the key
     * @return returns the key with the salt inserted after the first third of the key.
     */
    private String addSalt (String key, String salt){
        StringBuilder sb = new StringBuilder(key);
        // Integer division: a 10-char key gets the salt at index 3, and keys under 3 chars get it
        // in front.
        int saltIndex = key.length()/3;
        sb.insert(saltIndex, salt);
        return sb.toString();
    }

    /**
     * mixes the order of the String/Message, adds the noise
     * @param hashIR hash In return off;\n the hash before encryption to MD5 or decryption from MD5;\n
     *               formerly known to be a simple String
     * @return the String reversed
     */
    private String addNoise(String hashIR){
        StringBuilder sb = new StringBuilder(hashIR);
        return sb.reverse().toString();
    }

    /**
     * Generates a MD5 hashing from the given hashIR String and returns it (defaults to null)
     *
     * @param hashIR the String to get hashed by MD5
     * @return returns a MD5 hashed String or null
     */
    private String md5Hashing(String hashIR){
        String md5 = null;
        if(null == hashIR) return null;
        try{
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII keys can digest differently
            // across platforms.
            byte[] bytes = hashIR.getBytes();
            digest.update(bytes, 0, bytes.length);
            // convert the digest to hex format, keeping leading zeros
            md5 = String.format("%032x", new BigInteger(1, digest.digest()));
        }catch(NoSuchAlgorithmException e){
            e.printStackTrace();
        }
        return md5;
    }

    /**
     * turns the given md5 hash into a array containing HexIntegers
     * @param hashIR hash return off, the md5 hash
     * @return array with hashIntegers, including the added random value at the last index
     */
    private String[] toHexArray (String hashIR){
        int power = RandomGen.getInt(133);
        String[] hexArray = new String[hashIR.length()+1];

        for(int i = 0; i < hashIR.length(); i++){
            // Each digit char is shifted by power, e.g. '3' (51) with power 10 gives 61, written
            // "3d".
            hexArray[i] = Integer.toHexString(hashIR.charAt(i)+power);
        }
        // toHashString reads power back from this last slot.
        hexArray[hexArray.length-1] = Integer.toHexString(power);
        return hexArray;
    }

    /**
     * turns a given HexIntegerHash into the original md5 hash
     * @param hashIRArray the hashIR
     * @return the resulting original hash of toHexArray(String hashIR)
     */
    private String toHashString (String[] hashIRArray){
        int power= Integer.decode("0x"+hashIRArray[hashIRArray.length-1]);
        StringBuilder sb = new StringBuilder();
        // This also decodes the last (power) entry, which gives char 0.
        for (String string : hashIRArray) {
            sb.append((char) (Integer.decode("0x"+string)-power));
        }
        return sb.toString();
    }

    /**
     * adds noise to the md5Hash,
     * returns a String array that is marginally longer than the md5Hash.
     * A random value is inserted every increment elements, the increment is stored at index 0.
     * @param hashIRArray the hashIR
     * @return an addNoise(hash) with the hash consisting out of HexIntegers with the Key at index 0
     */
    private String[] addNoise(String[] hashIRArray){
        ArrayList<String> hashIRAL = new ArrayList<>(Arrays.asList(hashIRArray));
        // Held aside so noise is spread only over the digits and power stays last.
        String power = hashIRAL.remove(hashIRAL.size()-1);
        // For a 32-digit hash the bound passed is 32 % 10 = 2.
        int increment = RandomGen.getInt(hashIRAL.size()%10)+2;
        for(int i = 0; i < hashIRAL.size(); i+= increment){
            // Inserting at i shifts the current entry right, so noise lands at 0, increment,
            // 2*increment and so on; with increment 2, [a,b,c] becomes [n,a,n,b,n,c].
            hashIRAL.add(i,Integer.toHexString(RandomGen.getInt(0xFF)));
        }
        // Two extra slots hold the increment at index 0 and the power at the end.
        String[] result= new String[hashIRAL.size()+2];
        result[0] = Integer.toHexString(increment);
        result[result.length-1] = power;
        for(int n = 0; n < hashIRAL.size(); n++){
            result[n+1] = hashIRAL.get(n);
        }
        return result;
    }

    /**
     * removes the noise added to the HexIntegerhash by using the HexNumber at index 0;\n
     * should be used only after resolveChecksum.
     * @param hashIRArray should get called only after resolveCheckSum has proceeded
     * @return hash without noise
     */
    private String[] removeNoise(String[] hashIRArray){
        ArrayList<String> hashIRAL = new ArrayList<>(Arrays.asList(hashIRArray));
        int increment = Integer.decode("0x"+hashIRAL.get(0));
        hashIRAL.remove(0);
        // Stops before the last entry, so the power is never counted or removed; the counter
        // reaching increment marks each noise entry after the first.
        for(int i = 0, counter = 0; i < hashIRAL.size()-1; i++, counter++){
            if(counter == increment){
                hashIRAL.remove(i);
                --i;
                counter = 0;
            }
        }
        // The noise at position 0 is never hit by the counter, so it is dropped here.
        hashIRAL.remove(0);
        String[] result = new String[hashIRAL.size()];
        for(int n = 0; n < hashIRAL.size(); n++){
            result[n] = hashIRAL.get(n);
        }
        return result;
    }

    /**
     * adds checksum to String[] hashIRArray,
     * will be placed in result[result.length-1]
     * every previous item is copied from hashIRArray.
     * @param hashIRArray the hash with added noise
     * @return hash with added noise add checksum in the last place
     */
    private String[] addChecksum(String[] hashIRArray){
        String[] result = new String[hashIRArray.length+1];
        int checkSum = 0;
        int i = 0;
        for(String hexVal:hashIRArray){
            result[i] = hashIRArray[i];
            checkSum += Integer.decode("0x"+hexVal);
            i++;
        }
        // Example: entries "2", "5e" and "3d" sum to 157, stored as "9d".
        result[result.length-1] = Integer.toHexString(checkSum);
        return result;
    }

    /**
     * removes the checksum at hashArray[hashArray.length-1]
     * and returns the other items as String array
     * @param hashArray hash with checksum added
     * @return the raw hashArray without the last element
     */
    private String[] resolveChecksum(String[] hashArray){
        int checksum = 0;
        for(int i = 0; i < hashArray.length-1; i++) {
            checksum += Integer.decode("0x"+hashArray[i]);
        }
        // This is a string comparison, so the checksum must be lowercase hex without leading
        // zeros, exactly as Integer.toHexString writes it.
        if(Integer.toHexString(checksum).equals(hashArray[hashArray.length-1])){
            String[] result = new String[hashArray.length-1];
            System.arraycopy(hashArray,0,result,0,result.length);
            return result;
        }else{
            // Unchecked, so callers of decryptHash are not forced to catch it.
            throw new ChecksumException("Checksum did not add up");
        }
    }
}
