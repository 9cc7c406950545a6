/*
 * Decodes Android Parcel data into objects of thirty types through a single Parcelable.Creator,
 * with the kind number given at construction choosing both the type createFromParcel builds and
 * the array type newArray allocates. Most branches share one pattern. A bound returned by s0_2.z0
 * limits a loop that reads an int header per field and takes its low 16 bits as the field id.
 * Known ids are stored in locals and any other id goes to s0_2.v0; after the loop, s0_2.E is
 * called with the bound and the collected values go to a constructor. Branches 7, 11, 13 and 16
 * instead read one bare int or string and resolve it through a lookup, throwing a wrapped
 * exception on failure. Kinds 0 to 28 each have their own branch, and every other kind, negative
 * ones included, falls to the PlusCommonExtras branch, so the two switch statements must keep the
 * same numbering.
 */
package app.parcel.creators;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.barcode.BundleWrapper;
import app.barcode.BundleWrapperAlt;
import app.barcode.ConfigData;
import app.barcode.ExtendedValue;
import app.barcode.NestedValue;
import app.barcode.SignRequestData;
import app.barcode.StringLongInt;

import app.fido.ChannelInfo;
import app.fido.ChannelList;
import app.fido.FormatType;
import app.fido.ParamItem;
import app.fido.ParamList;
import app.fido.TransportType;
import app.fido.UnknownFormatException;
import app.fido.UnknownTransportException;

import app.matrix.ByteMatrixData;

import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;
import com.google.android.gms.plus.internal.PlusCommonExtras;

import o3.s0_2;

import java.util.ArrayList;

// One creator for many parcelable types; kind selects which type is read and created.
public final class ParcelCreator implements Parcelable.Creator {
   /**
    * Fixed for the life of the creator and read by both methods, so one instance only ever
    * produces one result type; values outside 0 to 28 are not rejected but treated as the
    * PlusCommonExtras kind.
    */
   public final int kind;

   /**
    * Accepts any int without checking. The number must match the case labels in both
    * createFromParcel and newArray; for example, new ParcelCreator(14) decodes ChannelInfo and
    * allocates ChannelInfo arrays.
    */
   public ParcelCreator(int kind) {
      this.kind = kind;
   }

