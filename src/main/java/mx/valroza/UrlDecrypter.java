package mx.valroza;

import java.io.IOException;
import java.net.URL;

/**
 * This class is used to decrypt data read from a url
 *
 */
public class UrlDecrypter {

	private Encrypter enc = null;
	
	public UrlDecrypter(Encrypter enc){
		super();
		this.enc = enc;
	}
	
	public Encrypter getEnc() {
		return enc;
	}

	/**
	 * This function allows you to decrypt an InputStream from a url
	 * @param encryptedUrl url of the encrypted data
	 */
	public LogCipherInputStream decrypt(URL encryptedUrl){
		LogCipherInputStream stream = null;
		
		try {
			stream = enc.decryptStream(encryptedUrl.openStream());
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		
		return stream;
	}
	
}
