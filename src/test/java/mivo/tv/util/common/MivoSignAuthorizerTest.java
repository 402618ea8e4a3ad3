package mivo.tv.util.common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * The registration request is signed with the MD5 of message, secret and Unix time (seconds); the
 * encoded form sent with it is fixed by those three and changes with each of them.
 */
@RunWith(RobolectricTestRunner.class)
public class MivoSignAuthorizerTest {

    @Test
    public void signsMessageSecretAndTime() throws Exception {
        Date time = new Date(1500000000123L);
        MivoSignAuthorizer signer = new MivoSignAuthorizer("user@example.org", "s3cret", time);

        assertEquals("1500000000", signer.timestamp());
        byte[] md5 = MessageDigest.getInstance("MD5").digest(("user@example.org" + "s3cret" + "1500000000").getBytes());
        assertEquals(new BigInteger(1, md5).toString(16), signer.signature());

        String encoded = signer.encodedString();
        assertEquals(encoded, new MivoSignAuthorizer("user@example.org", "s3cret", new Date(1500000000999L)).encodedString());
        assertNotEquals(encoded, new MivoSignAuthorizer("user@example.org", "s3cret", new Date(1500000001000L)).encodedString());
        assertNotEquals(encoded, new MivoSignAuthorizer("other@example.org", "s3cret", time).encodedString());
    }
}
