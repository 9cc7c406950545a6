/*
 * Gives subclasses reflection-based Parcel, JSON and by-name access to their public fields.
 * writeToParcel and the Parcel constructor walk getFields in the same sequence and handle only
 * String, int, double/Double and boolean/Boolean fields, so the reader consumes exactly what the
 * writer emitted and other types are skipped on both sides; the constructor assigns each value
 * through setProp.
 */
package com.evnovio.petralex.extend.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.evnovio.petralex.helpers.TypeConverter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONObject;

public class ExObject implements Parcelable, Cloneable {

	public ExObject() {
	}
	
	@Override
	public ExObject clone () throws CloneNotSupportedException 
	{
        // Shallow copy: reference fields are shared between the original and the clone.
        return (ExObject) super.clone();
	}
	
	public ExObject(Parcel in) {	
		Object val = null;
		// getFields includes the int constants inherited from Parcelable, so they are read here
		// like any other int field and then dropped by setProp.
		for (Field field : this.getClass().getFields())
		{
			val = null;
			String property = field.getType().getSimpleName();
			
			if (property.equals("String"))
				val = in.readString();
			
			else if (property.equals("int"))				
				val = in.readInt();
			
			else if (property.toLowerCase().equals("double"))	
				val = in.readDouble();
			
			else if (property.toLowerCase().equals("boolean"))
				val = (in.readByte() != 0);
			
			// val stays null for unhandled types, or when readString returns null, leaving that
			// field at its default.
			if (val != null)
				setProp(field.getName(), val);
		}
	}

	public Object getProp (String prop) throws IllegalAccessException, NoSuchFieldException
	{
	  			// Only public fields, declared or inherited, are found; any other name throws
	  			// NoSuchFieldException.
	  			return this.getClass().getField(prop).get(this);			
	}
	
	public void setProp (String prop, Object value) 
	{
		// Parcelable's own public constants are never assigned
		if (prop.equals("PARCELABLE_WRITE_RETURN_VALUE") ||
			prop.equals("CONTENTS_FILE_DESCRIPTOR") || 
			prop.equals("CREATOR")
			) 
			return;
		
		Class<? extends Object> cl = this.getClass();
		// Failures are only logged, so a bad name or unconvertible value leaves the field
		// unchanged and the caller is not told.
		try {	
			Field field = cl.getField(prop);
			String type = field.getType().getSimpleName();	
			value = TypeConverter.convert(type, value);
			field.set(this, value);
		} catch (NoSuchFieldException e) {
			Log.e("", e.getLocalizedMessage() + " " + prop + "(" + value + ")");
		} catch (IllegalAccessException e) {
			Log.e("", e.getLocalizedMessage() + " " + prop + "(" + value + ")");
		} catch (IllegalArgumentException e) {
			Log.e("", e.getLocalizedMessage() + " " + prop + "(" + value + ")");
		}
	}

	@Override
    public int describeContents() {
        return 0;
    }
 
    @Override    
    public void writeToParcel(Parcel out, int flags) {
		Object value = null;
		for (Field field : this.getClass().getFields())
		{
			value = null;
			String property = field.getType().getSimpleName();
			try {
				value = this.getProp(field.getName());				
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			
			// A null Double is written as 0 and a null Boolean as byte 0, which the constructor
			// reads back as false.
			if (property.equals("String"))
				out.writeString((String)value);
			
			else if (property.equals("int"))				
				out.writeInt((int)value);
			
			else if (property.toLowerCase().equals("double"))	
				out.writeDouble(value == null ? 0 : (double)value);
			
			else if (property.toLowerCase().equals("boolean")) 	
				out.writeByte((byte)(value != null && (boolean)value ? 1 : 0));							
		}	
    }

	public String toJSONString () {
		Class<? extends ExObject> cl = this.getClass();
		Field[] fields = cl.getFields();

		StringBuilder str_builder = new StringBuilder();
		int n = 0;		
		
		str_builder.append("{");
		for (Field f : fields)
		{
			if (Modifier.isStatic(f.getModifiers())) continue;
			if (n != 0) str_builder.append(",");	
			
			String type = f.getType().getSimpleName();
			String name = f.getName();
			String value = null;
			
			
				try {
					Object raw = this.getProp(f.getName());
					// Non-String values use their String.valueOf text, and a null of any type
					// becomes bare null; e.g. fields name="a" and age=3 give {"name":"a","age":3}.
					value = String.valueOf(raw); 
					
					if (type.equals("String") && raw != null)
						value = JSONObject.quote(value);

					str_builder.append(String.format("\"%s\":%s", name, value));
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}	
			
			
			n++;
		}	    	
				
		str_builder.append("}");		
		return str_builder.toString();
	}	
}
