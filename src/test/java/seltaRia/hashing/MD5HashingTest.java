package seltaRia.hashing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MD5HashingTest {

    /**
     * JUnit 4 makes a new test instance for each test method, so no state carries between tests.
     */
    private final MD5Hashing hashing = new MD5Hashing();

    @Test
    public void decryptGivesBackTheSaltedMd5Hash(){
        // the MD5 of "drowsstlasap": "pa" + "salt" + "ssword", reversed
        assertEquals("f13f2ba2268f42fc1afa2d8f39c757c4", hashing.decryptHash(hashing.encryptHash("password", "salt")));
    }

    @Test
    public void hashWithLeadingZerosGoesThroughTheRoundTrip(){
        // the MD5 of "033ytlasek" starts with two zeros, which are kept
        assertEquals("001c1d11b4fe06cc54339898b9bd613f", hashing.decryptHash(hashing.encryptHash("key330", "salt")));
    }

    @Test(expected = ChecksumException.class)
    public void changedArrayThrowsChecksumException(){
        String[] hashArray = hashing.encryptHash("password", "salt");
        // Element 1 is read as hex and raised by one, so decryptHash must reject the changed
        // array.
        hashArray[1] = Integer.toHexString(Integer.decode("0x" + hashArray[1]) + 1);
        hashing.decryptHash(hashArray);
    }
}
