package com.ixlenex.jwt;

import com.ixlenex.exception.ServiceException;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.ExpiredJwtException;
import io.jsonwebtoken.Jwt;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.MalformedJwtException;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import org.apache.commons.codec.binary.Base64;

/*
 * utility to validate jwt tokens
 */
public class JWTTokenValidator {
	
	private File publicKeyFile;
	private PublicKey publicKey;
	private Base64 b64 = new Base64();
	
	/*
	 * instantiate with file containing public key
	 */
	public JWTTokenValidator(File derFile) throws FileNotFoundException, NoSuchAlgorithmException, InvalidKeySpecException, IOException {
		initPublicKey(derFile);
	}

	/*
	 * instantiate with string containing public key
	 */
	public JWTTokenValidator(String derKeyStr) throws NoSuchAlgorithmException, InvalidKeySpecException, ServiceException {
		initPublicKey(derKeyStr);
	}

	/*
	 * transform the public key file into public key object
	 * @param File - the DER formated public key file
	 * @throws FileNotFoundException, IOException, NoSuchAlgorithmException, InvalidKeySpecException
	 */
	private void initPublicKey(File derFile) throws FileNotFoundException, IOException, NoSuchAlgorithmException, InvalidKeySpecException {

		setPublicKeyFile(derFile);
    	
		File f = getPublicKeyFile();
		FileInputStream fis = new FileInputStream(f);
		DataInputStream dis = new DataInputStream(fis);
		byte[] keyBytes = new byte[(int) f.length()];
		dis.readFully(keyBytes);
		dis.close();

    	// create the public key object from the file data
    	X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
		KeyFactory kf = KeyFactory.getInstance("RSA");
		setPublicKey(kf.generatePublic(spec));
		
	}

	/*
	 * transform the base64 encoded public key string into public key object
	 */
	private void initPublicKey(String derStr) throws NoSuchAlgorithmException, InvalidKeySpecException, ServiceException {

		byte[] keyBytes = b64.decode(derStr);

    	// create the public key object from the decoded key data
    	X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
		KeyFactory kf = KeyFactory.getInstance("RSA");
		setPublicKey(kf.generatePublic(spec));
    	
	}

    public enum JWTTokenStatus { 
    	JWT_SIGNATURE_VALID(0), 
    	JWT_INTEGRITY_VALID(10), 
    	JWT_EXPIRED(1), 
    	JWT_MALFORMED(2);

        int jwtRC;

        public int getJwtRC() {
			return jwtRC;
		}

		public void setJwtRC(int jwtRC) {
			this.jwtRC = jwtRC;
		}

		JWTTokenStatus (int rc){
        	this.jwtRC = rc;
        }
    }


	/*
	 * JWT field access methods
	 */
	public Claims parseClaims(String token) {

        return Jwts.parser()
                .setSigningKey(getPublicKey())
                .parseClaimsJws(token)
                .getBody();
    }


	/*
	 * JWT method to validate integrity of a JWT
	 */
	public static JWTTokenStatus validateTokenIntegrity(String token) {
    	
        // validate format of JWT

        try {
        	/*
        	 * first two parts of jwt must have alphanumeric characters, dash, underscore, equal sign
        	 * third part (signature) must have alphanumeric characters, dash, underscore, equal sign,
        	 * period, plus, or forward slash ('A-Za-z0-9-_=.+/')
        	 */
        	String regx = "^[A-Za-z0-9-_=]+\\.[A-Za-z0-9-_=]+\\.?[A-Za-z0-9-_.+/=]*$";
        	if( token.matches(regx) ) {
        		// need to trim the signature if it exists
        		int lastPeriod = token.lastIndexOf(".");
        		String testToken = token.substring(0, lastPeriod + 1);
	            Jwt jwt = Jwts.parser().parse(testToken);
	            System.out.println(jwt.toString());
				return JWTTokenStatus.JWT_INTEGRITY_VALID;
        	} else {
        		return JWTTokenStatus.JWT_MALFORMED;
        	}
        } catch (ExpiredJwtException eje) {
        	eje.printStackTrace();
			return JWTTokenStatus.JWT_EXPIRED;
        } catch (MalformedJwtException mje) {
        	mje.printStackTrace();
			return JWTTokenStatus.JWT_MALFORMED;
        } catch (Exception u) {
        	u.printStackTrace();
			return JWTTokenStatus.JWT_MALFORMED;
        }
    	
    }


	private File getPublicKeyFile() {
		return publicKeyFile;
	}

	private void setPublicKeyFile(File publicKeyFile) {
		this.publicKeyFile = publicKeyFile;
	}


	private PublicKey getPublicKey() {
		return publicKey;
	}

	private void setPublicKey(PublicKey publicKey) {
		this.publicKey = publicKey;
	}
	
}
