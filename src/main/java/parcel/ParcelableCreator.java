package parcel;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.CursorWindow;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import config.BillingConfig;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.a0_2;
import com.google.android.gms.common.internal.e0_2;
import com.google.android.gms.common.internal.h_2;
import com.google.android.gms.common.internal.i_2;
import com.google.android.gms.common.internal.j0_2;
import com.google.android.gms.common.internal.m_2;
import com.google.android.gms.common.internal.p_2;
import com.google.android.gms.common.internal.r_2;
import com.google.android.gms.common.internal.y_2;
import com.google.android.gms.common.internal.z_2;
import com.google.android.gms.internal.clearcut.zzr;

import connection.CallerQuery;
import connection.FeatureInfo;
import connection.ResultInfo;

import converter.ConverterEntry;
import converter.ConverterWrapper;
import converter.EntryConverter;

import fields.FieldDescriptor;
import fields.FieldDictionary;
import fields.FieldEntry;
import fields.ParcelResponse;
import fields.ParcelableHolder;

import holders.BinderHolder;
import holders.IntentHolder;

import java.util.ArrayList;

import logging.LogConfig;
import logging.LogEvent;

import matrix.ByteMatrixData;

import safeparcel.SafeParcelReader;

public final class ParcelableCreator implements Parcelable.Creator {
    public final int type;

    public ParcelableCreator(int n) {
        this.type = n;
    }

