/*
 * Writes and reads keyed, size-prefixed entries in an Android Parcel. On write, markEntry closes
 * the previous entry, records the position of a reserved size slot and writes the key; finishEntry
 * later goes back and fills that slot. On read, seekToKey jumps from entry to entry by the stored
 * sizes until it reaches the wanted key or passes it. copy builds a nested stream limited to the
 * current entry and sharing the lookup caches held by StreamBase.
 */
package parcel.stream;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public final class ParcelStream extends StreamBase
{
    /**
     * Byte bounds of the region this stream reads; copy narrows them for nested entries.
     */
    public final 
    int 
    startPos,  
    endPos;
    /**
     * Parcel position of the next entry seekToKey has not yet examined.
     */
    public int readPos;
    public final Parcel parcel;
    public final String indent;
    /**
     * Maps each key written to the position of its size slot; finishEntry looks up only
     * currentKey.
     */
    public final SparseIntArray positions;
    
    public 
    int 
    currentKey=-1, // No entry is being written yet.
    nextKey=-1; // Key of the entry last read by {@link #seekToKey}.

    public ParcelStream(Parcel parcel)
    {
       // Covers the parcel from its current position to its data size, with new empty caches.
       this(parcel,  parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public ParcelStream(Parcel parcel, int startPos, int endPos, String indent, ArrayMap<String, Method> methodCache, ArrayMap<String, Method> fieldCache, ArrayMap<String, Class> classCache) {
        super(methodCache, fieldCache, classCache);
        positions = new SparseIntArray();
        this.parcel = parcel;
        this.startPos =  startPos;
        this.endPos =   endPos;
        this.readPos = this.startPos;
        this.indent =  indent;
    }
        // Ensure the current entry (if any) is ended.
    @Override public final void finishEntry(){
        // The stored size counts from the size slot itself. For example, an entry marked at 100
        // and closed at 140 writes 40 at position 100, then returns to 140 so that writing can
        // continue.
        if (currentKey >= 0) {
            int startPos = positions.get(currentKey);
            // Write number of bytes we've used.
            int cur = parcel.dataPosition();
            parcel.setDataPosition(startPos);
            parcel.writeInt( cur - startPos);
            parcel.setDataPosition(cur);
        }
    }

    @Override public final boolean readBoolean() {
        return (0 != parcel.readInt());
    }

    @Override public final byte[] readByteArray() {
        // A length of -1 stands for null, matching writeByteArray.
        int bufLen = parcel.readInt();
        if (bufLen < 0) {
            return null;
        }
        final byte[] barr = new byte[bufLen];
        parcel.readByteArray(barr);
        return barr;
    }

    @Override public final CharSequence readCharSequence(){
       return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    /**
     * When it returns true, the parcel sits just past the key, at the start of the entry's data.
     */
    @Override public final boolean seekToKey(final int seekTo)
    {   
        for(;readPos < endPos;)
        {
            if(nextKey == seekTo)
                return true;
            
            // Keys are compared as decimal strings, so writers must emit entries in that order.
            // Seeking 10 past key 9 stops here because "9" sorts after "10"; seeking 9 past key 10
            // keeps scanning.
            if(String.valueOf(nextKey).compareTo(String.valueOf(seekTo)) > 0)
               return false;
            
            // Seek to the next entry.
            parcel.setDataPosition(readPos);
            final int entrySize = parcel.readInt();          
            this.nextKey = parcel.readInt();
            readPos += entrySize; // Advance to the next entry.
        }
        // The final check covers a match on the last entry read before readPos reached endPos.
        return nextKey == seekTo;
    }

    @Override public final int readInt() {return  parcel.readInt();}

    @SuppressWarnings("unchecked") @Override public final <T extends Parcelable>  T readParcelable() {
        return parcel.readParcelable(ParcelStream.class.getClassLoader());
    }

    @Override public final StreamBase copy() {
        // The child stream starts at the current parcel position. Its end is readPos, the start of
        // the following entry; if no seek has run yet, it is the parent's end. Its indent is two
        // spaces deeper.
        return new ParcelStream(parcel, parcel.dataPosition(), readPos == startPos ? endPos : readPos, indent + "  ", methodCache,  fieldCache, classCache);
    }

    @Override public final String readString(){
        return parcel.readString();
    }

    @Override public final void markEntry(final int key)
    {
           this.finishEntry();
           currentKey = key;
           // Records the slot position before writing it, so finishEntry can later go back to it.
           positions.put(currentKey, parcel.dataPosition());
           // Reserve an int for the entry size, filled in by {@link #finishEntry}, then write the key.
           writeInt(0);writeInt(key);
    }

    @Override public final void writeBoolean(final boolean v){
        parcel.writeInt(v ? 1 : 0);
    }

    @Override public final void writeByteArray(byte[] barr){
        if (barr != null) {
            parcel.writeInt(barr.length);
            parcel.writeByteArray(barr);
        } else {
            // -1 marks a null array, and readByteArray turns it back into null.
            parcel.writeInt(-1);
        }
    }

    @Override public final void writeCharSequence(CharSequence v){
        TextUtils.writeToParcel(v, parcel, 0);
    }

    @Override public final void writeInt(final int value){
        parcel.writeInt(value);
    }

    @Override public final void writeParcelable(Parcelable v){ parcel.writeParcelable(v,0); }

    @Override public final void writeString(final String v){ 
      parcel.writeString(v);
    }
}
