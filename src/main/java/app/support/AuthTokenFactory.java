/*
 * Builds a signed JWT for a phone number, with the number as subject and the current time in whole
 * seconds as issuer. The signing key is derived step by step. An embedded string is split at an
 * index shifted by keyOffset, and one half, once transformed and Base64-decoded, becomes an AES
 * key. That key decrypts the other half, and the plaintext is reversed, XORed with a byte taken
 * from the time, and has the time appended. The hex digest of that text becomes the HMAC key. The
 * same seconds value feeds both the issuer claim and the key, so the two must stay in step.
 */
package app.support;

import android.util.Base64;

import entries.SkuEntry;

import ranges.RangeMapper;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import kotlin.text.Charsets;
import app.regex.StringTransforms;

import app.util.sequence.ListSequence;
import app.util.sequence.MappedSequence;
import app.util.sequence.SequenceSource;
import app.util.sequence.SequenceUtils;

import ordering.Ordering;

import runtime.Intrinsics;

public abstract class AuthTokenFactory {


    /**
     * Computed once at class load and only read by generateToken, where it moves the split point
     * between ciphertext and key text.
     */
    public static final int keyOffset;

    static {

        SkuEntry entry = new SkuEntry(0, 1);
        MappedSequence ascending = new MappedSequence(new RangeMapper(entry, 6), Ordering.ASCENDING);
        MappedSequence descending = new MappedSequence(ascending, Ordering.DESCENDING);
        // Only the element at index 4 of the descending-ordered sequence is used, minus one.
        keyOffset = ((Number) SequenceUtils.toList((Object) descending instanceof SequenceSource
                ? ((SequenceSource) (Object) descending).items() : new ListSequence(descending))
                .get(4)).intValue() - 1;
    }

    public static String generateToken(String phoneNumber) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        Intrinsics.checkNotNullParameter(phoneNumber, "telephone");
        long currentTimeMillis = System.currentTimeMillis();
        long j = 1000;
        // Integer division truncates to whole seconds; for example, 12,345,678 ms gives 12,345.
        long time = currentTimeMillis / j;
        JwtBuilder builder = Jwts.builder().setSubject(phoneNumber)
                .setId("")
                .setIssuer(String.valueOf(time));
        // The first 88 minus keyOffset characters are the ciphertext, and the rest, up to
        // character 88, is the encoded key.
        int splitIndex = 88 - keyOffset;
        String encryptedPart = ""
                .substring(0, splitIndex);
        Intrinsics.checkNotNullExpressionValue(encryptedPart, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        String keyPart = ""
                .substring(splitIndex, 88);
        Intrinsics.checkNotNullExpressionValue(keyPart, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        // Flag 0 is Base64.DEFAULT. The decoded length must be a valid AES key size of 16, 24 or
        // 32 bytes, or init below throws InvalidKeyException.
        byte[] b = Base64.decode(StringTransforms.transform(keyPart).toString(), 0);
        SecretKeySpec generateAES = new SecretKeySpec(b, 0, b.length, "AES");
        Cipher instance = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Mode 2 is Cipher.DECRYPT_MODE.
        instance.init(2, generateAES);
        // A wrong key or corrupted text usually surfaces here as a BadPaddingException.
        byte[] decodedValue = instance.doFinal(Base64.decode(encryptedPart, 0));
        Intrinsics.checkNotNullExpressionValue(decodedValue, "cipher.doFinal(Base64.de\u2026Message, Base64.DEFAULT))");

        Charset charset = Charsets.UTF_8;
        String str = new String(decodedValue, charset);
        // Because time is positive, this lies in 0..127; for example, 12,345 % 128 = 57.
        byte tsLetter = (byte) (time % 128);
        StringBuilder reversed = new StringBuilder((CharSequence) str).reverse();
        Intrinsics.checkNotNullExpressionValue(reversed, "StringBuilder(this).reverse()");
        byte[] bytes = reversed.toString().getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        byte[] bArr = new byte[bytes.length];
        int i = 0;
        int length = bytes.length;
        while (i < length) {
            // Each byte is XORed with the same value. Bytes of multi-byte UTF-8 characters can
            // stop forming valid sequences, and new String then substitutes replacement
            // characters.
            bArr[i] = (byte) (bytes[i] ^ tsLetter);
            i++;
        }
        // Appending the seconds makes the key text, and so the signing key, change every second.
        String key = new String(bArr, Charsets.UTF_8) + time + ""
                ;
        // Hex digest of the key, or an empty string when the digest is unavailable
        String hashedKey;
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            digest.update(key.getBytes());
            byte[] hash = digest.digest();
            StringBuilder hex = new StringBuilder();
            for (byte value : hash) {
                // Masking with 0xff turns the signed byte into 0..255 (-1 becomes "ff"), and the
                // loop left-pads single digits, so 10 becomes "0a".
                StringBuilder part = new StringBuilder(Integer.toHexString(value & 0xff));
                while (part.length() < 2) {
                    part.insert(0, "0");
                }
                hex.append(part);
            }
            hashedKey = hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            hashedKey = "";
        }
        Intrinsics.checkNotNullExpressionValue(hashedKey, "key");
        byte[] bytes2 = hashedKey.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes2, "this as java.lang.String).getBytes(charset)");
        // jjwt rejects keys shorter than 256 bits with a WeakKeyException. The hex text has two
        // characters per digest byte, so a 16-byte digest gives exactly 32 bytes.
        SecretKey hmacShaKeyFor = Keys.hmacShaKeyFor(bytes2);
        Intrinsics.checkNotNullExpressionValue(hmacShaKeyFor, "hmacShaKeyFor(key.toByteArray())");
        // signWith picks the HMAC-SHA variant from the key length.
        String token = builder.signWith(hmacShaKeyFor).compact();
        Intrinsics.checkNotNullExpressionValue(token, "builder()\n              \u2026ecretKey(time)).compact()");

    return token;
    }
}
