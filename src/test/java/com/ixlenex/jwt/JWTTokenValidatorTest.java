/*
 * Signs tokens with fresh RSA key pairs and checks JWTTokenValidator. A validator built from the
 * public key, given either as a DER file or as Base64 text, reads the claims of a token signed by
 * the matching private key and refuses a token signed by another key. The static integrity check
 * tells valid, expired and malformed tokens apart.
 */
package com.ixlenex.jwt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Date;

import com.ixlenex.jwt.JWTTokenValidator.JWTTokenStatus;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.SignatureException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JWTTokenValidatorTest {

	private static KeyPair keyPair() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		return generator.generateKeyPair();
	}

	/**
	 * Builds an RS256 token with subject register-12 and claim store 0123 that expires
	 * expiresInMillis from now; a negative value gives a token that has already expired.
	 */
	private static String token(KeyPair keys, long expiresInMillis) {
		return Jwts.builder().setSubject("register-12").claim("store", "0123")
				.setExpiration(new Date(System.currentTimeMillis() + expiresInMillis))
				.signWith(SignatureAlgorithm.RS256, keys.getPrivate()).compact();
	}

	@Test
	void claimsOfATokenSignedByTheKeyAreRead(@TempDir File dir) throws Exception {
		KeyPair keys = keyPair();
		File der = new File(dir, "public.der");
		// getEncoded on an RSA public key gives its X.509 DER bytes, the same bytes the Base64
		// text carries, so both validators hold the same key.
		Files.write(der.toPath(), keys.getPublic().getEncoded());
		String base64 = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());

		for (JWTTokenValidator validator : new JWTTokenValidator[] {new JWTTokenValidator(der), new JWTTokenValidator(base64)}) {
			assertEquals("register-12", validator.parseClaims(token(keys, 60000)).getSubject());
			assertEquals("0123", validator.parseClaims(token(keys, 60000)).get("store"));
		}
	}

	@Test
	void tokenSignedByAnotherKeyIsRefused() throws Exception {
		JWTTokenValidator validator = new JWTTokenValidator(Base64.getEncoder().encodeToString(keyPair().getPublic().getEncoded()));
		String foreign = token(keyPair(), 60000);
		assertThrows(SignatureException.class, () -> validator.parseClaims(foreign));
	}

	@Test
	void integrityIsValidExpiredOrMalformed() throws Exception {
		KeyPair keys = keyPair();
		assertEquals(JWTTokenStatus.JWT_INTEGRITY_VALID, JWTTokenValidator.validateTokenIntegrity(token(keys, 60000)));
		assertEquals(JWTTokenStatus.JWT_EXPIRED, JWTTokenValidator.validateTokenIntegrity(token(keys, -60000)));
		assertEquals(JWTTokenStatus.JWT_MALFORMED, JWTTokenValidator.validateTokenIntegrity("not a token"));
		// Three dot-separated parts whose first part is not valid JSON must also count as
		// malformed, not only text without dots.
		assertEquals(JWTTokenStatus.JWT_MALFORMED, JWTTokenValidator.validateTokenIntegrity("bm90IGpzb24.e30.sig"));
	}
}
