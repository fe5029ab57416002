/*
 * Reads another stream through a cipher; Encrypter.decryptStream passes a cipher already set to
 * decrypt, so reads return plaintext.
 */
package mx.valroza;

import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

public class LogCipherInputStream extends CipherInputStream {

	public LogCipherInputStream(InputStream inputStream, Cipher cipher) {
		super(inputStream, cipher);
	}	
	
	public int read (byte[] b, int off, int len) throws IOException{
		return super.read(b, off, len);
	}
	
}
