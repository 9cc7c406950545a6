/*
 * Rebuilds objects from a Parcel for one of 28 numbered types, plus a fallback, with the type
 * fixed by the index given to the constructor. Cases 2 through 26 walk a bounded run of tagged
 * fields: they read a header int, take its low 16 bits as the field id, read the value with the
 * matching SafeParcelReader call, skip ids they do not know, and pass the gathered values to the
 * target class's constructor. Cases 0 and 27 hand the parcel straight to a constructor, case 1
 * reads a parcelable followed by an int, and every other index reads a Bundle. Nested values such
 * as UserProfileResponse, ProviderInfo or PhoneVerification are read through their own CREATOR
 * fields. newArray repeats the same index-to-class mapping, so arrays and single objects from one
 * instance share a class.
 */
package com.google.android.material.timepicker;

import android.app.PendingIntent;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzafm;
import com.google.android.gms.internal.firebase_auth_api.zzaft;
import com.google.android.gms.internal.firebase_auth_api.zzagq;
import com.google.android.gms.internal.firebase_auth_api.zzags;
import com.evnovio.belraro.models.profile.Profile;
import com.yandex.metrica.CounterConfiguration;
import com.yandex.metrica.impl.ob.u_2;

import java.util.ArrayList;

import intents.PendingIntentCreator;
import intents.PendingIntentRequest;

import parcelutil.SafeParcelReader;

import auth.PhoneAuthProvider$ForceResendingToken;
import auth.SingleToken;
import auth.PhoneVerification;
import auth.CodeSettings;
import auth.PhoneMultiFactorInfo;
import auth.IdTokenHolder;
import auth.RefreshTokenHolder;
import auth.OAuthCredentialRecord;
import auth.TimedCodeRecord;
import auth.PhoneAuthCredential;
import auth.PhoneAuthOptions;
import auth.ProviderRecord;
import auth.VerificationId;

import authmodel.EmailCredential;
import authmodel.ActionDetails;
import authmodel.ListPair;
import authmodel.UserProfileResponse;
import authmodel.TimeRange;
import authmodel.ProviderResult;
import authmodel.ProviderInfo;
import authmodel.CompoundState;

import dynamiclinks.MediaDescriptor;
import dynamiclinks.ShareLinks;
import dynamiclinks.TextPayload;

import bundles.BundleHolder;

/** Parcelable.Creator that dispatches on a type index to build many different parcelable classes. */
public final class f_2 implements Parcelable.Creator {

    /**
     * Chooses which class this instance builds, and is final, so createFromParcel and newArray
     * agree for the life of the instance. Values 0 to 27 each pick one class. Any other int,
     * including a negative one, goes to the default branch of both switches.
     */
    public final int a;

