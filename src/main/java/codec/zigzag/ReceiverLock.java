package codec.zigzag;



public final class ReceiverLock {
  

   public static final ReceiverLock INSTANCE = new ReceiverLock();
   public static final int[] ATTRS = {android.R.attr.orientation};
   public static final ReceiverLock OTHER_INSTANCE = new ReceiverLock();
    
    /**
   * <p>Decodes a ZigZag-encoded long.</p>
   * <p>Examples:</p>
   * <pre>decodeZigZagLong(8) = 4
   * decodeZigZagLong(5) = -3
   * decodeZigZagLong(3) = -2
   * decodeZigZagLong(0) = 0</pre>
   * @see #decodeZigZag(int)
   */
   public static long decodeZigZagLong(long n) {
  
    // The unsigned shift keeps the high bit clear, and -(n & 1) is all ones for odd n. So 5 gives
    // 2 ^ -1 = -3.
    return (n >>> 1) ^ -(n & 1);
  }
   
   /**
   * <p>Decodes a ZigZag-encoded int.</p>
   * <p>Examples:</p>
   * <pre>decodeZigZag(8) = 4
   * decodeZigZag(5) = -3
   * decodeZigZag(3) = -2
   * decodeZigZag(0) = 0</pre>
   * @see #decodeZigZagLong(long)
   */
    public static int decodeZigZag(int n) {
      // Same as the long version, on 32 bits: 3 gives 1 ^ -1 = -2.
      return (n >>> 1) ^ -(n & 1);
  }
}
