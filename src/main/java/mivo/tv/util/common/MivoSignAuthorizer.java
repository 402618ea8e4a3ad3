/*
 * Computes a signature for a message, secret and time. It takes the MD5 of message, secret and
 * Unix seconds joined together, as hex. Each hex character is XORed with 5, and the bytes are
 * Base64-encoded with Android's Base64.
 */
package mivo.tv.util.common;

import android.util.Base64;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

public class MivoSignAuthorizer {
	
	private String message;
	private String secret;
	private Date time;
	
	public MivoSignAuthorizer(String message, String secret, Date time) {
		this.message = message;
		this.secret = secret;
		this.time = time;
	}
	
	public String timestamp() {
		// Whole seconds since the epoch; the millisecond part is dropped.
		long unixTime = this.time.getTime()/1000;
		return Long.toString(unixTime);
	}
	
	public String signature() throws NoSuchAlgorithmException {
		MessageDigest m = MessageDigest.getInstance("MD5");
		String toDigest = String.format("%s%s%s", 
				this.message, this.secret, this.timestamp());
		
        m.update(toDigest.getBytes());
        
        // toString(16) drops leading zeros, so a digest whose first byte is 0x0f gives 31 hex
        // digits, not 32.
        return new BigInteger(1,m.digest()).toString(16);
	}
	
	public String encriptedString() throws NoSuchAlgorithmException {
		StringBuilder signatureEncripted = new StringBuilder();
		for (char c : this.signature().toCharArray())
        {
            c = (char)(c ^ 5);
            signatureEncripted.append(Character.toString(c));
        }
		
		return signatureEncripted.toString();
	}
	
	public String encodedString() throws NoSuchAlgorithmException {		
		// DEFAULT flags add line terminators, so the output ends with a newline.
		return Base64.encodeToString(this.encriptedString().getBytes(),
                Base64.DEFAULT);
	}

}