    public static void writeFields(i_2 textEncoding, Parcel here, int n) {
        int headerStart = BillingConfig.beginHeader(20293, here);
        BillingConfig.writeInt(here, 1, textEncoding.a);
        BillingConfig.writeInt(here, 2, textEncoding.b);
        BillingConfig.writeInt(here, 3, textEncoding.c);
        BillingConfig.writeString(here, 4, textEncoding.d, false);
        BillingConfig.writeBinder(here, 5, textEncoding.e);
        BillingConfig.writeTypedArray(here, 6, textEncoding.f, n);
        BillingConfig.writeBundle(here, 7, textEncoding.g, false);
        BillingConfig.writeParcelable(here, 8, textEncoding.h, n, false);
        BillingConfig.writeTypedArray(here, 10, textEncoding.i, n);
        BillingConfig.writeTypedArray(here, 11, textEncoding.j, n);
        BillingConfig.writeBoolean(here, 12, textEncoding.k);
        BillingConfig.writeInt(here, 13, textEncoding.l);
        BillingConfig.writeBoolean(here, 14, textEncoding.m);
        BillingConfig.writeString(here, 15, textEncoding.n, false);
        BillingConfig.finishHeader(headerStart, here);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int n = this.type;
        PendingIntent pendingIntent = null;
        FieldDescriptor fieldDescriptor = null;
        EntryConverter entryConverter = null;
        Bundle bundle = null;
        Scope[] scopes = null;
        Account account = null;
        Intent intent = null;
        ArrayList list = null;
        String text = null;
        int number = 0;
        switch (n) {
            case 0:
                {
                    int end = SafeParcelReader.z0(parcel);
                    long timestamp = 0L;
                    String name = null;
                    String extra = null;
                    int versionCode = 0;
                    int kind = 0;
                    int index = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case '\u0001':
                                versionCode = SafeParcelReader.o0(header, parcel);
                                continue;
                            case '\u0002':
                                timestamp = SafeParcelReader.q0(header, parcel);
                                continue;
                            case '\u0003':
                                name = SafeParcelReader.v(header, parcel);
                                continue;
                            case '\u0004':
                                kind = SafeParcelReader.o0(header, parcel);
                                continue;
                            case '\u0005':
                                index = SafeParcelReader.o0(header, parcel);
                                continue;
                            case '\u0006':
                                extra = SafeParcelReader.v(header, parcel);
                                continue;
                            default:
                                SafeParcelReader.v0(header, parcel);
                                continue;
                        }
                    }
                    SafeParcelReader.E(end, parcel);
                    return new AccountEvent(versionCode, timestamp, name, kind, index, extra);
                }
            case 1:
                {
                    int end = SafeParcelReader.z0(parcel);
                    Account requestAccount = null;
                    int index = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                if (fieldId != '\u0003') {
                                    if (fieldId != '\u0004') {
                                        SafeParcelReader.v0(header, parcel);
                                        continue;
                                    }
                                    requestAccount = (Account) SafeParcelReader.u(parcel, header, Account.CREATOR);
                                    continue;
                                }
                                text = SafeParcelReader.v(header, parcel);
                                continue;
                            }
                            index = SafeParcelReader.o0(header, parcel);
                            continue;
                        }
                        number = SafeParcelReader.o0(header, parcel);
                    }
                    SafeParcelReader.E(end, parcel);
                    return new AccountEventsRequest(number, index, text, requestAccount);
                }
            case 2:
                {
                    int end = SafeParcelReader.z0(parcel);
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                SafeParcelReader.v0(header, parcel);
                                continue;
                            }
                            list = SafeParcelReader.z(parcel, header, AccountEvent.CREATOR);
                            continue;
                        }
                        number = SafeParcelReader.o0(header, parcel);
                    }
                    SafeParcelReader.E(end, parcel);
                    return new AccountEventsResponse(number, list);
                }
            case 3:
                {
                    int end = SafeParcelReader.z0(parcel);
                    long thirdMillis = 0L;
                    long secondMillis = 0L;
                    boolean enabled = false;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                if (fieldId != '\u0003') {
                                    SafeParcelReader.v0(header, parcel);
                                    continue;
                                }
                                thirdMillis = SafeParcelReader.q0(header, parcel);
                                continue;
                            }
                            secondMillis = SafeParcelReader.q0(header, parcel);
                            continue;
                        }
                        enabled = SafeParcelReader.j0(header, parcel);
                    }
                    SafeParcelReader.E(end, parcel);
                    return new LogConfig(enabled, thirdMillis, secondMillis);
                }
            case 4:
                {
                    int end = SafeParcelReader.z0(parcel);
                    boolean flag = true;
                    zzr loggerContext = null;
                    byte[] bytes = null;
                    int[] firstInts = null;
                    String[] strings = null;
                    int[] secondInts = null;
                    byte[][] byteArrays = null;
                    ByteMatrixData[] matrices = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case '\u0002':
                                loggerContext = (zzr) SafeParcelReader.u(parcel, header, zzr.CREATOR);
                                continue;
                            case '\u0003':
                                bytes = SafeParcelReader.q(header, parcel);
                                continue;
                            case '\u0004':
                                firstInts = SafeParcelReader.t(header, parcel);
                                continue;
                            case '\u0005':
                                strings = SafeParcelReader.w(header, parcel);
                                continue;
                            case '\u0006':
                                secondInts = SafeParcelReader.t(header, parcel);
                                continue;
                            case '\u0007':
                                byteArrays = SafeParcelReader.r(header, parcel);
                                continue;
                            case '\b':
                                flag = SafeParcelReader.j0(header, parcel);
                                continue;
                            case '\t':
                                matrices = (ByteMatrixData[]) SafeParcelReader.y(parcel, header, ByteMatrixData.CREATOR);
                                continue;
                            default:
                                SafeParcelReader.v0(header, parcel);
                                continue;
                        }
                    }
                    SafeParcelReader.E(end, parcel);
                    return new LogEvent(loggerContext, bytes, firstInts, strings, secondInts, byteArrays, flag, matrices);
                }
            case 5:
                {
                    int end = SafeParcelReader.z0(parcel);
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        if ((char) header != '\u0001') {
                            SafeParcelReader.v0(header, parcel);
                            continue;
                        }
                        intent = (Intent) SafeParcelReader.u(parcel, header, Intent.CREATOR);
                    }
                    SafeParcelReader.E(end, parcel);
                    return new IntentHolder(intent);
                }
            case 6:
                {
                    IBinder iBinder = parcel.readStrongBinder();
                    return new BinderHolder(iBinder);
                }
            case 7:
                {
                    int end = SafeParcelReader.z0(parcel);
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                SafeParcelReader.v0(header, parcel);
                                continue;
                            }
                            text = SafeParcelReader.v(header, parcel);
                            continue;
                        }
                        number = SafeParcelReader.o0(header, parcel);
                    }
                    SafeParcelReader.E(end, parcel);
                    return new Scope(number, text);
                }
            case 8:
                {
                    int end = SafeParcelReader.z0(parcel);
                    PendingIntent statusIntent = null;
                    ResultInfo result = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                if (fieldId != '\u0003') {
                                    if (fieldId != '\u0004') {
                                        SafeParcelReader.v0(header, parcel);
                                        continue;
                                    }
                                    result = (ResultInfo) SafeParcelReader.u(parcel, header, ResultInfo.CREATOR);
                                    continue;
                                }
                                statusIntent = (PendingIntent) SafeParcelReader.u(parcel, header, PendingIntent.CREATOR);
                                continue;
                            }
                            text = SafeParcelReader.v(header, parcel);
                            continue;
                        }
                        number = SafeParcelReader.o0(header, parcel);
                    }
                    SafeParcelReader.E(end, parcel);
                    return new Status(number, text, statusIntent, result);
                }
            case 9:
                {
                    int end = SafeParcelReader.z0(parcel);
                    String[] columns = null;
                    CursorWindow[] windows = null;
                    Bundle metadata = null;
                    int holderVersion = 0;
                    int statusCode = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                if (fieldId != '\u0003') {
                                    if (fieldId != '\u0004') {
                                        if (fieldId != '\u03e8') {
                                            SafeParcelReader.v0(header, parcel);
                                            continue;
                                        }
                                        holderVersion = SafeParcelReader.o0(header, parcel);
                                        continue;
                                    }
                                    metadata = SafeParcelReader.p(header, parcel);
                                    continue;
                                }
                                statusCode = SafeParcelReader.o0(header, parcel);
                                continue;
                            }
                            windows = (CursorWindow[]) SafeParcelReader.y(parcel, header, CursorWindow.CREATOR);
                            continue;
                        }
                        columns = SafeParcelReader.w(header, parcel);
                    }
                    SafeParcelReader.E(end, parcel);
                    DataHolder holder = new DataHolder(holderVersion, columns, windows, statusCode, metadata);
                    holder.D();
                    return holder;
                }
            case 10:
                {
                    int end = SafeParcelReader.z0(parcel);
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                SafeParcelReader.v0(header, parcel);
                                continue;
                            }
                            list = SafeParcelReader.z(parcel, header, m_2.CREATOR);
                            continue;
                        }
                        number = SafeParcelReader.o0(header, parcel);
                    }
                    SafeParcelReader.E(end, parcel);
                    return new r_2(number, list);
                }
            case 11:
                {
                    int end = SafeParcelReader.z0(parcel);
                    int ninth = -1;
                    long firstLong = 0L;
                    long secondLong = 0L;
                    String firstString = null;
                    String secondString = null;
                    int first = 0;
                    int second = 0;
                    int third = 0;
                    int eighth = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case '\u0001':
                                first = SafeParcelReader.o0(header, parcel);
                                continue;
                            case '\u0002':
                                second = SafeParcelReader.o0(header, parcel);
                                continue;
                            case '\u0003':
                                third = SafeParcelReader.o0(header, parcel);
                                continue;
                            case '\u0004':
                                firstLong = SafeParcelReader.q0(header, parcel);
                                continue;
                            case '\u0005':
                                secondLong = SafeParcelReader.q0(header, parcel);
                                continue;
                            case '\u0006':
                                firstString = SafeParcelReader.v(header, parcel);
                                continue;
                            case '\u0007':
                                secondString = SafeParcelReader.v(header, parcel);
                                continue;
                            case '\b':
                                eighth = SafeParcelReader.o0(header, parcel);
                                continue;
                            case '\t':
                                ninth = SafeParcelReader.o0(header, parcel);
                                continue;
                            default:
                                SafeParcelReader.v0(header, parcel);
                                continue;
                        }
                    }
                    SafeParcelReader.E(end, parcel);
                    return new m_2(first, second, third, firstLong, secondLong, firstString, secondString, eighth, ninth);
                }
            case 12:
                {
                    int end = SafeParcelReader.z0(parcel);
                    GoogleSignInAccount signInAccount = null;
                    int index = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                if (fieldId != '\u0003') {
                                    if (fieldId != '\u0004') {
                                        SafeParcelReader.v0(header, parcel);
                                        continue;
                                    }
                                    signInAccount = (GoogleSignInAccount) SafeParcelReader.u(parcel, header,
                                            GoogleSignInAccount.CREATOR);
                                    continue;
                                }
                                index = SafeParcelReader.o0(header, parcel);
                                continue;
                            }
                            account = (Account) SafeParcelReader.u(parcel, header, Account.CREATOR);
                            continue;
                        }
                        number = SafeParcelReader.o0(header, parcel);
                    }
                    SafeParcelReader.E(end, parcel);
                    return new y_2(number, account, index, signInAccount);
                }
            case 13:
                {
                    int end = SafeParcelReader.z0(parcel);
                    IBinder iBinder = null;
                    ResultInfo result = null;
                    int version = 0;
                    boolean firstFlag = false;
                    boolean secondFlag = false;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                if (fieldId != '\u0003') {
                                    if (fieldId != '\u0004') {
                                        if (fieldId != '\u0005') {
                                            SafeParcelReader.v0(header, parcel);
                                            continue;
                                        }
                                        secondFlag = SafeParcelReader.j0(header, parcel);
                                        continue;
                                    }
                                    firstFlag = SafeParcelReader.j0(header, parcel);
                                    continue;
                                }
                                result = (ResultInfo) SafeParcelReader.u(parcel, header, ResultInfo.CREATOR);
                                continue;
                            }
                            iBinder = SafeParcelReader.n0(header, parcel);
                            continue;
                        }
                        version = SafeParcelReader.o0(header, parcel);
                    }
                    SafeParcelReader.E(end, parcel);
                    return new z_2(version, iBinder, result, firstFlag, secondFlag);
                }
            case 14:
                {
                    int end = SafeParcelReader.z0(parcel);
                    int second = 0;
                    int third = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                if (fieldId != '\u0003') {
                                    if (fieldId != '\u0004') {
                                        SafeParcelReader.v0(header, parcel);
                                        continue;
                                    }
                                    scopes = (Scope[]) SafeParcelReader.y(parcel, header, Scope.CREATOR);
                                    continue;
                                }
                                third = SafeParcelReader.o0(header, parcel);
                                continue;
                            }
                            second = SafeParcelReader.o0(header, parcel);
                            continue;
                        }
                        number = SafeParcelReader.o0(header, parcel);
                    }
                    SafeParcelReader.E(end, parcel);
                    return new a0_2(number, second, third, scopes);
                }
            case 15:
                {
                    int end = SafeParcelReader.z0(parcel);
                    int version = 0;
                    boolean firstFlag = false;
                    boolean secondFlag = false;
                    int fourth = 0;
                    int fifth = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                if (fieldId != '\u0003') {
                                    if (fieldId != '\u0004') {
                                        if (fieldId != '\u0005') {
                                            SafeParcelReader.v0(header, parcel);
                                            continue;
                                        }
                                        fifth = SafeParcelReader.o0(header, parcel);
                                        continue;
                                    }
                                    fourth = SafeParcelReader.o0(header, parcel);
                                    continue;
                                }
                                secondFlag = SafeParcelReader.j0(header, parcel);
                                continue;
                            }
                            firstFlag = SafeParcelReader.j0(header, parcel);
                            continue;
                        }
                        version = SafeParcelReader.o0(header, parcel);
                    }
                    SafeParcelReader.E(end, parcel);
                    return new p_2(version, firstFlag, secondFlag, fourth, fifth);
                }
            case 16:
                {
                    int end = SafeParcelReader.z0(parcel);
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        if ((char) header != '\u0001') {
                            SafeParcelReader.v0(header, parcel);
                            continue;
                        }
                        number = SafeParcelReader.o0(header, parcel);
                    }
                    SafeParcelReader.E(end, parcel);
                    return new e0_2(number);
                }
            case 17:
                {
                    int end = SafeParcelReader.z0(parcel);
                    FeatureInfo[] features = null;
                    h_2 configuration = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                if (fieldId != '\u0003') {
                                    if (fieldId != '\u0004') {
                                        SafeParcelReader.v0(header, parcel);
                                        continue;
                                    }
                                    configuration = (h_2) SafeParcelReader.u(parcel, header, h_2.CREATOR);
                                    continue;
                                }
                                number = SafeParcelReader.o0(header, parcel);
                                continue;
                            }
                            features = (FeatureInfo[]) SafeParcelReader.y(parcel, header, FeatureInfo.CREATOR);
                            continue;
                        }
                        bundle = SafeParcelReader.p(header, parcel);
                    }
                    SafeParcelReader.E(end, parcel);
                    return new j0_2(bundle, features, number, configuration);
                }
            case 18:
                {
                    int end = SafeParcelReader.z0(parcel);
                    p_2 rootConfiguration = null;
                    int[] firstInts = null;
                    int[] secondInts = null;
                    boolean firstFlag = false;
                    boolean secondFlag = false;
                    int fifth = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case '\u0001':
                                rootConfiguration = (p_2) SafeParcelReader.u(parcel, header, p_2.CREATOR);
                                continue;
                            case '\u0002':
                                firstFlag = SafeParcelReader.j0(header, parcel);
                                continue;
                            case '\u0003':
                                secondFlag = SafeParcelReader.j0(header, parcel);
                                continue;
                            case '\u0004':
                                firstInts = SafeParcelReader.t(header, parcel);
                                continue;
                            case '\u0005':
                                fifth = SafeParcelReader.o0(header, parcel);
                                continue;
                            case '\u0006':
                                secondInts = SafeParcelReader.t(header, parcel);
                                continue;
                            default:
                                SafeParcelReader.v0(header, parcel);
                                continue;
                        }
                    }
                    SafeParcelReader.E(end, parcel);
                    return new h_2(rootConfiguration, firstFlag, secondFlag, firstInts, fifth, secondInts);
                }
            case 19:
                {
                    int end = SafeParcelReader.z0(parcel);
                    Scope[] requestScopes = i_2.o;
                    Bundle extras = new Bundle();
                    FeatureInfo[] defaultFeatures = i_2.p;
                    FeatureInfo[] apiFeatures = defaultFeatures;
                    String packageName = null;
                    IBinder iBinder = null;
                    Account requestAccount = null;
                    String attributionTag = null;
                    int first = 0;
                    int second = 0;
                    int third = 0;
                    boolean twelfthFlag = false;
                    int thirteenth = 0;
                    boolean fourteenthFlag = false;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case '\u0001':
                                first = SafeParcelReader.o0(header, parcel);
                                continue;
                            case '\u0002':
                                second = SafeParcelReader.o0(header, parcel);
                                continue;
                            case '\u0003':
                                third = SafeParcelReader.o0(header, parcel);
                                continue;
                            case '\u0004':
                                packageName = SafeParcelReader.v(header, parcel);
                                continue;
                            case '\u0005':
                                iBinder = SafeParcelReader.n0(header, parcel);
                                continue;
                            case '\u0006':
                                requestScopes = (Scope[]) SafeParcelReader.y(parcel, header, Scope.CREATOR);
                                continue;
                            case '\u0007':
                                extras = SafeParcelReader.p(header, parcel);
                                continue;
                            case '\b':
                                requestAccount = (Account) SafeParcelReader.u(parcel, header, Account.CREATOR);
                                continue;
                            case '\n':
                                defaultFeatures = (FeatureInfo[]) SafeParcelReader.y(parcel, header, FeatureInfo.CREATOR);
                                continue;
                            case '\u000b':
                                apiFeatures = (FeatureInfo[]) SafeParcelReader.y(parcel, header, FeatureInfo.CREATOR);
                                continue;
                            case '\f':
                                twelfthFlag = SafeParcelReader.j0(header, parcel);
                                continue;
                            case '\r':
                                thirteenth = SafeParcelReader.o0(header, parcel);
                                continue;
                            case '\u000e':
                                fourteenthFlag = SafeParcelReader.j0(header, parcel);
                                continue;
                            case '\u000f':
                                attributionTag = SafeParcelReader.v(header, parcel);
                                continue;
                            default:
                                SafeParcelReader.v0(header, parcel);
                                continue;
                        }
                    }
                    SafeParcelReader.E(end, parcel);
                    return new i_2(first, second, third, packageName, iBinder, requestScopes, extras, requestAccount,
                            defaultFeatures, apiFeatures, twelfthFlag, thirteenth, fourteenthFlag, attributionTag);
                }
            case 20:
                {
                    int end = SafeParcelReader.z0(parcel);
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                SafeParcelReader.v0(header, parcel);
                                continue;
                            }
                            entryConverter = (EntryConverter) SafeParcelReader.u(parcel, header, EntryConverter.CREATOR);
                            continue;
                        }
                        number = SafeParcelReader.o0(header, parcel);
                    }
                    SafeParcelReader.E(end, parcel);
                    return new ConverterWrapper(number, entryConverter);
                }
            case 21:
                {
                    int end = SafeParcelReader.z0(parcel);
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                SafeParcelReader.v0(header, parcel);
                                continue;
                            }
                            list = SafeParcelReader.z(parcel, header, ConverterEntry.CREATOR);
                            continue;
                        }
                        number = SafeParcelReader.o0(header, parcel);
                    }
                    SafeParcelReader.E(end, parcel);
                    return new EntryConverter(number, list);
                }
            case 22:
                {
                    int end = SafeParcelReader.z0(parcel);
                    int third = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                if (fieldId != '\u0003') {
                                    SafeParcelReader.v0(header, parcel);
                                    continue;
                                }
                                third = SafeParcelReader.o0(header, parcel);
                                continue;
                            }
                            text = SafeParcelReader.v(header, parcel);
                            continue;
                        }
                        number = SafeParcelReader.o0(header, parcel);
                    }
                    SafeParcelReader.E(end, parcel);
                    return new ConverterEntry(number, text, third);
                }
            case 23:
                {
                    int end = SafeParcelReader.z0(parcel);
                    String key = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                if (fieldId != '\u0003') {
                                    SafeParcelReader.v0(header, parcel);
                                    continue;
                                }
                                fieldDescriptor = (FieldDescriptor) SafeParcelReader.u(parcel, header, FieldDescriptor.CREATOR);
                                continue;
                            }
                            key = SafeParcelReader.v(header, parcel);
                            continue;
                        }
                        number = SafeParcelReader.o0(header, parcel);
                    }
                    SafeParcelReader.E(end, parcel);
                    return new FieldEntry(fieldDescriptor, key, number);
                }
            case 24:
                {
                    int end = SafeParcelReader.z0(parcel);
                    ArrayList holders = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                if (fieldId != '\u0003') {
                                    SafeParcelReader.v0(header, parcel);
                                    continue;
                                }
                                text = SafeParcelReader.v(header, parcel);
                                continue;
                            }
                            holders = SafeParcelReader.z(parcel, header, ParcelableHolder.CREATOR);
                            continue;
                        }
                        number = SafeParcelReader.o0(header, parcel);
                    }
                    SafeParcelReader.E(end, parcel);
                    return new FieldDictionary(number, text, holders);
                }
            case 25:
                {
                    int end = SafeParcelReader.z0(parcel);
                    ArrayList entries = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                if (fieldId != '\u0003') {
                                    SafeParcelReader.v0(header, parcel);
                                    continue;
                                }
                                entries = SafeParcelReader.z(parcel, header, FieldEntry.CREATOR);
                                continue;
                            }
                            text = SafeParcelReader.v(header, parcel);
                            continue;
                        }
                        number = SafeParcelReader.o0(header, parcel);
                    }
                    SafeParcelReader.E(end, parcel);
                    return new ParcelableHolder(number, text, entries);
                }
            case 26:
                {
                    int end = SafeParcelReader.z0(parcel);
                    Parcel parcel2 = null;
                    FieldDictionary dictionary = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                if (fieldId != '\u0003') {
                                    SafeParcelReader.v0(header, parcel);
                                    continue;
                                }
                                dictionary = (FieldDictionary) SafeParcelReader.u(parcel, header, FieldDictionary.CREATOR);
                                continue;
                            }
                            // Copies the embedded parcel bytes into a separate parcel
                            int size = SafeParcelReader.t0(header, parcel);
                            int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                parcel2 = null;
                                continue;
                            }
                            parcel2 = Parcel.obtain();
                            parcel2.appendFrom(parcel, dataPosition, size);
                            parcel.setDataPosition(dataPosition + size);
                            continue;
                        }
                        number = SafeParcelReader.o0(header, parcel);
                    }
                    SafeParcelReader.E(end, parcel);
                    return new ParcelResponse(number, parcel2, dictionary);
                }
            case 27:
                {
                    int end = SafeParcelReader.z0(parcel);
                    String message = null;
                    int second = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                if (fieldId != '\u0003') {
                                    if (fieldId != '\u0004') {
                                        SafeParcelReader.v0(header, parcel);
                                        continue;
                                    }
                                    message = SafeParcelReader.v(header, parcel);
                                    continue;
                                }
                                pendingIntent = (PendingIntent) SafeParcelReader.u(parcel, header, PendingIntent.CREATOR);
                                continue;
                            }
                            second = SafeParcelReader.o0(header, parcel);
                            continue;
                        }
                        number = SafeParcelReader.o0(header, parcel);
                    }
                    SafeParcelReader.E(end, parcel);
                    return new ResultInfo(number, second, pendingIntent, message);
                }
            case 28:
                {
                    int end = SafeParcelReader.z0(parcel);
                    long version = -1L;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                if (fieldId != '\u0003') {
                                    SafeParcelReader.v0(header, parcel);
                                    continue;
                                }
                                version = SafeParcelReader.q0(header, parcel);
                                continue;
                            }
                            number = SafeParcelReader.o0(header, parcel);
                            continue;
                        }
                        text = SafeParcelReader.v(header, parcel);
                    }
                    SafeParcelReader.E(end, parcel);
                    return new FeatureInfo(text, version, number);
                }
            default:
                {
                    int end = SafeParcelReader.z0(parcel);
                    String callingPackage = null;
                    IBinder iBinder = null;
                    boolean secondFlag = false;
                    boolean thirdFlag = false;
                    boolean fifthFlag = false;
                    boolean sixthFlag = false;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case '\u0001':
                                callingPackage = SafeParcelReader.v(header, parcel);
                                continue;
                            case '\u0002':
                                secondFlag = SafeParcelReader.j0(header, parcel);
                                continue;
                            case '\u0003':
                                thirdFlag = SafeParcelReader.j0(header, parcel);
                                continue;
                            case '\u0004':
                                iBinder = SafeParcelReader.n0(header, parcel);
                                continue;
                            case '\u0005':
                                fifthFlag = SafeParcelReader.j0(header, parcel);
                                continue;
                            case '\u0006':
                                sixthFlag = SafeParcelReader.j0(header, parcel);
                                continue;
                            default:
                                SafeParcelReader.v0(header, parcel);
                                continue;
                        }
                    }
                    SafeParcelReader.E(end, parcel);
                    return new CallerQuery(callingPackage, secondFlag, thirdFlag, iBinder, fifthFlag, sixthFlag);
                }
        }
    }

    @Override
    public final Object[] newArray(int n) {
        switch (this.type) {
            case 0:
                return new AccountEvent[n];
            case 1:
                return new AccountEventsRequest[n];
            case 2:
                return new AccountEventsResponse[n];
            case 3:
                return new LogConfig[n];
            case 4:
                return new LogEvent[n];
            case 5:
                return new IntentHolder[n];
            case 6:
                return new BinderHolder[n];
            case 7:
                return new Scope[n];
            case 8:
                return new Status[n];
            case 9:
                return new DataHolder[n];
            case 10:
                return new r_2[n];
            case 11:
                return new m_2[n];
            case 12:
                return new y_2[n];
            case 13:
                return new z_2[n];
            case 14:
                return new a0_2[n];
            case 15:
                return new p_2[n];
            case 16:
                return new e0_2[n];
            case 17:
                return new j0_2[n];
            case 18:
                return new h_2[n];
            case 19:
                return new i_2[n];
            case 20:
                return new ConverterWrapper[n];
            case 21:
                return new EntryConverter[n];
            case 22:
                return new ConverterEntry[n];
            case 23:
                return new FieldEntry[n];
            case 24:
                return new FieldDictionary[n];
            case 25:
                return new ParcelableHolder[n];
            case 26:
                return new ParcelResponse[n];
            case 27:
                return new ResultInfo[n];
            case 28:
                return new FeatureInfo[n];
            default:
                return new CallerQuery[n];
        }
    }
}
