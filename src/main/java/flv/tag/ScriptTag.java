/*
 * Reads a script tag by letting FlvTag load the whole data section as the body, then decoding two
 * AMF values from it: a string name and a value of any AMF type. For writing, buildBody serializes
 * the name and value back in the same order.
 */
package flv.tag;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import flv.stream.PushbackFlvStream;
import flv.amf.AmfData;
import flv.amf.AmfDecoder;
import flv.amf.AmfString;

/**
 * FLV tag that represents Metadata.
 */

public class ScriptTag extends FlvTag implements Cloneable {

	/** The name. */
	private String name;

	/** The value. */
	protected AmfData value;
	
	/**
	 * Instantiates a new script tag.
	 *
	 * @param data the data
	 * @throws IOException Signals that an I/O exception has occurred.
	 * @throws FlvTagException the flv tag exception
	 */
	public ScriptTag(PushbackFlvStream data) throws IOException, FlvTagException {
		// The base readPayload returns null here, so the body holds the full data section.
		super(data);
		ByteArrayInputStream bais = null;
		DataInputStream dv = null;
		try {
			bais = new ByteArrayInputStream(body);
			dv = new DataInputStream(bais);
			// The first AMF value must be an AmfString, otherwise the cast throws
			// ClassCastException.
			this.name = ((AmfString) AmfDecoder.read(dv)).getValue();
			this.value = AmfDecoder.read(dv);
		} finally {
			// Closing the DataInputStream also closes the ByteArrayInputStream it wraps.
			if (dv != null) {
				dv.close();
			}
		}
	}
	
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!super.equals(object)) {
			return false;
		}
		if (!(object instanceof ScriptTag)) {
			return false;
		}
		ScriptTag other = (ScriptTag) object;
		if (this.value == null) {
			if (other.value != null) {
				return false;
			}
		} else if (!this.value.equals(other.value)) {
			return false;
		}
		if (this.name == null) {
			if (other.name != null) {
				return false;
			}
		} else if (!this.name.equals(other.name)) {
			return false;
		}
		return true;
	}

	@Override
	protected byte[] buildBody() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(out);
		try {
			dos.write(new AmfString(name).serialize());
			dos.write(value.serialize());
		} catch (IOException e) {
			// Ignored
		}
		
		return out.toByteArray();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((this.value == null) ? 0 : this.value.hashCode());
		result = prime * result + ((this.name == null) ? 0 : this.name.hashCode());
		return result;
	}

	@Override
	public byte getType() {
		return 0x12;
	}
	
	/**
	 * FlvTag.clone copies the arrays; value is replaced by its own clone, while the String name is
	 * shared. A null value throws NullPointerException here.
	 */
	@Override
	public ScriptTag clone() {
		ScriptTag clone = (ScriptTag) super.clone();
		clone.value = this.value.clone();
		return clone;
	}

	/**
	 * Gets the value.
	 *
	 * @return the value
	 */
	public AmfData getValue() {
		return this.value;
	}
	
	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	public String getName() {
		return this.name;
	}
}
