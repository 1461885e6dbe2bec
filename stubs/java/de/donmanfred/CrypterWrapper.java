// Stand-in for the de.donmanfred Crypter wrapper: written from its callers in this project. AES/CBC/PKCS5Padding,
// key = SHA-256 of the key text, IV = the first 16 bytes of SHA-256 of the IV text; the cipher text is URL-safe
// Base64 without padding, so it can travel unencoded in a URL query. The conversion server stand-in decrypts
// with the static decrypt(key, iv, text).
package de.donmanfred;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import anywheresoftware.b4a.BA;

public class CrypterWrapper {
	private String key, iv;

	public void Initialize(BA ba, String key, String iv) {
		this.key = key;
		this.iv = iv;
	}

	public String encrypt(String text) throws GeneralSecurityException {
		return encrypt(key, iv, text);
	}

	public static String encrypt(String key, String iv, String text) throws GeneralSecurityException {
		byte[] out = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
		return Base64.getUrlEncoder().withoutPadding().encodeToString(out);
	}

	public static String decrypt(String key, String iv, String text) throws GeneralSecurityException {
		byte[] in = Base64.getUrlDecoder().decode(text);
		return new String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(in), StandardCharsets.UTF_8);
	}

	private static Cipher cipher(int mode, String key, String iv) throws GeneralSecurityException {
		MessageDigest sha = MessageDigest.getInstance("SHA-256");
		byte[] k = sha.digest(key.getBytes(StandardCharsets.UTF_8));
		byte[] v = Arrays.copyOf(sha.digest(iv.getBytes(StandardCharsets.UTF_8)), 16);
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(v));
		return c;
	}
}
