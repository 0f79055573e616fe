package com.ixlenex.security;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;

/**
 * One-way digest of the expected WS-Security passwords.
 */
public class PasswordService {

	private static final PasswordService instance = new PasswordService();

	public static PasswordService getInstance() {
		return instance;
	}

	/**
	 * SHA-256 of the UTF-8 bytes of text, Base64-encoded; the same text always gives the same result.
	 */
	public String encrypt(String text) {
		return Base64.encodeBase64String(DigestUtils.sha256(text));
	}
}
