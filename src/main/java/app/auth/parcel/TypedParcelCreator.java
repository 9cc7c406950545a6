package app.auth.parcel;

import a4.StringUtils;

import a7.AuthorizationResult;
import a7.BooleanHolder;
import a7.ByteResult;
import a7.ConsentInfo;
import a7.CredentialProfile;
import a7.CredentialResult;
import a7.IntWrapper;
import a7.IntentResult;
import a7.LinkRequest;
import a7.PairHolder;
import a7.PendingIntentResult;
import a7.PendingIntentWrapper;
import a7.ResultHolder;
import a7.TokenResult;

import android.accounts.Account;
import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.credentials.IdToken;
import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.api.Scope;

import c7.TransferRequest;
import c7.TransferResult;
import e7.OptionsBundle;
import k7.ParcelException;
import o3.SafeParcelReader;
import app.parcel.creators.ChannelData;
import z6.HintConfig;

import java.util.ArrayList;
import java.util.HashSet;

// One creator for several parcelable types; kind selects which type is read.
public final class TypedParcelCreator implements Parcelable.Creator {
    public final int kind;

    public TypedParcelCreator(int kind) { this.kind = kind; }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0: {
                int end = SafeParcelReader.z0(parcel);
                // Records the ids of the fields that were present in the parcel.
                HashSet<Integer> indicators = new HashSet<>();
                int version = 0;
                int status = 0;
                String name = null;
                byte[] bytes = null;
                PendingIntent pendingIntent = null;
                StatusRecord statusRecord = null;
                while (parcel.dataPosition() < end) {
                    int readChar = parcel.readInt();
                    int field;
                    switch ((char) readChar) {
                        case 1:
                            version = SafeParcelReader.o0(readChar, parcel);
                            field = 1;
                            break;
                        case 2:
                            name = SafeParcelReader.v(readChar, parcel);
                            field = 2;
                            break;
                        case 3:
                            status = SafeParcelReader.o0(readChar, parcel);
                            field = 3;
                            break;
                        case 4:
                            bytes = SafeParcelReader.q(readChar, parcel);
                            field = 4;
                            break;
                        case 5:
                            pendingIntent = (PendingIntent) SafeParcelReader.u(parcel, readChar, PendingIntent.CREATOR);
                            field = 5;
                            break;
                        case 6:
                            statusRecord = (StatusRecord) SafeParcelReader.u(parcel, readChar, StatusRecord.CREATOR);
                            field = 6;
                            break;
                        default:
                            SafeParcelReader.v0(readChar, parcel);
                            continue;
                    }
                    indicators.add(field);
                }
                if (parcel.dataPosition() != end) {
                    throw new ParcelException(StringUtils.j("Overread allowed size end=", end), parcel);
                }
                return new IndicatedPayload(indicators, version, name, status, bytes, pendingIntent, statusRecord);
            }
            case 1: {
                int end = SafeParcelReader.z0(parcel);
                long value = 0L;
                int version = 0;
                boolean flag1 = false;
                boolean flag2 = false;
                while (parcel.dataPosition() < end) {
                    int readChar = parcel.readInt();
                    char c = (char) readChar;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                if (c != 4) {
                                    SafeParcelReader.v0(readChar, parcel);
                                } else {
                                    flag2 = SafeParcelReader.j0(readChar, parcel);
                                }
                            } else {
                                value = SafeParcelReader.q0(readChar, parcel);
                            }
                        } else {
                            flag1 = SafeParcelReader.j0(readChar, parcel);
                        }
                    } else {
                        version = SafeParcelReader.o0(readChar, parcel);
                    }
                }
                SafeParcelReader.E(end, parcel);
                return new StatusRecord(version, flag1, value, flag2);
            }
            case 2: {
                int end = SafeParcelReader.z0(parcel);
                String id = null;
                String name = null;
                Uri uri = null;
                ArrayList idTokens = null;
                String password = null;
                String accountType = null;
                String givenName = null;
                String familyName = null;
                while (parcel.dataPosition() < end) {
                    int readChar = parcel.readInt();
                    switch ((char) readChar) {
                        case 1:
                            id = SafeParcelReader.v(readChar, parcel);
                            break;
                        case 2:
                            name = SafeParcelReader.v(readChar, parcel);
                            break;
                        case 3:
                            uri = (Uri) SafeParcelReader.u(parcel, readChar, Uri.CREATOR);
                            break;
                        case 4:
                            idTokens = SafeParcelReader.z(parcel, readChar, IdToken.CREATOR);
                            break;
                        case 5:
                            password = SafeParcelReader.v(readChar, parcel);
                            break;
                        case 6:
                            accountType = SafeParcelReader.v(readChar, parcel);
                            break;
                        case '\t':
                            givenName = SafeParcelReader.v(readChar, parcel);
                            break;
                        case '\n':
                            familyName = SafeParcelReader.v(readChar, parcel);
                            break;
                        default:
                            SafeParcelReader.v0(readChar, parcel);
                            break;
                    }
                }
                SafeParcelReader.E(end, parcel);
                return new Credential(id, name, uri, idTokens, password, accountType, givenName, familyName);
            }
            case 3: {
                int end = SafeParcelReader.z0(parcel);
                int version = 0;
                int mode = 0;
                boolean flag1 = false;
                boolean flag2 = false;
                boolean flag3 = false;
                while (parcel.dataPosition() < end) {
                    int readChar = parcel.readInt();
                    char c = (char) readChar;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                if (c != 4) {
                                    if (c != 1000) {
                                        SafeParcelReader.v0(readChar, parcel);
                                    } else {
                                        version = SafeParcelReader.o0(readChar, parcel);
                                    }
                                } else {
                                    mode = SafeParcelReader.o0(readChar, parcel);
                                }
                            } else {
                                flag3 = SafeParcelReader.j0(readChar, parcel);
                            }
                        } else {
                            flag2 = SafeParcelReader.j0(readChar, parcel);
                        }
                    } else {
                        flag1 = SafeParcelReader.j0(readChar, parcel);
                    }
                }
                SafeParcelReader.E(end, parcel);
                return new CredentialPickerConfig(version, mode, flag1, flag2, flag3);
            }
            case 4: {
                int end = SafeParcelReader.z0(parcel);
                int version = 0;
                boolean flag1 = false;
                boolean flag2 = false;
                boolean flag3 = false;
                String[] accountTypes = null;
                CredentialPickerConfig pickerConfig1 = null;
                CredentialPickerConfig pickerConfig2 = null;
                String text1 = null;
                String text2 = null;
                while (parcel.dataPosition() < end) {
                    int readChar = parcel.readInt();
                    char c = (char) readChar;
                    if (c != 1000) {
                        switch (c) {
                            case 1:
                                flag1 = SafeParcelReader.j0(readChar, parcel);
                                break;
                            case 2:
                                accountTypes = SafeParcelReader.w(readChar, parcel);
                                break;
                            case 3:
                                pickerConfig1 = (CredentialPickerConfig) SafeParcelReader.u(parcel, readChar, CredentialPickerConfig.CREATOR);
                                break;
                            case 4:
                                pickerConfig2 = (CredentialPickerConfig) SafeParcelReader.u(parcel, readChar, CredentialPickerConfig.CREATOR);
                                break;
                            case 5:
                                flag2 = SafeParcelReader.j0(readChar, parcel);
                                break;
                            case 6:
                                text1 = SafeParcelReader.v(readChar, parcel);
                                break;
                            case 7:
                                text2 = SafeParcelReader.v(readChar, parcel);
                                break;
                            case '\b':
                                flag3 = SafeParcelReader.j0(readChar, parcel);
                                break;
                            default:
                                SafeParcelReader.v0(readChar, parcel);
                                break;
                        }
                    } else {
                        version = SafeParcelReader.o0(readChar, parcel);
                    }
                }
                SafeParcelReader.E(end, parcel);
                return new HintConfig(version, flag1, accountTypes, pickerConfig1, pickerConfig2, flag2, text1, text2, flag3);
            }
            case 5: {
                int end = SafeParcelReader.z0(parcel);
                int version = 0;
                boolean flag1 = false;
                boolean flag2 = false;
                boolean flag3 = false;
                CredentialPickerConfig pickerConfig = null;
                String[] accountTypes = null;
                String text1 = null;
                String text2 = null;
                while (parcel.dataPosition() < end) {
                    int readChar = parcel.readInt();
                    char c = (char) readChar;
                    if (c != 1000) {
                        switch (c) {
                            case 1:
                                pickerConfig = (CredentialPickerConfig) SafeParcelReader.u(parcel, readChar, CredentialPickerConfig.CREATOR);
                                break;
                            case 2:
                                flag1 = SafeParcelReader.j0(readChar, parcel);
                                break;
                            case 3:
                                flag2 = SafeParcelReader.j0(readChar, parcel);
                                break;
                            case 4:
                                accountTypes = SafeParcelReader.w(readChar, parcel);
                                break;
                            case 5:
                                flag3 = SafeParcelReader.j0(readChar, parcel);
                                break;
                            case 6:
                                text1 = SafeParcelReader.v(readChar, parcel);
                                break;
                            case 7:
                                text2 = SafeParcelReader.v(readChar, parcel);
                                break;
                            default:
                                SafeParcelReader.v0(readChar, parcel);
                                break;
                        }
                    } else {
                        version = SafeParcelReader.o0(readChar, parcel);
                    }
                }
                SafeParcelReader.E(end, parcel);
                return new HintRequest(version, pickerConfig, flag1, flag2, accountTypes, flag3, text1, text2);
            }
            case 6: {
                int end = SafeParcelReader.z0(parcel);
                String accountType = null;
                String idToken = null;
                while (parcel.dataPosition() < end) {
                    int readChar = parcel.readInt();
                    char c = (char) readChar;
                    if (c != 1) {
                        if (c != 2) {
                            SafeParcelReader.v0(readChar, parcel);
                        } else {
                            idToken = SafeParcelReader.v(readChar, parcel);
                        }
                    } else {
                        accountType = SafeParcelReader.v(readChar, parcel);
                    }
                }
                SafeParcelReader.E(end, parcel);
                return new IdToken(accountType, idToken);
            }
            case 7: {
                int end = SafeParcelReader.z0(parcel);
                boolean flag1 = false;
                boolean flag2 = false;
                boolean flag3 = false;
                ArrayList scopes = null;
                String text1 = null;
                Account account = null;
                String text2 = null;
                String text3 = null;
                while (parcel.dataPosition() < end) {
                    int readChar = parcel.readInt();
                    switch ((char) readChar) {
                        case 1:
                            scopes = SafeParcelReader.z(parcel, readChar, Scope.CREATOR);
                            break;
                        case 2:
                            text1 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case 3:
                            flag1 = SafeParcelReader.j0(readChar, parcel);
                            break;
                        case 4:
                            flag2 = SafeParcelReader.j0(readChar, parcel);
                            break;
                        case 5:
                            account = (Account) SafeParcelReader.u(parcel, readChar, Account.CREATOR);
                            break;
                        case 6:
                            text2 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case 7:
                            text3 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case '\b':
                            flag3 = SafeParcelReader.j0(readChar, parcel);
                            break;
                        default:
                            SafeParcelReader.v0(readChar, parcel);
                            break;
                    }
                }
                SafeParcelReader.E(end, parcel);
                return new AuthorizationRequest(scopes, text1, flag1, flag2, account, text2, text3, flag3);
            }
            case 8: {
                int end = SafeParcelReader.z0(parcel);
                String text1 = null;
                String text2 = null;
                String text3 = null;
                ArrayList strings = null;
                GoogleSignInAccount account = null;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int readChar = parcel.readInt();
                    switch ((char) readChar) {
                        case 1:
                            text1 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case 2:
                            text2 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case 3:
                            text3 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case 4:
                            strings = SafeParcelReader.x(readChar, parcel);
                            break;
                        case 5:
                            account = (GoogleSignInAccount) SafeParcelReader.u(parcel, readChar, GoogleSignInAccount.CREATOR);
                            break;
                        case 6:
                            pendingIntent = (PendingIntent) SafeParcelReader.u(parcel, readChar, PendingIntent.CREATOR);
                            break;
                        default:
                            SafeParcelReader.v0(readChar, parcel);
                            break;
                    }
                }
                SafeParcelReader.E(end, parcel);
                return new AuthorizationResult(text1, text2, text3, strings, account, pendingIntent);
            }
            case 9: {
                int end = SafeParcelReader.z0(parcel);
                boolean flag = false;
                int number = 0;
                BooleanHolder booleanHolder = null;
                LinkRequest linkRequest = null;
                String text = null;
                ByteResult byteResult = null;
                TokenResult tokenResult = null;
                while (parcel.dataPosition() < end) {
                    int readChar = parcel.readInt();
                    switch ((char) readChar) {
                        case 1:
                            booleanHolder = (BooleanHolder) SafeParcelReader.u(parcel, readChar, BooleanHolder.CREATOR);
                            break;
                        case 2:
                            linkRequest = (LinkRequest) SafeParcelReader.u(parcel, readChar, LinkRequest.CREATOR);
                            break;
                        case 3:
                            text = SafeParcelReader.v(readChar, parcel);
                            break;
                        case 4:
                            flag = SafeParcelReader.j0(readChar, parcel);
                            break;
                        case 5:
                            number = SafeParcelReader.o0(readChar, parcel);
                            break;
                        case 6:
                            byteResult = (ByteResult) SafeParcelReader.u(parcel, readChar, ByteResult.CREATOR);
                            break;
                        case 7:
                            tokenResult = (TokenResult) SafeParcelReader.u(parcel, readChar, TokenResult.CREATOR);
                            break;
                        default:
                            SafeParcelReader.v0(readChar, parcel);
                            break;
                    }
                }
                SafeParcelReader.E(end, parcel);
                return new CredentialResult(booleanHolder, linkRequest, text, flag, number, byteResult, tokenResult);
            }
            case 10: {
                int end = SafeParcelReader.z0(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int readChar = parcel.readInt();
                    if ((char) readChar != 1) {
                        SafeParcelReader.v0(readChar, parcel);
                    } else {
                        pendingIntent = (PendingIntent) SafeParcelReader.u(parcel, readChar, PendingIntent.CREATOR);
                    }
                }
                SafeParcelReader.E(end, parcel);
                return new IntentResult(pendingIntent);
            }
            case 11: {
                int end = SafeParcelReader.z0(parcel);
                int number = 0;
                while (parcel.dataPosition() < end) {
                    int readChar = parcel.readInt();
                    if ((char) readChar != 1) {
                        SafeParcelReader.v0(readChar, parcel);
                    } else {
                        number = SafeParcelReader.o0(readChar, parcel);
                    }
                }
                SafeParcelReader.E(end, parcel);
                return new IntWrapper(number);
            }
            case 12: {
                int end = SafeParcelReader.z0(parcel);
                boolean flag = false;
                int number = 0;
                String text1 = null;
                String text2 = null;
                String text3 = null;
                String text4 = null;
                while (parcel.dataPosition() < end) {
                    int readChar = parcel.readInt();
                    switch ((char) readChar) {
                        case 1:
                            text1 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case 2:
                            text2 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case 3:
                            text3 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case 4:
                            text4 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case 5:
                            flag = SafeParcelReader.j0(readChar, parcel);
                            break;
                        case 6:
                            number = SafeParcelReader.o0(readChar, parcel);
                            break;
                        default:
                            SafeParcelReader.v0(readChar, parcel);
                            break;
                    }
                }
                SafeParcelReader.E(end, parcel);
                return new ConsentInfo(text1, text2, text3, text4, flag, number);
            }
            case 13: {
                int end = SafeParcelReader.z0(parcel);
                boolean flag1 = false;
                boolean flag2 = false;
                boolean flag3 = false;
                String text1 = null;
                String text2 = null;
                String text3 = null;
                ArrayList strings = null;
                while (parcel.dataPosition() < end) {
                    int readChar = parcel.readInt();
                    switch ((char) readChar) {
                        case 1:
                            flag1 = SafeParcelReader.j0(readChar, parcel);
                            break;
                        case 2:
                            text1 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case 3:
                            text2 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case 4:
                            flag2 = SafeParcelReader.j0(readChar, parcel);
                            break;
                        case 5:
                            text3 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case 6:
                            strings = SafeParcelReader.x(readChar, parcel);
                            break;
                        case 7:
                            flag3 = SafeParcelReader.j0(readChar, parcel);
                            break;
                        default:
                            SafeParcelReader.v0(readChar, parcel);
                            break;
                    }
                }
                SafeParcelReader.E(end, parcel);
                return new LinkRequest(flag1, text1, text2, flag2, text3, strings, flag3);
            }
            case 14: {
                int end = SafeParcelReader.z0(parcel);
                boolean flag = false;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int readChar = parcel.readInt();
                    char c = (char) readChar;
                    if (c != 1) {
                        if (c != 2) {
                            SafeParcelReader.v0(readChar, parcel);
                        } else {
                            text = SafeParcelReader.v(readChar, parcel);
                        }
                    } else {
                        flag = SafeParcelReader.j0(readChar, parcel);
                    }
                }
                SafeParcelReader.E(end, parcel);
                return new TokenResult(flag, text);
            }
            case 15: {
                int end = SafeParcelReader.z0(parcel);
                boolean flag = false;
                byte[] bytes = null;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int readChar = parcel.readInt();
                    char c = (char) readChar;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                SafeParcelReader.v0(readChar, parcel);
                            } else {
                                text = SafeParcelReader.v(readChar, parcel);
                            }
                        } else {
                            bytes = SafeParcelReader.q(readChar, parcel);
                        }
                    } else {
                        flag = SafeParcelReader.j0(readChar, parcel);
                    }
                }
                SafeParcelReader.E(end, parcel);
                return new ByteResult(flag, bytes, text);
            }
            case 16: {
                int end = SafeParcelReader.z0(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int readChar = parcel.readInt();
                    if ((char) readChar != 1) {
                        SafeParcelReader.v0(readChar, parcel);
                    } else {
                        flag = SafeParcelReader.j0(readChar, parcel);
                    }
                }
                SafeParcelReader.E(end, parcel);
                return new BooleanHolder(flag);
            }
            case 17: {
                int end = SafeParcelReader.z0(parcel);
                int number = 0;
                PendingIntent pendingIntent = null;
                String text1 = null;
                String text2 = null;
                ArrayList strings = null;
                String text3 = null;
                while (parcel.dataPosition() < end) {
                    int readChar = parcel.readInt();
                    switch ((char) readChar) {
                        case 1:
                            pendingIntent = (PendingIntent) SafeParcelReader.u(parcel, readChar, PendingIntent.CREATOR);
                            break;
                        case 2:
                            text1 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case 3:
                            text2 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case 4:
                            strings = SafeParcelReader.x(readChar, parcel);
                            break;
                        case 5:
                            text3 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case 6:
                            number = SafeParcelReader.o0(readChar, parcel);
                            break;
                        default:
                            SafeParcelReader.v0(readChar, parcel);
                            break;
                    }
                }
                SafeParcelReader.E(end, parcel);
                return new SaveAccountLinkingTokenRequest(pendingIntent, text1, text2, strings, text3, number);
            }
            case 18: {
                int end = SafeParcelReader.z0(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int readChar = parcel.readInt();
                    if ((char) readChar != 1) {
                        SafeParcelReader.v0(readChar, parcel);
                    } else {
                        pendingIntent = (PendingIntent) SafeParcelReader.u(parcel, readChar, PendingIntent.CREATOR);
                    }
                }
                SafeParcelReader.E(end, parcel);
                return new PendingIntentWrapper(pendingIntent);
            }
            case 19: {
                int end = SafeParcelReader.z0(parcel);
                PairHolder pairHolder = null;
                String text = null;
                int number = 0;
                while (parcel.dataPosition() < end) {
                    int readChar = parcel.readInt();
                    char c = (char) readChar;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                SafeParcelReader.v0(readChar, parcel);
                            } else {
                                number = SafeParcelReader.o0(readChar, parcel);
                            }
                        } else {
                            text = SafeParcelReader.v(readChar, parcel);
                        }
                    } else {
                        pairHolder = (PairHolder) SafeParcelReader.u(parcel, readChar, PairHolder.CREATOR);
                    }
                }
                SafeParcelReader.E(end, parcel);
                return new ResultHolder(pairHolder, text, number);
            }
            case 20: {
                int end = SafeParcelReader.z0(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int readChar = parcel.readInt();
                    if ((char) readChar != 1) {
                        SafeParcelReader.v0(readChar, parcel);
                    } else {
                        pendingIntent = (PendingIntent) SafeParcelReader.u(parcel, readChar, PendingIntent.CREATOR);
                    }
                }
                SafeParcelReader.E(end, parcel);
                return new PendingIntentResult(pendingIntent);
            }
            case 21: {
                int end = SafeParcelReader.z0(parcel);
                String text1 = null;
                String text2 = null;
                String text3 = null;
                String text4 = null;
                Uri uri = null;
                String text5 = null;
                String text6 = null;
                String text7 = null;
                ChannelData channelData = null;
                while (parcel.dataPosition() < end) {
                    int readChar = parcel.readInt();
                    switch ((char) readChar) {
                        case 1:
                            text1 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case 2:
                            text2 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case 3:
                            text3 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case 4:
                            text4 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case 5:
                            uri = (Uri) SafeParcelReader.u(parcel, readChar, Uri.CREATOR);
                            break;
                        case 6:
                            text5 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case 7:
                            text6 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case '\b':
                            text7 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case '\t':
                            channelData = (ChannelData) SafeParcelReader.u(parcel, readChar, ChannelData.CREATOR);
                            break;
                        default:
                            SafeParcelReader.v0(readChar, parcel);
                            break;
                    }
                }
                SafeParcelReader.E(end, parcel);
                return new CredentialProfile(text1, text2, text3, text4, uri, text5, text6, text7, channelData);
            }
            case 22: {
                int end = SafeParcelReader.z0(parcel);
                String first = null;
                String second = null;
                while (parcel.dataPosition() < end) {
                    int readChar = parcel.readInt();
                    char c = (char) readChar;
                    if (c != 1) {
                        if (c != 2) {
                            SafeParcelReader.v0(readChar, parcel);
                        } else {
                            second = SafeParcelReader.v(readChar, parcel);
                        }
                    } else {
                        first = SafeParcelReader.v(readChar, parcel);
                    }
                }
                SafeParcelReader.E(end, parcel);
                return new PairHolder(first, second);
            }
            case 23: {
                int end = SafeParcelReader.z0(parcel);
                long value = 0L;
                int version = 0;
                int number = 0;
                String text = null;
                byte[] bytes = null;
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int readChar = parcel.readInt();
                    char c = (char) readChar;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                if (c != 4) {
                                    if (c != 5) {
                                        if (c != 1000) {
                                            SafeParcelReader.v0(readChar, parcel);
                                        } else {
                                            version = SafeParcelReader.o0(readChar, parcel);
                                        }
                                    } else {
                                        bundle = SafeParcelReader.p(readChar, parcel);
                                    }
                                } else {
                                    bytes = SafeParcelReader.q(readChar, parcel);
                                }
                            } else {
                                value = SafeParcelReader.q0(readChar, parcel);
                            }
                        } else {
                            number = SafeParcelReader.o0(readChar, parcel);
                        }
                    } else {
                        text = SafeParcelReader.v(readChar, parcel);
                    }
                }
                SafeParcelReader.E(end, parcel);
                return new TransferRequest(version, text, number, value, bytes, bundle);
            }
            case 24: {
                int end = SafeParcelReader.z0(parcel);
                int version = 0;
                int number1 = 0;
                int number2 = 0;
                PendingIntent pendingIntent = null;
                Bundle bundle = null;
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int readChar = parcel.readInt();
                    char c = (char) readChar;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                if (c != 4) {
                                    if (c != 5) {
                                        if (c != 1000) {
                                            SafeParcelReader.v0(readChar, parcel);
                                        } else {
                                            version = SafeParcelReader.o0(readChar, parcel);
                                        }
                                    } else {
                                        bytes = SafeParcelReader.q(readChar, parcel);
                                    }
                                } else {
                                    bundle = SafeParcelReader.p(readChar, parcel);
                                }
                            } else {
                                number2 = SafeParcelReader.o0(readChar, parcel);
                            }
                        } else {
                            pendingIntent = (PendingIntent) SafeParcelReader.u(parcel, readChar, PendingIntent.CREATOR);
                        }
                    } else {
                        number1 = SafeParcelReader.o0(readChar, parcel);
                    }
                }
                SafeParcelReader.E(end, parcel);
                return new TransferResult(version, number1, pendingIntent, number2, bundle, bytes);
            }
            case 25: {
                int end = SafeParcelReader.z0(parcel);
                int version = 0;
                int type = 0;
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int readChar = parcel.readInt();
                    char c = (char) readChar;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                SafeParcelReader.v0(readChar, parcel);
                            } else {
                                bundle = SafeParcelReader.p(readChar, parcel);
                            }
                        } else {
                            type = SafeParcelReader.o0(readChar, parcel);
                        }
                    } else {
                        version = SafeParcelReader.o0(readChar, parcel);
                    }
                }
                SafeParcelReader.E(end, parcel);
                return new OptionsBundle(version, type, bundle);
            }
            case 26: {
                int end = SafeParcelReader.z0(parcel);
                String accountName = null;
                GoogleSignInOptions options = null;
                while (parcel.dataPosition() < end) {
                    int readChar = parcel.readInt();
                    char c = (char) readChar;
                    if (c != 2) {
                        if (c != 5) {
                            SafeParcelReader.v0(readChar, parcel);
                        } else {
                            options = (GoogleSignInOptions) SafeParcelReader.u(parcel, readChar, GoogleSignInOptions.CREATOR);
                        }
                    } else {
                        accountName = SafeParcelReader.v(readChar, parcel);
                    }
                }
                SafeParcelReader.E(end, parcel);
                return new SignInConfiguration(accountName, options);
            }
            case 27: {
                int end = SafeParcelReader.z0(parcel);
                long value = 0L;
                int version = 0;
                String text1 = null;
                String text2 = null;
                String text3 = null;
                String text4 = null;
                Uri uri = null;
                String text5 = null;
                String text6 = null;
                ArrayList scopes = null;
                String text7 = null;
                String text8 = null;
                while (parcel.dataPosition() < end) {
                    int readChar = parcel.readInt();
                    switch ((char) readChar) {
                        case 1:
                            version = SafeParcelReader.o0(readChar, parcel);
                            break;
                        case 2:
                            text1 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case 3:
                            text2 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case 4:
                            text3 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case 5:
                            text4 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case 6:
                            uri = (Uri) SafeParcelReader.u(parcel, readChar, Uri.CREATOR);
                            break;
                        case 7:
                            text5 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case '\b':
                            value = SafeParcelReader.q0(readChar, parcel);
                            break;
                        case '\t':
                            text6 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case '\n':
                            scopes = SafeParcelReader.z(parcel, readChar, Scope.CREATOR);
                            break;
                        case '\u000b':
                            text7 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case '\f':
                            text8 = SafeParcelReader.v(readChar, parcel);
                            break;
                        default:
                            SafeParcelReader.v0(readChar, parcel);
                            break;
                    }
                }
                SafeParcelReader.E(end, parcel);
                return new GoogleSignInAccount(version, text1, text2, text3, text4, uri, text5, value, text6, scopes, text7, text8);
            }
            case 28: {
                int end = SafeParcelReader.z0(parcel);
                int version = 0;
                boolean flag1 = false;
                boolean flag2 = false;
                boolean flag3 = false;
                ArrayList scopes = null;
                Account account = null;
                String text1 = null;
                String text2 = null;
                ArrayList extensions = null;
                String text3 = null;
                while (parcel.dataPosition() < end) {
                    int readChar = parcel.readInt();
                    switch ((char) readChar) {
                        case 1:
                            version = SafeParcelReader.o0(readChar, parcel);
                            break;
                        case 2:
                            scopes = SafeParcelReader.z(parcel, readChar, Scope.CREATOR);
                            break;
                        case 3:
                            account = (Account) SafeParcelReader.u(parcel, readChar, Account.CREATOR);
                            break;
                        case 4:
                            flag1 = SafeParcelReader.j0(readChar, parcel);
                            break;
                        case 5:
                            flag2 = SafeParcelReader.j0(readChar, parcel);
                            break;
                        case 6:
                            flag3 = SafeParcelReader.j0(readChar, parcel);
                            break;
                        case 7:
                            text1 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case '\b':
                            text2 = SafeParcelReader.v(readChar, parcel);
                            break;
                        case '\t':
                            extensions = SafeParcelReader.z(parcel, readChar, OptionsBundle.CREATOR);
                            break;
                        case '\n':
                            text3 = SafeParcelReader.v(readChar, parcel);
                            break;
                        default:
                            SafeParcelReader.v0(readChar, parcel);
                            break;
                    }
                }
                SafeParcelReader.E(end, parcel);
                return new GoogleSignInOptions(version, scopes, account, flag1, flag2, flag3, text1, text2,
                        GoogleSignInOptions.D(extensions), text3);
            }
            default: {
                int end = SafeParcelReader.z0(parcel);
                GoogleSignInAccount account = null;
                String idToken = "";
                String email = "";
                while (parcel.dataPosition() < end) {
                    int readChar = parcel.readInt();
                    char c = (char) readChar;
                    if (c != 4) {
                        if (c != 7) {
                            if (c != '\b') {
                                SafeParcelReader.v0(readChar, parcel);
                            } else {
                                email = SafeParcelReader.v(readChar, parcel);
                            }
                        } else {
                            account = (GoogleSignInAccount) SafeParcelReader.u(parcel, readChar, GoogleSignInAccount.CREATOR);
                        }
                    } else {
                        idToken = SafeParcelReader.v(readChar, parcel);
                    }
                }
                SafeParcelReader.E(end, parcel);
                return new SignInAccount(idToken, account, email);
            }
        }
    }

    @Override
    public final Object[] newArray(int i10) {
        switch (kind) {
            case 0: return new IndicatedPayload[i10];
            case 1: return new StatusRecord[i10];
            case 2: return new Credential[i10];
            case 3: return new CredentialPickerConfig[i10];
            case 4: return new HintConfig[i10];
            case 5: return new HintRequest[i10];
            case 6: return new IdToken[i10];
            case 7: return new AuthorizationRequest[i10];
            case 8: return new AuthorizationResult[i10];
            case 9: return new CredentialResult[i10];
            case 10: return new IntentResult[i10];
            case 11: return new IntWrapper[i10];
            case 12: return new ConsentInfo[i10];
            case 13: return new LinkRequest[i10];
            case 14: return new TokenResult[i10];
            case 15: return new ByteResult[i10];
            case 16: return new BooleanHolder[i10];
            case 17: return new SaveAccountLinkingTokenRequest[i10];
            case 18: return new PendingIntentWrapper[i10];
            case 19: return new ResultHolder[i10];
            case 20: return new PendingIntentResult[i10];
            case 21: return new CredentialProfile[i10];
            case 22: return new PairHolder[i10];
            case 23: return new TransferRequest[i10];
            case 24: return new TransferResult[i10];
            case 25: return new OptionsBundle[i10];
            case 26: return new SignInConfiguration[i10];
            case 27: return new GoogleSignInAccount[i10];
            case 28: return new GoogleSignInOptions[i10];
            default: return new SignInAccount[i10];
        }
    }
}
