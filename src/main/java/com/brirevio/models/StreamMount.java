/*
 * Describes one audio stream a station offers, as a mount name, a format and a bitrate, and picks
 * among such streams. Arrays come either from the station guide provider for one station or from a
 * fixed set of four for interactive stations. getBestStreamMount chooses an index within such an
 * array by format preference and bitrate. Instances parcel as three fields, and Gson can also fill
 * them through the mounttype key.
 */
package com.brirevio.models;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.brirevio.providers.StationGuideContentProvider;

public class StreamMount implements Comparable<StreamMount>, Parcelable {
	
	/**
	 * Indices of the fixed mounts built by {@link #listInteractiveMounts()}.
	 */
	public static int INTERACTIVE_MOUNT_AAC_64 = 0;
	public static int INTERACTIVE_MOUNT_AAC_16 = 1;
	public static int INTERACTIVE_MOUNT_MP3_128 = 2;
	public static int INTERACTIVE_MOUNT_MP3_32 = 3;
	
	public String mount;
	@SerializedName("mounttype") public String format;
	public int bitrate;
	
	/**
	 * Walks order one format at a time and stops at the first format that has any matching mount.
	 * It returns the index of that format's highest bitrate, or its lowest when highQuality is
	 * false, or -1 if no format matches; equal bitrates keep the earlier index. With the four
	 * interactive mounts and order {"AAC","MP3"}, high quality returns 0 (64 beats 16) and low
	 * quality returns 1.
	 */
	public static int getBestStreamMount(StreamMount[] mounts, String[] order, boolean highQuality) {
		int bestMountIndex = -1; 
		int bestBitRate = (highQuality?0:Integer.MAX_VALUE);
		
		for(String f:order) {
			int i=0;
			for(StreamMount m:mounts) {
				if(m.format.equalsIgnoreCase(f)) {
					if(highQuality){
						if(m.bitrate > bestBitRate) {
							bestBitRate = m.bitrate;
							bestMountIndex = i;
						}
					} else {
						if(m.bitrate < bestBitRate) {
							bestBitRate = m.bitrate;
							bestMountIndex = i;
						}
					}
				}
				i++;
			}
			if(bestMountIndex > -1) {
				break;
			}
		}
		return bestMountIndex;
	}
	
	public StreamMount(Cursor sc) {
		this.bitrate = sc.getInt(sc.getColumnIndex("bitrate")); 
		this.mount = sc.getString(sc.getColumnIndex("mount_name")); 
		this.format = sc.getString(sc.getColumnIndex("format"));
	}
	public String toString() {
		return mount+": "+format+" ("+String.valueOf(bitrate)+"kbit/s"+")";
	}
	
	/**
	 * Orders by bitrate alone, unlike equals, which also compares mount and format.
	 */
	public int compareTo(StreamMount that) {
		if( this.bitrate == that.bitrate )
			return 0;
		else if( this.bitrate > that.bitrate )
			return 1;
		else 
			return -1;
	}
	
	public static StreamMount[] listFromStationID(int stationID, Context ctx) {
		StreamMount[] mountArray=null;
		Uri uri = Uri.withAppendedPath(StationGuideContentProvider.CONTENT_URI, "stations/"+stationID+"/streammounts/");
		String[] projection = {"_id" , 
				"bitrate" , 
				"mount_name" , 
				"format"};
		Cursor c = ctx.getContentResolver().query(uri, projection, null, null, null);
		if(c!=null) {
			// The array is sized from the row count, so each moveToNext step fills the next slot.
			// A null cursor makes the method return null rather than an empty array.
			mountArray = new StreamMount[c.getCount()];
			int i=0;
			while(c.moveToNext()) {
				mountArray[i++] = new StreamMount(c);
			}
			c.close();	
		}
		return mountArray;
	}
	
	public static StreamMount[] listInteractiveMounts() {
		// Slot positions come from the INTERACTIVE_MOUNT_ constants, so callers can index the
		// array by them.
		StreamMount[] mountArray=new StreamMount[4];
		mountArray[INTERACTIVE_MOUNT_AAC_64] = new StreamMount("AAC_64", "AAC", 64);
		mountArray[INTERACTIVE_MOUNT_AAC_16] = new StreamMount("AAC_16", "AAC", 16);
		mountArray[INTERACTIVE_MOUNT_MP3_128] = new StreamMount("MP3_128", "MP3", 128);
		mountArray[INTERACTIVE_MOUNT_MP3_32] = new StreamMount("MP3_32", "MP3", 32);
		return mountArray;
	}
	
	/**
	 * Reads mount, format and bitrate in the order writeToParcel writes them.
	 */
	public StreamMount(Parcel in) {
		mount = in.readString();
		format = in.readString();
		bitrate = in.readInt();
	}
	
	public StreamMount(String mount, String format, int bitrate) {
		this.mount = mount;
		this.format = format;
		this.bitrate = bitrate;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeString(mount);
		out.writeString(format);
		out.writeInt(bitrate);
	}
	
	  /** Allows reconstruction of Parcelable object */
	  public static final Parcelable.Creator<StreamMount> CREATOR = new Parcelable.Creator<StreamMount>() {

	    public StreamMount createFromParcel(Parcel in) {
	      return new StreamMount(in);    
	    }

	    public StreamMount[] newArray(int size) {
	      return new StreamMount[size];
	    }
	  };
	  
	  /**
	   * Equal only when mount, format and bitrate all match; a null mount or format here throws.
	   * hashCode is overridden to match.
	   */
	  public boolean equals(Object o) {
		  if(!(o instanceof StreamMount)) return false;
		  StreamMount that = (StreamMount)o;
		  if(that.mount.equals(this.mount) 
				  && that.format.equals(this.format)
				  && that.bitrate == this.bitrate) 
			  return true;
		  else 
			  return false;
	  }
	  
	  public int hashCode() {
		  int h = (mount == null ? 0 : mount.hashCode());
		  h = 31 * h + (format == null ? 0 : format.hashCode());
		  return 31 * h + bitrate;
	  }
	
}
