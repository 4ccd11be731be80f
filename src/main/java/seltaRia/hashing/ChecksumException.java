package seltaRia.hashing;

/**
 * This Exception is thrown when the checksum check in MD5Hashing#resolveChecksum fails.
 * Extends {@link ArrayIndexOutOfBoundsException}.
 *
 */
public class ChecksumException extends ArrayIndexOutOfBoundsException{

    /**
     * will be called when the checksum of a hash is incorrect
     *
     * @param msg the message of the error
     */
    public ChecksumException (String msg){
        // The message becomes the detail message; as an ArrayIndexOutOfBoundsException subclass it
        // is unchecked.
        super(msg);
    }
}