   /**
    * Reads from the parcel's current data position and returns a new object of the type chosen by
    * kind. In the field-loop branches, fields may arrive in any order and an id that repeats
    * overwrites the earlier value. An id that never appears leaves its local at its starting
    * value, so a block with no fields yields an object built from nulls, zeros and the defaults
    * set in each branch.
    */
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int kind = this.kind;
      // These locals are shared by several branches; since every branch ends in a return or a
      // throw, a call uses them only once, starting from 0 and null. intValue doubles as a boolean
      // holder in branches 0 and 10 and as a loop index in branches 11 and 13.
      long longValue = 0L;
      int intValue = 0;
      ChannelList channelList = null;
      ArrayList list = null;
      LinkedTag linkedTag = null;
      LinkedItem linkedItem = null;
      Bundle bundle = null;
      byte[] bytes = null;
      String string = null;
      switch(kind) {
      case 0: {
         // The loop runs only while dataPosition stays below end, the value s0_2.z0 returns here;
         // every field-loop branch below opens the same way.
         int end = s0_2.z0(parcel);
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the header as the field id, so a
            // header of 0x00040002 selects field 2; the upper bits play no part in the choice, but
            // the whole header is passed on to each reader call.
            char field = (char)header;
            if(field != 1) {
               if(field != 2) {
                  // Any id other than 1 and 2 is handed to s0_2.v0 with its header, and the loop
                  // goes on to the next header.
                  s0_2.v0(header, parcel);
                  continue;
               }
               bytes = s0_2.q(header, parcel);
               continue;
            }
            // The boolean is held as 1 or 0 in the shared int and turned back with intValue != 0
            // in the constructor call; if id 1 never appears, the flag is false.
            intValue = s0_2.j0(header, parcel) ? 1 : 0;
         }
         // Called with the same end after the loop and before the object is built; every
         // field-loop branch repeats this step in the same place, and a new branch should keep
         // that order.
         s0_2.E(end, parcel);
         return new ByteArrayFlagData(bytes, intValue != 0);
      }
      // Five byte arrays under ids 2 to 6, passed to the constructor in id order; id 1 is not
      // recognised here and takes the default path like any unknown id.
      case 1: {
         int end = s0_2.z0(parcel);
         byte[] field2 = null;
         byte[] field3 = null;
         byte[] field4 = null;
         byte[] field5 = null;
         byte[] field6 = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            if(field != 2) {
               if(field != 3) {
                  if(field != 4) {
                     if(field != 5) {
                        if(field != 6) {
                           s0_2.v0(header, parcel);
                           continue;
                        }
                        field6 = s0_2.q(header, parcel);
                        continue;
                     }
                     field5 = s0_2.q(header, parcel);
                     continue;
                  }
                  field4 = s0_2.q(header, parcel);
                  continue;
               }
               field3 = s0_2.q(header, parcel);
               continue;
            }
            field2 = s0_2.q(header, parcel);
         }
         s0_2.E(end, parcel);
         return new FiveByteArrays(field2, field3, field4, field5, field6);
      }
      // Ids 2, 3 and 4 are byte arrays and id 5 is a string array read by s0_2.w. The id 2 array
      // lands in the shared bytes local, which is why only three fresh locals are declared.
      case 2: {
         int end = s0_2.z0(parcel);
         byte[] field3 = null;
         byte[] field4 = null;
         String[] field5 = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            if(field != 2) {
               if(field != 3) {
                  if(field != 4) {
                     if(field != 5) {
                        s0_2.v0(header, parcel);
                        continue;
                     }
                     field5 = s0_2.w(header, parcel);
                     continue;
                  }
                  field4 = s0_2.q(header, parcel);
                  continue;
               }
               field3 = s0_2.q(header, parcel);
               continue;
            }
            bytes = s0_2.q(header, parcel);
         }
         s0_2.E(end, parcel);
         return new ByteArraysAndStrings(bytes, field3, field4, field5);
      }
      // Layout is int, string, int under ids 2, 3 and 4. The id 2 int reuses the shared intValue
      // while id 4 has its own local, and both stay 0 when absent.
      case 3: {
         int end = s0_2.z0(parcel);
         int field4 = 0;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            if(field != 2) {
               if(field != 3) {
                  if(field != 4) {
                     s0_2.v0(header, parcel);
                     continue;
                  }
                  field4 = s0_2.o0(header, parcel);
                  continue;
               }
               string = s0_2.v(header, parcel);
               continue;
            }
            intValue = s0_2.o0(header, parcel);
         }
         s0_2.E(end, parcel);
         return new IdStringInt(intValue, string, field4);
      }
      // Id 3 is read into a Boolean object by s0_2.k0, so unlike the primitive flags elsewhere it
      // stays null, not false, when the field is missing; ids 2, 4 and 5 are strings.
      case 4: {
         int end = s0_2.z0(parcel);
         Boolean field3 = null;
         String field4 = null;
         String field5 = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            if(field != 2) {
               if(field != 3) {
                  if(field != 4) {
                     if(field != 5) {
                        s0_2.v0(header, parcel);
                        continue;
                     }
                     field5 = s0_2.v(header, parcel);
                     continue;
                  }
                  field4 = s0_2.v(header, parcel);
                  continue;
               }
               field3 = s0_2.k0(header, parcel);
               continue;
            }
            string = s0_2.v(header, parcel);
         }
         s0_2.E(end, parcel);
         return new StringBoolStrings(string, field3, field4, field5);
      }
      // Branches 5 and 6 read the same layout: a nested parcelable at id 2, a Uri at id 3 and a
      // byte array at id 4. They differ only in the creator used for id 2 and in the result type.
      case 5: {
         int end = s0_2.z0(parcel);
         Uri field3 = null;
         byte[] field4 = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            if(field != 2) {
               if(field != 3) {
                  if(field != 4) {
                     s0_2.v0(header, parcel);
                     continue;
                  }
                  field4 = s0_2.q(header, parcel);
                  continue;
               }
               // Nested values come from the creator passed to s0_2.u and are then cast, so the
               // creator argument and the cast type have to name the same class.
               field3 = (Uri)s0_2.u(parcel, header, Uri.CREATOR);
               continue;
            }
            // The LinkedItem is checked last in the if chain but passed first to the constructor,
            // giving argument order id 2, 3, 4.
            linkedItem = (LinkedItem)s0_2.u(parcel, header, LinkedItem.CREATOR);
         }
         s0_2.E(end, parcel);
         return new LinkedUriBytes(linkedItem, field3, field4);
      }
      case 6: {
         int end = s0_2.z0(parcel);
         Uri field3 = null;
         byte[] field4 = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            if(field != 2) {
               if(field != 3) {
                  if(field != 4) {
                     s0_2.v0(header, parcel);
                     continue;
                  }
                  field4 = s0_2.q(header, parcel);
                  continue;
               }
               field3 = (Uri)s0_2.u(parcel, header, Uri.CREATOR);
               continue;
            }
            // Same as branch 5 except that id 2 is built with LinkedTag.CREATOR and the result is
            // LinkedUriBytesWithTag.
            linkedTag = (LinkedTag)s0_2.u(parcel, header, LinkedTag.CREATOR);
         }
         s0_2.E(end, parcel);
         return new LinkedUriBytesWithTag(linkedTag, field3, field4);
      }
      // Reads a single bare int rather than a field block and resolves it with
      // ErrorCodeWrapper.fromCode. A ParseException from that call is rethrown wrapped in
      // RuntimeException, since createFromParcel declares no checked exceptions.
      case 7: {
         int code = parcel.readInt();
         try {
            return ErrorCodeWrapper.fromCode(code);
         } catch (ParseException e) {
            throw new RuntimeException(e);
         }
      }
      // Id 1 is a long read by s0_2.q0 and ids 2 to 4 are byte arrays; the long stays 0 when
      // absent.
      case 8: {
         int end = s0_2.z0(parcel);
         long field1 = 0L;
         byte[] field2 = null;
         byte[] field3 = null;
         byte[] field4 = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            if(field != 1) {
               if(field != 2) {
                  if(field != 3) {
                     if(field != 4) {
                        s0_2.v0(header, parcel);
                        continue;
                     }
                     field4 = s0_2.q(header, parcel);
                     continue;
                  }
                  field3 = s0_2.q(header, parcel);
                  continue;
               }
               field2 = s0_2.q(header, parcel);
               continue;
            }
            field1 = s0_2.q0(header, parcel);
         }
         s0_2.E(end, parcel);
         return new LongByteArrays(field1, field2, field3, field4);
      }
      // Only id 1 is recognised: a list whose elements come from LongByteArrays.CREATOR. If the
      // block lacks it, ItemList receives a null list, not an empty one.
      case 9: {
         int end = s0_2.z0(parcel);
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if((char)header != 1) {
               s0_2.v0(header, parcel);
               continue;
            }
            list = s0_2.z(parcel, header, LongByteArrays.CREATOR);
         }
         s0_2.E(end, parcel);
         return new ItemList(list);
      }
      // A single boolean at id 1, held in intValue as 1 or 0 as in branch 0; a missing field gives
      // false.
      case 10: {
         int end = s0_2.z0(parcel);
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if((char)header != 1) {
               s0_2.v0(header, parcel);
               continue;
            }
            intValue = s0_2.j0(header, parcel) ? 1 : 0;
         }
         s0_2.E(end, parcel);
         return new BooleanFlagData(intValue != 0);
      }
      // Reads one bare int and scans BundleHolder.values() in declaration order for an entry whose
      // code equals it. The first match is returned, so if two entries shared a code the later one
      // could never be returned. When nothing matches, the loop ends, UnknownValueException is
      // thrown, and the catch below wraps it in IllegalArgumentException.
      case 11: {
         int code = parcel.readInt();
         try {
            BundleHolder[] values = BundleHolder.values();
            int length = values.length;
            // intValue serves as the index and must be 0 here; it is, because nothing earlier in
            // this call has changed it.
            for(; intValue < length; intValue++) {
               BundleHolder value = values[intValue];
               if(code == value.code) {
                  return value;
               }
            }
            throw new UnknownValueException(code);
         } catch (UnknownValueException e) {
            throw new IllegalArgumentException(e);
         }
      }
      // Only id 2 is read, as the token string; a field with id 1 takes the default path, and a
      // missing id 2 gives a null string.
      case 12: {
         int end = s0_2.z0(parcel);
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if((char)header != 2) {
               s0_2.v0(header, parcel);
               continue;
            }
            string = s0_2.v(header, parcel);
         }
         s0_2.E(end, parcel);
         return new StringTokenData(string);
      }
      // Same lookup as branch 11, but over TransportType. A miss raises UnknownTransportException
      // wrapped in RuntimeException rather than IllegalArgumentException, so callers see a
      // different exception type for this kind.
      case 13: {
         int code = parcel.readInt();
         try {
            Parcelable.Creator<ChannelInfo> creator = ChannelInfo.CREATOR;
            TransportType[] values = TransportType.values();
            int length = values.length;
            for(; intValue < length; intValue++) {
               TransportType value = values[intValue];
               if(code == value.code) {
                  return value;
               }
            }
            throw new UnknownTransportException(code);
         } catch (UnknownTransportException e) {
            throw new RuntimeException(e);
         }
      }
      // An int at id 2 and strings at ids 3 and 4, passed as ChannelInfo(int, id 3, id 4). The
      // layout matches branch 3 except that id 4 is a string here.
      case 14: {
         int end = s0_2.z0(parcel);
         String field4 = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            if(field != 2) {
               if(field != 3) {
                  if(field != 4) {
                     s0_2.v0(header, parcel);
                     continue;
                  }
                  field4 = s0_2.v(header, parcel);
                  continue;
               }
               string = s0_2.v(header, parcel);
               continue;
            }
            intValue = s0_2.o0(header, parcel);
         }
         s0_2.E(end, parcel);
         return new ChannelInfo(intValue, string, field4);
      }
      // Field ids run int at 1, bytes at 2, string at 3 and a list at 4, but the constructor takes
      // int, string, list, bytes, so id order and argument order differ. The id 4 list holds
      // objects built by Transport.CREATOR.
      case 15: {
         int end = s0_2.z0(parcel);
         ArrayList field4 = null;
         byte[] field2 = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            if(field != 1) {
               if(field != 2) {
                  if(field != 3) {
                     if(field != 4) {
                        s0_2.v0(header, parcel);
                        continue;
                     }
                     field4 = s0_2.z(parcel, header, Transport.CREATOR);
                     continue;
                  }
                  string = s0_2.v(header, parcel);
                  continue;
               }
               field2 = s0_2.q(header, parcel);
               continue;
            }
            intValue = s0_2.o0(header, parcel);
         }
         s0_2.E(end, parcel);
         return new ChannelList(intValue, string, field4, field2);
      }
      // Reads a bare string and resolves it with FormatType.fromString; an UnknownFormatException
      // is rethrown wrapped in RuntimeException.
      case 16: {
         String value = parcel.readString();
         try {
            return FormatType.fromString(value);
         } catch (UnknownFormatException e) {
            throw new RuntimeException(e);
         }
      }
      // ParamItem receives the int from id 1, the string from id 2, then the string from id 4
      // before the byte array from id 3, so argument order is not id order.
      case 17: {
         int end = s0_2.z0(parcel);
         String field4 = null;
         byte[] field3 = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            if(field != 1) {
               if(field != 2) {
                  if(field != 3) {
                     if(field != 4) {
                        s0_2.v0(header, parcel);
                        continue;
                     }
                     field4 = s0_2.v(header, parcel);
                     continue;
                  }
                  field3 = s0_2.q(header, parcel);
                  continue;
               }
               string = s0_2.v(header, parcel);
               continue;
            }
            intValue = s0_2.o0(header, parcel);
         }
         s0_2.E(end, parcel);
         return new ParamItem(intValue, string, field4, field3);
      }
      // Branches 18 and 20 share ids 2 to 4 and 6 to 8: an Integer object from s0_2.p0, a Double
      // object from s0_2.l0, a Uri, a list of ParamList, a ChannelInfo and a string. All of these
      // stay null when absent. Id 5 differs: a list of ParamItem here, a byte array in branch 20.
      case 18: {
         int end = s0_2.z0(parcel);
         Integer field2 = null;
         Double field3 = null;
         Uri field4 = null;
         ArrayList field5 = null;
         ArrayList field6 = null;
         ChannelInfo field7 = null;
         String field8 = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
            case 2:
               field2 = s0_2.p0(header, parcel);
               continue;
            case 3:
               field3 = s0_2.l0(header, parcel);
               continue;
            case 4:
               field4 = (Uri)s0_2.u(parcel, header, Uri.CREATOR);
               continue;
            case 5:
               field5 = s0_2.z(parcel, header, ParamItem.CREATOR);
               continue;
            case 6:
               field6 = s0_2.z(parcel, header, ParamList.CREATOR);
               continue;
            case 7:
               field7 = (ChannelInfo)s0_2.u(parcel, header, ChannelInfo.CREATOR);
               continue;
            case 8:
               field8 = s0_2.v(header, parcel);
               continue;
            default:
               s0_2.v0(header, parcel);
               continue;
            }
         }
         s0_2.E(end, parcel);
         // Seven arguments in id order 2 to 8; id 1 and any id above 8 take the default path.
         return new RegisterRequestParams(field2, field3, field4, field5, field6, field7, field8);
      }
      case 19: {
         int end = s0_2.z0(parcel);
         String field3 = null;
         String field4 = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            if(field != 2) {
               if(field != 3) {
                  if(field != 4) {
                     s0_2.v0(header, parcel);
                     continue;
                  }
                  field4 = s0_2.v(header, parcel);
                  continue;
               }
               field3 = s0_2.v(header, parcel);
               continue;
            }
            channelList = (ChannelList)s0_2.u(parcel, header, ChannelList.CREATOR);
         }
         s0_2.E(end, parcel);
         return new ParamList(channelList, field3, field4);
      }
      // Same layout as branch 18 with a byte array at id 5 in place of the ParamItem list,
      // producing SignRequestParams.
      case 20: {
         int end = s0_2.z0(parcel);
         Integer field2 = null;
         Double field3 = null;
         Uri field4 = null;
         byte[] field5 = null;
         ArrayList field6 = null;
         ChannelInfo field7 = null;
         String field8 = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
            case 2:
               field2 = s0_2.p0(header, parcel);
               continue;
            case 3:
               field3 = s0_2.l0(header, parcel);
               continue;
            case 4:
               field4 = (Uri)s0_2.u(parcel, header, Uri.CREATOR);
               continue;
            case 5:
               field5 = s0_2.q(header, parcel);
               continue;
            case 6:
               field6 = s0_2.z(parcel, header, ParamList.CREATOR);
               continue;
            case 7:
               field7 = (ChannelInfo)s0_2.u(parcel, header, ChannelInfo.CREATOR);
               continue;
            case 8:
               field8 = s0_2.v(header, parcel);
               continue;
            default:
               s0_2.v0(header, parcel);
               continue;
            }
         }
         s0_2.E(end, parcel);
         return new SignRequestParams(field2, field3, field4, field5, field6, field7, field8);
      }
      // Eleven fields under ids 2 to 12: strings at 2, 3 and 7, an ExtendedValue at 4, longs at 5,
      // 9 and 11, a boolean at 6, and NestedValue objects at 8, 10 and 12, each nested value built
      // through its class's CREATOR. The constructor receives them in id order, and the longs and
      // the boolean stay 0 and false when absent.
      case 21: {
         int end = s0_2.z0(parcel);
         long field5 = 0L;
         long field9 = 0L;
         long field11 = 0L;
         boolean field6 = false;
         String field2 = null;
         String field3 = null;
         ExtendedValue field4 = null;
         String field7 = null;
         NestedValue field8 = null;
         NestedValue field10 = null;
         NestedValue field12 = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
            case 2:
               field2 = s0_2.v(header, parcel);
               continue;
            case 3:
               field3 = s0_2.v(header, parcel);
               continue;
            case 4:
               field4 = (ExtendedValue)s0_2.u(parcel, header, ExtendedValue.CREATOR);
               continue;
            case 5:
               field5 = s0_2.q0(header, parcel);
               continue;
            case 6:
               field6 = s0_2.j0(header, parcel);
               continue;
            case 7:
               field7 = s0_2.v(header, parcel);
               continue;
            case 8:
               field8 = (NestedValue)s0_2.u(parcel, header, NestedValue.CREATOR);
               continue;
            case 9:
               field9 = s0_2.q0(header, parcel);
               continue;
            case 10:
               field10 = (NestedValue)s0_2.u(parcel, header, NestedValue.CREATOR);
               continue;
            case 11:
               field11 = s0_2.q0(header, parcel);
               continue;
            case 12:
               field12 = (NestedValue)s0_2.u(parcel, header, NestedValue.CREATOR);
               continue;
            default:
               s0_2.v0(header, parcel);
               continue;
            }
         }
         s0_2.E(end, parcel);
         return new SignRequestData(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12);
      }
      // Branches 22 and 23 differ only in the id that carries the Bundle: id 1 here and id 2
      // there. A block holding only id 2, read by this branch, sends that field down the default
      // path and yields a wrapper with a null bundle, and the reverse holds for branch 23.
      case 22: {
         int end = s0_2.z0(parcel);
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if((char)header != 1) {
               s0_2.v0(header, parcel);
               continue;
            }
            bundle = s0_2.p(header, parcel);
         }
         s0_2.E(end, parcel);
         return new BundleWrapper(bundle);
      }
      case 23: {
         int end = s0_2.z0(parcel);
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if((char)header != 2) {
               s0_2.v0(header, parcel);
               continue;
            }
            bundle = s0_2.p(header, parcel);
         }
         s0_2.E(end, parcel);
         return new BundleWrapperAlt(bundle);
      }
      // Ids 2 and 4 are strings, id 3 is a BundleWrapperAlt (the kind 23 type) read through its
      // CREATOR, and id 5 is a long that stays 0 when absent.
      case 24: {
         int end = s0_2.z0(parcel);
         long field5 = 0L;
         String field2 = null;
         BundleWrapperAlt field3 = null;
         String field4 = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            if(field != 2) {
               if(field != 3) {
                  if(field != 4) {
                     if(field != 5) {
                        s0_2.v0(header, parcel);
                        continue;
                     }
                     field5 = s0_2.q0(header, parcel);
                     continue;
                  }
                  field4 = s0_2.v(header, parcel);
                  continue;
               }
               field3 = (BundleWrapperAlt)s0_2.u(parcel, header, BundleWrapperAlt.CREATOR);
               continue;
            }
            field2 = s0_2.v(header, parcel);
         }
         s0_2.E(end, parcel);
         return new NestedValue(field2, field3, field4, field5);
      }
      // A string at id 1, a long at id 2 and an int at id 3, all kept in the shared locals
      // declared before the switch, which start at null, 0L and 0.
      case 25: {
         int end = s0_2.z0(parcel);
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            if(field != 1) {
               if(field != 2) {
                  if(field != 3) {
                     s0_2.v0(header, parcel);
                     continue;
                  }
                  intValue = s0_2.o0(header, parcel);
                  continue;
               }
               longValue = s0_2.q0(header, parcel);
               continue;
            }
            string = s0_2.v(header, parcel);
         }
         s0_2.E(end, parcel);
         return new StringLongInt(string, longValue, intValue);
      }
      // The widest layout: 32 values under ids 2 to 36. Ids 17, 20 and 33 are not recognised and
      // take the default path like any other unknown id. The starting values below are what the
      // constructor gets for each field the block omits, so changing one changes the result for
      // blocks that leave that field out.
      case 26: {
         int end = s0_2.z0(parcel);
         // Ids 25, 26, 31 and 36 start as empty strings rather than null, so they are non-null
         // when absent, while the other string ids stay null.
         String field25 = "";
         String field26 = "";
         String field31 = "";
         String field36 = "";
         long field6 = 0L;
         long field7 = 0L;
         long field13 = 0L;
         long field14 = 0L;
         long field22 = 0L;
         long field29 = 0L;
         long field34 = 0L;
         // Ids 9 and 16 default to true, unlike the other booleans here, so a block that omits
         // them still yields true.
         boolean field9 = true;
         boolean field16 = true;
         boolean field10 = false;
         int field15 = 0;
         boolean field18 = false;
         boolean field28 = false;
         int field32 = 0;
         // Id 11 defaults to -2147483648, the smallest int value widened to long, rather than to
         // 0.
         long field11 = -2147483648L;
         // Id 30 defaults to 100 when absent, whereas the other int ids, 15 and 32, default to 0.
         int field30 = 100;
         String field2 = null;
         String field3 = null;
         String field4 = null;
         String field5 = null;
         String field8 = null;
         String field12 = null;
         String field19 = null;
         // Id 21 is a Boolean object read by s0_2.k0 and stays null when absent, unlike the
         // primitive boolean ids; id 23 is a list read by s0_2.x.
         Boolean field21 = null;
         ArrayList field23 = null;
         String field24 = null;
         String field27 = null;
         String field35 = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
            case 2:
               field2 = s0_2.v(header, parcel);
               continue;
            case 3:
               field3 = s0_2.v(header, parcel);
               continue;
            case 4:
               field4 = s0_2.v(header, parcel);
               continue;
            case 5:
               field5 = s0_2.v(header, parcel);
               continue;
            case 6:
               field6 = s0_2.q0(header, parcel);
               continue;
            case 7:
               field7 = s0_2.q0(header, parcel);
               continue;
            case 8:
               field8 = s0_2.v(header, parcel);
               continue;
            case 9:
               field9 = s0_2.j0(header, parcel);
               continue;
            case 10:
               field10 = s0_2.j0(header, parcel);
               continue;
            case 11:
               field11 = s0_2.q0(header, parcel);
               continue;
            case 12:
               field12 = s0_2.v(header, parcel);
               continue;
            case 13:
               field13 = s0_2.q0(header, parcel);
               continue;
            case 14:
               field14 = s0_2.q0(header, parcel);
               continue;
            case 15:
               field15 = s0_2.o0(header, parcel);
               continue;
            case 16:
               field16 = s0_2.j0(header, parcel);
               continue;
            case 18:
               field18 = s0_2.j0(header, parcel);
               continue;
            case 19:
               field19 = s0_2.v(header, parcel);
               continue;
            case 21:
               field21 = s0_2.k0(header, parcel);
               continue;
            case 22:
               field22 = s0_2.q0(header, parcel);
               continue;
            case 23:
               field23 = s0_2.x(header, parcel);
               continue;
            case 24:
               field24 = s0_2.v(header, parcel);
               continue;
            case 25:
               field25 = s0_2.v(header, parcel);
               continue;
            case 26:
               field26 = s0_2.v(header, parcel);
               continue;
            case 27:
               field27 = s0_2.v(header, parcel);
               continue;
            case 28:
               field28 = s0_2.j0(header, parcel);
               continue;
            case 29:
               field29 = s0_2.q0(header, parcel);
               continue;
            case 30:
               field30 = s0_2.o0(header, parcel);
               continue;
            case 31:
               field31 = s0_2.v(header, parcel);
               continue;
            case 32:
               field32 = s0_2.o0(header, parcel);
               continue;
            case 34:
               field34 = s0_2.q0(header, parcel);
               continue;
            case 35:
               field35 = s0_2.v(header, parcel);
               continue;
            case 36:
               field36 = s0_2.v(header, parcel);
               continue;
            default:
               s0_2.v0(header, parcel);
               continue;
            }
         }
         s0_2.E(end, parcel);
         // Arguments follow ascending id order with 17, 20 and 33 left out, so a new id has to be
         // added both to the switch and to this call in the matching position.
         return new ConfigData(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field18, field19, field21, field22, field23,
               field24, field25, field26, field27, field28, field29, field30, field31, field32, field34, field35, field36);
      }
      // Fields 1 to 8 are an int, a string, a long, a Long object from s0_2.r0, a Float, two
      // strings and a Double from s0_2.l0. The object-typed ones stay null when absent, while the
      // int and the long stay 0.
      case 27: {
         int end = s0_2.z0(parcel);
         long field3 = 0L;
         int field1 = 0;
         String field2 = null;
         Long field4 = null;
         Float field5 = null;
         String field6 = null;
         String field7 = null;
         Double field8 = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
            case 1:
               field1 = s0_2.o0(header, parcel);
               continue;
            case 2:
               field2 = s0_2.v(header, parcel);
               continue;
            case 3:
               field3 = s0_2.q0(header, parcel);
               continue;
            case 4:
               field4 = s0_2.r0(header, parcel);
               continue;
            case 5: {
               // a zero size means the float was written as null
               int size = s0_2.t0(header, parcel);
               if(size == 0) {
                  field5 = null;
                  continue;
               }
               // The non-zero size goes to s0_2.D0 together with 4, the byte width of a Java
               // float, before the float itself is read.
               s0_2.D0(parcel, size, 4);
               field5 = parcel.readFloat();
               continue;
            }
            case 6:
               field6 = s0_2.v(header, parcel);
               continue;
            case 7:
               field7 = s0_2.v(header, parcel);
               continue;
            case 8:
               field8 = s0_2.l0(header, parcel);
               continue;
            default:
               s0_2.v0(header, parcel);
               continue;
            }
         }
         s0_2.E(end, parcel);
         return new ExtendedValue(field1, field2, field3, field4, field5, field6, field7, field8);
      }
      // A string at id 2, a byte array at 3, two-dimensional byte arrays read by s0_2.r at ids 4,
      // 5, 6, 7 and 9, and an int array read by s0_2.t at id 8. All of these stay null when absent
      // and reach the constructor in id order.
      case 28: {
         int end = s0_2.z0(parcel);
         String field2 = null;
         byte[] field3 = null;
         byte[][] field4 = null;
         byte[][] field5 = null;
         byte[][] field6 = null;
         byte[][] field7 = null;
         int[] field8 = null;
         byte[][] field9 = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
            case 2:
               field2 = s0_2.v(header, parcel);
               continue;
            case 3:
               field3 = s0_2.q(header, parcel);
               continue;
            case 4:
               field4 = s0_2.r(header, parcel);
               continue;
            case 5:
               field5 = s0_2.r(header, parcel);
               continue;
            case 6:
               field6 = s0_2.r(header, parcel);
               continue;
            case 7:
               field7 = s0_2.r(header, parcel);
               continue;
            case 8:
               field8 = s0_2.t(header, parcel);
               continue;
            case 9:
               field9 = s0_2.r(header, parcel);
               continue;
            default:
               s0_2.v0(header, parcel);
               continue;
            }
         }
         s0_2.E(end, parcel);
         return new ByteMatrixData(field2, field3, field4, field5, field6, field7, field8, field9);
      }
      // Every kind outside 0 to 28 lands here. Ids 1 and 2 are strings and id 1000 is an int. The
      // constructor takes the id 1000 int first, then id 1, then id 2, and a missing id 1000
      // leaves the int at 0.
      default: {
         int end = s0_2.z0(parcel);
         String field2 = null;
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char field = (char)header;
            if(field != 1) {
               if(field != 2) {
                  if(field != 1000) {
                     s0_2.v0(header, parcel);
                     continue;
                  }
                  intValue = s0_2.o0(header, parcel);
                  continue;
               }
               field2 = s0_2.v(header, parcel);
               continue;
            }
            string = s0_2.v(header, parcel);
         }
         s0_2.E(end, parcel);
         return new PlusCommonExtras(intValue, string, field2);
      }
      }
   }

   /**
    * Allocates an empty typed array of the given length, using the same kind numbering as
    * createFromParcel, including the PlusCommonExtras fallback. A negative size throws
    * NegativeArraySizeException, as with any Java array creation.
    */
   @Override
   public final Object[] newArray(int size) {
      switch(this.kind) {
      case 0:
         return new ByteArrayFlagData[size];
      case 1:
         return new FiveByteArrays[size];
      case 2:
         return new ByteArraysAndStrings[size];
      case 3:
         return new IdStringInt[size];
      case 4:
         return new StringBoolStrings[size];
      case 5:
         return new LinkedUriBytes[size];
      case 6:
         return new LinkedUriBytesWithTag[size];
      case 7:
         return new ErrorCodeWrapper[size];
      case 8:
         return new LongByteArrays[size];
      case 9:
         return new ItemList[size];
      case 10:
         return new BooleanFlagData[size];
      case 11:
         return new BundleHolder[size];
      case 12:
         return new StringTokenData[size];
      case 13:
         return new TransportType[size];
      case 14:
         return new ChannelInfo[size];
      case 15:
         return new ChannelList[size];
      case 16:
         return new FormatType[size];
      case 17:
         return new ParamItem[size];
      case 18:
         return new RegisterRequestParams[size];
      case 19:
         return new ParamList[size];
      case 20:
         return new SignRequestParams[size];
      case 21:
         return new SignRequestData[size];
      case 22:
         return new BundleWrapper[size];
      case 23:
         return new BundleWrapperAlt[size];
      case 24:
         return new NestedValue[size];
      case 25:
         return new StringLongInt[size];
      case 26:
         return new ConfigData[size];
      case 27:
         return new ExtendedValue[size];
      case 28:
         return new ByteMatrixData[size];
      // Matches the default branch of createFromParcel, so an out-of-range kind yields
      // PlusCommonExtras from both methods.
      default:
         return new PlusCommonExtras[size];
      }
   }
}