    /**
     * Stores the index without checking its range, so an out-of-range value is accepted here and
     * only changes behaviour later by reaching the default branches.
     */
    public f_2(int switchingField) {
        this.a = switchingField;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Every branch returns, so no case falls through into the next one.
        switch (this.a) {
            case 0:
                // The parcel is passed on at its current position and g_2's constructor does all
                // the reading. No header is checked here, so the writer's layout for this type is
                // set entirely by that constructor.
                return new g_2(parcel);
            case 1:
                // The PendingIntent is read first, using PendingIntentCreator's class loader to
                // unmarshal it, and the int is read after it. The writer must keep that order,
                // because swapping the two writes would make readParcelable consume the int's
                // bytes.
                PendingIntent pendingIntent = (PendingIntent) parcel.readParcelable(PendingIntentCreator.class.getClassLoader());
                // Any nonzero int becomes true. For example, 1 and -1 both give true and only 0
                // gives false.
                return new PendingIntentRequest(pendingIntent, parcel.readInt() != 0);
            case 2: {
                // The returned end is the parcel position where this object's fields stop, and the
                // loop below uses it as its bound. Each case from 2 to 26 starts this way.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Every local starts as null, false or 0 and keeps that value if its field id
                // never shows up, so the constructor must accept missing fields.
                zzafm authResponse = null;
                ActionDetails actionDetails = null;
                String firstText = null;
                String secondText = null;
                ArrayList actionDetailsList = null;
                ArrayList stringList = null;
                String thirdText = null;
                // Field 8 is held in a boxed Boolean, so an absent field stays null. Field 10 uses
                // a primitive and an absent field 10 becomes false.
                Boolean optionalFlag = null;
                TimeRange timeRange = null;
                PhoneMultiFactorInfo phoneMultiFactorInfo = null;
                ListPair listPair = null;
                ArrayList entries = null;
                boolean flag = false;
                // Each pass consumes one tagged field. If an id appears twice, the later value
                // overwrites the earlier one, because each case simply reassigns its local.
                while (parcel.dataPosition() < end) {
                    // The whole header int, not only the id, is handed to each reader call below.
                    int readInt = parcel.readInt();
                    // Casting to char keeps the low 16 bits as an unsigned field id and drops the
                    // upper half. For example, a header of 0x00100005 becomes 5 and reads a typed
                    // list of ActionDetails.
                    switch ((char) readInt) {
                        case 1:
                            // Reads a nested object through zzafm.CREATOR. A nested object carries
                            // its own header inside this one.
                            authResponse = (zzafm) SafeParcelReader.createParcelable(parcel, readInt, zzafm.CREATOR);
                            break;
                        case 2:
                            actionDetails = (ActionDetails) SafeParcelReader.createParcelable(parcel, readInt, ActionDetails.CREATOR);
                            break;
                        case 3:
                            firstText = SafeParcelReader.createString(readInt, parcel);
                            break;
                        case 4:
                            secondText = SafeParcelReader.createString(readInt, parcel);
                            break;
                        case 5:
                            // Holds a list of the same element type as the single ActionDetails in
                            // field 2, built with ActionDetails.CREATOR.
                            actionDetailsList = SafeParcelReader.createTypedList(parcel, readInt, ActionDetails.CREATOR);
                            break;
                        case 6:
                            stringList = SafeParcelReader.createStringList(readInt, parcel);
                            break;
                        case 7:
                            thirdText = SafeParcelReader.createString(readInt, parcel);
                            break;
                        case 8:
                            // Reads into the boxed local, so null marks a missing field and is not
                            // read as false.
                            optionalFlag = SafeParcelReader.readBooleanObject(readInt, parcel);
                            break;
                        case 9:
                            timeRange = (TimeRange) SafeParcelReader.createParcelable(parcel, readInt, TimeRange.CREATOR);
                            break;
                        case 10:
                            flag = SafeParcelReader.readBoolean(readInt, parcel);
                            break;
                        case 11:
                            phoneMultiFactorInfo = (PhoneMultiFactorInfo) SafeParcelReader.createParcelable(parcel, readInt, PhoneMultiFactorInfo.CREATOR);
                            break;
                        case 12:
                            listPair = (ListPair) SafeParcelReader.createParcelable(parcel, readInt, ListPair.CREATOR);
                            break;
                        case 13:
                            // Builds a typed list whose elements come from zzaft.CREATOR.
                            entries = SafeParcelReader.createTypedList(parcel, readInt, zzaft.CREATOR);
                            break;
                        default:
                            // Unknown ids are skipped using their header, so extra fields from a
                            // writer with more fields are passed over. If they were not skipped,
                            // the next readInt would land inside the unread value.
                            SafeParcelReader.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                // Runs after the loop has stopped at or past end, and receives end so the reader
                // can compare it with the current position.
                SafeParcelReader.ensureAtEnd(end, parcel);
                // The arguments follow field ids 1 to 13 in order, with the boxed field 8 and the
                // primitive field 10 in their id positions.
                return new UserProfileResponse(authResponse, actionDetails, firstText, secondText, actionDetailsList, stringList, thirdText, optionalFlag, timeRange, flag, phoneMultiFactorInfo, listPair, entries);
            }
            case 3: {
                // TimeRange is built from two longs. A missing one stays 0, so a parcel holding
                // only field 2 set to 500 gives TimeRange(0, 500).
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long rangeStart = 0;
                long rangeEnd = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    // Id 1 is tested first. Because the next test is an inverted "not 2", id 2
                    // lands in the final else, and every other id is skipped.
                    if (fieldId == 1) {
                        rangeStart = SafeParcelReader.readLong(readInt, parcel);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(readInt, parcel);
                    } else {
                        rangeEnd = SafeParcelReader.readLong(readInt, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new TimeRange(rangeStart, rangeEnd);
            }
            case 4: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // List fields stay null, not empty, when their id is absent, so code that reads
                // ProviderResult must allow null lists.
                ArrayList codeRecords = null;
                ProviderInfo providerInfo = null;
                String text = null;
                PhoneMultiFactorInfo phoneMultiFactorInfo = null;
                UserProfileResponse userProfileResponse = null;
                ArrayList verifications = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            // Field 1 is a list of TimedCodeRecord. Case 13 builds those, and
                            // cases 5 and 6 read the same list type.
                            codeRecords = SafeParcelReader.createTypedList(parcel, readInt, TimedCodeRecord.CREATOR);
                            break;
                        case 2:
                            providerInfo = (ProviderInfo) SafeParcelReader.createParcelable(parcel, readInt, ProviderInfo.CREATOR);
                            break;
                        case 3:
                            text = SafeParcelReader.createString(readInt, parcel);
                            break;
                        case 4:
                            phoneMultiFactorInfo = (PhoneMultiFactorInfo) SafeParcelReader.createParcelable(parcel, readInt, PhoneMultiFactorInfo.CREATOR);
                            break;
                        case 5:
                            // Nests a full UserProfileResponse, which case 2 decodes, inside this
                            // object.
                            userProfileResponse = (UserProfileResponse) SafeParcelReader.createParcelable(parcel, readInt, UserProfileResponse.CREATOR);
                            break;
                        case 6:
                            verifications = SafeParcelReader.createTypedList(parcel, readInt, PhoneVerification.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // The arguments follow field ids 1 to 6 in order.
                return new ProviderResult(codeRecords, providerInfo, text, phoneMultiFactorInfo, userProfileResponse, verifications);
            }
            case 5: {
                // ProviderInfo is the type that case 4 reads as its field 2. It holds two strings,
                // two typed lists and a nested UserProfileResponse.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String firstText = null;
                String secondText = null;
                ArrayList codeRecords = null;
                ArrayList verifications = null;
                UserProfileResponse userProfileResponse = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId == 1) {
                        firstText = SafeParcelReader.createString(readInt, parcel);
                    } else if (fieldId == 2) {
                        secondText = SafeParcelReader.createString(readInt, parcel);
                    } else if (fieldId == 3) {
                        codeRecords = SafeParcelReader.createTypedList(parcel, readInt, TimedCodeRecord.CREATOR);
                    } else if (fieldId == 4) {
                        verifications = SafeParcelReader.createTypedList(parcel, readInt, PhoneVerification.CREATOR);
                    } else if (fieldId != 5) {
                        SafeParcelReader.skipUnknownField(readInt, parcel);
                    } else {
                        userProfileResponse = (UserProfileResponse) SafeParcelReader.createParcelable(parcel, readInt, UserProfileResponse.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // The arguments follow field ids 1 to 5 in order.
                return new ProviderInfo(firstText, secondText, codeRecords, verifications, userProfileResponse);
            }
            case 6: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // The locals are declared in a different order from their ids. Field 1 fills
                // codeRecords, which is the first constructor argument, and field 2 fills
                // verifications, which is the second.
                ArrayList verifications = null;
                ArrayList codeRecords = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId == 1) {
                        codeRecords = SafeParcelReader.createTypedList(parcel, readInt, TimedCodeRecord.CREATOR);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(readInt, parcel);
                    } else {
                        verifications = SafeParcelReader.createTypedList(parcel, readInt, PhoneVerification.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new ListPair(codeRecords, verifications);
            }
            case 7: {
                // Builds EmailCredential from two strings under ids 1 and 2 and a boolean under id
                // 3. A missing boolean becomes false.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String secondText = null;
                String firstText = null;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId == 1) {
                        firstText = SafeParcelReader.createString(readInt, parcel);
                    } else if (fieldId == 2) {
                        secondText = SafeParcelReader.createString(readInt, parcel);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(readInt, parcel);
                    } else {
                        flag = SafeParcelReader.readBoolean(readInt, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new EmailCredential(firstText, secondText, flag);
            }
            case 8: {
                // Three nested objects are each read through their own CREATOR:
                // UserProfileResponse under id 1, EmailCredential under id 2 and
                // PhoneMultiFactorInfo under id 3.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                UserProfileResponse userProfileResponse = null;
                EmailCredential emailCredential = null;
                PhoneMultiFactorInfo phoneMultiFactorInfo = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId == 1) {
                        userProfileResponse = (UserProfileResponse) SafeParcelReader.createParcelable(parcel, readInt, UserProfileResponse.CREATOR);
                    } else if (fieldId == 2) {
                        emailCredential = (EmailCredential) SafeParcelReader.createParcelable(parcel, readInt, EmailCredential.CREATOR);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(readInt, parcel);
                    } else {
                        phoneMultiFactorInfo = (PhoneMultiFactorInfo) SafeParcelReader.createParcelable(parcel, readInt, PhoneMultiFactorInfo.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new CompoundState(userProfileResponse, emailCredential, phoneMultiFactorInfo);
            }
            case 9: {
                // Eight fields are read by id. The constructor receives ids 1, 2, 5, 4, 3, 6, 7
                // and 8 in that order, so the string from field 5 is the third argument and the
                // string from field 3 is the fifth.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean flag = false;
                String firstText = null;
                String secondText = null;
                String fifthText = null;
                String fourthText = null;
                String thirdText = null;
                String sixthText = null;
                String eighthText = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            firstText = SafeParcelReader.createString(readInt, parcel);
                            break;
                        case 2:
                            secondText = SafeParcelReader.createString(readInt, parcel);
                            break;
                        case 3:
                            thirdText = SafeParcelReader.createString(readInt, parcel);
                            break;
                        case 4:
                            fourthText = SafeParcelReader.createString(readInt, parcel);
                            break;
                        case 5:
                            fifthText = SafeParcelReader.createString(readInt, parcel);
                            break;
                        case 6:
                            sixthText = SafeParcelReader.createString(readInt, parcel);
                            break;
                        case 7:
                            flag = SafeParcelReader.readBoolean(readInt, parcel);
                            break;
                        case 8:
                            eighthText = SafeParcelReader.createString(readInt, parcel);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // Because of that swap, adding or renaming a field needs both the id case and the
                // argument position checked. Putting arguments in plain id order would swap the
                // values of fields 3 and 5.
                return new ActionDetails(firstText, secondText, fifthText, fourthText, thirdText, sixthText, flag, eighthText);
            }
            case 10: {
                // Keeps one string under id 1 and skips every other id. If id 1 is absent,
                // IdTokenHolder receives null.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String text = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) == 1) {
                        text = SafeParcelReader.createString(readInt, parcel);
                    } else {
                        SafeParcelReader.skipUnknownField(readInt, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new IdTokenHolder(text);
            }
            case 11: {
                // RefreshTokenHolder takes the strings from ids 1 and 2 in that order. Other ids
                // are skipped.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String firstText = null;
                String secondText = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId == 1) {
                        firstText = SafeParcelReader.createString(readInt, parcel);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(readInt, parcel);
                    } else {
                        secondText = SafeParcelReader.createString(readInt, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new RefreshTokenHolder(firstText, secondText);
            }
            case 12: {
                // Id 3 has no branch, so it is skipped like an unknown id. The constructor takes
                // ids 1, 2, 4 and 6 and then the boolean from id 5. For example, a parcel with ids
                // 1 to 6 gives OAuthCredentialRecord(f1, f2, f4, f6, f5) and drops f3.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String firstText = null;
                String secondText = null;
                boolean flag = false;
                String fourthText = null;
                String sixthText = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId == 1) {
                        firstText = SafeParcelReader.createString(readInt, parcel);
                    } else if (fieldId == 2) {
                        secondText = SafeParcelReader.createString(readInt, parcel);
                    } else if (fieldId == 4) {
                        fourthText = SafeParcelReader.createString(readInt, parcel);
                    } else if (fieldId == 5) {
                        flag = SafeParcelReader.readBoolean(readInt, parcel);
                    } else if (fieldId != 6) {
                        SafeParcelReader.skipUnknownField(readInt, parcel);
                    } else {
                        sixthText = SafeParcelReader.createString(readInt, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new OAuthCredentialRecord(firstText, secondText, fourthText, sixthText, flag);
            }
            case 13: {
                // The long under id 3 becomes the first constructor argument, ahead of the strings
                // from ids 1, 2 and 4. If it is absent, the time is 0.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long time = 0;
                String firstText = null;
                String secondText = null;
                String fourthText = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId == 1) {
                        firstText = SafeParcelReader.createString(readInt, parcel);
                    } else if (fieldId == 2) {
                        secondText = SafeParcelReader.createString(readInt, parcel);
                    } else if (fieldId == 3) {
                        time = SafeParcelReader.readLong(readInt, parcel);
                    } else if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(readInt, parcel);
                    } else {
                        fourthText = SafeParcelReader.createString(readInt, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new TimedCodeRecord(time, firstText, secondText, fourthText);
            }
            case 14: {
                // Has the same layout as case 10: one string under id 1, with every other id
                // skipped. Only the class built differs.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String text = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) == 1) {
                        text = SafeParcelReader.createString(readInt, parcel);
                    } else {
                        SafeParcelReader.skipUnknownField(readInt, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new SingleToken(text);
            }
            case 15: {
                // The constructor gets the strings from ids 1 and 2, then the long from id 3, then
                // the nested zzagq from id 4. An absent id 4 leaves details null.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                zzagq details = null;
                long time = 0;
                String firstText = null;
                String secondText = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId == 1) {
                        firstText = SafeParcelReader.createString(readInt, parcel);
                    } else if (fieldId == 2) {
                        secondText = SafeParcelReader.createString(readInt, parcel);
                    } else if (fieldId == 3) {
                        time = SafeParcelReader.readLong(readInt, parcel);
                    } else if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(readInt, parcel);
                    } else {
                        details = (zzagq) SafeParcelReader.createParcelable(parcel, readInt, zzagq.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new PhoneVerification(firstText, secondText, time, details);
            }
            case 16: {
                // PhoneAuthCredential takes the strings from ids 1 and 2 in order. Other ids are
                // skipped.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String firstText = null;
                String secondText = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId == 1) {
                        firstText = SafeParcelReader.createString(readInt, parcel);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(readInt, parcel);
                    } else {
                        secondText = SafeParcelReader.createString(readInt, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new PhoneAuthCredential(firstText, secondText);
            }
            case 17: {
                // Id 1 has no branch and is skipped, so the first constructor argument comes from
                // id 2. The order is id 2 text, id 3 text, id 4 flag and id 5 flag, and missing
                // flags become false.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String thirdText = null;
                String secondText = null;
                boolean fourthFlag = false;
                boolean fifthFlag = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId == 2) {
                        secondText = SafeParcelReader.createString(readInt, parcel);
                    } else if (fieldId == 3) {
                        thirdText = SafeParcelReader.createString(readInt, parcel);
                    } else if (fieldId == 4) {
                        fourthFlag = SafeParcelReader.readBoolean(readInt, parcel);
                    } else if (fieldId != 5) {
                        SafeParcelReader.skipUnknownField(readInt, parcel);
                    } else {
                        fifthFlag = SafeParcelReader.readBoolean(readInt, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new CodeSettings(secondText, thirdText, fourthFlag, fifthFlag);
            }
            case 18: {
                // Ten fields with ids 1 to 10 are passed to the constructor in id order. Id 9 is
                // the only int and defaults to 0.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                String fourthText = null;
                boolean fifthFlag = false;
                String sixthText = null;
                boolean seventhFlag = false;
                String eighthText = null;
                int number = 0;
                String tenthText = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            firstText = SafeParcelReader.createString(readInt, parcel);
                            break;
                        case 2:
                            secondText = SafeParcelReader.createString(readInt, parcel);
                            break;
                        case 3:
                            thirdText = SafeParcelReader.createString(readInt, parcel);
                            break;
                        case 4:
                            fourthText = SafeParcelReader.createString(readInt, parcel);
                            break;
                        case 5:
                            fifthFlag = SafeParcelReader.readBoolean(readInt, parcel);
                            break;
                        case 6:
                            sixthText = SafeParcelReader.createString(readInt, parcel);
                            break;
                        case 7:
                            seventhFlag = SafeParcelReader.readBoolean(readInt, parcel);
                            break;
                        case 8:
                            eighthText = SafeParcelReader.createString(readInt, parcel);
                            break;
                        case 9:
                            number = SafeParcelReader.readInt(readInt, parcel);
                            break;
                        case 10:
                            tenthText = SafeParcelReader.createString(readInt, parcel);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new PhoneAuthOptions(firstText, secondText, thirdText, fourthText, fifthFlag, sixthText, seventhFlag, eighthText, number, tenthText);
            }
            case 19: {
                // No field is kept and every tagged field is skipped. The header is still read and
                // the loop still runs, so the parcel position moves past the whole object and any
                // reader around it can continue with what comes next.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    SafeParcelReader.skipUnknownField(parcel.readInt(), parcel);
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new PhoneAuthProvider$ForceResendingToken();
            }
            case 20: {
                // Id 4 holds a nested zzags, and it stays the fourth constructor argument between
                // the string from id 3 and the string from id 5.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String firstText = null;
                String secondText = null;
                zzags info = null;
                String thirdText = null;
                String fifthText = null;
                String sixthText = null;
                String seventhText = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            firstText = SafeParcelReader.createString(readInt, parcel);
                            break;
                        case 2:
                            secondText = SafeParcelReader.createString(readInt, parcel);
                            break;
                        case 3:
                            thirdText = SafeParcelReader.createString(readInt, parcel);
                            break;
                        case 4:
                            info = (zzags) SafeParcelReader.createParcelable(parcel, readInt, zzags.CREATOR);
                            break;
                        case 5:
                            fifthText = SafeParcelReader.createString(readInt, parcel);
                            break;
                        case 6:
                            sixthText = SafeParcelReader.createString(readInt, parcel);
                            break;
                        case 7:
                            seventhText = SafeParcelReader.createString(readInt, parcel);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new PhoneMultiFactorInfo(firstText, secondText, thirdText, info, fifthText, sixthText, seventhText);
            }
            case 21: {
                // ProviderRecord gets the strings from ids 1 to 4 in order, followed by the
                // boolean from id 5.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean flag = false;
                String firstText = null;
                String secondText = null;
                String fourthText = null;
                String thirdText = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId == 1) {
                        firstText = SafeParcelReader.createString(readInt, parcel);
                    } else if (fieldId == 2) {
                        secondText = SafeParcelReader.createString(readInt, parcel);
                    } else if (fieldId == 3) {
                        thirdText = SafeParcelReader.createString(readInt, parcel);
                    } else if (fieldId == 4) {
                        fourthText = SafeParcelReader.createString(readInt, parcel);
                    } else if (fieldId != 5) {
                        SafeParcelReader.skipUnknownField(readInt, parcel);
                    } else {
                        flag = SafeParcelReader.readBoolean(readInt, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new ProviderRecord(firstText, secondText, thirdText, fourthText, flag);
            }
            case 22: {
                // Has the same single-string layout as cases 10 and 14: the string is under id 1
                // and every other id is skipped.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String text = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) == 1) {
                        text = SafeParcelReader.createString(readInt, parcel);
                    } else {
                        SafeParcelReader.skipUnknownField(readInt, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new VerificationId(text);
            }
            case 23: {
                // This type mixes value kinds: strings under ids 1 and 2, an int under id 3, a
                // long under id 4, a Bundle under id 5 and a Uri under id 6 read through
                // Uri.CREATOR. The constructor takes them in id order.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int number = 0;
                long time = 0;
                String firstText = null;
                String secondText = null;
                Bundle bundle = null;
                Uri uri = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            firstText = SafeParcelReader.createString(readInt, parcel);
                            break;
                        case 2:
                            secondText = SafeParcelReader.createString(readInt, parcel);
                            break;
                        case 3:
                            number = SafeParcelReader.readInt(readInt, parcel);
                            break;
                        case 4:
                            time = SafeParcelReader.readLong(readInt, parcel);
                            break;
                        case 5:
                            bundle = SafeParcelReader.createBundle(readInt, parcel);
                            break;
                        case 6:
                            uri = (Uri) SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new MediaDescriptor(firstText, secondText, number, time, bundle, uri);
            }
            case 24: {
                // Ids 1 and 2 are Uris and id 3 is a list read through TextPayload.CREATOR, which
                // is the type case 25 builds. The list is passed last and stays null if id 3 is
                // absent.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList payloads = null;
                Uri firstUri = null;
                Uri secondUri = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId == 1) {
                        firstUri = (Uri) SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
                    } else if (fieldId == 2) {
                        secondUri = (Uri) SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(readInt, parcel);
                    } else {
                        payloads = SafeParcelReader.createTypedList(parcel, readInt, TextPayload.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new ShareLinks(firstUri, secondUri, payloads);
            }
            case 25: {
                // Only id 2 is read here. Id 1 and every other id are skipped, so a string written
                // under id 1 is lost.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String text = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) == 2) {
                        text = SafeParcelReader.createString(readInt, parcel);
                    } else {
                        SafeParcelReader.skipUnknownField(readInt, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new TextPayload(text);
            }
            case 26: {
                // Only id 2 is read, as a Bundle. Any other id is skipped, and BundleHolder gets
                // null if id 2 is missing.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) == 2) {
                        bundle = SafeParcelReader.createBundle(readInt, parcel);
                    } else {
                        SafeParcelReader.skipUnknownField(readInt, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new BundleHolder(bundle);
            }
            case 27:
                // Like case 0, this branch gives the raw parcel to Profile's constructor and does
                // no framing of its own.
                return new Profile(parcel);
            default:
                // Reached for any index outside 0 to 27. The Bundle is read with u_2's class
                // loader, and the ContentValues stored under a fixed key inside it is cast and
                // passed to CounterConfiguration.
                Bundle readBundle = parcel.readBundle(u_2.class.getClassLoader());
                return new CounterConfiguration((ContentValues) readBundle.getParcelable("com.yandex.metrica.CounterConfiguration.data"));
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Must list the same classes in the same order as createFromParcel, so that an array from
        // one instance can hold the objects that instance creates. The size is used as given, so a
        // negative size throws NegativeArraySizeException, and every element starts as null.
        switch (this.a) {
            case 0:
                return new g_2[size];
            case 1:
                return new PendingIntentRequest[size];
            case 2:
                return new UserProfileResponse[size];
            case 3:
                return new TimeRange[size];
            case 4:
                return new ProviderResult[size];
            case 5:
                return new ProviderInfo[size];
            case 6:
                return new ListPair[size];
            case 7:
                return new EmailCredential[size];
            case 8:
                return new CompoundState[size];
            case 9:
                return new ActionDetails[size];
            case 10:
                return new IdTokenHolder[size];
            case 11:
                return new RefreshTokenHolder[size];
            case 12:
                return new OAuthCredentialRecord[size];
            case 13:
                return new TimedCodeRecord[size];
            case 14:
                return new SingleToken[size];
            case 15:
                return new PhoneVerification[size];
            case 16:
                return new PhoneAuthCredential[size];
            case 17:
                return new CodeSettings[size];
            case 18:
                return new PhoneAuthOptions[size];
            case 19:
                return new PhoneAuthProvider$ForceResendingToken[size];
            case 20:
                return new PhoneMultiFactorInfo[size];
            case 21:
                return new ProviderRecord[size];
            case 22:
                return new VerificationId[size];
            case 23:
                return new MediaDescriptor[size];
            case 24:
                return new ShareLinks[size];
            case 25:
                return new TextPayload[size];
            case 26:
                return new BundleHolder[size];
            case 27:
                return new Profile[size];
            default:
                // Matches the default branch of createFromParcel, so any index outside 0 to 27
                // yields CounterConfiguration arrays.
                return new CounterConfiguration[size];
        }
    }
}
