/*
 * Writes bytes through a cipher into another stream; Encrypter.encryptStream passes a cipher set
 * to encrypt, and the padded last block arrives only on close.
 */
package mx.valroza;

import java.io.IOException;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;

public class LogCipherOutputStream extends CipherOutputStream {

	public LogCipherOutputStream(OutputStream outputStream, Cipher cipher) {
		super(outputStream, cipher);
	}
	
	public void write(byte[] b,
            int off,
            int len) throws IOException {
		super.write(b, off, len);
	}

}
